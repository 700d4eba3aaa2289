package com.valledor.chunkminer.effect;

import net.minecraft.potion.Potion;

/**
 * "Veinite Glitch" effect. Registers its own effect slot; it never ticks.
 */
public class PotionVeiniteGlitch extends Potion {

    public PotionVeiniteGlitch() {
        // badEffect=true
        super(true, 0x39FF14);
        func_76390_b("effect.veinitetech.veinite_glitch");
        setRegistryName("veinitetech", "veinite_glitch");
    }

    /** No periodic effect. */
    @Override
    public boolean func_76397_a(int duration, int amplifier) {
        // Always returning false means the periodic action is never run for this effect, whatever
        // the amplifier.
        return false;
    }
}
