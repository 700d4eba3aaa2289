// Stand-in for the Minecraft 1.12.2 / Forge API, written from this project's callers.
package net.minecraft.world.storage;

import java.util.HashMap;
import java.util.Map;

/**
 * Saved data by name. Data set here is kept in memory, and {@link #func_75744_a()} writes each entry to NBT the way the game
 * saves it; {@link #func_75742_a} re-reads a saved entry into a fresh instance, so a save/load round trip is real.
 */
public class MapStorage {
    private final Map<String, WorldSavedData> loaded = new HashMap<>();
    private final Map<String, net.minecraft.nbt.NBTTagCompound> saved = new HashMap<>();

    public WorldSavedData func_75742_a(Class<? extends WorldSavedData> clazz, String name) {
        WorldSavedData data = loaded.get(name);
        if (data != null || !saved.containsKey(name)) return data;
        try {
            data = clazz.getConstructor(String.class).newInstance(name);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Failed to instantiate " + clazz, e);
        }
        data.func_76184_a(saved.get(name).func_74775_l("data"));
        loaded.put(name, data);
        return data;
    }

    public void func_75745_a(String name, WorldSavedData data) { loaded.put(name, data); }

    /** Saves every loaded entry to NBT and unloads it (the game's save on shutdown). */
    public void func_75744_a() {
        for (Map.Entry<String, WorldSavedData> e : loaded.entrySet()) {
            net.minecraft.nbt.NBTTagCompound root = new net.minecraft.nbt.NBTTagCompound();
            root.func_74782_a("data", e.getValue().func_189551_b(new net.minecraft.nbt.NBTTagCompound()));
            saved.put(e.getKey(), root);
            e.getValue().func_76186_a(false);
        }
        loaded.clear();
    }
}
