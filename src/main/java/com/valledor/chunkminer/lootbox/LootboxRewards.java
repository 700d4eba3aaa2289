/*
 * Keeps a static weighted reward table for the Crystalix Case and draws single stacks from it. The
 * static block fills ENTRIES through add, which also keeps totalWeight as the running sum of
 * weights. roll picks a number below that sum and walks the list, subtracting weights until the
 * number falls inside one entry, then picks a stack size in that entry's range. The chosen tier
 * comes back through a one-element array so callers can style it with color or colorRGB, and
 * getFillerStacks lists one stack per entry.
 */
package com.valledor.chunkminer.lootbox;

import com.valledor.chunkminer.init.ModItems;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.text.TextFormatting;

/**
 * Crystalix Case reward table. Rolls one weighted random entry:
 * most rolls are common, legendary is a long shot.
 */
public class LootboxRewards {

    /**
     * Tier ids stored in Entry.rarity and handed back by roll; color and colorRGB treat COMMON and
     * any other unlisted value alike, as white.
     */
    public static final int COMMON = 0, UNCOMMON = 1, RARE = 2, EPIC = 3, LEGENDARY = 4;

    /** One reward entry: item + min/max stack + rarity tier + weight. */
    public static class Entry {
        public final Item item;
        /**
         * min and max bound the stack size inclusively; weight is this entry's share of
         * totalWeight, so its chance is weight / totalWeight.
         */
        public final int min, max, rarity, weight;
        Entry(Item item, int min, int max, int rarity, int weight) {
            this.item = item; this.min = min; this.max = max; this.rarity = rarity; this.weight = weight;
        }
    }

    /** Master pool. Weight = relative chance WITHIN the whole table (higher = more common). */
    private static final List<Entry> ENTRIES = new ArrayList<Entry>();
    /**
     * Must stay declared above the static block: static initializers run in source order, so if it
     * were placed below, the "= 0" would reset the sum that add had already built.
     */
    private static int totalWeight = 0;

    static {
        // ---- COMMON ----
        add(ModItems.COPPER_INGOT, 4, 16, COMMON, 60);
        add(ModItems.TIN_INGOT, 4, 16, COMMON, 60);
        add(ModItems.NICKEL_INGOT, 4, 16, COMMON, 60);
        add(ModItems.ZINC_INGOT, 4, 16, COMMON, 60);
        add(ModItems.ALUMINUM_INGOT, 4, 16, COMMON, 60);
        add(ModItems.COPPER_WIRE, 4, 12, COMMON, 60);
        add(ModItems.SILICON_WAFER, 4, 12, COMMON, 60);
        add(ModItems.RAW_VEINITE_CRYSTAL, 2, 8, COMMON, 60);
        add(ModItems.COAL_COKE, 4, 12, COMMON, 60);

        // ---- UNCOMMON ----
        add(ModItems.BRONZE_INGOT, 2, 8, UNCOMMON, 30);
        add(ModItems.BRASS_INGOT, 2, 8, UNCOMMON, 30);
        add(ModItems.STEEL_INGOT, 2, 8, UNCOMMON, 30);
        add(ModItems.INVAR_INGOT, 2, 8, UNCOMMON, 30);
        add(ModItems.CONSTANTAN_INGOT, 2, 8, UNCOMMON, 30);
        add(ModItems.ELECTRUM_INGOT, 2, 8, UNCOMMON, 30);
        add(ModItems.DURALUMIN_INGOT, 2, 8, UNCOMMON, 30);
        add(ModItems.CHROMIUM_INGOT, 2, 8, UNCOMMON, 30);
        add(ModItems.TITANIUM_INGOT, 2, 8, UNCOMMON, 30);
        add(ModItems.RESISTOR, 2, 6, UNCOMMON, 30);
        add(ModItems.CAPACITOR, 2, 6, UNCOMMON, 30);
        add(ModItems.TRANSISTOR, 2, 6, UNCOMMON, 30);
        add(ModItems.BASIC_CIRCUIT, 1, 4, UNCOMMON, 30);
        add(ModItems.REFINED_VEINITE_CRYSTAL, 1, 4, UNCOMMON, 30);

        // ---- RARE ----
        add(ModItems.STAINLESS_STEEL_INGOT, 1, 4, RARE, 12);
        add(ModItems.HIGH_CARBON_STEEL_INGOT, 1, 4, RARE, 12);
        add(ModItems.HEAT_RESISTANT_ALLOY_INGOT, 1, 4, RARE, 12);
        add(ModItems.SIGNAL_ALLOY_INGOT, 1, 4, RARE, 12);
        add(ModItems.ADVANCED_CIRCUIT, 1, 3, RARE, 12);
        add(ModItems.ELITE_CIRCUIT, 1, 2, RARE, 12);
        add(ModItems.PROCESSOR, 1, 2, RARE, 12);
        add(ModItems.STABILIZED_VEINITE_ROD, 1, 3, RARE, 12);
        add(ModItems.URANIUM_INGOT, 1, 4, RARE, 12);
        add(ModItems.SUPERCONDUCTOR_INGOT, 1, 2, RARE, 12);

        // ---- EPIC ----
        add(ModItems.TITANIUM_STEEL_INGOT, 1, 2, EPIC, 4);
        add(ModItems.REINFORCED_DURALUMIN_INGOT, 1, 2, EPIC, 4);
        add(ModItems.REACTOR_STEEL_INGOT, 1, 2, EPIC, 4);
        add(ModItems.FLUX_CONDUCTIVE_ALLOY_INGOT, 1, 2, EPIC, 4);
        add(ModItems.ULTIMATE_CIRCUIT, 1, 1, EPIC, 4);
        add(ModItems.MEMORY_MODULE, 1, 1, EPIC, 4);
        add(ModItems.CONTROL_UNIT, 1, 1, EPIC, 4);
        add(ModItems.SYNTHETIC_VEINITE_MATRIX, 1, 1, EPIC, 4);
        add(ModItems.AETHERIUM_INGOT, 1, 2, EPIC, 4);
        add(ModItems.CRIMSONITE_INGOT, 1, 2, EPIC, 4);
        add(ModItems.VOIDSTEEL_INGOT, 1, 2, EPIC, 4);
        add(ModItems.NOVALITE_INGOT, 1, 2, EPIC, 4);
        add(ModItems.ECLIPSIUM_INGOT, 1, 2, EPIC, 4);
        add(ModItems.FUSION_COIL, 1, 1, EPIC, 4);
        add(ModItems.MAGNETIC_CONFINEMENT_COIL, 1, 1, EPIC, 4);

        // ---- LEGENDARY ----
        add(ModItems.CRYSTALIX_VEINITE_SWORD, 1, 1, LEGENDARY, 1);
        add(ModItems.CRYSTALIX_VEINITE_PICKAXE, 1, 1, LEGENDARY, 1);
        add(ModItems.CRYSTALIX_RAINBOW_SWORD, 1, 1, LEGENDARY, 1);
        add(ModItems.CRYSTALIX_RAINBOW_SWORD_PINK, 1, 1, LEGENDARY, 1);
        add(ModItems.CRYSTALIX_SPOON, 1, 1, LEGENDARY, 1);
    }

    private static void add(Item item, int min, int max, int rarity, int weight) {
        // A null item is left out along with its weight, so the other entries' chances grow
        // instead of leaving an empty slot in the draw.
        if (item == null) return;
        ENTRIES.add(new Entry(item, min, max, rarity, weight));
        totalWeight += weight;
    }

    /**
     * Rolls one reward stack. Returns the stack and sets outRarity[0] to the tier.
     */
    public static ItemStack roll(Random r, int[] outRarity) {
        // Math.max keeps the bound at least 1, since nextInt rejects a zero bound; x is uniform
        // over 0 to totalWeight - 1.
        int x = r.nextInt(Math.max(1, totalWeight));
        // Fallback for a walk that never breaks; reading it requires a non-empty table.
        Entry chosen = ENTRIES.get(0);
        for (Entry e : ENTRIES) {
            // Example: x = 100 skips COPPER_INGOT (100 is not below 60, so x becomes 40) and stops
            // at TIN_INGOT (40 < 60); list order therefore fixes which values of x map to which
            // entry.
            if (x < e.weight) { chosen = e; break; }
            x -= e.weight;
        }
        // nextInt(max - min + 1) yields 0 to max - min, so for a 4 to 16 entry the count is 4 plus
        // 0 to 12; when max is not above min the count is just min.
        int count = chosen.min + (chosen.max > chosen.min ? r.nextInt(chosen.max - chosen.min + 1) : 0);
        outRarity[0] = chosen.rarity;
        // Math.max lifts a count of zero or less to one.
        return new ItemStack(chosen.item, Math.max(1, count));
    }

    /** One representative stack per reward item. */
    public static List<ItemStack> getFillerStacks() {
        // Builds a new list on each call, in table order, with a count of 1 regardless of the
        // entry's min.
        List<ItemStack> list = new ArrayList<ItemStack>();
        for (Entry e : ENTRIES) list.add(new ItemStack(e.item, 1));
        return list;
    }

    /**
     * Chat formatting for a tier; colorRGB gives the same colours as packed ints.
     */
    public static TextFormatting color(int rarity) {
        switch (rarity) {
            case UNCOMMON: return TextFormatting.GREEN;
            case RARE: return TextFormatting.AQUA;
            case EPIC: return TextFormatting.LIGHT_PURPLE;
            case LEGENDARY: return TextFormatting.GOLD;
            default: return TextFormatting.WHITE;
        }
    }

    public static int colorRGB(int rarity) {
        switch (rarity) {
            case UNCOMMON: return 0xFF55FF55;   // green
            case RARE: return 0xFF55FFFF;       // aqua
            case EPIC: return 0xFFFF55FF;       // light purple
            case LEGENDARY: return 0xFFFFAA00; // gold
            default: return 0xFFFFFFFF;         // white
        }
    }
}
