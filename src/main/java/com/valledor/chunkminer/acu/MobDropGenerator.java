/*
 * Produces the item stacks a living mob would drop, given its registry id, without a real kill.
 * generateDrops resolves the id through the Forge entity registry, builds one instance and asks
 * tryLootTable to roll that instance's loot table against the server world. If the roll is empty,
 * tryCapturedDrops builds a second instance, turns on drop capture and calls its drop methods by
 * reflection. Both paths locate methods through findMethod, which walks the class hierarchy trying
 * several names. A client world, an unknown or non-living id, or an exception inside generateDrops
 * ends in an empty list rather than a throw.
 */
package com.valledor.chunkminer.acu;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraft.world.storage.loot.LootContext;
import net.minecraft.world.storage.loot.LootTable;
import net.minecraftforge.fml.common.registry.EntityEntry;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

/**
 * Generates mob drops by invoking the game's loot-table system directly, with a fallback to
 * capturing the drops of a dummy instance. Empty list when nothing drops.
 */
public class MobDropGenerator {

    /**
     * Only a WorldServer is accepted because tryLootTable calls methods of the server world and
     * reads its field_73012_v.
     */
    public static List<ItemStack> generateDrops(World world, String mobId) {
        if (!(world instanceof WorldServer)) {
            return Collections.emptyList();
        }
        WorldServer ws = (WorldServer) world;
        ResourceLocation key = new ResourceLocation(mobId);
        EntityEntry entry = ForgeRegistries.ENTITIES.getValue(key);
        if (entry == null) {
            return Collections.emptyList();
        }
        Class<? extends Entity> cls = entry.getEntityClass();
        // This is the same EntityLiving test that getAllMobIds applies, so every id that method
        // returns gets past this check.
        if (!EntityLiving.class.isAssignableFrom(cls)) {
            return Collections.emptyList();
        }

        try {
            // The instance is never spawned; it only supplies the loot-table location and the
            // context for the roll.
            Entity instance = entry.newInstance(world);
            if (instance == null) {
                return Collections.emptyList();
            }

            List<ItemStack> result = tryLootTable(ws, instance);
            // An empty roll counts as failure, so a mob whose table happened to roll nothing gets
            // a second attempt, and that attempt is a separate random roll.
            if (result.isEmpty()) {
                result = tryCapturedDrops(world, entry);
            }
            // func_70106_y is called on this probe instance after both attempts; tryCapturedDrops
            // creates and handles its own second instance.
            instance.func_70106_y();
            return result;
        } catch (Exception e) {
            return Collections.emptyList();
        }
    }

    /**
     * Reads the loot-table location by reflection and fetches the table through the server world.
     * It builds a LootContext from the world and the instance, then rolls with the world's
     * field_73012_v. A missing method, a null location or any exception gives an empty list.
     */
    private static List<ItemStack> tryLootTable(WorldServer ws, Entity instance) {
        try {
            ResourceLocation lootTableLoc = getLootTable(instance);
            if (lootTableLoc == null) {
                return Collections.emptyList();
            }
            LootTable table = ws.func_184146_ak().func_186521_a(lootTableLoc);
            LootContext.Builder builder = new LootContext.Builder(ws);
            builder.func_186472_a(instance);
            return table.func_186462_a(ws.field_73012_v, builder.func_186471_a());
        } catch (Exception e) {
            return Collections.emptyList();
        }
    }

    /**
     * Creates a throwaway instance, enables {@code captureDrops}, and reflectively invokes
     * {@code dropLoot} / {@code dropFewItems}. Returns captured items or empty list.
     */
    private static List<ItemStack> tryCapturedDrops(World world, EntityEntry entry) {
        // On every early exit this list is returned as it stands, so callers get an empty list
        // when nothing was collected.
        List<ItemStack> result = new ArrayList<>();
        Entity ent = null;
        try {
            ent = entry.newInstance(world);
            if (ent == null) {
                return result;
            }
            // captureDrops and capturedDrops are fields of EntityLivingBase, so other entity types
            // cannot use this path.
            if (!(ent instanceof EntityLivingBase)) {
                return result;
            }
            EntityLivingBase living = (EntityLivingBase) ent;
            // The list is cleared after capture is enabled so that only items produced by the
            // calls below are counted.
            living.captureDrops = true;
            living.capturedDrops.clear();

            // Try loot table first
            try {
                // Each name is tried in turn on the class and then on its superclasses, for the
                // signature (boolean, int, DamageSource).
                Method dropLoot = findMethod(living.getClass(),
                    new String[]{"dropLoot", "func_184610_a"},
                    boolean.class, int.class, DamageSource.class);
                if (dropLoot != null) {
                    dropLoot.setAccessible(true);
                    // setAccessible lets invoke reach a declared method that is not public; the
                    // arguments are true, 0 and DamageSource.field_76377_j.
                    dropLoot.invoke(living, true, 0, DamageSource.field_76377_j);
                }
            } catch (Exception ignored) {
            }

            // Fall back to dropFewItems if loot table produced nothing
            if (living.capturedDrops.isEmpty()) {
                // This runs only when the first call captured nothing, so a mob is not rolled
                // twice; the signature looked up is (boolean, int).
                try {
                    Method dropFewItems = findMethod(living.getClass(),
                        new String[]{"dropFewItems", "func_70628_a"},
                        boolean.class, int.class);
                    if (dropFewItems != null) {
                        dropFewItems.setAccessible(true);
                        dropFewItems.invoke(living, true, 0);
                    }
                } catch (Exception ignored) {
                }
            }

            // Each captured EntityItem is unwrapped with func_92059_d. Stacks for which
            // func_190926_b is true are skipped, and the rest are added through func_77946_l.
            for (EntityItem ei : living.capturedDrops) {
                ItemStack stack = ei.func_92059_d();
                if (!stack.func_190926_b()) {
                    result.add(stack.func_77946_l());
                }
            }
            // Capture is switched off and the list emptied before the finally block discards the
            // entity.
            living.captureDrops = false;
            living.capturedDrops.clear();

        } catch (Exception e) {
            // Whatever was collected before the exception is returned, and the finally block still
            // runs.
            return result;
        } finally {
            // The finally block runs on every exit once ent is assigned, including the early
            // returns, so the second instance also gets func_70106_y.
            if (ent != null) {
                ent.func_70106_y();
            }
        }
        return result;
    }

    /**
     * getDeclaredMethod sees non-public methods but only those declared on that exact class, so
     * the search climbs superclasses up to, but not including, Object. At each level every name is
     * tried before moving up. With names {a, b}, a subclass that declares b is found there before
     * a superclass's a. Returns null when nothing matches.
     */
    private static Method findMethod(Class<?> cls, String[] names,
                                      Class<?>... paramTypes) {
        while (cls != null && cls != Object.class) {
            for (String name : names) {
                try {
                    return cls.getDeclaredMethod(name, paramTypes);
                } catch (NoSuchMethodException e) {
                    // try next name
                }
            }
            cls = cls.getSuperclass();
        }
        return null;
    }

    /**
     * Calls the zero-argument method under either name. A missing method, a null return value or a
     * thrown exception all give null, which tryLootTable treats as having no table.
     */
    private static ResourceLocation getLootTable(Entity entity) {
        try {
            Method m = findMethod(entity.getClass(),
                new String[]{"getLootTable", "func_184647_J"});
            if (m == null) {
                return null;
            }
            m.setAccessible(true);
            return (ResourceLocation) m.invoke(entity);
        } catch (Exception e) {
            return null;
        }
    }

    /** @return list of every registered entity id whose class extends EntityLiving */
    public static List<ResourceLocation> getAllMobIds() {
        // Entries appear in the registry's iteration order.
        List<ResourceLocation> result = new ArrayList<>();
        for (EntityEntry entry : ForgeRegistries.ENTITIES) {
            if (EntityLiving.class.isAssignableFrom(entry.getEntityClass())) {
                result.add(entry.getRegistryName());
            }
        }
        return result;
    }
}
