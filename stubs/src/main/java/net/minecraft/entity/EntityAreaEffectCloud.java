// Stand-in for the Minecraft 1.12.2 / Forge API, written from this project's callers.
package net.minecraft.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.potion.PotionEffect;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.world.World;

/**
 * A lingering cloud: after its wait time it checks every 5 ticks for living entities inside its radius and applies its
 * effects to each, again to the same entity only once its reapplication delay (20 ticks) has passed.
 */
public class EntityAreaEffectCloud extends Entity {
    private final List<PotionEffect> effects = new ArrayList<>();
    private final Map<Entity, Integer> reapplyAt = new HashMap<>();
    private EntityLivingBase owner;
    private int color;
    private float radius = 3.0F;
    private float radiusPerTick;
    private float radiusOnUse;
    private int waitTime = 20;
    private int duration = 600;

    public EntityAreaEffectCloud(World world, double x, double y, double z) {
        super(world);
        func_70107_b(x, y, z);
    }

    public void func_184481_a(EntityLivingBase owner) { this.owner = owner; }
    public void func_184482_a(int color) { this.color = color; }
    public void func_184483_a(float radius) { this.radius = radius; }
    public float func_184490_j() { return radius; }
    public void func_184487_c(float perTick) { this.radiusPerTick = perTick; }
    public void func_184495_b(float onUse) { this.radiusOnUse = onUse; }
    public void func_184485_d(int waitTime) { this.waitTime = waitTime; }
    public void func_184486_b(int duration) { this.duration = duration; }
    public int func_184489_o() { return duration; }
    /**
     * The particle is ignored; the game keeps it and syncs it to clients.
     */
    public void func_184491_a(EnumParticleTypes particle) {}
    public void func_184496_a(PotionEffect effect) { effects.add(effect); }

    @Override public net.minecraft.util.math.AxisAlignedBB func_174813_aQ() {
        return new net.minecraft.util.math.AxisAlignedBB(field_70165_t - radius, field_70163_u, field_70161_v - radius,
                field_70165_t + radius, field_70163_u + 0.5D, field_70161_v + radius);
    }

    @Override public void func_70071_h_() {
        super.func_70071_h_();
        if (field_70170_p.field_72995_K) return;
        if (field_70173_aa >= waitTime + duration) { func_70106_y(); return; }
        if (field_70173_aa < waitTime) return;
        radius += radiusPerTick;
        if (radius < 0.5F) { func_70106_y(); return; }
        if (field_70173_aa % 5 != 0) return;
        reapplyAt.values().removeIf(tick -> field_70173_aa >= tick);
        for (EntityLivingBase e : field_70170_p.func_72872_a(EntityLivingBase.class, func_174813_aQ())) {
            double dx = e.field_70165_t - field_70165_t, dz = e.field_70161_v - field_70161_v;
            if (reapplyAt.containsKey(e) || dx * dx + dz * dz > radius * radius) continue;
            reapplyAt.put(e, field_70173_aa + 20);
            // Instant effects are added as lasting ones here; the game applies them at once
            // through Potion.affectEntity.
            for (PotionEffect p : effects) e.func_70690_d(new PotionEffect(p));
            // No check follows here; the game removes the cloud once this brings the radius below
            // 0.5.
            radius += radiusOnUse;
        }
    }
}
