/*
 * Turbine part block that carries a TileTurbineEnergyPort and has no facing or click handling of
 * its own, so any further behavior comes from that tile entity; its strength and harvest level
 * match the other turbine parts.
 */
package com.valledor.chunkminer.block;

import com.valledor.chunkminer.ChunkMinerMod;
import com.valledor.chunkminer.tile.TileTurbineEnergyPort;

import net.minecraft.block.Block;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

public class BlockTurbineEnergyPort extends Block {
    public BlockTurbineEnergyPort() {
        super(Material.field_151573_f);
        setRegistryName("turbine_energy_port");
        func_149663_c("turbine_energy_port");
        func_149711_c(5.0F);
        func_149752_b(15.0F);
        setHarvestLevel("pickaxe", 2);
        func_149672_a(SoundType.field_185852_e);
        func_149647_a(ChunkMinerMod.TAB);
    }
    
    @Override
    public boolean hasTileEntity(IBlockState state) { return true; }
    
    /**
     * A fresh tile entity is made for each placed port.
     */
    @Override
    public TileEntity createTileEntity(World world, IBlockState state) {
        return new TileTurbineEnergyPort();
    }
}
