/*
 * Stone-material ore block, "meteorite_ore": hardness 4, resistance 10, needs a level 2 pickaxe,
 * and gives off a little light.
 */
package com.valledor.chunkminer.block;

import com.valledor.chunkminer.ChunkMinerMod;

import net.minecraft.block.Block;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;

/**
 * Nether meteorite ore; smelts into Veinite Ingots.
 */
public class BlockMeteoriteOre extends Block {

    public BlockMeteoriteOre() {
        super(Material.field_151576_e);
        setRegistryName("meteorite_ore");
        func_149663_c("meteorite_ore");
        func_149711_c(4.0f);
        func_149752_b(10.0f);
        setHarvestLevel("pickaxe", 2);
        func_149672_a(SoundType.field_185851_d);
        // The light fraction is multiplied by 15 and truncated: 0.3 gives light level 4.
        func_149715_a(0.3f);
        func_149647_a(ChunkMinerMod.TAB);
    }
}
