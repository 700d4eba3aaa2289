/*
 * Sets up a horizontally oriented boiler controller block whose tier is fixed at construction and
 * handed to the TileBoilerController it creates. FACING is the only state property and is stored
 * as metadata. The activation handler follows a short decision path: after checking the world flag
 * and the tile, it either attempts an auto-build, explains why the structure is not formed, or
 * opens the BOILER screen once the tile reports isFormed.
 */
package com.valledor.chunkminer.block;

import com.valledor.chunkminer.ChunkMinerMod;
import com.valledor.chunkminer.gui.ModGuiHandler;
import com.valledor.chunkminer.tile.TileBoilerController;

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

public class BlockBoilerController extends Block {

    /**
     * Restricted to the horizontal plane, so vertical directions are never valid values.
     */
    public static final PropertyDirection FACING = PropertyDirection.func_177712_a("facing", EnumFacing.Plane.HORIZONTAL);

    private final int tier;
    private final String displayName;

    public BlockBoilerController(String registryName, String displayName, int tier) {
        super(Material.field_151573_f);
        this.tier = tier;
        this.displayName = displayName;
        setRegistryName(registryName);
        func_149663_c(registryName);
        func_149711_c(5.0f);
        func_149752_b(15.0f);
        setHarvestLevel("pickaxe", 2);
        func_149672_a(SoundType.field_185852_e);
        func_149647_a(ChunkMinerMod.TAB);
        // FACING defaults to NORTH, so a state built without placement data still has a valid
        // facing.
        func_180632_j(this.field_176227_L.func_177621_b().func_177226_a(FACING, EnumFacing.NORTH));
    }

    public int getTier() { return tier; }

    @Override
    protected BlockStateContainer func_180661_e() {
        return new BlockStateContainer(this, new IProperty[]{FACING});
    }

    @Override
    public IBlockState func_180642_a(World world, BlockPos pos, EnumFacing facing,
                                     float hitX, float hitY, float hitZ, int meta, EntityLivingBase placer) {
        // FACING is derived from the placer through func_176734_d; the clicked face and hit
        // coordinates play no part.
        return func_176223_P().func_177226_a(FACING, placer.func_174811_aO().func_176734_d());
    }

    @Override
    public int func_176201_c(IBlockState state) {
        // func_176736_b here and EnumFacing.func_176731_b in the reverse method must map each
        // horizontal facing to a meta value and back, so a saved meta restores the same FACING.
        return state.func_177229_b(FACING).func_176736_b();
    }

    @Override
    public IBlockState func_176203_a(int meta) {
        return func_176223_P().func_177226_a(FACING, EnumFacing.func_176731_b(meta));
    }

    @Override
    public boolean hasTileEntity(IBlockState state) {
        return true;
    }

    @Override
    public TileEntity createTileEntity(World world, IBlockState state) {
        // The block's tier goes into the tile, so controllers registered with different tiers
        // produce tiles built with different values.
        return new TileBoilerController(tier);
    }

    @Override
    public boolean func_180639_a(World world, BlockPos pos, IBlockState state, EntityPlayer player,
                                 EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {

        // Returns true while skipping all work when the flag is set, so the click still counts as
        // handled.
        if (world.field_72995_K) return true;

        TileEntity te = world.func_175625_s(pos);
        if (!(te instanceof TileBoilerController)) return true;

        TileBoilerController controller = (TileBoilerController) te;

        // This sneak check (the message text names it sneak+click) comes before the not-formed
        // messages, so an unformed boiler clicked this way reports only the auto-build result. On
        // a formed boiler the branch is skipped and the screen opens instead.
        if (player.func_70093_af() && !controller.isFormed()) {
            boolean success = controller.tryAutoBuild(player);
            if (success) {
                player.func_145747_a(new TextComponentString("\u00c2\u00a7a" + displayName + " auto-built successfully!"));
            } else {
                player.func_145747_a(new TextComponentString("\u00c2\u00a7cMissing blocks or obstructed positions. Check your inventory."));
            }
            return true;
        }

        if (!controller.isFormed()) {
            // Show detailed reason if available, then the general instructions
            String reason = controller.getLastFailReason();
            // A null or empty reason falls back to the fixed build instructions.
            if (reason != null && !reason.isEmpty()) {
                player.func_145747_a(new TextComponentString("\u00c2\u00a7c" + displayName + " Not Formed: \u00c2\u00a7e" + reason));
            } else {
                player.func_145747_a(new TextComponentString("\u00c2\u00a7c" + displayName + " Not Formed. \u00c2\u00a7eBuild a 3x3x4 tower of Boiler Casings with this controller at front-bottom-center."));
            }
            // Sent after either not-formed message. Its counts add up to the tower named above: 32
            // casings + 1 water port + 2 steam ports + the controller = 36 = 3 × 3 × 4 positions.
            player.func_145747_a(new TextComponentString("\u00c2\u00a77Needs: 32 Boiler Casings, 1 Fluid Port (water, back-bottom), 2 Fluid Ports (steam, top). Sneak+click to auto-build."));
            return true;
        }

        // Reached only when the tile reports isFormed, whether or not the player is sneaking.
        player.openGui(ChunkMinerMod.instance, ModGuiHandler.BOILER, world, pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p());
        return true;
    }
}
