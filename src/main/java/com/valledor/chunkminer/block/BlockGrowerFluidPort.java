package com.valledor.chunkminer.block;

import com.valledor.chunkminer.ChunkMinerMod;
import com.valledor.chunkminer.tile.TileGrowerFluidPort;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

/**
 * Grower Fluid Port - water input for the Grower; may stand in any frame position.
 */
public class BlockGrowerFluidPort extends Block {

    public BlockGrowerFluidPort() {
        super(Material.field_151573_f);
        setRegistryName("grower_fluid_port");
        func_149663_c("grower_fluid_port");
        func_149711_c(5.0F);
        func_149752_b(10.0F);
        setHarvestLevel("pickaxe", 1);
        func_149647_a(ChunkMinerMod.TAB);
    }

    @Override
    public boolean hasTileEntity(IBlockState state) {
        return true;
    }

    @Override
    public TileEntity createTileEntity(World world, IBlockState state) {
        return new TileGrowerFluidPort();
    }
}
