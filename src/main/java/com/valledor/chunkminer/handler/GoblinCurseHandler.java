/*
 * Drives goblin spawning from the curse effect. After each server world tick it lets
 * GoblinCurseTracker update which thrower's cloud covers each entity, and when a non-goblin entity
 * dies with ModPotions.GOBLIN_CURSE active it spawns an EntityGoblin at the victim's position and
 * yaw, owned by the tracked thrower.
 */
package com.valledor.chunkminer.handler;

import com.valledor.chunkminer.entity.EntityGoblin;
import com.valledor.chunkminer.init.ModPotions;

import java.util.UUID;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.world.World;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

@Mod.EventBusSubscriber(modid = "veinitetech")
public class GoblinCurseHandler {

    @SubscribeEvent
    public static void onWorldTick(TickEvent.WorldTickEvent e) {
        if (e.phase != TickEvent.Phase.END || e.world.field_72995_K) return;
        GoblinCurseTracker.tick(e.world);
    }

    @SubscribeEvent
    public static void onDeath(LivingDeathEvent e) {
        EntityLivingBase victim = e.getEntityLiving();
        World w = victim.field_70170_p;
        // Goblins are excluded, so a cursed goblin's death does not spawn another goblin.
        if (w.field_72995_K || victim instanceof EntityGoblin) return;
        if (!victim.func_70644_a(ModPotions.GOBLIN_CURSE)) return;

        // Attribute the goblin to whoever's cloud delivered the curse that
        // killed them (not whoever last touched them).
        UUID thrower = GoblinCurseTracker.getThrower(victim.func_110124_au());

        EntityGoblin goblin = new EntityGoblin(w);
        goblin.func_70012_b(victim.field_70165_t, victim.field_70163_u, victim.field_70161_v, victim.field_70177_z, 0);
        // The owner is null when no cloud was recorded for this victim.
        goblin.setOwner(thrower);
        w.func_72838_d(goblin);
        // Clearing after the spawn drops the dead victim's UUID from the tracker map.
        GoblinCurseTracker.clear(victim.func_110124_au());
    }
}
