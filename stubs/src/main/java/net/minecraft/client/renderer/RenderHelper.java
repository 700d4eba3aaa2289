// Stand-in for the Minecraft 1.12.2 / Forge API, written from this project's callers.
package net.minecraft.client.renderer;

public class RenderHelper {
    /**
     * Each call is empty here; the game changes GL lighting state.
     */
    public static void func_74518_a() { }
    public static void func_74519_b() { }
    public static void func_74520_c() { }
}
