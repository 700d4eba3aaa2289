/*
 * Hard metal block, needing pickaxe level 3, that holds a TileVeiniteCore. Its two state-flag
 * overrides return false for every state, and unlike the turbine parts it sets no sound type.
 */
package com.valledor.chunkminer.block;

import com.valledor.chunkminer.ChunkMinerMod;
import com.valledor.chunkminer.tile.TileVeiniteCore;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

public class BlockVeiniteCore extends Block {
    
    public BlockVeiniteCore() {
        super(Material.field_151573_f);
        setRegistryName("veinite_core");
        func_149663_c("veinite_core");
        func_149711_c(10.0F);
        func_149752_b(20.0F);
        setHarvestLevel("pickaxe", 3);
        func_149715_a(0.5F);
        func_149647_a(ChunkMinerMod.TAB);
    }
    
    @Override
    public boolean hasTileEntity(IBlockState state) { return true; }
    
    /**
     * Returns a new instance per call, so placed cores share no state through this block.
     */
    @Override
    public TileEntity createTileEntity(World world, IBlockState state) {
        return new TileVeiniteCore();
    }
    
    @Override
    public boolean func_149662_c(IBlockState state) { return false; }
    
    @Override
    public boolean func_149686_d(IBlockState state) { return false; }
}
