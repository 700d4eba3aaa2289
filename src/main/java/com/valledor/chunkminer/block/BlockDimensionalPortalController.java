/*
 * Defines the controller block of the dimensional portal multiblock. It is a horizontally facing
 * block with a controller tile entity. On right-click it opens the linker config GUI, tries an
 * auto-build, reports why the structure is not formed, or opens the main portal GUI. The choice
 * depends on the tile entity's owner, name, formed state and last failure reason, all read on the
 * server. Facing is set at placement and kept in metadata. Breaking the block makes the tile
 * unregister its portal before normal removal.
 */
package com.valledor.chunkminer.block;

import com.valledor.chunkminer.ChunkMinerMod;
import com.valledor.chunkminer.gui.ModGuiHandler;
import com.valledor.chunkminer.item.ItemPortalLinker;
import com.valledor.chunkminer.tile.TileDimensionalPortalController;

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

public class BlockDimensionalPortalController extends Block {

    /**
     * Only the four horizontal directions are allowed, so the facing can round-trip through
     * metadata.
     */
    public static final PropertyDirection FACING =
            PropertyDirection.func_177712_a("facing", EnumFacing.Plane.HORIZONTAL);

    public BlockDimensionalPortalController() {
        super(Material.field_151573_f);
        setRegistryName("dimensional_portal_controller");
        func_149663_c("dimensional_portal_controller");
        func_149711_c(5.0f);
        func_149752_b(15.0f);
        setHarvestLevel("pickaxe", 2);
        func_149672_a(SoundType.field_185852_e);
        func_149647_a(ChunkMinerMod.TAB);
        // The default state faces north until placement sets the real direction.
        func_180632_j(this.field_176227_L.func_177621_b().func_177226_a(FACING, EnumFacing.NORTH));
        func_149715_a(0.5f);
    }

    @Override
    protected BlockStateContainer func_180661_e() {
        return new BlockStateContainer(this, new IProperty[]{FACING});
    }

    @Override
    public IBlockState func_180642_a(World world, BlockPos pos, EnumFacing facing,
                                     float hitX, float hitY, float hitZ, int meta, EntityLivingBase placer) {
        // The placer's horizontal facing is reversed, so the block's front points back at the
        // player who placed it.
        return this.func_176223_P().func_177226_a(FACING, placer.func_174811_aO().func_176734_d());
    }

    @Override
    public int func_176201_c(IBlockState state) {
        // Facing is written to metadata and read back from it with a matching pair of index
        // conversions, so this method and the next must stay in step.
        return state.func_177229_b(FACING).func_176736_b();
    }

    @Override
    public IBlockState func_176203_a(int meta) {
        return this.func_176223_P().func_177226_a(FACING, EnumFacing.func_176731_b(meta));
    }

    @Override
    public boolean hasTileEntity(IBlockState state) { return true; }

    @Override
    public TileEntity createTileEntity(World world, IBlockState state) {
        return new TileDimensionalPortalController();
    }

    @Override
    public boolean func_180639_a(World world, BlockPos pos, IBlockState state,
                                 EntityPlayer player, EnumHand hand, EnumFacing facing,
                                 float hitX, float hitY, float hitZ) {
        // The client returns true without acting. All decisions below run on the server, where the
        // tile entity is read.
        if (world.field_72995_K) return true;
        TileEntity te = world.func_175625_s(pos);
        if (!(te instanceof TileDimensionalPortalController)) return true;
        // The config branch comes first. Holding a linker opens it whether or not the structure is
        // formed, and an unnamed portal always opens it, so an unnamed portal never reaches the
        // main GUI.
        TileDimensionalPortalController tile = (TileDimensionalPortalController) te;

        // Portal Linker item, or a portal without a name, opens the linker GUI
        if (player.func_184586_b(hand).func_77973_b() instanceof ItemPortalLinker || tile.getPortalName().isEmpty()) {
            // Owner check for linker access
            if (tile.getOwnerUUID() != null && !tile.getOwnerUUID().equals(player.func_110124_au())) {
                // A null owner lets anyone configure the portal. Otherwise the clicking player's
                // UUID must equal the stored owner, or they only get this refusal.
                player.func_145747_a(new TextComponentString("\u00c2\u00a7cOnly the portal owner can configure this portal."));
            } else {
                player.openGui(ChunkMinerMod.instance, ModGuiHandler.DIMENSIONAL_PORTAL_CONFIG,
                        world, pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p());
            }
            return true;
        }

        // Normal right-click — open main GUI
        if (!tile.isFormed()) {
            // Sneak+click to auto-build
            if (player.func_70093_af()) {
                // Auto-build is only offered while the portal is unformed and the player is
                // sneaking. Its result only picks the message, and the click ends either way.
                boolean success = tile.tryAutoBuild(player);
                if (success) {
                    player.func_145747_a(new TextComponentString("\u00c2\u00a7aDimensional Portal multiblock auto-built successfully!"));
                } else {
                    player.func_145747_a(new TextComponentString(
                            "\u00c2\u00a7cMissing blocks or obstructed positions. Check your inventory."));
                }
                return true;
            }
            // Without sneaking, the tile's last failure reason is shown when it has text.
            // Otherwise a general build hint is shown, and the sneak hint always follows.
            String reason = tile.getLastFailReason();
            if (reason != null && !reason.isEmpty()) {
                player.func_145747_a(new TextComponentString(
                        "\u00c2\u00a7cDimensional Portal Not Formed: \u00c2\u00a7e" + reason));
            } else {
                player.func_145747_a(new TextComponentString(
                        "\u00c2\u00a7cDimensional Portal Not Formed. \u00c2\u00a7eBuild a 5x5 portal frame with Dimensional Portal Frame blocks."));
            }
            player.func_145747_a(new TextComponentString(
                    "\u00c2\u00a77Sneak+click to auto-build if you have blocks in your inventory."));
            return true;
        }

        // Reached only for a formed, named portal when no linker is held.
        player.openGui(ChunkMinerMod.instance, ModGuiHandler.DIMENSIONAL_PORTAL,
                world, pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p());
        return true;
    }

    @Override
    public void func_180663_b(World world, BlockPos pos, IBlockState state) {
        TileEntity te = world.func_175625_s(pos);
        if (te instanceof TileDimensionalPortalController) {
            TileDimensionalPortalController tile = (TileDimensionalPortalController) te;
            // The tile unregisters before the superclass call, while the tile entity is still
            // present at this position.
            tile.unregisterPortal();
        }
        super.func_180663_b(world, pos, state);
    }
}
