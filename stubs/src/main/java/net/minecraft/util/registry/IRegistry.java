// Stand-in for the Minecraft 1.12.2 / Forge API, written from this project's callers.
package net.minecraft.util.registry;

public interface IRegistry<K, V> {
    V func_82594_a(K key);
    void func_82595_a(K key, V value);
}
