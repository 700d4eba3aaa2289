/*
 * Defines the "fusion_casing" machine block: hardness 5, resistance 15, harvest level 2, metal
 * sound, backed by TileFusionCasing. Its block state and extended state both come from
 * CTMConnections, so its look depends on the blocks around it.
 */
package com.valledor.chunkminer.block;

import com.valledor.chunkminer.ctm.CTMConnections;
import com.valledor.chunkminer.tile.TileFusionCasing;

import net.minecraft.block.SoundType;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;

public class BlockFusionCasing extends BlockTileMachine implements ICTMBlock {

    @Override
    protected BlockStateContainer func_180661_e() {
        // getExtendedState below fills the properties this container declares, so both must come
        // from CTMConnections.
        return CTMConnections.createCTMBlockState(this);
    }

    @Override
    public IBlockState getExtendedState(IBlockState state, IBlockAccess world, BlockPos pos) {
        return CTMConnections.getExtendedState(state, world, pos, this);
    }

    public BlockFusionCasing() {
        super("fusion_casing", 5.0F, 15.0F, 2, TileFusionCasing::new);
        // Set after super so the metal sound replaces whatever BlockTileMachine chose.
        func_149672_a(SoundType.field_185852_e);
    }
}
