/*
 * Keeps PlacedBlockData in step with the world on the server side. Each place event records the
 * position and each break event removes it, so the data holds positions placed and not yet broken.
 */
package com.valledor.chunkminer.handler;

import com.valledor.chunkminer.data.PlacedBlockData;

import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

public class BlockPlaceHandler {

    @SubscribeEvent
    public void onBlockPlace(BlockEvent.PlaceEvent event) {
        // Only track on server
        if (!event.getWorld().field_72995_K) {
            PlacedBlockData data = PlacedBlockData.get(event.getWorld());
            data.markPlaced(event.getPos());
        }
    }

    @SubscribeEvent
    public void onBlockBreak(BlockEvent.BreakEvent event) {
        // Only track on server
        if (!event.getWorld().field_72995_K) {
            PlacedBlockData data = PlacedBlockData.get(event.getWorld());
            // Positions that were never recorded are passed to removePlaced as well.
            data.removePlaced(event.getPos());
        }
    }
}
