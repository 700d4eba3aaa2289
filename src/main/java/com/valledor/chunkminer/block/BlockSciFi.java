/*
 * Defines a named block with a TileSciFi tile. One constructor argument supplies both the registry
 * name and the func_149663_c name, so separate instances can be registered under different names.
 */
package com.valledor.chunkminer.block;

import com.valledor.chunkminer.ChunkMinerMod;
import com.valledor.chunkminer.tile.TileSciFi;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

public class BlockSciFi extends Block {
    public BlockSciFi(String name) {
        super(Material.field_151592_s);
        setRegistryName(name);
        func_149663_c(name);
        func_149711_c(1.5f);
        func_149752_b(5.0f);
        func_149672_a(SoundType.field_185853_f);
        func_149715_a(1.0f);
        func_149647_a(ChunkMinerMod.TAB);
    }

    @Override
    public boolean hasTileEntity(IBlockState state) { return true; }

    @Nullable
    @Override
    public TileEntity createTileEntity(World world, IBlockState state) {
        // A fresh TileSciFi is returned for every state, so despite @Nullable the result is never
        // null here.
        return new TileSciFi();
    }
}
