package com.valledor.chunkminer.container;

import com.valledor.chunkminer.tile.TileACUDatabank;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraftforge.items.SlotItemHandler;

/**
 * Container for the ACU Databank GUI.
 * Shows the 9 mob disk slots + player inventory.
 */
public class ContainerACUDatabank extends Container {

    private final TileACUDatabank tile;

    public ContainerACUDatabank(InventoryPlayer playerInv, TileACUDatabank tile) {
        this.tile = tile;

        // Mob disk slots (3x3)
        for (int i = 0; i < 9; i++) {
            this.func_75146_a(new SlotItemHandler(tile.getInventory(), i, 62 + (i % 3) * 18, 17 + (i / 3) * 18));
        }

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

            // Slots 0-8 are disks, 9-44 are player inventory
            if (index < 9) {
                if (!func_75135_a(stackInSlot, 9, 45, true)) {
                    return ItemStack.field_190927_a;
                }
            } else if (tile.getInventory().isItemValid(0, stackInSlot)) {
                if (!func_75135_a(stackInSlot, 0, 9, false)) {
                    return ItemStack.field_190927_a;
                }
            } else if (index < 36) {
                if (!func_75135_a(stackInSlot, 36, 45, false)) {
                    return ItemStack.field_190927_a;
                }
            } else {
                if (!func_75135_a(stackInSlot, 9, 36, false)) {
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
