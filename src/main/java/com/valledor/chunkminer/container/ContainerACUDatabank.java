package com.valledor.chunkminer.container;

import com.valledor.chunkminer.tile.TileACUDatabank;

import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.item.ItemStack;
import net.minecraftforge.items.SlotItemHandler;

/**
 * Container for the ACU Databank GUI.
 * Shows the 9 mob disk slots + player inventory.
 */
public class ContainerACUDatabank extends ContainerTile<TileACUDatabank> {

    public ContainerACUDatabank(InventoryPlayer playerInv, TileACUDatabank tile) {
        super(tile, 0);

        // Mob disk slots (3x3)
        for (int i = 0; i < 9; i++) {
            this.func_75146_a(new SlotItemHandler(tile.getInventory(), i, 62 + (i % 3) * 18, 17 + (i / 3) * 18));
        }

        addPlayerSlots(playerInv, 8, 84);
    }

    // Slots 0-8 are disks, 9-44 are player inventory
    @Override
    protected boolean transfer(int index, ItemStack stack) {
        if (index >= 9 && tile.getInventory().isItemValid(0, stack)) return func_75135_a(stack, 0, 9, false);
        return super.transfer(index, stack);
    }
}
