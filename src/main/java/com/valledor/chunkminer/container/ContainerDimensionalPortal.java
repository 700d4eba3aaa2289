/*
 * Narrows the parent portal controller container to the dimensional controller tile and passes
 * construction straight through to ContainerPortalController.
 */
package com.valledor.chunkminer.container;

import com.valledor.chunkminer.tile.TileDimensionalPortalController;

import net.minecraft.entity.player.InventoryPlayer;

/**
 * Container for the Dimensional Portal Controller GUI.
 * No slots.
 */
public class ContainerDimensionalPortal extends ContainerPortalController {

    public ContainerDimensionalPortal(InventoryPlayer playerInv, TileDimensionalPortalController tile) {
        super(playerInv, tile);
    }

    @Override
    public TileDimensionalPortalController getTile() {
        // This cast depends on super.getTile() returning the tile that was handed to the
        // constructor.
        return (TileDimensionalPortalController) super.getTile();
    }
}
