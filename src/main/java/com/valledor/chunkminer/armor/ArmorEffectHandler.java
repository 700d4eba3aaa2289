/*
 * Applies the effects of armor upgrades to players through static Forge event subscribers
 * registered for the "veinitetech" mod id. Each handler first collects the player's upgrades from
 * the four worn armor pieces with getAllUpgrades, then acts on that list. The end-phase tick
 * re-applies potion effects and periodic actions through applyUpgradeEffect. The start-phase tick
 * withdraws flight and caps field_70138_W once the matching upgrade is gone, and the fall and hurt
 * handlers cancel or scale the incoming values. No state is kept between calls; every decision is
 * recomputed from the equipped items.
 */
package com.valledor.chunkminer.armor;

import com.valledor.chunkminer.item.ItemVeiniteTechArmor;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.MobEffects;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemFood;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

@Mod.EventBusSubscriber(modid = "veinitetech")
public class ArmorEffectHandler {

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Only the END phase is handled here; onPlayerTickFlight takes the START phase, so one
        // handler grants and the other revokes within the same tick.
        if (event.phase != TickEvent.Phase.END) return;
        
        EntityPlayer player = event.player;
        // When field_72995_K is set, only field_70138_W is adjusted and the method returns early:
        // it is raised to 1.0 with STEP_ASSIST, otherwise anything above 0.6 is pulled back to 0.6
        // and lower values are left alone.
        if (player.field_70170_p.field_72995_K) {
            if (getAllUpgrades(player).contains(ArmorUpgrade.STEP_ASSIST)) {
                player.field_70138_W = 1.0f;
            } else if (player.field_70138_W > 0.6f) {
                player.field_70138_W = 0.6f;
            }
            return;
        }

        List<ArmorUpgrade> upgrades = getAllUpgrades(player);
        if (upgrades.isEmpty()) return;

        // The same upgrade appears once per armor piece carrying it, and each occurrence runs
        // applyUpgradeEffect again.
        for (ArmorUpgrade upgrade : upgrades) {
            applyUpgradeEffect(player, upgrade);
        }
    }

    @SubscribeEvent
    public static void onLivingFall(LivingFallEvent event) {
        if (!(event.getEntityLiving() instanceof EntityPlayer)) return;
        
        EntityPlayer player = (EntityPlayer) event.getEntityLiving();
        List<ArmorUpgrade> upgrades = getAllUpgrades(player);

        // Cancelling takes priority, so with both upgrades the halving branch is never reached.
        if (upgrades.contains(ArmorUpgrade.GRAVITY_NULLIFIER)) {
            event.setCanceled(true);
            return;
        }

        if (upgrades.contains(ArmorUpgrade.SHOCK_ABSORBERS)) {
            // Halves the fall distance, e.g. 10.0 becomes 5.0.
            event.setDistance(event.getDistance() * 0.5f);
        }
    }

    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        if (!(event.getEntityLiving() instanceof EntityPlayer)) return;
        
        EntityPlayer player = (EntityPlayer) event.getEntityLiving();
        List<ArmorUpgrade> upgrades = getAllUpgrades(player);

        if (upgrades.contains(ArmorUpgrade.ENERGY_SHIELD)) {
            // Scales damage to three quarters, e.g. 8.0 becomes 6.0.
            event.setAmount(event.getAmount() * 0.75f);
        }

        if (upgrades.contains(ArmorUpgrade.LAVA_WALKER)) {
            DamageSource src = event.getSource();
            // Only these four DamageSource constants are cancelled, compared by reference; any
            // other source still gets just the shield reduction.
            if (src == DamageSource.field_76372_a || src == DamageSource.field_76370_b || 
                src == DamageSource.field_76371_c || src == DamageSource.field_190095_e) {
                event.setCanceled(true);
            }
        }
    }

    private static void applyUpgradeEffect(EntityPlayer player, ArmorUpgrade upgrade) {
        // Potion cases pass 260 as the duration and re-add it on every end-phase tick, so the
        // effect is refreshed long before it can run out; the third argument differs per upgrade,
        // e.g. 1 for HASTE_MODULE and 3 for PADDED_LINING.
        switch (upgrade) {
            case NIGHT_VISION:
                player.func_70690_d(new PotionEffect(MobEffects.field_76439_r, 260, 0, true, false));
                break;
            case AQUA_BREATHER:
                player.func_70690_d(new PotionEffect(MobEffects.field_76427_o, 260, 0, true, false));
                break;
            case FLAME_RETARDANT:
                player.func_70690_d(new PotionEffect(MobEffects.field_76426_n, 260, 0, true, false));
                break;
            case REGENERATION_MATRIX:
                // Fires only when field_70173_aa is a multiple of 40 (0, 40, 80, ...) and
                // func_110143_aJ is below func_110138_aP, adding 1.0 each time.
                if (player.field_70173_aa % 40 == 0 && player.func_110143_aJ() < player.func_110138_aP()) {
                    player.func_70691_i(1.0f);
                }
                break;
            case HASTE_MODULE:
                player.func_70690_d(new PotionEffect(MobEffects.field_76422_e, 260, 1, true, false));
                break;
            case SPRINT_SERVOS:
                player.func_70690_d(new PotionEffect(MobEffects.field_76424_c, 260, 0, true, false));
                break;
            case JUMP_BOOSTERS:
                player.func_70690_d(new PotionEffect(MobEffects.field_76430_j, 260, 2, true, false));
                break;
            case PADDED_LINING:
                player.func_70690_d(new PotionEffect(MobEffects.field_180152_w, 260, 3, true, false));
                break;
            case STRENGTH_AMPLIFIER:
                player.func_70690_d(new PotionEffect(MobEffects.field_76420_g, 260, 0, true, false));
                break;
            case REINFORCED_PLATING:
                player.func_70690_d(new PotionEffect(MobEffects.field_76429_m, 260, 0, true, false));
                break;
            case STEP_ASSIST:
                player.field_70138_W = 1.0f;
                break;
            case FLIGHT_MODULE:
                // The flag is set and func_71016_p called only on the change from false to true,
                // so later ticks do nothing; onPlayerTickFlight reverses it once the upgrade is
                // missing.
                if (!player.field_71075_bZ.field_75101_c) {
                    player.field_71075_bZ.field_75101_c = true;
                    player.func_71016_p();
                }
                break;
            case MAGNETIC_FIELD:
                if (player.field_70173_aa % 5 == 0) {
                    attractItems(player, 8.0);
                }
                break;
            case AUTO_FEEDER:
                if (player.field_70173_aa % 20 == 0) {
                    autoFeed(player);
                }
                break;
            case ENDER_SHIFT:
                // Requires func_70093_af on a tick that is a multiple of 20, so holding it moves
                // the player at most once per 20 ticks.
                if (player.func_70093_af() && player.field_70173_aa % 20 == 0) {
                    teleportForward(player, 8);
                }
                break;
            case LAVA_WALKER:
                player.func_70690_d(new PotionEffect(MobEffects.field_76426_n, 260, 0, true, false));
                break;
            default:
                break;
        }
    }

    private static void attractItems(EntityPlayer player, double range) {
        // A cube of side twice range centered on the player (16 for range 8), so items in its
        // corners are also pulled.
        AxisAlignedBB aabb = new AxisAlignedBB(
            player.field_70165_t - range, player.field_70163_u - range, player.field_70161_v - range,
            player.field_70165_t + range, player.field_70163_u + range, player.field_70161_v + range
        );
        
        List<EntityItem> items = player.field_70170_p.func_72872_a(EntityItem.class, aabb);
        for (EntityItem item : items) {
            if (item.func_174874_s()) continue;
            
            double dx = player.field_70165_t - item.field_70165_t;
            double dy = player.field_70163_u + 0.5 - item.field_70163_u;
            double dz = player.field_70161_v - item.field_70161_v;
            double dist = Math.sqrt(dx * dx + dy * dy + dz * dz);
            
            // Within 1.0 the item goes to func_70100_b_ instead of being moved, which also keeps
            // the division below away from near-zero distances.
            if (dist < 1.0) {
                item.func_70100_b_(player);
            } else {
                double speed = 0.3;
                // Adds the unit direction times 0.3 to the item's velocity on every call, so the
                // pull accumulates; dx 3, dy 4, dz 0 gives dist 5 and adds 0.18, 0.24 and 0.
                item.field_70159_w += (dx / dist) * speed;
                item.field_70181_x += (dy / dist) * speed;
                item.field_70179_y += (dz / dist) * speed;
            }
        }
    }

    private static void autoFeed(EntityPlayer player) {
        // Acts only when func_75121_c is true, then eats from the first non-empty ItemFood stack
        // found from slot 0 and removes one item, so at most one item is used per call.
        if (player.func_71024_bL().func_75121_c()) {
            for (int i = 0; i < player.field_71071_by.func_70302_i_(); i++) {
                ItemStack stack = player.field_71071_by.func_70301_a(i);
                if (!stack.func_190926_b() && stack.func_77973_b() instanceof ItemFood) {
                    ItemFood food = (ItemFood) stack.func_77973_b();
                    player.func_71024_bL().func_151686_a(food, stack);
                    stack.func_190918_g(1);
                    break;
                }
            }
        }
    }

    private static void teleportForward(EntityPlayer player, int distance) {
        Vec3d look = player.func_70040_Z();
        // The target is position plus look vector times distance, e.g. look (0, 0, 1) with
        // distance 8 adds 8 to z; the vector keeps its vertical part, so looking up or down
        // changes y too.
        double targetX = player.field_70165_t + look.field_72450_a * distance;
        double targetY = player.field_70163_u + look.field_72448_b * distance;
        double targetZ = player.field_70161_v + look.field_72449_c * distance;
        
        BlockPos targetPos = new BlockPos(targetX, targetY, targetZ);
        // Both blocks must pass func_175623_d; otherwise nothing happens and no other spot is
        // tried.
        if (player.field_70170_p.func_175623_d(targetPos) && player.field_70170_p.func_175623_d(targetPos.func_177984_a())) {
            player.func_70634_a(targetX, targetY, targetZ);
        }
    }

    @SubscribeEvent
    public static void onPlayerTickFlight(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.START) return;
        
        EntityPlayer player = event.player;
        if (player.field_70170_p.field_72995_K) return;
        
        // Players with field_75098_d set are skipped entirely, so neither the flight reset nor the
        // step cap reaches them.
        if (player.field_71075_bZ.field_75098_d) return;

        List<ArmorUpgrade> upgrades = getAllUpgrades(player);
        
        if (!upgrades.contains(ArmorUpgrade.FLIGHT_MODULE)) {
            // Clears both flags and calls func_71016_p only while field_75101_c is still true and
            // func_175149_v is false, so this runs once rather than every tick.
            if (player.field_71075_bZ.field_75101_c && !player.func_175149_v()) {
                player.field_71075_bZ.field_75101_c = false;
                player.field_71075_bZ.field_75100_b = false;
                player.func_71016_p();
            }
        }
        
        if (!upgrades.contains(ArmorUpgrade.STEP_ASSIST) && player.field_70138_W > 0.6f) {
            player.field_70138_W = 0.6f;
        }
    }

    /**
     * Builds a fresh list on each call in slot order HEAD, CHEST, LEGS, FEET, adding whatever
     * ItemVeiniteTechArmor.getUpgrades returns for matching stacks; other items are ignored and an
     * unarmored player gets an empty list.
     */
    private static List<ArmorUpgrade> getAllUpgrades(EntityPlayer player) {
        List<ArmorUpgrade> upgrades = new ArrayList<>();
        
        for (EntityEquipmentSlot slot : new EntityEquipmentSlot[]{
                EntityEquipmentSlot.HEAD, EntityEquipmentSlot.CHEST,
                EntityEquipmentSlot.LEGS, EntityEquipmentSlot.FEET}) {
            
            ItemStack stack = player.func_184582_a(slot);
            if (stack.func_77973_b() instanceof ItemVeiniteTechArmor) {
                upgrades.addAll(ItemVeiniteTechArmor.getUpgrades(stack));
            }
        }
        
        return upgrades;
    }
}
