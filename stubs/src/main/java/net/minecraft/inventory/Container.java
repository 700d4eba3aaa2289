// Stand-in for the Minecraft 1.12.2 / Forge API, written from this project's callers.
package net.minecraft.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.item.ItemStack;

public abstract class Container {
    public List<Slot> field_75151_b = new ArrayList<>();
    protected List<IContainerListener> field_75149_d = new ArrayList<>();
    public List<ItemStack> field_75153_a = new ArrayList<>();

    protected Slot func_75146_a(Slot slot) {
        slot.field_75222_d = field_75151_b.size();
        field_75151_b.add(slot);
        field_75153_a.add(ItemStack.field_190927_a);
        return slot;
    }

    public Slot func_75139_a(int index) { return field_75151_b.get(index); }

    public void func_75132_a(IContainerListener listener) {
        // The game throws an IllegalArgumentException for a duplicate listener and sends a new one
        // every slot; here duplicates are ignored and only changed slots are sent.
        if (field_75149_d.contains(listener)) return;
        field_75149_d.add(listener);
        func_75142_b();
    }

    /** detectAndSendChanges: each slot whose stack changed since the last call is sent to the listeners. */
    public void func_75142_b() {
        for (int i = 0; i < field_75151_b.size(); i++) {
            ItemStack now = field_75151_b.get(i).func_75211_c();
            if (ItemStack.func_77989_b(field_75153_a.get(i), now)) continue;
            ItemStack copy = now.func_190926_b() ? ItemStack.field_190927_a : now.func_77946_l();
            field_75153_a.set(i, copy);
            for (IContainerListener l : field_75149_d) l.func_71111_a(this, i, copy);
        }
    }

    public void func_75141_a(int slotId, ItemStack stack) { func_75139_a(slotId).func_75215_d(stack); }
    public void func_75137_b(int id, int data) {}
    public void func_75130_a(IInventory inventory) { func_75142_b(); }
    public abstract boolean func_75145_c(EntityPlayer player);
    public ItemStack func_82846_b(EntityPlayer player, int index) { return ItemStack.field_190927_a; }

    public void func_75134_a(EntityPlayer player) {
        InventoryPlayer inv = player.field_71071_by;
        if (!inv.func_70445_o().func_190926_b()) {
            player.func_71019_a(inv.func_70445_o(), false);
            inv.func_70437_b(ItemStack.field_190927_a);
        }
    }

    /** A click on a slot: PICKUP takes, puts, merges or swaps with the held stack (button 1: half); QUICK_MOVE shift-clicks. */
    public ItemStack func_184996_a(int slotId, int dragType, ClickType clickType, EntityPlayer player) {
        // The game treats slot -999 as a click outside the window that drops the held stack; here
        // it does nothing.
        if (slotId < 0 || slotId >= field_75151_b.size()) return ItemStack.field_190927_a;
        Slot slot = field_75151_b.get(slotId);
        InventoryPlayer inv = player.field_71071_by;
        if (clickType == ClickType.QUICK_MOVE) {
            // The game repeats the transfer while it returns the same item; this calls it once.
            return slot.func_82869_a(player) ? func_82846_b(player, slotId) : ItemStack.field_190927_a;
        }
        if (clickType != ClickType.PICKUP) return ItemStack.field_190927_a;
        ItemStack inSlot = slot.func_75211_c();
        ItemStack held = inv.func_70445_o();
        if (held.func_190926_b()) {
            if (!inSlot.func_190926_b() && slot.func_82869_a(player)) {
                int n = dragType == 0 ? inSlot.func_190916_E() : (inSlot.func_190916_E() + 1) / 2;
                inv.func_70437_b(slot.func_190901_a(player, slot.func_75209_a(n)));
            }
        } else if (slot.func_75214_a(held)) {
            if (inSlot.func_190926_b()) {
                int n = Math.min(dragType == 0 ? held.func_190916_E() : 1, slot.func_178170_b(held));
                slot.func_75215_d(held.func_77979_a(n));
            } else if (ItemStack.func_179545_c(held, inSlot) && ItemStack.func_77970_a(held, inSlot)) {
                int n = Math.min(dragType == 0 ? held.func_190916_E() : 1, slot.func_178170_b(held) - inSlot.func_190916_E());
                if (n > 0) {
                    held.func_190918_g(n);
                    inSlot.func_190917_f(n);
                    slot.func_75218_e();
                }
            } else if (held.func_190916_E() <= slot.func_178170_b(held) && slot.func_82869_a(player)) {
                slot.func_75215_d(held);
                inv.func_70437_b(inSlot);
            }
        }
        return ItemStack.field_190927_a;
    }

    /** Moves the stack into slots [start, end): first onto equal stacks, then into empty slots. */
    protected boolean func_75135_a(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        if (stack.func_77985_e()) {
            for (int k = 0; k < end - start && !stack.func_190926_b(); k++) {
                Slot slot = field_75151_b.get(reverse ? end - 1 - k : start + k);
                ItemStack there = slot.func_75211_c();
                if (!there.func_190926_b() && ItemStack.func_179545_c(stack, there) && ItemStack.func_77970_a(stack, there)) {
                    int max = Math.min(slot.func_178170_b(there), stack.func_77976_d());
                    int n = Math.min(stack.func_190916_E(), max - there.func_190916_E());
                    if (n > 0) {
                        stack.func_190918_g(n);
                        there.func_190917_f(n);
                        slot.func_75218_e();
                        moved = true;
                    }
                }
            }
        }
        // The game stops after filling one empty slot; this loop keeps splitting the rest into
        // further empty slots.
        for (int k = 0; k < end - start && !stack.func_190926_b(); k++) {
            Slot slot = field_75151_b.get(reverse ? end - 1 - k : start + k);
            if (slot.func_75211_c().func_190926_b() && slot.func_75214_a(stack)) {
                slot.func_75215_d(stack.func_77979_a(Math.min(stack.func_190916_E(), slot.func_178170_b(stack))));
                moved = true;
            }
        }
        return moved;
    }
}
