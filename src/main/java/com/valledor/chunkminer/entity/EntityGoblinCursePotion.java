/*
 * On impact, when field_70170_p.field_72995_K is false, spawns an EntityAreaEffectCloud at the
 * impact point that carries the mod's GOBLIN_CURSE effect. The cloud is added with func_72838_d
 * and then handed to GoblinCurseTracker.registerCloud together with the thrower's UUID, or null. A
 * sound and func_70106_y follow.
 */
package com.valledor.chunkminer.entity;

import com.valledor.chunkminer.handler.GoblinCurseTracker;
import com.valledor.chunkminer.init.ModPotions;

import net.minecraft.entity.EntityAreaEffectCloud;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.projectile.EntityThrowable;
import net.minecraft.init.SoundEvents;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;

public class EntityGoblinCursePotion extends EntityThrowable {

    public EntityGoblinCursePotion(World world) { super(world); }
    public EntityGoblinCursePotion(World world, EntityLivingBase thrower) { super(world, thrower); }
    public EntityGoblinCursePotion(World world, double x, double y, double z) { super(world, x, y, z); }

    @Override
    protected void func_70184_a(RayTraceResult result) {
        if (field_70170_p.field_72995_K) return;
        EntityLivingBase thrower = func_85052_h();

        EntityAreaEffectCloud cloud = new EntityAreaEffectCloud(field_70170_p, field_70165_t, field_70163_u, field_70161_v);
        if (thrower != null) cloud.func_184481_a(thrower);
        cloud.func_184483_a(3.0F);
        cloud.func_184495_b(-0.5F);
        cloud.func_184485_d(10);
        cloud.func_184486_b(200);
        // Shrink to nothing over the cloud's lifetime
        cloud.func_184487_c(-cloud.func_184490_j() / cloud.func_184489_o());
        cloud.func_184491_a(EnumParticleTypes.SPELL_MOB);
        cloud.func_184482_a(0x5BBF3C);
        cloud.func_184496_a(new PotionEffect(ModPotions.GOBLIN_CURSE, 100, 0));
        field_70170_p.func_72838_d(cloud);

        // A null thrower still registers the cloud, and the tracker then receives a null UUID.
        GoblinCurseTracker.registerCloud(cloud, thrower != null ? thrower.func_110124_au() : null);

        field_70170_p.func_184148_a(null, field_70165_t, field_70163_u, field_70161_v, SoundEvents.field_187825_fO, SoundCategory.NEUTRAL, 1.0F, 1.0F);
        func_70106_y();
    }
}
