package com.valledor.chunkminer.effect;

import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.potion.Potion;

/**
 * Rage — raises attack damage and movement speed.
 */
public class PotionRage extends Potion {

    public PotionRage() {
        // badEffect=false
        super(false, 0xCC2222);
        func_76390_b("effect.veinitetech.rage");
        setRegistryName("veinitetech", "rage");

        // +Attack damage and +movement speed per amplifier level
        func_111184_a(SharedMonsterAttributes.field_111264_e,    // attackDamage
            "b7e1c3a4-0001-4a00-8a00-000000000001", 2.0, 2); // +200% per level
        func_111184_a(SharedMonsterAttributes.field_111263_d,    // movementSpeed
            "b7e1c3a4-0002-4a00-8a00-000000000002", 1.0, 2); // +100% per level
    }
}
