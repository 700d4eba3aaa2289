/*
 * Records which positions in one world were marked as placed, as a set of BlockPos values packed
 * into longs and saved as an NBT list of longs. get fetches or creates the record from that
 * world's own storage, so each dimension keeps a separate set, unlike the economy record.
 */
package com.valledor.chunkminer.data;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.nbt.NBTTagLong;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.storage.MapStorage;
import net.minecraft.world.storage.WorldSavedData;

public class PlacedBlockData extends WorldSavedData {
    private static final String DATA_NAME = "chunkminer_placed_blocks";

    /**
     * Holds keys made by func_177986_g; marking, removing and checking must all use that same
     * packing.
     */
    private final Set<Long> placedPositions = new HashSet<>();

    public PlacedBlockData() { super(DATA_NAME); }
    public PlacedBlockData(String name) { super(name); }

    public void markPlaced(BlockPos pos) {
        placedPositions.add(pos.func_177986_g());
        func_76185_a();
    }

    /**
     * Marks the record changed even when the position was not in the set.
     */
    public void removePlaced(BlockPos pos) {
        placedPositions.remove(pos.func_177986_g());
        func_76185_a();
    }

    public boolean isPlayerPlaced(BlockPos pos) { return placedPositions.contains(pos.func_177986_g()); }

    public static PlacedBlockData get(World world) {
        MapStorage storage = world.getPerWorldStorage();
        PlacedBlockData data = (PlacedBlockData) storage.func_75742_a(PlacedBlockData.class, DATA_NAME);
        if (data == null) {
            data = new PlacedBlockData();
            // A new record is registered but not marked, so nothing is written until the first
            // markPlaced or removePlaced.
            storage.func_75745_a(DATA_NAME, data);
        }
        return data;
    }

    @Override
    public void func_76184_a(NBTTagCompound nbt) {
        placedPositions.clear();
        // The list is read with element type 4, and each element is cast to NBTTagLong to recover
        // its packed position.
        NBTTagList list = nbt.func_150295_c("positions", 4);
        for (int i = 0; i < list.func_74745_c(); i++) {
            placedPositions.add(((NBTTagLong) list.func_179238_g(i)).func_150291_c());
        }
    }

    @Override
    public NBTTagCompound func_189551_b(NBTTagCompound compound) {
        NBTTagList list = new NBTTagList();
        for (long pos : placedPositions) list.func_74742_a(new NBTTagLong(pos));
        compound.func_74782_a("positions", list);
        return compound;
    }
}
