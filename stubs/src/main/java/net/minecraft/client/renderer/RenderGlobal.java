// Stand-in for the Minecraft 1.12.2 / Forge API, written from this project's callers.
package net.minecraft.client.renderer;

import java.util.AbstractMap;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.util.math.BlockPos;

/** Keeps the block-break progress painted per breaker id (stage 0..9; anything else removes it). */
public class RenderGlobal {
    private final Map<Integer, Map.Entry<BlockPos, Integer>> field_72738_E = new HashMap<>();

    public void func_180441_b(int breakerId, BlockPos pos, int progress) {
        if (progress >= 0 && progress < 10) field_72738_E.put(breakerId, new AbstractMap.SimpleImmutableEntry<>(pos, progress));
        else field_72738_E.remove(breakerId);
    }

    /** Host hook: the crack stage painted on a block, or -1. */
    public int getBreakProgress(BlockPos pos) {
        for (Map.Entry<BlockPos, Integer> e : field_72738_E.values()) {
            if (e.getKey().equals(pos)) return e.getValue();
        }
        return -1;
    }
}
