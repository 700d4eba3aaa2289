// Stand-in for the Minecraft 1.12.2 / Forge API, written from this project's callers.
package net.minecraft.world.storage.loot;

import net.minecraft.util.ResourceLocation;

/** No loot table files are loaded: every table is empty. */
public class LootTableManager {
    public LootTable func_186521_a(ResourceLocation name) { return LootTable.field_186464_a; }
}
