/*
 * Container for the ATM screen: one temporary input slot plus the player's inventory. The input
 * slot only accepts the three items isConvertible lists, and getConversionValue gives each item's
 * fixed value. On the server, func_75142_b reads the player's balance from EconomyData and sends
 * changed 16-bit halves on ids 0 and 1. func_75137_b and getClientBalance rebuild that balance on
 * the client. Closing the screen returns any stack left in the input slot to the player.
 */
package com.valledor.chunkminer.container;

import com.valledor.chunkminer.data.EconomyData;
import com.valledor.chunkminer.tile.TileATM;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.init.Items;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.IContainerListener;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.InventoryBasic;
import net.minecraft.inventory.Slot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class ContainerATM extends Container {

    private final TileATM     tile;
    private final EntityPlayer player;

    /**
     * The input slot lives in this container, not in the tile, so its contents exist only while
     * the screen is open.
     */
    private final IInventory inputSlot = new InventoryBasic("ATM Input", false, 1);

    private int lastBalanceLow  = -1;
    private int lastBalanceHigh = -1;
    private int clientBalanceLow, clientBalanceHigh;

    public ContainerATM(InventoryPlayer playerInv, TileATM tile) {
        this.tile   = tile;
        this.player = playerInv.field_70458_d;

        // Slot 0 rejects anything isConvertible does not list, both for direct placement and for
        // shift-clicks.
        func_75146_a(new Slot(inputSlot, 0, 80, 35) {
            @Override
            public boolean func_75214_a(ItemStack stack) {
                return isConvertible(stack);
            }
        });

        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                func_75146_a(new Slot(playerInv, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
            }
        }
        for (int col = 0; col < 9; col++) {
            func_75146_a(new Slot(playerInv, col, 8 + col * 18, 142));
        }
    }

    public TileATM getTile() { return tile; }

    public static boolean isConvertible(ItemStack stack) {
        Item item = stack.func_77973_b();
        return item == Items.field_151043_k
            || item == Items.field_151045_i
            || item == Items.field_151166_bC;
    }

    /**
     * Values are per item, and a stack that is not convertible yields 0.
     */
    public static long getConversionValue(ItemStack stack) {
        Item item = stack.func_77973_b();
        if (item == Items.field_151043_k)  return 10L;
        if (item == Items.field_151045_i)  return 100L;
        if (item == Items.field_151166_bC) return 50L;
        return 0L;
    }

    @Override
    public void func_75142_b() {
        super.func_75142_b();
        // Only the server reads the saved economy data; the client learns the balance only through
        // the synced properties.
        if (!player.field_70170_p.field_72995_K) {
            long balance = EconomyData.get(player.field_70170_p).getBalance(player.func_110124_au());
            // Only bits 0-31 of the long balance are sent. A balance of 70000 becomes low 4464 and
            // high 1.
            int balLow  = (int)(balance & 0xFFFF);
            int balHigh = (int)((balance >> 16) & 0xFFFF);
            for (IContainerListener listener : field_75149_d) {
                if (lastBalanceLow  != balLow)  listener.func_71112_a(this, 0, balLow);
                if (lastBalanceHigh != balHigh) listener.func_71112_a(this, 1, balHigh);
            }
            lastBalanceLow  = balLow;
            lastBalanceHigh = balHigh;
        }
    }

    @Override
    public void func_75137_b(int id, int data) {
        switch (id) {
            case 0: clientBalanceLow  = data & 0xFFFF; break;
            case 1: clientBalanceHigh = data & 0xFFFF; break;
        }
    }

    public long getClientBalance() {
        // Masking with long constants keeps both halves unsigned before combining, so 4464 | (1 <<
        // 16) rebuilds 70000.
        return (clientBalanceLow & 0xFFFFL) | ((clientBalanceHigh & 0xFFFFL) << 16);
    }

    public IInventory getInputSlot() {
        return inputSlot;
    }

    @Override
    public boolean func_75145_c(EntityPlayer player) {
        return player.func_174818_b(tile.func_174877_v()) <= 64.0;
    }

    @Override
    public void func_75134_a(EntityPlayer player) {
        super.func_75134_a(player);
        // On the server the leftover stack is removed from the temporary slot and dropped to the
        // player, so items are not lost when the screen closes.
        if (!player.field_70170_p.field_72995_K) {
            ItemStack remaining = inputSlot.func_70304_b(0);
            if (!remaining.func_190926_b()) {
                player.func_71019_a(remaining, false);
            }
        }
    }

    @Override
    public ItemStack func_82846_b(EntityPlayer player, int index) {
        ItemStack result = ItemStack.field_190927_a;
        Slot slot = field_75151_b.get(index);
        if (slot != null && slot.func_75216_d()) {
            ItemStack stackInSlot = slot.func_75211_c();
            result = stackInSlot.func_77946_l();

            // Shift-click routing works as follows. The input slot fills player slots 1-36 from
            // the end, so the hotbar comes first. A convertible stack goes into slot 0, and
            // anything else swaps between the main grid (1-27) and the hotbar (28-36).
            if (index == 0) {
                if (!func_75135_a(stackInSlot, 1, 37, true)) return ItemStack.field_190927_a;
            } else if (isConvertible(stackInSlot)) {
                if (!func_75135_a(stackInSlot, 0, 1, false)) return ItemStack.field_190927_a;
            } else if (index < 28) {
                if (!func_75135_a(stackInSlot, 28, 37, false)) return ItemStack.field_190927_a;
            } else {
                if (!func_75135_a(stackInSlot, 1, 28, false)) return ItemStack.field_190927_a;
            }

            if (stackInSlot.func_190926_b()) slot.func_75215_d(ItemStack.field_190927_a);
            else slot.func_75218_e();
        }
        return result;
    }
}
