package com.valledor.chunkminer.data;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.storage.MapStorage;
import net.minecraft.world.storage.WorldSavedData;

/**
 * Server-saved runtime state for reinforced blocks. Tracks the current HP of
 * every reinforced position, keyed by the packed block position, and persists
 * it to the world save so it survives restarts.
 */
public class ReinforcementData extends WorldSavedData {

    /** HP assigned on reinforce (full). */
    public static final int HP_FULL = 100;

    private static final String DATA_NAME = "chunkminer_reinforcements";

    /**
     * Keyed by BlockPos packed to a long. Storage is per world, so the same position in two
     * dimensions is tracked separately.
     */
    private final Map<Long, Integer> hp = new HashMap<>();

    public ReinforcementData() {
        super(DATA_NAME);
    }

    public ReinforcementData(String name) {
        super(name);
    }

    public boolean isReinforced(BlockPos pos) {
        return hp.containsKey(pos.func_177986_g());
    }

    /** Current HP for the position, or 0 if not reinforced. */
    public int getHp(BlockPos pos) {
        Integer v = hp.get(pos.func_177986_g());
        return v == null ? 0 : v;
    }

    /** Mark the position reinforced at full HP (overwrites stored HP). */
    public void reinforce(BlockPos pos) {
        hp.put(pos.func_177986_g(), HP_FULL);
        func_76185_a();
    }

    /**
     * Subtract a damage amount. If HP would reach 0, the block is destroyed
     * (removed from tracking) and 0 is returned. Returns the remaining HP.
     */
    public int damage(BlockPos pos, int amount) {
        long k = pos.func_177986_g();
        Integer v = hp.get(k);
        // Untracked positions take no damage and leave the data unchanged.
        if (v == null) return 0;
        // Example: 100 HP hit for 30 leaves 70; a later hit of 70 or more removes the entry and
        // returns 0.
        int n = v - amount;
        if (n <= 0) {
            hp.remove(k);
            func_76185_a();
            return 0;
        }
        hp.put(k, n);
        func_76185_a();
        return n;
    }

    /** Stop tracking a position (broken / reinforcement removed). */
    public void remove(BlockPos pos) {
        // Marks dirty only when an entry actually existed.
        if (hp.remove(pos.func_177986_g()) != null) func_76185_a();
    }

    /** Direct access to the position-to-HP map. */
    public Map<Long, Integer> raw() {
        // Live map; writes through it are not marked dirty.
        return hp;
    }

    public static ReinforcementData get(World world) {
        // Per-dimension storage, unlike the portal list, which is shared by all dimensions.
        MapStorage storage = world.getPerWorldStorage();
        ReinforcementData data = (ReinforcementData) storage.func_75742_a(ReinforcementData.class, DATA_NAME);
        if (data == null) {
            data = new ReinforcementData();
            storage.func_75745_a(DATA_NAME, data);
        }
        return data;
    }

    @Override
    public void func_76184_a(NBTTagCompound nbt) {
        // Cleared first so a reload replaces any stale entries.
        hp.clear();
        NBTTagList list = nbt.func_150295_c("entries", 10);
        for (int i = 0; i < list.func_74745_c(); i++) {
            NBTTagCompound e = list.func_150305_b(i);
            hp.put(e.func_74763_f("pos"), e.func_74762_e("hp"));
        }
    }

    @Override
    public NBTTagCompound func_189551_b(NBTTagCompound compound) {
        NBTTagList list = new NBTTagList();
        for (Map.Entry<Long, Integer> en : hp.entrySet()) {
            NBTTagCompound e = new NBTTagCompound();
            e.func_74772_a("pos", en.getKey());
            e.func_74768_a("hp", en.getValue());
            list.func_74742_a(e);
        }
        compound.func_74782_a("entries", list);
        return compound;
    }
}
