/*
 * Maps items to fixed per-item values by registry name, filled by init and read through getValue
 * and hasValue. init clears the table and adds every entry again, so a second call rebuilds it
 * rather than stacking entries. Names that do not resolve to an item are skipped. Lookups key on
 * the Item alone, so metadata, NBT and stack size never change the value.
 */
package com.valledor.chunkminer.data;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public final class ItemValueRegistry {
    private ItemValueRegistry() {}

    /**
     * Shared static table; it stays empty until init runs, so every lookup returns 0 before that.
     */
    private static final Map<Item, Long> VALUES = new HashMap<>();

    /**
     * Gives a value for the item, not for the whole stack: a stack of 64 diamonds still returns
     * 100. Empty stacks and unlisted items give 0.
     */
    public static long getValue(ItemStack stack) {
        if (stack.func_190926_b()) return 0;
        return VALUES.getOrDefault(stack.func_77973_b(), 0L);
    }

    /**
     * True only for a positive value, so an item listed at 0 counts as having none.
     */
    public static boolean hasValue(ItemStack stack) { return getValue(stack) > 0; }

    private static void put(String regName, long value) {
        Item item = Item.func_111206_d(regName);
        // A name with no registered item gives null here, and that entry is left out instead of
        // failing.
        if (item != null) VALUES.put(item, value);
    }

    public static void init() {
        VALUES.clear();

        put("minecraft:gold_ingot", 10);
        put("minecraft:diamond", 100);
        put("minecraft:emerald", 50);
        put("minecraft:iron_ingot", 4);
        put("minecraft:coal", 2);
        put("minecraft:redstone", 1);
        put("minecraft:quartz", 3);
        // Storage blocks are priced at nine times their material: 9 × 10 = 90 for gold, 9 × 4 = 36
        // for iron and 9 × 100 = 900 for diamond.
        put("minecraft:gold_block", 90);
        put("minecraft:iron_block", 36);
        put("minecraft:diamond_block", 900);

        // These names resolve only if items with these names are registered when init runs;
        // otherwise every one of them is dropped.
        put("veinitetech:copper_ore", 6);
        put("veinitetech:tin_ore", 6);
        put("veinitetech:nickel_ore", 8);
        put("veinitetech:zinc_ore", 6);
        put("veinitetech:aluminum_ore", 8);
        put("veinitetech:chromium_ore", 12);
        put("veinitetech:titanium_ore", 20);
        put("veinitetech:uranium_ore", 30);

        put("veinitetech:copper_ingot", 5);
        put("veinitetech:tin_ingot", 5);
        put("veinitetech:nickel_ingot", 7);
        put("veinitetech:zinc_ingot", 5);
        put("veinitetech:aluminum_ingot", 7);
        put("veinitetech:chromium_ingot", 11);
        put("veinitetech:titanium_ingot", 18);
        put("veinitetech:bronze_ingot", 12);
        put("veinitetech:brass_ingot", 12);
        put("veinitetech:steel_ingot", 14);
        put("veinitetech:invar_ingot", 18);
        put("veinitetech:constantan_ingot", 18);
        put("veinitetech:electrum_ingot", 22);
        put("veinitetech:duralumin_ingot", 20);
        put("veinitetech:stainless_steel_ingot", 28);
        put("veinitetech:high_carbon_steel_ingot", 28);
        put("veinitetech:heat_resistant_alloy_ingot", 32);
        put("veinitetech:signal_alloy_ingot", 30);
        put("veinitetech:titanium_steel_ingot", 45);
        put("veinitetech:reinforced_duralumin_ingot", 42);
        put("veinitetech:reactor_steel_ingot", 50);
        put("veinitetech:flux_conductive_alloy_ingot", 55);

        put("veinitetech:aetherium_ingot", 120);
        put("veinitetech:crimsonite_ingot", 120);
        put("veinitetech:voidsteel_ingot", 130);
        put("veinitetech:novalite_ingot", 140);
        put("veinitetech:eclipsium_ingot", 150);
        put("veinitetech:veinite_ingot", 60);
        put("veinitetech:superconductor_ingot", 80);
        put("veinitetech:raw_veinite_crystal", 25);
        put("veinitetech:refined_veinite_crystal", 80);
        put("veinitetech:stabilized_veinite_rod", 200);

        put("veinitetech:uranium_ingot", 40);
        put("veinitetech:enriched_uranium_rod", 120);
        put("veinitetech:depleted_uranium_rod", 10);
        put("veinitetech:control_rod", 60);
        put("veinitetech:coal_coke", 6);
    }
}
