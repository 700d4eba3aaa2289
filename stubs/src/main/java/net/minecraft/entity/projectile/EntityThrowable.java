// Stand-in for the Minecraft 1.12.2 / Forge API, written from this project's callers.
package net.minecraft.entity.projectile;

import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;

/** A thrown entity: moves by its motion and gravity each tick; the first block or entity on its path is its impact. */
public abstract class EntityThrowable extends Entity {
    private EntityLivingBase thrower;

    public EntityThrowable(World world) {
        super(world);
        func_70105_a(0.25F, 0.25F);
    }

    public EntityThrowable(World world, double x, double y, double z) {
        this(world);
        func_70107_b(x, y, z);
    }

    public EntityThrowable(World world, EntityLivingBase thrower) {
        this(world, thrower.field_70165_t, thrower.field_70163_u + thrower.func_70047_e() - 0.1D, thrower.field_70161_v);
        this.thrower = thrower;
    }

    public EntityLivingBase func_85052_h() { return thrower; }

    public void func_184538_a(Entity shooter, float pitch, float yaw, float pitchOffset, float velocity, float inaccuracy) {
        float x = -MathHelper.func_76126_a(yaw * 0.017453292F) * MathHelper.func_76134_b(pitch * 0.017453292F);
        float y = -MathHelper.func_76126_a((pitch + pitchOffset) * 0.017453292F);
        float z = MathHelper.func_76134_b(yaw * 0.017453292F) * MathHelper.func_76134_b(pitch * 0.017453292F);
        // Inaccuracy and the shooter's own motion are ignored here; the game adds both.
        Vec3d dir = new Vec3d(x, y, z).func_72432_b().func_186678_a(velocity);
        field_70159_w = dir.field_72450_a;
        field_70181_x = dir.field_72448_b;
        field_70179_y = dir.field_72449_c;
    }

    protected float func_70185_h() { return 0.03F; }

    protected abstract void func_70184_a(RayTraceResult result);

    @Override public void func_70071_h_() {
        super.func_70071_h_();
        Vec3d from = new Vec3d(field_70165_t, field_70163_u, field_70161_v);
        Vec3d to = from.func_72441_c(field_70159_w, field_70181_x, field_70179_y);
        RayTraceResult hit = field_70170_p.func_147447_a(from, to, false, true, false);
        if (hit != null) to = hit.field_72307_f;
        Vec3d d = to.func_178788_d(from);
        List<Entity> near = field_70170_p.func_72872_a(Entity.class, func_174813_aQ()
                .func_72317_d(d.field_72450_a / 2, d.field_72448_b / 2, d.field_72449_c / 2).func_72314_b(Math.abs(d.field_72450_a) / 2 + 1,
                        Math.abs(d.field_72448_b) / 2 + 1, Math.abs(d.field_72449_c) / 2 + 1));
        // The first living entity (its box grown by 0.3) met along the path from here to the block hit or the next position
        double len = d.func_72433_c();
        search:
        for (double t = 0; t <= len; t += 0.05D) {
            Vec3d p = len == 0 ? from : from.func_178787_e(d.func_186678_a(t / len));
            for (Entity e : near) {
                // The thrower is skipped for the whole flight and only living entities count; in
                // the game the thrower can be hit after the first few ticks and any collidable
                // entity counts.
                if (e != this && e != thrower && e instanceof EntityLivingBase && e.func_174813_aQ().func_186662_g(0.3D).func_72318_a(p)) {
                    hit = new RayTraceResult(e);
                    break search;
                }
            }
        }
        if (hit != null) {
            func_70184_a(hit);
            if (field_70128_L) return;
        }
        func_70107_b(to.field_72450_a, to.field_72448_b, to.field_72449_c);
        // Drag is 0.99 even in water, where the game uses 0.8.
        field_70159_w *= 0.99D; field_70181_x *= 0.99D; field_70179_y *= 0.99D;
        field_70181_x -= func_70185_h();
    }
}
