// Stand-in for the Minecraft 1.12.2 / Forge API, written from this project's callers.
package net.minecraft.inventory;

import net.minecraft.item.ItemStack;

public interface IContainerListener {
    void func_71111_a(Container container, int slot, ItemStack stack);
    void func_71112_a(Container container, int varToUpdate, int newValue);
}
