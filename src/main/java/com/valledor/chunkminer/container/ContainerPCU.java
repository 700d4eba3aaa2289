package com.valledor.chunkminer.container;

import com.valledor.chunkminer.tile.TilePCU;

import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.item.ItemStack;
import net.minecraftforge.items.SlotItemHandler;

/**
 * Container for the Pattern Config Unit GUI.
 * 3x3 pattern grid, blank disk slot, encoded disk slot + player inventory.
 */
public class ContainerPCU extends ContainerTile<TilePCU> {

    public ContainerPCU(InventoryPlayer playerInv, TilePCU tile) {
        super(tile, 0);

        // Pattern grid (slots 0-8)
        for (int i = 0; i < 9; i++) {
            this.func_75146_a(new SlotItemHandler(tile.getInventory(), i, 30 + (i % 3) * 18, 17 + (i / 3) * 18));
        }

        // Blank disk (slot 9)
        this.func_75146_a(new SlotItemHandler(tile.getInventory(), 9, 124, 17));

        // Encoded disk (slot 10): taking it consumes the blank disk
        this.func_75146_a(new SlotItemHandler(tile.getInventory(), 10, 124, 53) {
            @Override
            public ItemStack func_75209_a(int amount) {
                ContainerPCU.this.tile.encodePattern();
                return super.func_75209_a(amount);
            }
        });

        addPlayerSlots(playerInv, 8, 84);
    }

    // Slots 0-10 are the unit's, 11-46 are player inventory
    @Override
    protected boolean transfer(int index, ItemStack stack) {
        if (index == 10) {
            tile.encodePattern();
        }
        if (index >= 11 && tile.getInventory().isItemValid(9, stack)) return func_75135_a(stack, 9, 10, false);
        return super.transfer(index, stack);
    }
}
