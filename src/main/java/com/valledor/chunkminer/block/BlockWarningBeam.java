/*
 * Simple metal block whose axis property and state handling come from BlockRotatedPillar; the
 * constructor only sets its name, strength, pickaxe level 0, sound and creative tab.
 */
package com.valledor.chunkminer.block;

import com.valledor.chunkminer.ChunkMinerMod;

import net.minecraft.block.BlockRotatedPillar;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;

public class BlockWarningBeam extends BlockRotatedPillar {

    public BlockWarningBeam(String name) {
        super(Material.field_151573_f);
        setRegistryName(name);
        func_149663_c(name);
        func_149711_c(3.0F);
        func_149752_b(10.0F);
        setHarvestLevel("pickaxe", 0);
        func_149672_a(SoundType.field_185852_e);
        func_149647_a(ChunkMinerMod.TAB);
    }
}
