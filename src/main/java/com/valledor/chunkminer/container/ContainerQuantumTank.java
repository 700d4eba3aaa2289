/*
 * Edits a 90-slot inventory kept in the NBT of the tank stack the player holds. The slots are
 * loaded from that stack when the container opens, and written back on every slot change and again
 * on close. The player's three inventory rows and hotbar sit below the tank slots. When the tank
 * is held in the main hand, its own hotbar slot is locked against clicks and number-key swaps, so
 * the stack being edited stays in the hand.
 */
package com.valledor.chunkminer.container;

import com.valledor.chunkminer.item.ItemQuantumTank;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.ClickType;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.items.SlotItemHandler;

/**
 * Container for the Quantum Tank: the 90 slots live in the held item's NBT.
 */
public class ContainerQuantumTank extends Container {

    private final EnumHand hand;
    private final ItemStack tank;
    // Hotbar index holding the tank (main hand only), and its container slot
    private final int lockedHotbar;
    private final int lockedSlot;

    private final ItemStackHandler inventory = new ItemStackHandler(ItemQuantumTank.SLOTS) {
        @Override
        protected void onContentsChanged(int slot) {
            // Each change writes the whole handler back into the held stack's NBT, so the item
            // follows the edits while the screen is still open.
            ItemQuantumTank.save(this, tank);
        }
    };

    public ContainerQuantumTank(InventoryPlayer playerInv, EntityPlayer player, EnumHand hand) {
        this.hand = hand;
        this.tank = player.func_184586_b(hand);
        // The off hand gets -1, which matches no slot id and no swap key (0-8), so nothing is
        // locked.
        this.lockedHotbar = hand == EnumHand.MAIN_HAND ? playerInv.field_70461_c : -1;
        // Hotbar slots come after the 90 tank slots and 27 inventory slots; for example, hotbar
        // index 3 gives container slot 90 + 27 + 3 = 120.
        this.lockedSlot = lockedHotbar < 0 ? -1 : ItemQuantumTank.SLOTS + 27 + lockedHotbar;
        // Loading has to happen before the slots are built on this handler, so that they show the
        // stored contents.
        ItemQuantumTank.load(inventory, tank);

        // Tank slots (9 x 10)
        for (int row = 0; row < 10; row++) {
            for (int col = 0; col < 9; col++) {
                this.func_75146_a(new SlotItemHandler(inventory, col + row * 9, 8 + col * 18, 18 + row * 18));
            }
        }

        // Player inventory (3 rows)
        for (int row = 0; row < 3; ++row) {
            for (int col = 0; col < 9; ++col) {
                this.func_75146_a(new Slot(playerInv, col + row * 9 + 9, 8 + col * 18, 211 + row * 18));
            }
        }

        // Player hotbar
        for (int col = 0; col < 9; ++col) {
            this.func_75146_a(new Slot(playerInv, col, 8 + col * 18, 269));
        }
    }

    @Override
    public boolean func_75145_c(EntityPlayer player) {
        // The comparison is by identity: the screen stays open only while the hand still holds the
        // exact stack object loaded at open.
        return player.func_184586_b(hand) == tank;
    }

    // The held tank can't be picked up, moved or number-key swapped while open
    @Override
    public ItemStack func_184996_a(int slotId, int dragType, ClickType clickType, EntityPlayer player) {
        // For SWAP clicks, dragType is the pressed hotbar key. Returning empty without calling
        // super cancels the click.
        if (slotId == lockedSlot || (clickType == ClickType.SWAP && dragType == lockedHotbar)) {
            return ItemStack.field_190927_a;
        }
        return super.func_184996_a(slotId, dragType, clickType, player);
    }

    @Override
    public void func_75134_a(EntityPlayer player) {
        super.func_75134_a(player);
        // This last write stores the contents as they stand when the screen closes.
        ItemQuantumTank.save(inventory, tank);
    }

    @Override
    public ItemStack func_82846_b(EntityPlayer player, int index) {
        ItemStack result = ItemStack.field_190927_a;
        Slot slot = this.field_75151_b.get(index);

        if (slot != null && slot.func_75216_d()) {
            ItemStack stackInSlot = slot.func_75211_c();
            result = stackInSlot.func_77946_l();

            // Slots 0-89 are the tank, 90-125 are player inventory
            if (index < ItemQuantumTank.SLOTS) {
                // Items move from the tank into player slots 90-125, searched from the end so the
                // hotbar fills first.
                if (!func_75135_a(stackInSlot, ItemQuantumTank.SLOTS, ItemQuantumTank.SLOTS + 36, true)) {
                    return ItemStack.field_190927_a;
                }
            } else if (!func_75135_a(stackInSlot, 0, ItemQuantumTank.SLOTS, false)) {
                return ItemStack.field_190927_a;
            }

            // An emptied source slot is cleared explicitly; otherwise the slot is told its stack
            // changed.
            if (stackInSlot.func_190926_b()) {
                slot.func_75215_d(ItemStack.field_190927_a);
            } else {
                slot.func_75218_e();
            }
        }

        return result;
    }
}
