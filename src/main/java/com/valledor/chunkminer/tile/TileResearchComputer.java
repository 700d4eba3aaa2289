/*
 * Runs the research terminal of a server network. Once a second, on the server side only, it walks
 * outward through adjacent cable, server, rack and computer blocks. It caches every formed,
 * generating research server it reaches and sums their stored and maximum research points.
 * tryResearch spends points from those cached servers to unlock a registry entry and gives the
 * player the entry's reward item. The only state saved to NBT is the set of completed research
 * ids.
 */
package com.valledor.chunkminer.tile;

import com.valledor.chunkminer.init.ModBlocks;
import com.valledor.chunkminer.research.ResearchRegistry;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.Set;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.nbt.NBTTagString;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ITickable;
import net.minecraft.util.math.BlockPos;

public class TileResearchComputer extends TileEntity implements ITickable {

    /**
     * Caps the search: once more than 32 × 6 = 192 positions have been visited, no further
     * positions are examined.
     */
    private static final int MAX_CABLE_LENGTH = 32;

    /**
     * These three counters are snapshots from the last refresh and can lag the drives by up to 20
     * ticks. They are not saved, so they read zero until the first refresh after loading.
     */
    private int connectedServers = 0;
    private int totalRP = 0;
    private int totalRPCapacity = 0;
    private int tickCounter = 0;
    private Set<String> completedResearch = new HashSet<>();
    /**
     * Holds the servers found by the last search, in discovery order. tryResearch drains them in
     * this order.
     */
    private List<TileResearchServer> cachedServers = new ArrayList<>();

    @Override
    public void func_73660_a() {
        if (field_145850_b.field_72995_K) return;
        tickCounter++;
        // The network is searched once every 20 ticks rather than every tick.
        if (tickCounter >= 20) {
            tickCounter = 0;
            refreshConnectedServers();
        }
    }

    /**
     * A breadth-first flood fill starting from the six neighbours of this block. A position enters
     * visited when it is queued, so each position is examined at most once. Only blocks accepted
     * by isCableOrServer are followed, so any other block ends a path.
     */
    private void refreshConnectedServers() {
        cachedServers.clear();
        Set<BlockPos> visited = new HashSet<>();
        Queue<BlockPos> queue = new LinkedList<>();

        for (EnumFacing facing : EnumFacing.values()) {
            BlockPos neighbor = field_174879_c.func_177972_a(facing);
            if (!visited.contains(neighbor)) {
                Block block = field_145850_b.func_180495_p(neighbor).func_177230_c();
                if (isCableOrServer(block)) {
                    queue.add(neighbor);
                    visited.add(neighbor);
                }
            }
        }

        // The size check runs only at the top of the loop, so visited can pass 192 by the
        // neighbours added in the last pass. Positions still queued at that point are dropped.
        while (!queue.isEmpty() && visited.size() <= MAX_CABLE_LENGTH * 6) {
            BlockPos current = queue.poll();
            Block block = field_145850_b.func_180495_p(current).func_177230_c();

            if (block == ModBlocks.RESEARCH_SERVER) {
                TileEntity te = field_145850_b.func_175625_s(current);
                if (te instanceof TileResearchServer) {
                    TileResearchServer server = (TileResearchServer) te;
                    // Unformed or unpowered servers still carry the walk onward but are not
                    // cached, so their stored points cannot be spent here.
                    if (server.isFormed() && server.isGenerating()) {
                        cachedServers.add(server);
                    }
                }
            }

            for (EnumFacing facing : EnumFacing.values()) {
                BlockPos neighbor = current.func_177972_a(facing);
                if (!visited.contains(neighbor)) {
                    Block neighborBlock = field_145850_b.func_180495_p(neighbor).func_177230_c();
                    if (isCableOrServer(neighborBlock)) {
                        visited.add(neighbor);
                        queue.add(neighbor);
                    }
                }
            }
        }

        connectedServers = cachedServers.size();
        totalRP = 0;
        totalRPCapacity = 0;
        for (TileResearchServer server : cachedServers) {
            totalRP += server.getTotalStoredRP();
            totalRPCapacity += server.getTotalRPCapacity();
        }
    }

    private boolean isCableOrServer(Block block) {
        return block == ModBlocks.SERVER_CABLE ||
               block == ModBlocks.RESEARCH_SERVER ||
               block == ModBlocks.SERVER_RACK ||
               block == ModBlocks.RESEARCH_COMPUTER;
    }

    /**
     * Returns false with no side effects for an unknown index, an already completed id, or too few
     * points. Availability is re-read from the live drives rather than from the cached totalRP.
     * The cost is then taken server by server: a cost of 1,000 against servers holding 600 and 800
     * takes 600 from the first and 400 from the second.
     */
    public boolean tryResearch(int researchIndex, EntityPlayer player) {
        ResearchRegistry.ResearchEntry entry = ResearchRegistry.getByIndex(researchIndex);
        if (entry == null) return false;
        if (completedResearch.contains(entry.getId())) return false;

        int available = 0;
        for (TileResearchServer server : cachedServers) {
            available += server.getTotalStoredRP();
        }
        if (available < entry.getRpCost()) return false;

        int remaining = entry.getRpCost();
        for (TileResearchServer server : cachedServers) {
            if (remaining <= 0) break;
            int consumed = server.consumeRP(remaining);
            remaining -= consumed;
        }

        completedResearch.add(entry.getId());
        ItemStack reward = entry.getResult();
        // If the inventory cannot take the reward, it is dropped at the player instead.
        if (!player.field_71071_by.func_70441_a(reward)) {
            player.func_71019_a(reward, false);
        }
        // Refreshing at once lets the getters show the reduced totals without waiting for the next
        // 20-tick pass.
        refreshConnectedServers();
        func_70296_d();
        return true;
    }

    public int getTotalRP() { return totalRP; }
    public int getTotalRPCapacity() { return totalRPCapacity; }
    public int getConnectedServers() { return connectedServers; }
    public boolean isCompleted(String id) { return completedResearch.contains(id); }

    public boolean isCompleted(int index) {
        ResearchRegistry.ResearchEntry entry = ResearchRegistry.getByIndex(index);
        return entry != null && completedResearch.contains(entry.getId());
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound compound) {
        super.func_189515_b(compound);
        NBTTagList completedList = new NBTTagList();
        for (String id : completedResearch) {
            completedList.func_74742_a(new NBTTagString(id));
        }
        compound.func_74782_a("completedResearch", completedList);
        return compound;
    }

    @Override
    public void func_145839_a(NBTTagCompound compound) {
        super.func_145839_a(compound);
        completedResearch.clear();
        // Type 8 selects string tags, matching the NBTTagString entries written above. A missing
        // key leaves the completed set empty.
        NBTTagList completedList = compound.func_150295_c("completedResearch", 8);
        for (int i = 0; i < completedList.func_74745_c(); i++) {
            completedResearch.add(completedList.func_150307_f(i));
        }
    }
}
