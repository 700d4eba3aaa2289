// Stand-in for the Minecraft 1.12.2 / Forge API, written from this project's callers.
package net.minecraft.util.math;

public class MathHelper {
    public static float func_76131_a(float v, float min, float max) { return v < min ? min : v > max ? max : v; }
    public static double func_151237_a(double v, double min, double max) { return v < min ? min : v > max ? max : v; }
    public static int func_76128_c(double v) { return (int) Math.floor(v); }
    /**
     * Exact sine, unlike the game's lookup-table approximation.
     */
    public static float func_76126_a(float v) { return (float) Math.sin(v); }
    public static float func_76134_b(float v) { return (float) Math.cos(v); }
}
