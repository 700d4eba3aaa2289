// Stand-in for the Minecraft 1.12.2 / Forge API, written from this project's callers.
package net.minecraft.entity.ai;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.monster.EntityMob;

/** Hits the attack target when it is within reach, once every 20 ticks. */
public class EntityAIAttackMelee extends EntityAIBase {
    private final EntityMob attacker;
    private int attackTick;

    public EntityAIAttackMelee(EntityMob attacker, double speed, boolean useLongMemory) { this.attacker = attacker; }

    @Override public boolean func_75250_a() { return attacker.func_70638_az() != null && attacker.func_70638_az().func_70089_S(); }

    @Override public void func_75246_d() {
        EntityLivingBase target = attacker.func_70638_az();
        double reach = attacker.field_70130_N * 2.0F * attacker.field_70130_N * 2.0F + target.field_70130_N;
        attackTick = Math.max(attackTick - 1, 0);
        if (attackTick <= 0 && attacker.func_70092_e(target.field_70165_t, target.field_70163_u, target.field_70161_v) <= reach) {
            attackTick = 20;
            attacker.func_70652_k(target);
        }
    }
}
