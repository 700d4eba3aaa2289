package com.valledor.chunkminer.container;

import com.valledor.chunkminer.tile.TileItemPort;

import net.minecraft.entity.player.InventoryPlayer;
import net.minecraftforge.items.SlotItemHandler;

/**
 * Container of a multiblock item port GUI: the port's slots in one centered row + player inventory.
 */
public class ContainerItemPort extends ContainerTile<TileItemPort> {

    public ContainerItemPort(InventoryPlayer playerInv, TileItemPort tile) {
        super(tile, tile.getInventory().getSlots());
        int portSlots = tile.getInventory().getSlots();

        // Port slots
        for (int i = 0; i < portSlots; i++) {
            this.func_75146_a(new SlotItemHandler(tile.getInventory(), i, 80 - (portSlots - 1) * 9 + i * 18, 35));
        }

        addPlayerSlots(playerInv, 8, 84);
    }
}
