/*
 * Glass-material block whose name comes from the caller, so one class backs several registered
 * blocks. It draws in the translucent layer and counts neither as opaque nor as a full cube.
 */
package com.valledor.chunkminer.block;

import com.valledor.chunkminer.ChunkMinerMod;

import net.minecraft.block.Block;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.util.BlockRenderLayer;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class BlockDecorativeGlass extends Block {

    public BlockDecorativeGlass(String name) {
        super(Material.field_151592_s);
        setRegistryName(name);
        func_149663_c(name);
        func_149711_c(1.0f);
        func_149752_b(10.0f);
        func_149672_a(SoundType.field_185853_f);
        func_149647_a(ChunkMinerMod.TAB);
    }

    /**
     * False, so faces of neighbouring blocks behind the glass are still drawn and light passes
     * through.
     */
    @Override
    public boolean func_149662_c(IBlockState state) { return false; }

    /**
     * Not a full cube, so the game treats it like glass when it checks for solid full blocks.
     */
    @Override
    public boolean func_149686_d(IBlockState state) { return false; }

    /**
     * Translucent layer for alpha blending; client-only because render layers exist only on the
     * client.
     */
    @SideOnly(Side.CLIENT)
    @Override
    public BlockRenderLayer func_180664_k() { return BlockRenderLayer.TRANSLUCENT; }
}
