/*
 * Defines the reactor coolant output block, a plain block with no state properties and no
 * interaction handlers. Its only behaviour is to create a TileReactorCoolantOutput at its
 * position.
 */
package com.valledor.chunkminer.block;

import com.valledor.chunkminer.ChunkMinerMod;
import com.valledor.chunkminer.tile.TileReactorCoolantOutput;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

public class BlockReactorCoolantOutput extends Block {
    public BlockReactorCoolantOutput() {
        super(Material.field_151573_f);
        setRegistryName("reactor_coolant_output");
        func_149663_c("reactor_coolant_output");
        func_149711_c(5f);
        func_149752_b(15f);
        setHarvestLevel("pickaxe", 2);
        func_149647_a(ChunkMinerMod.TAB);
    }

    @Override
    public boolean hasTileEntity(IBlockState state) { return true; }

    /**
     * Returns a new tile on every call, one for each placed block, and this class adds nothing
     * further.
     */
    @Override
    public TileEntity createTileEntity(World world, IBlockState state) {
        return new TileReactorCoolantOutput();
    }
}
