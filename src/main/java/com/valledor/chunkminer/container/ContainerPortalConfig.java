package com.valledor.chunkminer.container;

import com.valledor.chunkminer.tile.TilePortalController;

import net.minecraft.entity.player.InventoryPlayer;

/**
 * Container for the Portal Config GUI (Mk1; the Mk2 ContainerDimensionalPortalConfig extends it).
 */
public class ContainerPortalConfig extends ContainerTile<TilePortalController> {

    public ContainerPortalConfig(InventoryPlayer playerInv, TilePortalController tile) {
        super(tile, 0);
    }
}
