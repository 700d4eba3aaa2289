/*
 * Container for the assembler input port; all of its layout comes from ContainerItemPort, which
 * places the port's slots in one centred row.
 */
package com.valledor.chunkminer.container;

import com.valledor.chunkminer.tile.TileAssemblerInputPort;

import net.minecraft.entity.player.InventoryPlayer;

/**
 * Container for the Assembler Input Port GUI.
 */
public class ContainerAssemblerInput extends ContainerItemPort {

    public ContainerAssemblerInput(InventoryPlayer playerInv, TileAssemblerInputPort tile) {
        super(playerInv, tile);
    }
}
