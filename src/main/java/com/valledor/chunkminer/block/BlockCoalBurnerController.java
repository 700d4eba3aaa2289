/*
 * Defines the controller block of the coal burner multiblock: it keeps a horizontal FACING and
 * owns a TileCoalBurnerController that holds the structure state. Clicks are handled only while
 * world.field_72995_K is false, and they read everything from that tile. isFormed picks the
 * branch, tryAutoBuild runs in the func_70093_af case, and getLastFailReason feeds the not-formed
 * message. A formed structure opens the ModGuiHandler.COAL_BURNER screen.
 */
package com.valledor.chunkminer.block;

import com.google.common.base.Predicate;
import com.valledor.chunkminer.ChunkMinerMod;
import com.valledor.chunkminer.gui.ModGuiHandler;
import com.valledor.chunkminer.tile.TileCoalBurnerController;

import net.minecraft.block.Block;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyDirection;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.World;

public class BlockCoalBurnerController extends Block {
    /**
     * The EnumFacing.Plane.HORIZONTAL predicate limits FACING to horizontal directions, so it can
     * never point up or down.
     */
    public static final PropertyDirection FACING = PropertyDirection.func_177712_a("facing", (Predicate) EnumFacing.Plane.HORIZONTAL);

    public BlockCoalBurnerController() {
        super(Material.field_151573_f);
        setRegistryName("coal_burner_controller");
        func_149663_c("coal_burner_controller");
        func_149711_c(5.0f);
        func_149752_b(15.0f);
        setHarvestLevel("pickaxe", 1);
        func_149672_a(SoundType.field_185852_e);
        func_149647_a(ChunkMinerMod.TAB);
        // FACING is set to NORTH in the state handed to func_180632_j, and the horizontal-only
        // property allows that value.
        func_180632_j(this.field_176227_L.func_177621_b().func_177226_a((IProperty)FACING, EnumFacing.NORTH));
    }

    /**
     * FACING is the sole property, so the states of this block differ only in facing.
     */
    protected BlockStateContainer func_180661_e() {
        return new BlockStateContainer(this, new IProperty[] { (IProperty)FACING });
    }

    public IBlockState func_180642_a(World world, BlockPos pos, EnumFacing facing, float hitX, float hitY, float hitZ, int meta, EntityLivingBase placer) {
        // The facing is derived from the placer, so this expects a non-null placer; a null one
        // would throw here.
        return this.func_176223_P().func_177226_a((IProperty)FACING, placer.func_174811_aO().func_176734_d());
    }

    public int func_176201_c(IBlockState state) {
        // The integer returned here is what func_176203_a turns back into a state through
        // EnumFacing.func_176731_b, so the two conversions must be changed together.
        return ((EnumFacing)state.func_177229_b((IProperty)FACING)).func_176736_b();
    }

    public IBlockState func_176203_a(int meta) {
        return this.func_176223_P().func_177226_a((IProperty)FACING, EnumFacing.func_176731_b(meta));
    }

    public boolean hasTileEntity(IBlockState state) {
        return true;
    }

    public TileEntity createTileEntity(World world, IBlockState state) {
        // Each call builds a new tile, so every placed controller keeps its own structure state
        // and fail reason.
        return new TileCoalBurnerController();
    }

    public boolean func_180639_a(World world, BlockPos pos, IBlockState state, EntityPlayer player, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
        // Every path through this handler returns true, including the early exits for
        // world.field_72995_K and for a missing or foreign tile.
        if (world.field_72995_K) {
            return true;
        }
        TileEntity te = world.func_175625_s(pos);
        if (!(te instanceof TileCoalBurnerController)) {
            return true;
        }
        TileCoalBurnerController controller = (TileCoalBurnerController)te;
        // This branch must come before the not-formed check below, which always returns; on a
        // formed structure a func_70093_af click falls through and opens the screen.
        if (player.func_70093_af() && !controller.isFormed()) {
            boolean success = controller.tryAutoBuild(player);
            if (success) {
                player.func_145747_a(new TextComponentString("Â§aCoal Burner auto-built successfully!"));
            } else {
                player.func_145747_a(new TextComponentString("Â§cMissing blocks or obstructed positions. Check your inventory."));
            }
            return true;
        }
        if (!controller.isFormed()) {
            String reason = controller.getLastFailReason();
            // A null or empty fail reason falls back to the generic build hint.
            if (reason != null && !reason.isEmpty()) {
                player.func_145747_a(new TextComponentString("Â§cCoal Burner Not Formed: Â§e" + reason));
            } else {
                player.func_145747_a(new TextComponentString("Â§cCoal Burner Not Formed. Â§eBuild a 3x3x2 box of Boiler Casings with this controller at front-bottom-center."));
            }
            // Sent after either not-formed message, so an unformed controller always answers with
            // two lines.
            player.func_145747_a(new TextComponentString("Â§7Needs: 15 Boiler Casings, 1 Item Port (coal, top), 1 Energy Port (output, back). Sneak+click to auto-build."));
            return true;
        }
        player.openGui(ChunkMinerMod.instance, ModGuiHandler.COAL_BURNER, world, pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p());
        return true;
    }
}
