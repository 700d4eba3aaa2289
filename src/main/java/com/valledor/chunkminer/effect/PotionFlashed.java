package com.valledor.chunkminer.effect;

import net.minecraft.potion.Potion;

/**
 * "Flashed" effect. Registers its own effect slot; it has no periodic action.
 */
public class PotionFlashed extends Potion {

    public PotionFlashed() {
        // badEffect=true
        // liquidColor: bright white
        super(true, 0xF8F8F8);
        // Translation key and registry path both use the name flashed under the veinitetech
        // namespace.
        func_76390_b("effect.veinitetech.flashed");
        setRegistryName("veinitetech", "flashed");
    }
}
