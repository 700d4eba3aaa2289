// Stand-in for the Minecraft 1.12.2 / Forge API, written from this project's callers.
package net.minecraft.util;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.item.Item;

public class CooldownTracker {
    private final Map<Item, Integer> cooldowns = new HashMap<>();
    private int ticks;

    public boolean func_185141_a(Item item) { return cooldowns.getOrDefault(item, 0) > ticks; }
    public void func_185145_a(Item item, int duration) { cooldowns.put(item, ticks + duration); }
    public void func_185144_a() { ticks++; }
}
