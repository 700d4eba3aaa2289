package com.valledor.chunkminer.container;

import com.valledor.chunkminer.tile.TilePlayerShop;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraftforge.items.SlotItemHandler;

/**
 * Container for the Player Shop owner GUI.
 * Shows the 9 stock slots + player inventory; the price is read from the tile.
 */
public class ContainerPlayerShop extends Container {

    private final TilePlayerShop tile;

    public ContainerPlayerShop(InventoryPlayer playerInv, TilePlayerShop tile) {
        this.tile = tile;

        // Stock slots
        for (int i = 0; i < 9; i++) {
            this.func_75146_a(new SlotItemHandler(tile.getStock(), i, 8 + i * 18, 53));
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

    public TilePlayerShop getTile() {
        return tile;
    }

    @Override
    public boolean func_75145_c(EntityPlayer player) {
        return !tile.func_145837_r() && player.func_174818_b(tile.func_174877_v()) <= 64;
    }

    @Override
    public ItemStack func_82846_b(EntityPlayer player, int index) {
        ItemStack result = ItemStack.field_190927_a;
        Slot slot = this.field_75151_b.get(index);

        if (slot != null && slot.func_75216_d()) {
            ItemStack stackInSlot = slot.func_75211_c();
            result = stackInSlot.func_77946_l();

            // Slots 0-8 are stock, 9-44 are player inventory
            if (index < 9) {
                if (!func_75135_a(stackInSlot, 9, 45, true)) {
                    return ItemStack.field_190927_a;
                }
            } else if (!func_75135_a(stackInSlot, 0, 9, false)) {
                return ItemStack.field_190927_a;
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
