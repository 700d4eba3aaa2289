package com.valledor.chunkminer.handler;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import net.minecraft.entity.EntityAreaEffectCloud;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.world.World;

/**
 * Remembers which thrower's registered cloud last covered each living entity,
 * so GoblinCurseHandler can credit the goblin spawned on a cursed victim's
 * death to that thrower.
 */
public class GoblinCurseTracker {

    /**
     * Clouds stay here until seen dead on a tick of any world. Only clouds with a non-null owner
     * are ever added.
     */
    private static final Map<EntityAreaEffectCloud, UUID> CLOUDS = new HashMap<EntityAreaEffectCloud, UUID>();
    /**
     * Entries leave only through clear, so an entity that leaves a cloud and never dies stays
     * mapped.
     */
    private static final Map<UUID, UUID> VICTIM_TO_THROWER = new HashMap<UUID, UUID>();

    public static void registerCloud(EntityAreaEffectCloud cloud, UUID owner) {
        if (owner != null) CLOUDS.put(cloud, owner);
    }

    public static void tick(World world) {
        if (CLOUDS.isEmpty()) return;
        Iterator<Map.Entry<EntityAreaEffectCloud, UUID>> it = CLOUDS.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<EntityAreaEffectCloud, UUID> e = it.next();
            EntityAreaEffectCloud cloud = e.getKey();
            // Pruned before the world check, so a dead cloud is removed whichever world is
            // ticking.
            if (cloud.field_70128_L) {
                it.remove();
                continue;
            }
            if (cloud.field_70170_p != world) continue;
            float r = cloud.func_184490_j();
            AxisAlignedBB box = cloud.func_174813_aQ().func_72314_b(r, 1.0, r);
            // Every living entity in the box is recorded, cursed or not; the death handler checks
            // the curse itself.
            for (EntityLivingBase v : world.func_72872_a(EntityLivingBase.class, box)) {
                // Recorded every tick the victim is inside a cloud, so the
                // mapping is always "whoever most recently hit them".
                VICTIM_TO_THROWER.put(v.func_110124_au(), e.getValue());
            }
        }
    }

    /** The thrower whose cloud last cursed this victim, or null if none. */
    public static UUID getThrower(UUID victim) {
        return VICTIM_TO_THROWER.get(victim);
    }

    /** Forget the thrower recorded for a victim. */
    public static void clear(UUID victim) {
        VICTIM_TO_THROWER.remove(victim);
    }
}
