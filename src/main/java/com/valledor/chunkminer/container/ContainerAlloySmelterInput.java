package com.valledor.chunkminer.container;

import com.valledor.chunkminer.tile.TileAlloySmelterInputPort;

import net.minecraft.entity.player.InventoryPlayer;

/**
 * Container for the Alloy Smelter Input Port GUI.
 */
public class ContainerAlloySmelterInput extends ContainerItemPort {

    public ContainerAlloySmelterInput(InventoryPlayer playerInv, TileAlloySmelterInputPort tile) {
        super(playerInv, tile);
    }
}
