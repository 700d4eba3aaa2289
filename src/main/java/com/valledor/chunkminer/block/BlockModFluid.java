package com.valledor.chunkminer.block;

import net.minecraft.block.material.Material;
import net.minecraftforge.fluids.BlockFluidClassic;
import net.minecraftforge.fluids.Fluid;

/**
 * The placeable block of a fluid registered in ModFluids.
 */
public class BlockModFluid extends BlockFluidClassic {

    public BlockModFluid(Fluid fluid, String blockName, Material material) {
        super(fluid, material);
        setRegistryName(blockName);
        func_149663_c(blockName);
    }
}
