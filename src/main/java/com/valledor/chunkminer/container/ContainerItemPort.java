package com.valledor.chunkminer.container;

import com.valledor.chunkminer.tile.TileItemPort;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraftforge.items.SlotItemHandler;

/**
 * Container of a multiblock item port GUI: the port's slots in one centered row + player inventory.
 */
public class ContainerItemPort extends Container {

    private final TileItemPort tile;
    private final int portSlots;

    public ContainerItemPort(InventoryPlayer playerInv, TileItemPort tile) {
        this.tile = tile;
        this.portSlots = tile.getInventory().getSlots();

        // Port slots
        for (int i = 0; i < portSlots; i++) {
            this.func_75146_a(new SlotItemHandler(tile.getInventory(), i, 80 - (portSlots - 1) * 9 + i * 18, 35));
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

            if (index < portSlots) {
                // From port slots to player inventory
                if (!func_75135_a(stackInSlot, portSlots, portSlots + 36, true)) {
                    return ItemStack.field_190927_a;
                }
            } else if (!func_75135_a(stackInSlot, 0, portSlots, false)) {
                // Not accepted by the port: move within player inventory
                if (index < portSlots + 27) {
                    if (!func_75135_a(stackInSlot, portSlots + 27, portSlots + 36, false)) {
                        return ItemStack.field_190927_a;
                    }
                } else {
                    if (!func_75135_a(stackInSlot, portSlots, portSlots + 27, false)) {
                        return ItemStack.field_190927_a;
                    }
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
