package com.valledor.chunkminer.block;

import com.valledor.chunkminer.tile.TileFluidPipeline;

import net.minecraft.util.EnumFacing;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.fluids.capability.CapabilityFluidHandler;

/**
 * Fluid Pipeline - moves fluid between the blocks around it.
 * Right-click with an empty hand cycles the clicked side: None / Pull / Push.
 */
public class BlockFluidPipeline extends BlockPipeline<TileFluidPipeline> {

    public BlockFluidPipeline() {
        super("fluid_pipeline", TileFluidPipeline.class, TileFluidPipeline::new, "\u00a7b");
    }

    @Override
    protected Capability<?> getCarriedCapability() {
        return CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY;
    }

    @Override
    protected int cycleSideMode(TileFluidPipeline pipe, EnumFacing side) {
        pipe.cycleSideMode(side);
        return pipe.getSideMode(side);
    }
}
