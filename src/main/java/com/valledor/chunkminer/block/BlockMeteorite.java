/*
 * Stone-material block, "meteorite", with no tile: hardness 4, resistance 10, stone sound, needs a
 * level 2 pickaxe.
 */
package com.valledor.chunkminer.block;

import com.valledor.chunkminer.ChunkMinerMod;

import net.minecraft.block.Block;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;

/**
 * Meteorite rock, generated in the Nether.
 */
public class BlockMeteorite extends Block {

    public BlockMeteorite() {
        super(Material.field_151576_e);
        setRegistryName("meteorite");
        func_149663_c("meteorite");
        func_149711_c(4.0f);
        func_149752_b(10.0f);
        setHarvestLevel("pickaxe", 2);
        func_149672_a(SoundType.field_185851_d);
        func_149647_a(ChunkMinerMod.TAB);
    }
}
