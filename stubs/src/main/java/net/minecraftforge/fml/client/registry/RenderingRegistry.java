// Stand-in for the Minecraft 1.12.2 / Forge API, written from this project's callers.
package net.minecraftforge.fml.client.registry;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.entity.Entity;

/** Keeps the entity render factories. Host hook: {@link #getRenderFactory(Class)}. */
public class RenderingRegistry {
    private static final Map<Class<? extends Entity>, IRenderFactory<? extends Entity>> entityRenderers = new HashMap<>();

    public static <T extends Entity> void registerEntityRenderingHandler(Class<T> entityClass, IRenderFactory<? super T> renderFactory) {
        entityRenderers.put(entityClass, renderFactory);
    }

    /** Host hook: the factory registered for an entity class, or null. */
    public static IRenderFactory<? extends Entity> getRenderFactory(Class<? extends Entity> entityClass) {
        return entityRenderers.get(entityClass);
    }
}
