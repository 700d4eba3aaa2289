/*
 * Defines a thin cable block whose six connection flags are never stored. Metadata is always 0,
 * and the flags are recomputed from neighbouring cables whenever the actual state is requested.
 * The bounding box grows from a central core toward each connected side using those flags. The
 * signal it emits is the same on every side and for both weak and strong power, read from the
 * TileRedstoneCable at its position, or 0 if that tile is absent.
 */
package com.valledor.chunkminer.block;

import com.valledor.chunkminer.ChunkMinerMod;
import com.valledor.chunkminer.init.ModBlocks;
import com.valledor.chunkminer.tile.TileRedstoneCable;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.ITileEntityProvider;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyBool;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.BlockRenderLayer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

/**
 * Redstone Cable - A transmission line that carries redstone signals.
 */
public class BlockRedstoneCable extends Block implements ITileEntityProvider {

    public static final PropertyBool NORTH = PropertyBool.func_177716_a("north");
    public static final PropertyBool SOUTH = PropertyBool.func_177716_a("south");
    public static final PropertyBool EAST = PropertyBool.func_177716_a("east");
    public static final PropertyBool WEST = PropertyBool.func_177716_a("west");
    public static final PropertyBool UP = PropertyBool.func_177716_a("up");
    public static final PropertyBool DOWN = PropertyBool.func_177716_a("down");

    /**
     * These are the core bounds in block units. An unconnected cable is a cube from 0.3125 to
     * 0.6875 on each axis, 0.375 wide.
     */
    private static final double MIN = 0.3125;
    private static final double MAX = 0.6875;

    public BlockRedstoneCable() {
        super(Material.field_151594_q);
        setRegistryName("redstone_cable");
        func_149663_c("redstone_cable");
        func_149711_c(0.5f);
        func_149752_b(2.5f);
        func_149647_a(ChunkMinerMod.TAB);
        // Every connection starts false, and the real values come from neighbours rather than from
        // placement.
        func_180632_j(field_176227_L.func_177621_b()
                .func_177226_a(NORTH, false).func_177226_a(SOUTH, false)
                .func_177226_a(EAST, false).func_177226_a(WEST, false)
                .func_177226_a(UP, false).func_177226_a(DOWN, false));
    }

    @Override
    protected BlockStateContainer func_180661_e() {
        return new BlockStateContainer(this, NORTH, SOUTH, EAST, WEST, UP, DOWN);
    }

    /**
     * Only cables connect. Comparing against both this and ModBlocks.REDSTONE_CABLE matches either
     * instance.
     */
    private boolean canConnect(IBlockAccess world, BlockPos pos) {
        Block block = world.func_180495_p(pos).func_177230_c();
        return block == this || block == ModBlocks.REDSTONE_CABLE;
    }

    @Override
    public IBlockState func_176221_a(IBlockState state, IBlockAccess world, BlockPos pos) {
        return state
                .func_177226_a(NORTH, canConnect(world, pos.func_177978_c()))
                .func_177226_a(SOUTH, canConnect(world, pos.func_177968_d()))
                .func_177226_a(EAST, canConnect(world, pos.func_177974_f()))
                .func_177226_a(WEST, canConnect(world, pos.func_177976_e()))
                .func_177226_a(UP, canConnect(world, pos.func_177984_a()))
                .func_177226_a(DOWN, canConnect(world, pos.func_177977_b()));
    }

    /**
     * Connections are not encoded, so every state saves as 0 and loads back as the all-false
     * default.
     */
    @Override
    public int func_176201_c(IBlockState state) {
        return 0;
    }

    @Override
    public IBlockState func_176203_a(int meta) {
        return func_176223_P();
    }

    // ---- Bounds ----

    @Override
    public AxisAlignedBB func_185496_a(IBlockState state, IBlockAccess world, BlockPos pos) {
        // Recomputes the connections so the box is correct even when it is given a state whose
        // flags are all false. For example, with a cable to the north and another above, z1
        // becomes 0 and y2 becomes 1, giving a box from (0.3125, 0.3125, 0) to (0.6875, 1,
        // 0.6875).
        IBlockState s = func_176221_a(state, world, pos);
        double x1 = MIN, y1 = MIN, z1 = MIN, x2 = MAX, y2 = MAX, z2 = MAX;
        if (s.func_177229_b(NORTH)) z1 = 0;
        if (s.func_177229_b(SOUTH)) z2 = 1;
        if (s.func_177229_b(WEST))  x1 = 0;
        if (s.func_177229_b(EAST))  x2 = 1;
        if (s.func_177229_b(DOWN))  y1 = 0;
        if (s.func_177229_b(UP))    y2 = 1;
        return new AxisAlignedBB(x1, y1, z1, x2, y2, z2);
    }

    /**
     * Returns false here and in the next method because the cable fills only part of its block
     * space.
     */
    @Override
    public boolean func_149662_c(IBlockState state) { return false; }

    @Override
    public boolean func_149686_d(IBlockState state) { return false; }

    @Override
    public BlockRenderLayer func_180664_k() { return BlockRenderLayer.CUTOUT; }

    // Render every side, even next to other blocks
    @Override
    public boolean func_176225_a(IBlockState state, IBlockAccess world, BlockPos pos, EnumFacing side) { return true; }

    @Override
    public boolean func_149744_f(IBlockState state) { return true; }

    /**
     * The side argument is ignored, so the same strength is returned on every side. A position
     * holding a different tile, or none, gives 0.
     */
    @Override
    public int func_180656_a(IBlockState state, IBlockAccess world, BlockPos pos, EnumFacing side) {
        TileEntity te = world.func_175625_s(pos);
        if (te instanceof TileRedstoneCable) {
            return ((TileRedstoneCable) te).getSignalStrength();
        }
        return 0;
    }

    /**
     * Strong power equals weak power, so a neighbour gets the same value whichever kind of power
     * it asks for.
     */
    @Override
    public int func_176211_b(IBlockState state, IBlockAccess world, BlockPos pos, EnumFacing side) {
        return func_180656_a(state, world, pos, side);
    }

    /**
     * Creates the tile for each placed cable. hasTileEntity below also returns true, so both
     * tile-creation paths agree.
     */
    @Nullable
    @Override
    public TileEntity func_149915_a(World world, int meta) {
        return new TileRedstoneCable();
    }

    @Override
    public boolean hasTileEntity(IBlockState state) { return true; }
}
