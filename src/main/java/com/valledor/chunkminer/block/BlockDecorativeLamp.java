/*
 * Defines a decorative lamp block whose only per-instance settings are its name and the lightLevel
 * passed to func_149715_a; it sets no harvest tool.
 */
package com.valledor.chunkminer.block;

import com.valledor.chunkminer.ChunkMinerMod;

import net.minecraft.block.Block;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;

public class BlockDecorativeLamp extends Block {

    public BlockDecorativeLamp(String name, float lightLevel) {
        super(Material.field_151592_s);
        // The name is used twice, for the registry name and for func_149663_c, so it must be
        // unique per instance.
        setRegistryName(name);
        func_149663_c(name);
        func_149711_c(1.0f);
        func_149752_b(5.0f);
        func_149672_a(SoundType.field_185853_f);
        func_149715_a(lightLevel);
        func_149647_a(ChunkMinerMod.TAB);
    }
}
