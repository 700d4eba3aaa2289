/*
 * Defines the reactor energy port block. It carries no state properties or interaction handlers
 * and exists to place a TileReactorEnergyPort. It shares hardness 5, resistance 15 and pickaxe
 * level 2 with the other reactor blocks.
 */
package com.valledor.chunkminer.block;

import com.valledor.chunkminer.ChunkMinerMod;
import com.valledor.chunkminer.tile.TileReactorEnergyPort;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

/**
 * Energy Port block for the Veinite Reactor.
 */
public class BlockReactorEnergyPort extends Block {

    public BlockReactorEnergyPort() {
        super(Material.field_151573_f);
        setRegistryName("reactor_energy_port");
        func_149663_c("reactor_energy_port");
        func_149711_c(5f);
        func_149752_b(15f);
        setHarvestLevel("pickaxe", 2);
        func_149647_a(ChunkMinerMod.TAB);
    }

    @Override
    public boolean hasTileEntity(IBlockState state) { return true; }

    /**
     * Returns a new tile on every call, one for each placed block.
     */
    @Override
    public TileEntity createTileEntity(World world, IBlockState state) {
        return new TileReactorEnergyPort();
    }
}
