/*
 * Structural iron-material block "grower_frame" with no tile entity: hardness 5, resistance 10,
 * needs a level 1 pickaxe. CTMConnections supplies its block state and extended state, so how it
 * is drawn depends on its neighbours.
 */
package com.valledor.chunkminer.block;

import com.valledor.chunkminer.ChunkMinerMod;
import com.valledor.chunkminer.ctm.CTMConnections;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;

public class BlockGrowerFrame extends Block implements ICTMBlock {
    /**
     * Paired with getExtendedState below; the extended state fills the properties declared here.
     */
    @Override
    protected BlockStateContainer func_180661_e() {
        return CTMConnections.createCTMBlockState(this);
    }

    @Override
    public IBlockState getExtendedState(IBlockState state, IBlockAccess world, BlockPos pos) {
        return CTMConnections.getExtendedState(state, world, pos, this);
    }

    public BlockGrowerFrame() {
        super(Material.field_151573_f);
        setRegistryName("grower_frame");
        func_149663_c("grower_frame");
        func_149711_c(5.0f);
        func_149752_b(10.0f);
        setHarvestLevel("pickaxe", 1);
        func_149647_a(ChunkMinerMod.TAB);
    }
}
