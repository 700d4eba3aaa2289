// Stand-in for the Minecraft 1.12.2 / Forge API, written from this project's callers.
package net.minecraft.world.storage.loot;

import net.minecraft.entity.Entity;
import net.minecraft.world.WorldServer;

public class LootContext {
    private final WorldServer world;
    private final Entity entity;

    public LootContext(WorldServer world, Entity entity) {
        this.world = world;
        this.entity = entity;
    }

    public static class Builder {
        private final WorldServer world;
        private Entity entity;

        public Builder(WorldServer world) { this.world = world; }

        public Builder func_186472_a(Entity entity) { this.entity = entity; return this; }

        /**
         * Only world and entity kept; the game adds luck, player and damage source.
         */
        public LootContext func_186471_a() { return new LootContext(world, entity); }
    }
}
