/*
 * On impact, when field_70170_p.field_72995_K is false, chooses a BlockPos centre and passes it to
 * ItemMiningCharge.blast. It then deals 6 damage to each EntityLivingBase in a box around that
 * centre block, except the thrower, and calls func_70106_y.
 */
package com.valledor.chunkminer.entity;

import com.valledor.chunkminer.item.ItemMiningCharge;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.projectile.EntityThrowable;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;

public class EntityMiningCharge extends EntityThrowable {

    public EntityMiningCharge(World world) { super(world); }
    public EntityMiningCharge(World world, EntityLivingBase thrower) { super(world, thrower); }
    public EntityMiningCharge(World world, double x, double y, double z) { super(world, x, y, z); }

    @Override
    protected float func_70185_h() { return 0.05F; }

    @Override
    protected void func_70184_a(RayTraceResult result) {
        if (field_70170_p.field_72995_K) return;

        // An entity hit takes precedence over a block position, and the charge's own coordinates
        // are the fallback when the result names neither.
        BlockPos center;
        if (result.field_72308_g != null) {
            center = new BlockPos(result.field_72308_g);
        } else if (result.func_178782_a() != null) {
            center = result.func_178782_a();
        } else {
            center = new BlockPos(field_70165_t, field_70163_u, field_70161_v);
        }

        ItemMiningCharge.blast(field_70170_p, center);

        EntityLivingBase thrower = func_85052_h();
        // Without a thrower, the damage uses the fixed DamageSource.field_76377_j instead of a
        // source built from this entity and the thrower.
        DamageSource src = thrower != null ? DamageSource.func_76356_a(this, thrower) : DamageSource.field_76377_j;

        // The box is built from the centre block, so it is placed around the blast point rather
        // than around the charge's own coordinates.
        AxisAlignedBB box = new AxisAlignedBB(center).func_186662_g(2.5D);
        for (EntityLivingBase e : field_70170_p.func_72872_a(EntityLivingBase.class, box)) {
            if (e == thrower) continue;
            e.func_70097_a(src, 6.0F);
        }

        func_70106_y();
    }
}
