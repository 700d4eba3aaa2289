/*
 * Keeps a tiered energy buffer for a power cell block, evens out charge with touching cells and
 * pushes the rest to other adjacent energy receivers each tick. The tier sets both capacity and
 * per-tick rate, and applyTier is the only place that rebuilds the storage, carrying stored energy
 * over clipped to the new capacity. Each tick on the non-client side rereads the tier from the
 * block every 20 ticks, then balances with neighbouring cells, then spends an ioRate budget across
 * the six faces. getGroup walks connected cells for group totals, and saved and synced tags carry
 * the tier so loaders can size storage before filling it.
 */
package com.valledor.chunkminer.tile;

import com.valledor.chunkminer.block.BlockPowerCell;
import com.valledor.chunkminer.energy.CellEnergyStorage;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.block.state.IBlockState;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.server.SPacketUpdateTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ITickable;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.energy.CapabilityEnergy;
import net.minecraftforge.energy.IEnergyStorage;

public class TilePowerCell extends TileEntity implements ITickable
{
    /**
     * Kept within 1..3 by applyTier; capEnergy and ioRate read it directly.
     */
    private int tier = 1;
    /**
     * getCapability hands out this object, and every applyTier call swaps in a new instance.
     */
    private CellEnergyStorage energy;
    /**
     * Energy pushed to non-cell receivers during the latest tick, 0 when nothing was accepted.
     */
    private int lastIO = 0;
    /**
     * Counts ticks so the tier recheck runs once every 20 ticks.
     */
    private int tickCounter = 0;

    public TilePowerCell()
    {
        applyTier(1);
    }

    public TilePowerCell(int tier)
    {
        applyTier(tier);
    }

    public int capEnergy()
    {
        // Any tier other than 2 or 3 gets the 2,000,000 capacity; tier 3 holds 256 times tier 1.
        return tier == 3 ? 512_000_000 : tier == 2 ? 32_000_000 : 2_000_000;
    }

    public int ioRate()
    {
        // Outgoing budget per tick shared by all faces; tier 2 moves 100,000, ten times tier 1.
        return tier == 3 ? 1_000_000 : tier == 2 ? 100_000 : 10_000;
    }

    private void applyTier(int t)
    {
        // Read before the storage is replaced; 0 on the constructor call, while energy is still
        // null.
        int keep = energy != null ? energy.getEnergyStored() : 0;
        // Clamps the input, so 0 becomes 1 and 7 becomes 3.
        tier = t < 1 ? 1 : (t > 3 ? 3 : t);
        energy = new CellEnergyStorage(capEnergy(), ioRate());
        // A tier 2 cell holding 10,000,000 dropped to tier 1 keeps 2,000,000; raising a tier keeps
        // all stored energy.
        energy.setEnergy(Math.min(keep, capEnergy()));
    }

    private void refreshTierFromBlock()
    {
        // Storage is rebuilt only when the block here is a BlockPowerCell whose tier differs, so a
        // matching tier keeps the current storage object.
        if (field_145850_b.func_180495_p(field_174879_c).func_177230_c() instanceof BlockPowerCell)
        {
            int t = ((BlockPowerCell) field_145850_b.func_180495_p(field_174879_c).func_177230_c()).getTier();
            if (t != tier) applyTier(t);
        }
    }

    @Override
    public void func_73660_a()
    {
        // Returns at once when field_72995_K is set, so balancing and pushing never run on that
        // side.
        if (field_145850_b.field_72995_K) return;

        tickCounter++;

        if (tickCounter >= 20)
        {
            tickCounter = 0;
            refreshTierFromBlock();
        }

        // Balancing runs before pushing, so energy pulled from fuller cells this tick can go
        // straight out to receivers.
        balanceWithNeighbors();

        int budget = ioRate();
        int moved = 0;

        for (EnumFacing face : EnumFacing.values())
        {
            // Once earlier faces have used the whole budget, later faces get nothing this tick.
            if (moved >= budget) break;

            BlockPos np = field_174879_c.func_177972_a(face);

            // Adjacent cells are handled by balancing, not pushed to
            if (field_145850_b.func_180495_p(np).func_177230_c() instanceof BlockPowerCell) continue;

            TileEntity te = field_145850_b.func_175625_s(np);

            // Pipelines and restrictors are not push targets; the capability is asked for the
            // opposite face, the neighbour's side that touches this cell.
            if (te == null || te instanceof TileEnergyPipeline || te instanceof TileEnergyRestrictor
                    || !te.hasCapability(CapabilityEnergy.ENERGY, face.func_176734_d())) continue;

            IEnergyStorage dest = te.getCapability(CapabilityEnergy.ENERGY, face.func_176734_d());

            if (dest == null || !dest.canReceive()) continue;

            // Simulated first, so energy leaves only for what the receiver accepts; with budget
            // 10,000 and 4,000 moved, 6,000 is offered and 3,000 accepted leaves moved at 7,000.
            int avail = energy.extractEnergy(budget - moved, true);

            if (avail <= 0) continue;

            int accepted = dest.receiveEnergy(avail, false);

            if (accepted > 0)
            {
                energy.extractEnergy(accepted, false);
                moved += accepted;
            }
        }

        if (lastIO != moved) lastIO = moved;

        // Marks the tile changed every tick, even when nothing moved.
        func_70296_d();
    }

    // Pulls half the difference from fuller adjacent cells
    private void balanceWithNeighbors()
    {
        // Each face is checked in turn, so a cell can draw from several fuller neighbours in one
        // tick; a neighbour at 1,000 and this cell at 400 give diff 600 and move 300, leaving both
        // at 700.
        for (EnumFacing face : EnumFacing.values())
        {
            BlockPos np = field_174879_c.func_177972_a(face);

            if (!(field_145850_b.func_180495_p(np).func_177230_c() instanceof BlockPowerCell)) continue;

            TileEntity te = field_145850_b.func_175625_s(np);

            if (!(te instanceof TilePowerCell)) continue;

            TilePowerCell other = (TilePowerCell) te;

            int diff = other.energy.getEnergyStored() - energy.getEnergyStored();

            // diff must exceed 1 for diff / 2 to be at least 1; emptier neighbours are skipped
            // because they pull from this cell on their own tick.
            if (diff > 1)
            {
                int space = capEnergy() - energy.getEnergyStored();
                // Limited only by free space here, so a full cell takes nothing.
                int move = Math.min(diff / 2, space);

                if (move > 0)
                {
                    // The neighbour loses exactly what this cell gains, so the pair's total stays
                    // the same.
                    other.energy.modify(-move);
                    energy.modify(move);
                    // The neighbour's stored energy changed too, so it is marked as well.
                    other.func_70296_d();
                }
            }
        }
    }

    // Collects all connected power cells, at most 1024
    public List<TilePowerCell> getGroup()
    {
        List<TilePowerCell> group = new ArrayList<>();
        // Positions are keyed by their packed long form, so each one is queued at most once.
        Set<Long> visited = new HashSet<>();
        ArrayDeque<BlockPos> queue = new ArrayDeque<>();

        queue.add(field_174879_c);
        visited.add(field_174879_c.func_177986_g());

        // Breadth-first from this cell; once 1,024 cells are collected the search stops and any
        // positions still queued are left out.
        while (!queue.isEmpty() && group.size() < 1024)
        {
            BlockPos p = queue.poll();
            TileEntity te = field_145850_b.func_175625_s(p);

            // A cell block with no TilePowerCell tile is skipped and its neighbours are not
            // explored from it.
            if (!(te instanceof TilePowerCell)) continue;

            group.add((TilePowerCell) te);

            for (EnumFacing f : EnumFacing.values())
            {
                BlockPos n = p.func_177972_a(f);

                if (visited.add(n.func_177986_g()) && field_145850_b.func_180495_p(n).func_177230_c() instanceof BlockPowerCell)
                {
                    queue.add(n);
                }
            }
        }

        return group;
    }

    public long getGroupStored()
    {
        // Summed as a long because five tier-3 cells already hold 2,560,000,000, past the int
        // range.
        long s = 0;
        // Runs a full group search on every call; the other group getters each do their own walk.
        for (TilePowerCell c : getGroup()) s += c.energy.getEnergyStored();
        return s;
    }

    public long getGroupCapacity()
    {
        long s = 0;
        for (TilePowerCell c : getGroup()) s += c.capEnergy();
        return s;
    }

    public int getGroupCount()
    {
        return getGroup().size();
    }

    public int getEnergyStored()
    {
        return energy.getEnergyStored();
    }

    public int getMaxEnergy()
    {
        return capEnergy();
    }

    public int getLastIO()
    {
        return lastIO;
    }

    public int getTier()
    {
        return tier;
    }

    @Override
    public boolean hasCapability(@Nonnull Capability<?> capability, @Nullable EnumFacing facing)
    {
        // Energy is offered on every face, null facing included.
        if (capability == CapabilityEnergy.ENERGY) return true;
        return super.hasCapability(capability, facing);
    }

    @Nullable
    @Override
    @SuppressWarnings("unchecked")
    public <T> T getCapability(@Nonnull Capability<T> capability, @Nullable EnumFacing facing)
    {
        if (capability == CapabilityEnergy.ENERGY) return CapabilityEnergy.ENERGY.cast(energy);
        return super.getCapability(capability, facing);
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound compound)
    {
        super.func_189515_b(compound);
        // Tier is saved next to energy so loading can size the storage first.
        compound.func_74768_a("tier", tier);
        NBTTagCompound e = new NBTTagCompound();
        energy.writeToNBT(e);
        compound.func_74782_a("energy", e);
        return compound;
    }

    @Override
    public void func_145839_a(NBTTagCompound compound)
    {
        super.func_145839_a(compound);
        // applyTier runs before energy is read, so the storage already has the saved tier's
        // capacity; a tag without "tier" loads as tier 1.
        applyTier(compound.func_74764_b("tier") ? compound.func_74762_e("tier") : 1);
        energy.readFromNBT(compound.func_74775_l("energy"));
    }

    private void syncToClient()
    {
        if (field_145850_b != null && !field_145850_b.field_72995_K)
        {
            IBlockState state = field_145850_b.func_180495_p(field_174879_c);
            field_145850_b.func_184138_a(field_174879_c, state, state, 3);
        }
    }

    @Override
    public NBTTagCompound func_189517_E_()
    {
        NBTTagCompound tag = super.func_189517_E_();
        // The update tag carries the tier only, not stored energy.
        tag.func_74768_a("tier", tier);
        return tag;
    }

    @Override
    public SPacketUpdateTileEntity func_189518_D_()
    {
        // The packet body is the same tier-only tag built by func_189517_E_.
        return new SPacketUpdateTileEntity(field_174879_c, 1, func_189517_E_());
    }

    @Override
    public void onDataPacket(NetworkManager net, SPacketUpdateTileEntity pkt)
    {
        // Storage is rebuilt only on a tier change, and applyTier keeps the current charge up to
        // the new capacity.
        if (pkt.func_148857_g().func_74762_e("tier") != tier) applyTier(pkt.func_148857_g().func_74762_e("tier"));
    }

    @Override
    public void handleUpdateTag(NBTTagCompound tag)
    {
        // Unlike onDataPacket this always rebuilds the storage, and a tag without "tier" resets
        // the cell to tier 1.
        applyTier(tag.func_74764_b("tier") ? tag.func_74762_e("tier") : 1);
    }
}
