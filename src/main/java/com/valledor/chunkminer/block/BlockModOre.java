/*
 * Generic ore block. Each instance uses the caller's registry name and pickaxe level, with stone
 * material and sound, hardness 3 and resistance 5.
 */
package com.valledor.chunkminer.block;

import com.valledor.chunkminer.ChunkMinerMod;

import net.minecraft.block.Block;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;

public class BlockModOre extends Block {

    public BlockModOre(String name, int harvestLevel) {
        super(Material.field_151576_e);
        setRegistryName(name);
        func_149663_c(name);
        func_149711_c(3.0f);
        func_149752_b(5.0f);
        setHarvestLevel("pickaxe", harvestLevel);
        func_149672_a(SoundType.field_185851_d);
        func_149647_a(ChunkMinerMod.TAB);
    }
}
