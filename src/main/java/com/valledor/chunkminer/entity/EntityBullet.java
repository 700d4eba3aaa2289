/*
 * An EntityThrowable subclass whose impact handler, func_70184_a, branches on
 * field_70170_p.field_72995_K. When that flag is false, it deals 7 damage to a hit entity other
 * than the one func_85052_h returns and then calls func_70106_y. When the flag is true, it only
 * spawns six CRIT particles with small random velocities.
 */
package com.valledor.chunkminer.entity;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.projectile.EntityThrowable;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;

public class EntityBullet extends EntityThrowable {

    public EntityBullet(World world) { super(world); }
    public EntityBullet(World world, EntityLivingBase thrower) { super(world, thrower); }
    public EntityBullet(World world, double x, double y, double z) { super(world, x, y, z); }

    @Override
    protected float func_70185_h() { return 0.01F; }

    @Override
    protected void func_70184_a(RayTraceResult result) {
        if (!field_70170_p.field_72995_K) {
            // The damage is skipped when the result names no entity, or when that entity is the
            // one func_85052_h returns, so the bullet never harms that entity; func_70106_y below
            // runs in both cases.
            if (result.field_72308_g != null && result.field_72308_g != func_85052_h()) {
                result.field_72308_g.func_70097_a(DamageSource.func_76356_a(this, func_85052_h()), 7.0F);
            }
            func_70106_y();
        } else {
            // Client side: hit sparks
            for (int i = 0; i < 6; i++) {
                // Each velocity component is (nextDouble() - 0.5) * 0.2, so it lies in [-0.1,
                // 0.1).
                field_70170_p.func_175688_a(EnumParticleTypes.CRIT, field_70165_t, field_70163_u, field_70161_v,
                        (field_70146_Z.nextDouble() - 0.5) * 0.2, (field_70146_Z.nextDouble() - 0.5) * 0.2, (field_70146_Z.nextDouble() - 0.5) * 0.2);
            }
        }
    }
}
