// Stand-in for the Minecraft 1.12.2 / Forge API, written from this project's callers.
package net.minecraft.entity;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.registry.EntityEntry;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

public class EntityList {
    public static ResourceLocation func_191301_a(Entity entity) {
        for (EntityEntry e : ForgeRegistries.ENTITIES) if (e.getEntityClass() == entity.getClass()) return e.getRegistryName();
        return null;
    }

    public static String func_191302_a(ResourceLocation id) {
        EntityEntry e = ForgeRegistries.ENTITIES.getValue(id);
        return e == null ? null : e.getName();
    }
}
