package com.valledor.chunkminer.block;

import com.valledor.chunkminer.tile.TileItemPipeline;

import net.minecraft.util.EnumFacing;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.items.CapabilityItemHandler;

/**
 * Item Pipeline - moves items between the blocks around it.
 * Right-click with an empty hand cycles the clicked side: None / Pull / Push.
 */
public class BlockItemPipeline extends BlockPipeline<TileItemPipeline> {

    public BlockItemPipeline() {
        super("item_pipeline", TileItemPipeline.class, TileItemPipeline::new, "\u00a7e");
    }

    @Override
    protected Capability<?> getCarriedCapability() {
        return CapabilityItemHandler.ITEM_HANDLER_CAPABILITY;
    }

    @Override
    protected int cycleSideMode(TileItemPipeline pipe, EnumFacing side) {
        pipe.cycleSideMode(side);
        return pipe.getSideMode(side);
    }
}
