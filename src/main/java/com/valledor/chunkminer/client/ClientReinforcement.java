package com.valledor.chunkminer.client;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class ClientReinforcement {

    /**
     * Keys are packed block positions, decoded with BlockPos.func_177969_a. An entry exists only
     * while its HP is positive.
     */
    private static final Map<Long, Integer> hp = new HashMap<>();

    /** HP <= 0 removes the entry (treat as not reinforced). */
    public static void put(long pos, int hpValue) {
        if (hpValue <= 0) {
            hp.remove(pos);
        } else {
            hp.put(pos, hpValue);
        }
    }

    public static boolean isReinforced(long pos) {
        return hp.containsKey(pos);
    }

    public static int getHp(long pos) {
        Integer v = hp.get(pos);
        // A missing entry reads as 0 HP, which matches the removal rule in put.
        return v == null ? 0 : v;
    }

    /** Drop every tracked entry. */
    public static void clear() {
        hp.clear();
    }

    /**
     * Map an HP value to a vanilla destroy-crack stage 0..9, or -1 when the
     * HP is outside 1..99 (nothing to paint). The damaged fraction
     * (1 - hp/100) drives the stage, so the crack visibly climbs as HP drops.
     */
    public static int crackStage(int hp) {
        if (hp <= 0 || hp >= 100) return -1;
        double damaged = 1.0 - (hp / 100.0);
        // The cast applies before the integer division. Examples: hp 55 gives round(45) / 10 = 4,
        // hp 99 gives 1 / 10 = 0, and hp 1 gives 99 / 10 = 9.
        int stage = (int) Math.round(damaged * 100.0) / 10; // 0..9 (hp 99..1 -> 0..9)
        return Math.max(0, Math.min(9, stage));
    }

    /**
     * Paint vanilla break-cracks on every reinforced block that is below full HP.
     */
    public static void refreshCracks() {
        Minecraft mc = Minecraft.func_71410_x();
        // Nothing can be painted until a world and a render global exist.
        if (mc.field_71441_e == null || mc.field_71438_f == null || hp.isEmpty()) return;
        for (Map.Entry<Long, Integer> e : hp.entrySet()) {
            int stage = crackStage(e.getValue());
            // HP of 100 or more means full health, so this block gets no crack.
            if (stage < 0) continue;   // nothing to paint
            BlockPos p = BlockPos.func_177969_a(e.getKey());
            // The pos hash is stable for the same block, so it serves as the break id.
            mc.field_71438_f.func_180441_b(p.hashCode(), p, stage);
        }
    }

    /** A sparse ambient glint over reinforced blocks so they stand out before attacked. */
    public static void spawnAmbientParticles() {
        Minecraft mc = Minecraft.func_71410_x();
        if (mc.field_71441_e == null || hp.isEmpty() || mc.field_71439_g == null) return;
        World w = mc.field_71441_e;
        Random rnd = w.field_73012_v;
        for (Long l : hp.keySet()) {
            BlockPos p = BlockPos.func_177969_a(l);
            // Only "nearby" blocks — avoid spawning across huge reinforced hulls.
            if (mc.field_71439_g.func_174818_b(p) > 24 * 24) continue;
            double px = p.func_177958_n() + rnd.nextDouble();
            double py = p.func_177956_o() + rnd.nextDouble();
            double pz = p.func_177952_p() + rnd.nextDouble();
            // Cool steel-blue reinforcement shimmer.
            w.func_175688_a(EnumParticleTypes.REDSTONE, px, py, pz, 0.74, 0.82, 0.95);
        }
    }
}
