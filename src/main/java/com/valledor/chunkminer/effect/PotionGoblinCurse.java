package com.valledor.chunkminer.effect;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.potion.Potion;
import net.minecraft.util.DamageSource;

/**
 * "Goblin Curse" — deals periodic damage to the affected entity.
 */
public class PotionGoblinCurse extends Potion {

    /** Damage source for the curse; bypasses armour and is absolute. */
    public static final DamageSource GOBLIN_CURSE = new DamageSource("goblin_curse")
        .func_76348_h()
        .func_82726_p();

    public PotionGoblinCurse() {
        // badEffect=true
        super(true, 0x5BBF3C);
        func_76390_b("effect.veinitetech.goblin_curse");
        setRegistryName("veinitetech", "goblin_curse");
    }

    /**
     * Deals 2 damage, one heart, each time the readiness check below passes; the amplifier does
     * not change the amount.
     */
    @Override
    public void func_76394_a(EntityLivingBase entity, int amplifier) {
        // Periodic curse damage while the entity carries the curse.
        entity.func_70097_a(GOBLIN_CURSE, 2.0f);
    }

    @Override
    public boolean func_76397_a(int duration, int amplifier) {
        // Ready once every 20 ticks, so one hit per second at the normal tick rate, whatever the
        // amplifier.
        return duration % 20 == 0;
    }
}
