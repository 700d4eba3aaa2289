/*
 * Opens the fuel port screen through the shared item-port container; it adds nothing beyond taking
 * the fuel port tile type.
 */
package com.valledor.chunkminer.container;

import com.valledor.chunkminer.tile.TileReactorFuelPort;

import net.minecraft.entity.player.InventoryPlayer;

/**
 * Container for the Reactor Fuel Port GUI.
 */
public class ContainerReactorFuelPort extends ContainerItemPort {

    public ContainerReactorFuelPort(InventoryPlayer playerInv, TileReactorFuelPort tile) {
        super(playerInv, tile);
    }
}
