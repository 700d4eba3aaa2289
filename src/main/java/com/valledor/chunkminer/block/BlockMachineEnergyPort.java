/*
 * Iron-material block registered under a caller-given name, so several registered blocks can share
 * the class. Every one of them carries a TilePowerGenEnergyPort: hardness 5, resistance 15, level
 * 2 pickaxe.
 */
package com.valledor.chunkminer.block;

import com.valledor.chunkminer.ChunkMinerMod;
import com.valledor.chunkminer.tile.TilePowerGenEnergyPort;

import net.minecraft.block.Block;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

public class BlockMachineEnergyPort extends Block {
    public BlockMachineEnergyPort(String name) {
        super(Material.field_151573_f);
        setRegistryName(name);
        func_149663_c(name);
        func_149711_c(5.0F);
        func_149752_b(15.0F);
        setHarvestLevel("pickaxe", 2);
        func_149672_a(SoundType.field_185852_e);
        func_149647_a(ChunkMinerMod.TAB);
    }

    /**
     * Must be true, or Forge never calls createTileEntity and the port has no tile.
     */
    @Override public boolean hasTileEntity(IBlockState s) { return true; }
    @Override public TileEntity createTileEntity(World w, IBlockState s) {
        return new TilePowerGenEnergyPort();
    }
}
