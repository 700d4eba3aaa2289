/*
 * Defines a see-through reactor block whose textures join with its neighbours. The state container
 * comes from CTMConnections, and getExtendedState asks the same helper about each position, so
 * connection data is worked out at render time instead of being stored in meta. The constructor
 * sets the registry name, hardness 5, resistance 15, pickaxe level 2, a sound and the mod's tab.
 * The two false overrides and the CUTOUT layer control how the block renders.
 */
package com.valledor.chunkminer.block;

import com.valledor.chunkminer.ChunkMinerMod;
import com.valledor.chunkminer.ctm.CTMConnections;

import net.minecraft.block.Block;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.util.BlockRenderLayer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;

/**
 * Reinforced Reactor Glass - a see-through reactor shell block.
 */
public class BlockReinforcedReactorGlass extends Block implements ICTMBlock {
    @Override
    protected BlockStateContainer func_180661_e() {
        // This must agree with getExtendedState below, which fills in the properties that this
        // container declares.
        return CTMConnections.createCTMBlockState(this);
    }

    @Override
    public IBlockState getExtendedState(IBlockState state, IBlockAccess world, BlockPos pos) {
        return CTMConnections.getExtendedState(state, world, pos, this);
    }

    public BlockReinforcedReactorGlass() {
        super(Material.field_151573_f);
        setRegistryName("reinforced_reactor_glass");
        func_149663_c("reinforced_reactor_glass");
        func_149711_c(5f);
        func_149752_b(15f);
        setHarvestLevel("pickaxe", 2);
        func_149672_a(SoundType.field_185853_f);
        func_149647_a(ChunkMinerMod.TAB);
    }

    @Override
    public boolean func_149662_c(IBlockState state) { return false; }

    @Override
    public boolean func_149686_d(IBlockState state) { return false; }

    @Override
    public BlockRenderLayer func_180664_k() { return BlockRenderLayer.CUTOUT; }
}
