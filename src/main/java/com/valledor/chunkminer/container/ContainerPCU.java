package com.valledor.chunkminer.container;

import com.valledor.chunkminer.tile.TilePCU;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraftforge.items.SlotItemHandler;

/**
 * Container for the Pattern Config Unit GUI.
 * 3x3 pattern grid, blank disk slot, encoded disk slot + player inventory.
 */
public class ContainerPCU extends Container {

    private final TilePCU tile;

    public ContainerPCU(InventoryPlayer playerInv, TilePCU tile) {
        this.tile = tile;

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

        // Player inventory (3 rows)
        for (int row = 0; row < 3; ++row) {
            for (int col = 0; col < 9; ++col) {
                this.func_75146_a(new Slot(playerInv, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
            }
        }

        // Player hotbar
        for (int col = 0; col < 9; ++col) {
            this.func_75146_a(new Slot(playerInv, col, 8 + col * 18, 142));
        }
    }

    @Override
    public boolean func_75145_c(EntityPlayer player) {
        return player.func_174818_b(tile.func_174877_v()) <= 64.0D;
    }

    @Override
    public ItemStack func_82846_b(EntityPlayer player, int index) {
        ItemStack result = ItemStack.field_190927_a;
        Slot slot = this.field_75151_b.get(index);

        if (slot != null && slot.func_75216_d()) {
            ItemStack stackInSlot = slot.func_75211_c();
            result = stackInSlot.func_77946_l();

            // Slots 0-10 are the unit's, 11-46 are player inventory
            if (index < 11) {
                if (index == 10) {
                    tile.encodePattern();
                }
                if (!func_75135_a(stackInSlot, 11, 47, true)) {
                    return ItemStack.field_190927_a;
                }
            } else if (tile.getInventory().isItemValid(9, stackInSlot)) {
                if (!func_75135_a(stackInSlot, 9, 10, false)) {
                    return ItemStack.field_190927_a;
                }
            } else if (index < 38) {
                if (!func_75135_a(stackInSlot, 38, 47, false)) {
                    return ItemStack.field_190927_a;
                }
            } else {
                if (!func_75135_a(stackInSlot, 11, 38, false)) {
                    return ItemStack.field_190927_a;
                }
            }

            if (stackInSlot.func_190926_b()) {
                slot.func_75215_d(ItemStack.field_190927_a);
            } else {
                slot.func_75218_e();
            }
        }

        return result;
    }
}
