package com.valledor.chunkminer.effect;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.potion.Potion;
import net.minecraft.util.DamageSource;

/**
 * "Veinite Poisoning" — slows the entity and deals periodic damage that
 * scales with the amplifier.
 */
public class PotionVeinitePoisoning extends Potion {

    /** Damage source for veinite poisoning chip damage. */
    public static final DamageSource VEINITE_POISONING = new DamageSource("veinite_poisoning")
        .func_76348_h()
        .func_82726_p();

    public PotionVeinitePoisoning() {
        // badEffect=true
        super(true, 0x8B0040);
        func_76390_b("effect.veinitetech.veinite_poisoning");
        setRegistryName("veinitetech", "veinite_poisoning");

        // -30% movement speed per level
        func_111184_a(SharedMonsterAttributes.field_111263_d,
            "7a4b8d2e-1c3f-4a5b-9e6d-8f2a1b3c4d5e", -0.3, 2);
    }

    @Override
    public void func_76394_a(EntityLivingBase entity, int amplifier) {
        // Periodic chip damage scaling with the amplifier
        entity.func_70097_a(VEINITE_POISONING, 2.0f * (amplifier + 1));
    }

    @Override
    public boolean func_76397_a(int duration, int amplifier) {
        return duration % 40 == 0; // every 2 seconds
    }
}
