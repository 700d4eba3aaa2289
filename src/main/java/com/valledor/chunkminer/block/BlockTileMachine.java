/*
 * Base for blocks that own a tile entity. The constructor passes the name, hardness, resistance
 * and pickaxe level to the block setters and puts the block in the mod's tab. The stored supplier
 * builds a tile each time the world calls createTileEntity.
 */
package com.valledor.chunkminer.block;

import com.valledor.chunkminer.ChunkMinerMod;

import java.util.function.Supplier;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

/**
 * An iron block of the mod's creative tab, mined with a pickaxe, that carries a tile entity.
 */
public abstract class BlockTileMachine extends Block {

    private final Supplier<? extends TileEntity> tile;

    protected BlockTileMachine(String name, float hardness, float resistance, int harvestLevel,
                               Supplier<? extends TileEntity> tile) {
        super(Material.field_151573_f);
        this.tile = tile;
        setRegistryName(name);
        func_149663_c(name);
        func_149711_c(hardness);
        func_149752_b(resistance);
        setHarvestLevel("pickaxe", harvestLevel);
        func_149647_a(ChunkMinerMod.TAB);
    }

    @Override
    public boolean hasTileEntity(IBlockState state) {
        // True for every state, so each placed block gets a tile.
        return true;
    }

    @Override
    public TileEntity createTileEntity(World world, IBlockState state) {
        return tile.get();
    }
}
