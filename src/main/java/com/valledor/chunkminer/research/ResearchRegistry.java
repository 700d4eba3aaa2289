/*
 * Keeps research entries in a static list in registration order, each pairing an id, a result item
 * stack and a cost; lookups go by id through a linear scan or by position in the list.
 */
package com.valledor.chunkminer.research;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.ItemStack;

/**
 * Registry of all research entries.
 */
public class ResearchRegistry {

    private static final List<ResearchEntry> ENTRIES = new ArrayList<ResearchEntry>();

    public static void init() {
        // Calling this before registering again drops every earlier entry, so repeated setup does
        // not duplicate them.
        ENTRIES.clear();
    }

    public static void register(String id, ItemStack result, int rpCost) {
        ENTRIES.add(new ResearchEntry(id, result, rpCost));
    }

    /**
     * Returns the backing list itself rather than a copy, so it reflects later register and init
     * calls.
     */
    public static List<ResearchEntry> getEntries() {
        return ENTRIES;
    }

    /**
     * Returns the first entry whose id matches, so a duplicate id registered later is never found;
     * an unknown id gives null.
     */
    public static ResearchEntry getById(String id) {
        for (ResearchEntry entry : ENTRIES) {
            if (entry.getId().equals(id)) {
                return entry;
            }
        }
        return null;
    }

    /**
     * Out-of-range indices, negatives included, return null instead of throwing.
     */
    public static ResearchEntry getByIndex(int index) {
        if (index >= 0 && index < ENTRIES.size()) {
            return ENTRIES.get(index);
        }
        return null;
    }

    public static class ResearchEntry {
        private final String id;
        private final ItemStack result;
        private final int rpCost;

        public ResearchEntry(String id, ItemStack result, int rpCost) {
            this.id = id;
            // The stack is copied here and again in getResult, so neither the registering code nor
            // callers can change the stored result.
            this.result = result.func_77946_l();
            this.rpCost = rpCost;
        }

        public String getId() { return id; }
        public ItemStack getResult() { return result.func_77946_l(); }
        public int getRpCost() { return rpCost; }
    }
}
