/*
 * Keeps one shared list of portal entries, each tied to a block position and dimension, and saves
 * it to NBT with the world. get always works on the overworld's map storage, so every dimension
 * sees the same instance. addPortal, removePortalAt and updatePortal mark the data dirty so it is
 * saved. The NBT read and write methods round-trip every entry field.
 */
package com.valledor.chunkminer.data;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.storage.MapStorage;
import net.minecraft.world.storage.WorldSavedData;

public class PortalData extends WorldSavedData {
    private static final String DATA_NAME = "chunkminer_portals";

    /**
     * Holds at most one entry per position and dimension pair as long as entries are added through
     * addPortal.
     */
    private final List<PortalEntry> portals = new ArrayList<>();

    public PortalData() {
        super(DATA_NAME);
    }

    public PortalData(String name) {
        super(name);
    }

    /**
     * Loads the saved instance, or creates and registers an empty one the first time, so later
     * calls get the same object.
     */
    public static PortalData get(World world) {
        // Always looks up dimension 0, whatever world is passed, so portals in every dimension
        // share one store.
        World overworld = world.func_73046_m().func_71218_a(0);
        MapStorage storage = overworld.func_175693_T();
        PortalData data = (PortalData) storage.func_75742_a(PortalData.class, DATA_NAME);
        if (data == null) {
            data = new PortalData();
            storage.func_75745_a(DATA_NAME, data);
        }
        return data;
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<PortalEntry> getPortals() {
        return portals;
    }

    /**
     * Linear scan that matches both position and dimension; returns null when nothing is
     * registered there.
     */
    public PortalEntry getPortalAt(BlockPos pos, int dimension) {
        for (PortalEntry entry : portals) {
            if (entry.pos.equals(pos) && entry.dimension == dimension) {
                return entry;
            }
        }
        return null;
    }

    /**
     * Removing first keeps one entry per spot: adding a second portal at (10, 64, 10) in dimension
     * 0 replaces the earlier one instead of creating a duplicate.
     */
    public void addPortal(PortalEntry entry) {
        removePortalAt(entry.pos, entry.dimension);
        portals.add(entry);
        func_76185_a();
    }

    /**
     * Stops after the first match and marks dirty only when something was removed.
     */
    public void removePortalAt(BlockPos pos, int dimension) {
        Iterator<PortalEntry> it = portals.iterator();
        while (it.hasNext()) {
            PortalEntry entry = it.next();
            if (entry.pos.equals(pos) && entry.dimension == dimension) {
                it.remove();
                func_76185_a();
                return;
            }
        }
    }

    /**
     * Does nothing when no portal exists at the spot; owner fields are left unchanged.
     */
    public void updatePortal(BlockPos pos, int dimension, String name, String passcode) {
        PortalEntry entry = getPortalAt(pos, dimension);
        if (entry != null) {
            entry.name = name;
            entry.passcode = passcode;
            func_76185_a();
        }
    }

    @Override
    public void func_76184_a(NBTTagCompound nbt) {
        // Clearing first keeps a reload from appending to entries already in memory.
        portals.clear();
        // Type 10 asks for a list of compound tags, one per portal.
        NBTTagList list = nbt.func_150295_c("portals", 10);
        for (int i = 0; i < list.func_74745_c(); i++) {
            NBTTagCompound tag = list.func_150305_b(i);
            PortalEntry entry = new PortalEntry();
            entry.pos = new BlockPos(tag.func_74762_e("x"), tag.func_74762_e("y"), tag.func_74762_e("z"));
            entry.dimension = tag.func_74762_e("dim");
            entry.name = tag.func_74779_i("name");
            entry.passcode = tag.func_74779_i("passcode");
            // The owner UUID is rebuilt from its two halves; missing keys read as 0.
            entry.ownerUUID = new UUID(tag.func_74763_f("ownerMost"), tag.func_74763_f("ownerLeast"));
            entry.ownerName = tag.func_74779_i("ownerName");
            portals.add(entry);
        }
    }

    @Override
    public NBTTagCompound func_189551_b(NBTTagCompound compound) {
        NBTTagList list = new NBTTagList();
        for (PortalEntry entry : portals) {
            NBTTagCompound tag = new NBTTagCompound();
            tag.func_74768_a("x", entry.pos.func_177958_n());
            tag.func_74768_a("y", entry.pos.func_177956_o());
            tag.func_74768_a("z", entry.pos.func_177952_p());
            tag.func_74768_a("dim", entry.dimension);
            tag.func_74778_a("name", entry.name);
            tag.func_74778_a("passcode", entry.passcode);
            // ownerUUID must be set before saving, because a null UUID makes this call throw a
            // NullPointerException.
            tag.func_74772_a("ownerMost", entry.ownerUUID.getMostSignificantBits());
            tag.func_74772_a("ownerLeast", entry.ownerUUID.getLeastSignificantBits());
            tag.func_74778_a("ownerName", entry.ownerName);
            list.func_74742_a(tag);
        }
        compound.func_74782_a("portals", list);
        return compound;
    }

    public static class PortalEntry {
        public BlockPos pos;
        public int dimension;
        public String name = "";
        public String passcode = "";
        public UUID ownerUUID;
        public String ownerName = "";

        public PortalEntry() {
        }

        public PortalEntry(BlockPos pos, int dimension, String name, String passcode, UUID ownerUUID, String ownerName) {
            this.pos = pos;
            this.dimension = dimension;
            this.name = name;
            this.passcode = passcode;
            this.ownerUUID = ownerUUID;
            this.ownerName = ownerName;
        }

        /**
         * A null or empty passcode counts as no passcode.
         */
        public boolean hasPasscode() {
            return passcode != null && !passcode.isEmpty();
        }

        /**
         * A portal with no passcode accepts any input, null included; otherwise the match is exact
         * and case-sensitive.
         */
        public boolean checkPasscode(String input) {
            if (!hasPasscode()) return true;
            return passcode.equals(input);
        }
    }
}
