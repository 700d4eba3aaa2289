/*
 * A two-slot bench screen whose slots live in a private InventoryBasic created with each
 * container, not in the tile, so anything placed there is handed back to the player when the
 * screen closes. Slot 0 accepts only stone or cobblestone, and slot 1 accepts nothing. Container
 * indexes run 0-1 for the bench, 2-28 for the main inventory and 29-37 for the hotbar, and the
 * shift-click routing in func_82846_b depends on that order.
 */
package com.valledor.chunkminer.container;

import com.valledor.chunkminer.tile.TileArchitectBench;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.InventoryBasic;
import net.minecraft.inventory.Slot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class ContainerArchitectBench extends Container {

    private final TileArchitectBench tile;
    /**
     * Each container gets its own two-slot inventory, so its contents are not stored with the tile
     * and are emptied by func_75134_a.
     */
    private final IInventory benchInv = new InventoryBasic("Architect Bench", false, 2);

    public ContainerArchitectBench(InventoryPlayer playerInv, TileArchitectBench tile) {
        this.tile = tile;

        // Input slot — accepts Stone or Cobblestone only
        func_75146_a(new Slot(benchInv, 0, 17, 17) {
            @Override
            public boolean func_75214_a(ItemStack stack) {
                Item item = stack.func_77973_b();
                // The same two-item test is repeated in func_82846_b, so change both places
                // together.
                return item == Item.func_150898_a(Blocks.field_150348_b)
                    || item == Item.func_150898_a(Blocks.field_150347_e);
            }
        });

        // Output slot — nothing can be placed into it
        func_75146_a(new Slot(benchInv, 1, 17, 45) {
            // Returning false for every stack only blocks insertion; this slot can still be taken
            // from.
            @Override
            public boolean func_75214_a(ItemStack stack) { return false; }
        });

        // Player inventory (rows 1-3)
        for (int row = 0; row < 3; row++)
            for (int col = 0; col < 9; col++)
                func_75146_a(new Slot(playerInv, col + row * 9 + 9,
                    8 + col * 18, 140 + row * 18));

        // Player hotbar
        for (int col = 0; col < 9; col++)
            func_75146_a(new Slot(playerInv, col, 8 + col * 18, 198));
    }

    public TileArchitectBench getTile() { return tile; }
    public IInventory getBenchInv() { return benchInv; }

    @Override
    public boolean func_75145_c(EntityPlayer player) {
        // The tile's position is compared against 64, so the screen stays usable only while the
        // player is within that range.
        return player.func_174818_b(tile.func_174877_v()) <= 64;
    }

    @Override
    public void func_75134_a(EntityPlayer player) {
        super.func_75134_a(player);
        // This runs only when field_72995_K is false, and each non-empty stack removed from
        // benchInv goes to the player, so closing the screen does not lose items.
        if (!player.field_70170_p.field_72995_K) {
            for (int i = 0; i < benchInv.func_70302_i_(); i++) {
                ItemStack remaining = benchInv.func_70304_b(i);
                if (!remaining.func_190926_b()) player.func_71019_a(remaining, false);
            }
        }
    }

    @Override
    public ItemStack func_82846_b(EntityPlayer player, int index) {
        // The method returns an empty stack when nothing moved. Otherwise it returns a copy of the
        // stack as it was before the move.
        ItemStack result = ItemStack.field_190927_a;
        Slot slot = field_75151_b.get(index);
        if (slot != null && slot.func_75216_d()) {
            ItemStack stackInSlot = slot.func_75211_c();
            result = stackInSlot.func_77946_l();
            // A bench slot (index 0 or 1) merges into 2-37 (the end index 38 is exclusive), and
            // the true flag makes it fill from the hotbar end first.
            if (index < 2) {
                // Bench slots → player
                if (!func_75135_a(stackInSlot, 2, 38, true)) return ItemStack.field_190927_a;
            } else {
                // Player → input (stone) or player inventory
                Item item = stackInSlot.func_77973_b();
                // Stone or cobblestone from any player slot goes only to slot 0. For example,
                // cobblestone at index 5 tries the range 0..1. Other items move from the main
                // inventory to the hotbar 29-37, or from the hotbar to the main inventory 2-28.
                if (item == Item.func_150898_a(Blocks.field_150348_b)
                 || item == Item.func_150898_a(Blocks.field_150347_e)) {
                    if (!func_75135_a(stackInSlot, 0, 1, false)) return ItemStack.field_190927_a;
                } else if (index < 29) {
                    if (!func_75135_a(stackInSlot, 29, 38, false)) return ItemStack.field_190927_a;
                } else {
                    if (!func_75135_a(stackInSlot, 2, 29, false)) return ItemStack.field_190927_a;
                }
            }
            // Merging shrinks stackInSlot in place, so an emptied stack clears the slot; otherwise
            // the slot is marked as changed.
            if (stackInSlot.func_190926_b()) slot.func_75215_d(ItemStack.field_190927_a);
            else slot.func_75218_e();
        }
        return result;
    }
}
