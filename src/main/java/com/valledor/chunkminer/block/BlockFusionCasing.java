package com.valledor.chunkminer.block;

import com.valledor.chunkminer.ChunkMinerMod;
import com.valledor.chunkminer.ctm.CTMConnections;
import com.valledor.chunkminer.tile.TileFusionCasing;

import net.minecraft.block.Block;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

public class BlockFusionCasing extends Block implements ICTMBlock {

    @Override
    protected BlockStateContainer func_180661_e() {
        return CTMConnections.createCTMBlockState(this);
    }

    @Override
    public IBlockState getExtendedState(IBlockState state, IBlockAccess world, BlockPos pos) {
        return CTMConnections.getExtendedState(state, world, pos, this);
    }

    public BlockFusionCasing() {
        super(Material.field_151573_f);
        setRegistryName("fusion_casing");
        func_149663_c("fusion_casing");
        func_149711_c(5.0f);
        func_149752_b(15.0f);
        setHarvestLevel("pickaxe", 2);
        func_149672_a(SoundType.field_185852_e);
        func_149647_a(ChunkMinerMod.TAB);
    }

    @Override
    public boolean hasTileEntity(IBlockState state) {
        return true;
    }

    @Override
    public TileEntity createTileEntity(World world, IBlockState state) {
        return new TileFusionCasing();
    }
}
