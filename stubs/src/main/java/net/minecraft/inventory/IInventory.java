// Stand-in for the Minecraft 1.12.2 / Forge API, written from this project's callers.
package net.minecraft.inventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

public interface IInventory {
    int func_70302_i_();
    ItemStack func_70301_a(int index);
    ItemStack func_70298_a(int index, int count);
    ItemStack func_70304_b(int index);
    void func_70299_a(int index, ItemStack stack);
    /**
     * Minecraft gives these no bodies, so every implementer defines them.
     */
    default int func_70297_j_() { return 64; }
    default void func_70296_d() {}
    default boolean func_70300_a(EntityPlayer player) { return true; }
    default boolean func_94041_b(int index, ItemStack stack) { return true; }
}
