/*
 * On impact, when field_70170_p.field_72995_K is false, lays MOLOTOV_FIRE blocks over a 5x5 area
 * around the hit block. Cells near the middle always burn and cells towards the edge burn by
 * chance, with placeFire finding a floor height for each column. Two sounds and, on a WorldServer,
 * flame and smoke particles follow before func_70106_y. All randomness comes from the world's
 * Random in field_73012_v.
 */
package com.valledor.chunkminer.entity;

import com.valledor.chunkminer.init.ModBlocks;

import java.util.Random;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.projectile.EntityThrowable;
import net.minecraft.init.Blocks;
import net.minecraft.init.SoundEvents;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;

public class EntityMolotov extends EntityThrowable {

    public EntityMolotov(World world) { super(world); }
    public EntityMolotov(World world, EntityLivingBase thrower) { super(world, thrower); }
    public EntityMolotov(World world, double x, double y, double z) { super(world, x, y, z); }

    @Override
    protected float func_70185_h() { return 0.05F; }

    @Override
    protected void func_70184_a(RayTraceResult result) {
        if (field_70170_p.field_72995_K) return;

        // Uses the hit block when the result names one and the entity's own position otherwise, so
        // an entity hit burns around the molotov's location.
        BlockPos hit = result.func_178782_a() != null ? result.func_178782_a() : new BlockPos(field_70165_t, field_70163_u, field_70161_v);
        int cx = hit.func_177958_n();
        int cy = hit.func_177956_o();
        int cz = hit.func_177952_p();

        // Solid fire in the inner circle, increasingly patchy towards the edge
        Random rand = field_70170_p.field_73012_v;
        for (int dx = -2; dx <= 2; dx++) {
            for (int dz = -2; dz <= 2; dz++) {
                // Over the 25 offsets the distance runs from 0 up to about 2.83 at the corners, so
                // the four corner cells (2.83 > 2.6) never get fire.
                double d = Math.sqrt(dx * dx + dz * dz);
                boolean place = false;
                // Five cells pass this test (distances 0 and 1). The four diagonals at 1.41 get
                // chance (2.7 - 1.41) * 0.85 ≈ 1.09, which nextFloat never reaches, so they always
                // burn too. Cells at distance 2 get about 0.60, and those at 2.24 about 0.39.
                if (d <= 1.2) {
                    place = true;
                } else if (d <= 2.6) {
                    float chance = (float) ((2.7 - d) * 0.85);
                    place = rand.nextFloat() < chance;
                }
                // Arguments go in x, z, y order, matching placeFire's parameter list.
                if (place) placeFire(cx + dx, cz + dz, cy);
            }
        }

        field_70170_p.func_184148_a(null, field_70165_t, field_70163_u, field_70161_v, SoundEvents.field_187561_bM, SoundCategory.NEUTRAL, 1.0F, 1.1F);
        field_70170_p.func_184148_a(null, field_70165_t, field_70163_u, field_70161_v, SoundEvents.field_187616_bj, SoundCategory.NEUTRAL, 1.0F, 0.8F);
        if (field_70170_p instanceof WorldServer) {
            ((WorldServer) field_70170_p).func_175739_a(EnumParticleTypes.FLAME,
                    field_70165_t, field_70163_u, field_70161_v, 40, 1.2, 0.3, 1.2, 0.04);
            ((WorldServer) field_70170_p).func_175739_a(EnumParticleTypes.SMOKE_LARGE,
                    field_70165_t, field_70163_u, field_70161_v, 12, 1.2, 0.3, 1.2, 0.02);
        }
        func_70106_y();
    }

    // Places fire at the highest open spot with solid ground, from one above to two below yRef
    private void placeFire(int x, int z, int yRef) {
        // Scans four heights from top to bottom and returns at the first match, so each column
        // gets at most one fire block, and a column with no fitting spot gets none.
        for (int y = yRef + 1; y >= yRef - 2; y--) {
            BlockPos at = new BlockPos(x, y, z);
            BlockPos below = at.func_177977_b();
            IBlockState atState = field_70170_p.func_180495_p(at);
            // A cell counts as open when it holds Blocks.field_150350_a or when func_176200_f
            // returns true for it.
            boolean openAt = atState.func_177230_c() == Blocks.field_150350_a
                    || atState.func_177230_c().func_176200_f(field_70170_p, at);
            if (openAt && field_70170_p.func_180495_p(below).isSideSolid(field_70170_p, below, EnumFacing.UP)) {
                field_70170_p.func_180501_a(at, ModBlocks.MOLOTOV_FIRE.func_176223_P(), 11);
                return;
            }
        }
    }
}
