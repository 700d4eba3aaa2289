package com.valledor.chunkminer.block;

import com.valledor.chunkminer.tile.TileCrafterMk2Controller;

import net.minecraft.block.state.IBlockState;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

/**
 * MK2 Macro Crafter Controller: the base crafter structure plus a Crafter Fluid Input above the controller.
 */
public class BlockCrafterMk2Controller extends BlockCrafterController {
    public BlockCrafterMk2Controller() {
        super("crafter_mk2_controller");
    }
    
    @Override
    public TileEntity createTileEntity(World world, IBlockState state) {
        return new TileCrafterMk2Controller();
    }
    
    @Override
    protected String getRequirements() {
        return super.getRequirements() + " Plus a Crafter Fluid Input (above).";
    }
}
