package com.valledor.chunkminer.tile;

import com.valledor.chunkminer.block.BlockCrafterMk2Controller;
import com.valledor.chunkminer.init.ModBlocks;

import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;

/**
 * MK2 Macro Crafter Controller.
 * Same structure as the base crafter, with a fluid input directly above the controller.
 */
public class TileCrafterMk2Controller extends TileCrafterController {

    // MK2 ADDON — fluid input position.
    private BlockPos fluidInputPos;

    @Override
    protected BlockPos getExtraComponentPos() {
        // Excluded from the frame check in the base validation so the fluid input may occupy it.
        return field_174879_c.func_177984_a(); // Fluid input on top.
    }

    @Override
    public boolean validateMultiblock() {
        // When the base check passes, the port positions are already stored, even if the fluid
        // check below fails.
        boolean baseValid = super.validateMultiblock();
        if (!baseValid) return false;

        // MK2 ADDON — validate fluid input above controller.
        fluidInputPos = field_174879_c.func_177984_a();
        if (field_145850_b.func_180495_p(fluidInputPos).func_177230_c() != ModBlocks.CRAFTER_FLUID_INPUT) {
            return false;
        }

        return true;
    }

    @Override
    public Map<BlockPos, Block> getExpectedPositions() {
        // The base map already holds a frame block at this position. put replaces the value and
        // keeps the original insertion order.
        Map<BlockPos, Block> positions = super.getExpectedPositions();
        EnumFacing facing = getFacing();
        // Keeps the map empty when facing is unknown, so tryAutoBuild gives up.
        if (facing == null) return positions;
        // MK2 ADDON — add fluid input above controller.
        BlockPos fluidPos = field_174879_c.func_177984_a();
        positions.put(fluidPos, ModBlocks.CRAFTER_FLUID_INPUT);
        return positions;
    }

    @Override
    protected EnumFacing getFacing() {
        try {
            // The MK2 controller block has its own FACING property, so the base lookup would not
            // find it.
            return field_145850_b.func_180495_p(field_174879_c).func_177229_b(BlockCrafterMk2Controller.FACING);
        } catch (Exception e) {
            return null;
        }
    }

    public BlockPos getFluidInputPos() { return fluidInputPos; }

    // MK2 ADDON — get the fluid input tile entity.
    public TileCrafterFluidInput getFluidInput() {
        if (fluidInputPos == null) return null;
        TileEntity te = field_145850_b.func_175625_s(fluidInputPos);
        return te instanceof TileCrafterFluidInput ? (TileCrafterFluidInput) te : null;
    }
}
