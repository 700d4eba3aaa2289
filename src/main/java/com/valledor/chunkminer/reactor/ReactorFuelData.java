/*
 * Maps items to fixed fuel statistics in a static table that register fills and that getFuelStats
 * and isFuel read.
 */
package com.valledor.chunkminer.reactor;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.item.Item;

/**
 * Registry of reactor fuel items and their properties.
 */
public class ReactorFuelData {

    /**
     * Keyed by item instance, so each item holds at most one stats record.
     */
    private static final Map<Item, FuelStats> FUEL_MAP = new HashMap<Item, FuelStats>();

    /**
     * Immutable value holder; all six numbers are stored exactly as given, with no range checks.
     */
    public static class FuelStats {
        public final int tier;
        public final int baseFEPerTick;
        public final int heatPerTick;
        public final int stabilityPerTick;
        public final int containmentPerTick;
        public final int consumptionRate;

        public FuelStats(int tier, int baseFEPerTick, int heatPerTick,
                         int stabilityPerTick, int containmentPerTick, int consumptionRate) {
            this.tier = tier;
            this.baseFEPerTick = baseFEPerTick;
            this.heatPerTick = heatPerTick;
            this.stabilityPerTick = stabilityPerTick;
            this.containmentPerTick = containmentPerTick;
            this.consumptionRate = consumptionRate;
        }
    }

    /**
     * Registering the same item again replaces its earlier stats.
     */
    public static void register(Item item, int tier, int baseFEPerTick, int heatPerTick,
                                int stabilityPerTick, int containmentPerTick, int consumptionRate) {
        FUEL_MAP.put(item, new FuelStats(tier, baseFEPerTick, heatPerTick,
                stabilityPerTick, containmentPerTick, consumptionRate));
    }

    /**
     * Returns null for an item that was never registered; isFuel answers the same question as a
     * boolean.
     */
    public static FuelStats getFuelStats(Item item) {
        return FUEL_MAP.get(item);
    }

    public static boolean isFuel(Item item) {
        return FUEL_MAP.containsKey(item);
    }
}
