/*
 * On impact, and only while field_70170_p.field_72995_K is false, gathers every EntityLivingBase
 * in a cube of half-width RADIUS. It keeps those inside the sphere of RADIUS that hasLineOfSight
 * clears, and gives each one timed PotionEffects whose length falls with distance. Players get the
 * mod's FLASHED effect, with the length also scaled by the dot product computed against the flash
 * direction; other living entities get a different first effect instead. A sound and WorldServer
 * particles follow, then func_70106_y.
 */
package com.valledor.chunkminer.entity;

import com.valledor.chunkminer.init.ModPotions;

import java.util.List;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.projectile.EntityThrowable;
import net.minecraft.init.MobEffects;
import net.minecraft.init.SoundEvents;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;

public class EntityFlashbang extends EntityThrowable {

    /**
     * RADIUS sets the half-width of the cube query and the cut-off for the squared-distance check,
     * and it is the divisor of the falloff.
     */
    private static final double RADIUS = 7.0;

    public EntityFlashbang(World world) { super(world); }
    public EntityFlashbang(World world, EntityLivingBase thrower) { super(world, thrower); }
    public EntityFlashbang(World world, double x, double y, double z) { super(world, x, y, z); }

    @Override
    protected float func_70185_h() { return 0.04F; }

    @Override
    protected void func_70184_a(RayTraceResult result) {
        if (field_70170_p.field_72995_K) return;

        AxisAlignedBB box = new AxisAlignedBB(field_70165_t - RADIUS, field_70163_u - RADIUS, field_70161_v - RADIUS,
                field_70165_t + RADIUS, field_70163_u + RADIUS, field_70161_v + RADIUS);
        List<EntityLivingBase> targets = field_70170_p.func_72872_a(EntityLivingBase.class, box);
        for (EntityLivingBase e : targets) {
            double distSq = e.func_70092_e(field_70165_t, field_70163_u, field_70161_v);
            // The box query also returns entities in the cube's corners, so this check trims the
            // set to a sphere; 7.0 squared is 49.
            if (distSq > RADIUS * RADIUS) continue;
            if (!hasLineOfSight(e)) continue;

            // The falloff runs linearly from 1.0 at the centre to 0.5 at the edge; at distance
            // 3.5, factor = 1.0 - 0.5 * (3.5 / 7.0) = 0.75.
            double factor = 1.0 - 0.5 * (Math.sqrt(distSq) / RADIUS);
            if (e instanceof EntityPlayer) {
                // Players looking away from the flash are affected less
                Vec3d toFlash = new Vec3d(field_70165_t - e.field_70165_t, field_70163_u - (e.field_70163_u + e.func_70047_e()), field_70161_v - e.field_70161_v).func_72432_b();
                double dot = e.func_70040_Z().func_72430_b(toFlash);
                // The dot value is remapped from [-1, 1] to [0, 1] and clamped to at least 0.2, so
                // a dot of 0 halves the factor and a dot of -1 keeps a fifth of it.
                factor *= MathHelper.func_151237_a((dot + 1.0) / 2.0, 0.2, 1.0);
                // Durations are floored at 20; for example, factor 0.75 gives (int) 52.5 = 52, and
                // the two effects after it then last 92 and 26.
                int dur = Math.max(20, (int) (70.0 * factor));
                e.func_70690_d(new PotionEffect(ModPotions.FLASHED, dur, 0, false, false));
                e.func_70690_d(new PotionEffect(MobEffects.field_76431_k, dur + 40, 0, false, true));
                e.func_70690_d(new PotionEffect(MobEffects.field_76421_d, dur / 2, 1, false, true));
            } else {
                int dur = Math.max(20, (int) (70.0 * factor));
                e.func_70690_d(new PotionEffect(MobEffects.field_76440_q, dur, 0, false, true));
                e.func_70690_d(new PotionEffect(MobEffects.field_76431_k, dur + 40, 0, false, true));
                e.func_70690_d(new PotionEffect(MobEffects.field_76421_d, dur / 2, 1, false, true));
            }
        }

        field_70170_p.func_184148_a(null, field_70165_t, field_70163_u, field_70161_v, SoundEvents.field_187539_bB, SoundCategory.NEUTRAL, 1.2F, 1.9F);
        // The particle calls need a WorldServer, so they are skipped for any other World subtype,
        // while the sound above still plays.
        if (field_70170_p instanceof WorldServer) {
            ((WorldServer) field_70170_p).func_175739_a(EnumParticleTypes.EXPLOSION_HUGE, field_70165_t, field_70163_u, field_70161_v,
                    1, 0, 0, 0, 0);
            ((WorldServer) field_70170_p).func_175739_a(EnumParticleTypes.FIREWORKS_SPARK, field_70165_t, field_70163_u, field_70161_v,
                    60, 0.6, 0.6, 0.6, 0.3);
        }
        func_70106_y();
    }

    /**
     * Traces from the flash position to the target's position raised by func_70047_e; a null
     * result from func_147447_a counts as a clear line of sight.
     */
    private boolean hasLineOfSight(EntityLivingBase e) {
        return field_70170_p.func_147447_a(new Vec3d(field_70165_t, field_70163_u, field_70161_v),
                new Vec3d(e.field_70165_t, e.field_70163_u + e.func_70047_e(), e.field_70161_v),
                false, true, false) == null;
    }
}
