// Stand-in for the Minecraft 1.12.2 / Forge API, written from this project's callers.
package net.minecraftforge.fml.client.registry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.tileentity.TileEntity;

/** Keeps the bound tile renderers and key bindings. Host hooks: {@link #getRenderer(Class)}, {@link #getKeyBindings()}. */
public class ClientRegistry {
    private static final Map<Class<? extends TileEntity>, TileEntitySpecialRenderer<?>> renderers = new HashMap<>();
    private static final List<KeyBinding> keyBindings = new ArrayList<>();

    public static <T extends TileEntity> void bindTileEntitySpecialRenderer(Class<T> tileEntityClass, TileEntitySpecialRenderer<? super T> specialRenderer) {
        renderers.put(tileEntityClass, specialRenderer);
    }

    public static void registerKeyBinding(KeyBinding key) {
        keyBindings.add(key);
    }

    /** Host hook: the renderer bound to a tile class, or null. */
    @SuppressWarnings("unchecked")
    public static <T extends TileEntity> TileEntitySpecialRenderer<T> getRenderer(Class<T> tileEntityClass) {
        return (TileEntitySpecialRenderer<T>) renderers.get(tileEntityClass);
    }

    /** Host hook: the registered key bindings, in order. */
    public static List<KeyBinding> getKeyBindings() {
        return Collections.unmodifiableList(keyBindings);
    }
}
