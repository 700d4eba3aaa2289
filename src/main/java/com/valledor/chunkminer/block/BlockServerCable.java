/*
 * Defines a thin cable block whose six boolean side properties are never stored. func_176221_a
 * recomputes them from the neighbours, and a side counts as connected when its neighbour is
 * another cable, a research server, a research computer or a server rack. func_185496_a reuses
 * that recomputation to grow a central box toward each connected side. The block reports itself as
 * neither opaque nor a full cube and draws in the CUTOUT layer.
 */
package com.valledor.chunkminer.block;

import com.valledor.chunkminer.ChunkMinerMod;
import com.valledor.chunkminer.init.ModBlocks;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyBool;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.util.BlockRenderLayer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;

/**
 * Server Cable - connects to other cables, research servers, research computers and server racks.
 */
public class BlockServerCable extends Block {

    public static final PropertyBool NORTH = PropertyBool.func_177716_a("north");
    public static final PropertyBool SOUTH = PropertyBool.func_177716_a("south");
    public static final PropertyBool EAST  = PropertyBool.func_177716_a("east");
    public static final PropertyBool WEST  = PropertyBool.func_177716_a("west");
    public static final PropertyBool UP    = PropertyBool.func_177716_a("up");
    public static final PropertyBool DOWN  = PropertyBool.func_177716_a("down");

    /**
     * The core spans 0.3125 to 0.6875 on each axis, a cube 0.375 wide centred in the block.
     */
    private static final double MIN = 0.3125D;
    private static final double MAX = 0.6875D;

    private static final AxisAlignedBB CORE_AABB = new AxisAlignedBB(MIN, MIN, MIN, MAX, MAX, MAX);

    public BlockServerCable() {
        super(Material.field_151594_q);
        setRegistryName("server_cable");
        func_149663_c("server_cable");
        func_149711_c(0.5f);
        func_149752_b(2.5f);
        func_149647_a(ChunkMinerMod.TAB);
        func_180632_j(field_176227_L.func_177621_b()
                .func_177226_a(NORTH, false)
                .func_177226_a(SOUTH, false)
                .func_177226_a(EAST, false)
                .func_177226_a(WEST, false)
                .func_177226_a(UP, false)
                .func_177226_a(DOWN, false));
    }

    @Override
    protected BlockStateContainer func_180661_e() {
        return new BlockStateContainer(this, NORTH, SOUTH, EAST, WEST, UP, DOWN);
    }

    /**
     * Compares the neighbour's block by identity, so only these four block instances connect; any
     * other block, air included, gives false.
     */
    private boolean canConnect(IBlockAccess world, BlockPos pos) {
        Block block = world.func_180495_p(pos).func_177230_c();
        return block == this
            || block == ModBlocks.RESEARCH_SERVER
            || block == ModBlocks.RESEARCH_COMPUTER
            || block == ModBlocks.SERVER_RACK;
    }

    @Override
    public IBlockState func_176221_a(IBlockState state, IBlockAccess world, BlockPos pos) {
        // Each property is set from the neighbour position paired with it, and the incoming values
        // are overwritten, so whatever the state held before has no effect.
        return state
                .func_177226_a(NORTH, canConnect(world, pos.func_177978_c()))
                .func_177226_a(SOUTH, canConnect(world, pos.func_177968_d()))
                .func_177226_a(EAST, canConnect(world, pos.func_177974_f()))
                .func_177226_a(WEST, canConnect(world, pos.func_177976_e()))
                .func_177226_a(UP, canConnect(world, pos.func_177984_a()))
                .func_177226_a(DOWN, canConnect(world, pos.func_177977_b()));
    }

    /**
     * Always 0 because connections are not saved; func_176203_a returns the default state with
     * every side false until func_176221_a recomputes it.
     */
    @Override
    public int func_176201_c(IBlockState state) { return 0; }

    @Override
    public IBlockState func_176203_a(int meta) { return func_176223_P(); }

    @Override
    public AxisAlignedBB func_185496_a(IBlockState state, IBlockAccess source, BlockPos pos) {
        // The state is recomputed first, since the passed state may not hold the current
        // connections.
        state = func_176221_a(state, source, pos);
        double x1 = MIN, y1 = MIN, z1 = MIN;
        double x2 = MAX, y2 = MAX, z2 = MAX;
        // Each connected side pushes that face of the box out to the block edge. For example, with
        // NORTH and UP connected the box becomes (0.3125, 0.3125, 0.0) to (0.6875, 1.0, 0.6875),
        // and with no side connected it equals the core.
        if (state.func_177229_b(NORTH)) z1 = 0.0D;
        if (state.func_177229_b(SOUTH)) z2 = 1.0D;
        if (state.func_177229_b(WEST))  x1 = 0.0D;
        if (state.func_177229_b(EAST))  x2 = 1.0D;
        if (state.func_177229_b(DOWN))  y1 = 0.0D;
        if (state.func_177229_b(UP))    y2 = 1.0D;
        return new AxisAlignedBB(x1, y1, z1, x2, y2, z2);
    }

    @Override
    public boolean func_149662_c(IBlockState state) { return false; }

    @Override
    public boolean func_149686_d(IBlockState state) { return false; }

    @Override
    public BlockRenderLayer func_180664_k() { return BlockRenderLayer.CUTOUT; }

    @Override
    public boolean func_176225_a(IBlockState state, IBlockAccess world, BlockPos pos, EnumFacing side) {
        // Returns true for every side, whatever the neighbour is.
        return true;
    }
}
