/*
 * Gives a BlockDecorativeMetal block, built from the given name, connected-texture states.
 * createCTMBlockState supplies the state container, and CTMConnections is asked again for each
 * position's extended state; nothing else about the parent block changes.
 */
package com.valledor.chunkminer.block;

import com.valledor.chunkminer.ctm.CTMConnections;

import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;

/**
 * Basic metal-like casing block with CTM support.
 */
public class BlockCTMCasing extends BlockDecorativeMetal implements ICTMBlock {

    public BlockCTMCasing(String name) {
        super(name);
    }

    @Override
    protected BlockStateContainer func_180661_e() {
        return CTMConnections.createCTMBlockState(this);
    }

    @Override
    public IBlockState getExtendedState(IBlockState state, IBlockAccess world, BlockPos pos) {
        return CTMConnections.getExtendedState(state, world, pos, this);
    }
}
