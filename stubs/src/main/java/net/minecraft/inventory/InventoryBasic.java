// Stand-in for the Minecraft 1.12.2 / Forge API, written from this project's callers.
package net.minecraft.inventory;

import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

public class InventoryBasic implements IInventory {
    private final String name;
    private final NonNullList<ItemStack> stacks;

    public InventoryBasic(String title, boolean customName, int slotCount) {
        this.name = title;
        this.stacks = NonNullList.func_191197_a(slotCount, ItemStack.field_190927_a);
    }

    public String func_70005_c_() { return name; }
    @Override public int func_70302_i_() { return stacks.size(); }
    @Override public ItemStack func_70301_a(int index) { return index >= 0 && index < stacks.size() ? stacks.get(index) : ItemStack.field_190927_a; }

    @Override public ItemStack func_70298_a(int index, int count) {
        ItemStack s = func_70301_a(index);
        return s.func_190926_b() || count <= 0 ? ItemStack.field_190927_a : s.func_77979_a(count);
    }

    @Override public ItemStack func_70304_b(int index) {
        ItemStack s = func_70301_a(index);
        if (!s.func_190926_b()) stacks.set(index, ItemStack.field_190927_a);
        return s;
    }

    /**
     * Unlike the game, the stack is not cut to the limit of 64 and no listeners are told.
     */
    @Override public void func_70299_a(int index, ItemStack stack) { stacks.set(index, stack); }
}
