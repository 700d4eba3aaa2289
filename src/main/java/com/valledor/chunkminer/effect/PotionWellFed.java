package com.valledor.chunkminer.effect;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.potion.Potion;

/**
 * "Well Fed" — periodically heals the entity while it is below max health.
 */
public class PotionWellFed extends Potion {

    public PotionWellFed() {
        // badEffect=false, liquidColor: warm amber
        super(false, 0xE8C36B);
        func_76390_b("effect.veinitetech.well_fed");
        setRegistryName("veinitetech", "well_fed");
    }

    @Override
    public void func_76394_a(EntityLivingBase entity, int amplifier) {
        if (entity.func_110143_aJ() < entity.func_110138_aP()) {
            entity.func_70691_i(1.0f);
        }
    }

    @Override
    public boolean func_76397_a(int duration, int amplifier) {
        // heal interval starts at 50 ticks and halves per amplifier level; every tick once it reaches 0
        int interval = 50 >> amplifier;
        // Example intervals: level I 50 ticks, II 25, III 12, IV 6, V 3, VI 1; from level VII the
        // shift gives 0, so healing runs every tick.
        return interval > 0 ? duration % interval == 0 : true;
    }
}
