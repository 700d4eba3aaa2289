/*
 * Each tank stores up to 16,000 mB, but its fluid handler acts on the whole group found by a flood
 * fill through adjacent DYNAMIC_TANK blocks. fillGroup and drainGroup compute the group's new
 * total and hand it to distribute. distribute fills layers from the lowest y upward and splits
 * each layer evenly, then marks and syncs every member. A group whose tanks hold more than one
 * fluid refuses both fill and drain. Each tank saves only its own share, which the client reads
 * from the update packet for rendering.
 */
package com.valledor.chunkminer.tile;

import com.valledor.chunkminer.init.ModBlocks;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.server.SPacketUpdateTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.fluids.Fluid;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.FluidTank;
import net.minecraftforge.fluids.capability.CapabilityFluidHandler;
import net.minecraftforge.fluids.capability.FluidTankProperties;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fluids.capability.IFluidTankProperties;

/**
 * 16 buckets (16,000 mB). All tanks connected through a 6-neighbour graph
 * form a vessel: each has an independent tank (filled/drained/synced on
 * its own), but every change redistributes the combined liquid so columns
 * stay flat and same-height neighbours meet level. Empty stays empty; a
 * partially consumed vessel keeps its level rather than snapping full.
 */
public class TileEntityDynamicTank extends TileEntity {

    /**
     * Per-tank capacity; group capacity is this times the number of tanks found.
     */
    public static final int CAPACITY = 16 * 1000;
    /**
     * Caps the flood fill: in a larger structure only the first 1024 tanks found take part in
     * totals, free space and redistribution.
     */
    private static final int MAX_GROUP = 1024;

    private final FluidTank tank = new FluidTank(CAPACITY);
    private final IFluidHandler handler = new IFluidHandler() {
        @Override
        public IFluidTankProperties[] getTankProperties() {
            // Reports this tank's own fluid against a single tank's capacity, even though fill and
            // drain act on the whole group.
            return new IFluidTankProperties[]{
                    new FluidTankProperties(tank.getFluid(), CAPACITY, true, true)};
        }

        @Override
        public int fill(FluidStack resource, boolean doFill) {
            // With doFill false, fillGroup only works out how much would fit and changes nothing.
            return fillGroup(resource, doFill);
        }

        @Nullable
        @Override
        public FluidStack drain(FluidStack resource, boolean doDrain) {
            if (resource == null) return null;
            FluidStack cur = groupFluid(group());
            // A drain by resource is only served when the group's fluid matches; otherwise it
            // returns null.
            if (cur != null && cur.isFluidEqual(resource)) {
                return drainGroup(resource.amount, doDrain);
            }
            return null;
        }

        @Nullable
        @Override
        public FluidStack drain(int maxDrain, boolean doDrain) {
            return drainGroup(maxDrain, doDrain);
        }
    };

    // ---- This tank's own contents (synced to client for rendering) -----

    @Nullable
    public FluidStack getFluid() { return tank.getFluid(); }

    public int getFluidAmount() { return tank.getFluidAmount(); }

    /**
     * For example, 4,000 mB gives 0.25.
     */
    public float getFillFraction() { return tank.getFluidAmount() / (float) CAPACITY; }

    /** Whether the tank directly above holds the same fluid. */
    public boolean isSameFluidAbove() {
        FluidStack mine = tank.getFluid();
        // False when this tank is empty, the block above is not a tank, or the tank above holds a
        // different fluid or none.
        if (mine == null) return false;
        TileEntity te = field_145850_b.func_175625_s(field_174879_c.func_177984_a());
        if (!(te instanceof TileEntityDynamicTank)) return false;
        FluidStack other = ((TileEntityDynamicTank) te).tank.getFluid();
        return other != null && other.isFluidEqual(mine) && other.amount > 0;
    }

    // ---- Group ---------------------------------------------------------

    private List<TileEntityDynamicTank> group() {
        List<TileEntityDynamicTank> out = new ArrayList<>();
        Set<BlockPos> seen = new HashSet<>();
        Deque<BlockPos> stack = new ArrayDeque<>();
        stack.push(field_174879_c);
        seen.add(field_174879_c);
        // Depth-first walk: seen stops any position being queued twice, and the loop ends early
        // once MAX_GROUP tanks are collected.
        while (!stack.isEmpty() && out.size() < MAX_GROUP) {
            BlockPos p = stack.pop();
            TileEntity te = field_145850_b.func_175625_s(p);
            // A DYNAMIC_TANK position without a tank tile is skipped, and its neighbours are not
            // explored from it.
            if (!(te instanceof TileEntityDynamicTank)) continue;
            out.add((TileEntityDynamicTank) te);
            for (EnumFacing f : EnumFacing.field_82609_l) {
                BlockPos n = p.func_177972_a(f);
                // Only positions whose block is DYNAMIC_TANK are queued, so the walk never spreads
                // through other blocks.
                if (seen.add(n) && field_145850_b.func_180495_p(n).func_177230_c() == ModBlocks.DYNAMIC_TANK) {
                    stack.push(n);
                }
            }
        }
        // Deterministic order: bottom layers first, so flat updates and fills
        // pour from the bottom of the vessel.
        out.sort((x, y) -> {
            // Sorts by y, then x, then z; distribute depends on tanks with the same y sitting next
            // to each other in the list.
            if (x.field_174879_c.func_177956_o() != y.field_174879_c.func_177956_o())
                return Integer.compare(x.field_174879_c.func_177956_o(), y.field_174879_c.func_177956_o());
            if (x.field_174879_c.func_177958_n() != y.field_174879_c.func_177958_n())
                return Integer.compare(x.field_174879_c.func_177958_n(), y.field_174879_c.func_177958_n());
            return Integer.compare(x.field_174879_c.func_177952_p(), y.field_174879_c.func_177952_p());
        });
        return out;
    }

    @Nullable
    private static FluidStack groupFluid(List<TileEntityDynamicTank> g) {
        for (TileEntityDynamicTank t : g) {
            // Because the list is sorted, this returns the lowest non-empty tank's stack; the
            // stack itself is returned, not a copy.
            if (t.tank.getFluid() != null && t.tank.getFluidAmount() > 0) return t.tank.getFluid();
        }
        return null;
    }

    private static int groupTotal(List<TileEntityDynamicTank> g) {
        int total = 0;
        // The sum fits in an int: 1024 tanks times 16,000 is 16,384,000.
        for (TileEntityDynamicTank t : g) total += t.tank.getFluidAmount();
        return total;
    }

    private static boolean mixedFluids(List<TileEntityDynamicTank> g) {
        FluidStack first = groupFluid(g);
        if (first == null) return false;
        for (TileEntityDynamicTank t : g) {
            FluidStack s = t.tank.getFluid();
            // Empty stacks are ignored, so only tanks with contents can make the group mixed.
            if (s != null && s.amount > 0 && !s.isFluidEqual(first)) return true;
        }
        return false;
    }

    /**
     * Spread {@code total} mB evenly through the group, independently per
     * layer so each y level sits flat across its connected neighbours.
     * A null/empty fluid clears everything.
     */
    private static void distribute(List<TileEntityDynamicTank> g, @Nullable Fluid fluid, int total) {
        int n = g.size();
        int i = 0;
        while (i < n) {
            // Each pass handles one run of tanks with equal y, from j back to i.
            int y = g.get(i).field_174879_c.func_177956_o();
            int j = i;
            while (j < n && g.get(j).field_174879_c.func_177956_o() == y) j++;
            int count = j - i;
            // A layer takes no more than it can hold, and the rest rises to the next layer; once
            // total reaches 0, the layers above get nothing.
            int layerAmount = Math.min(total, count * CAPACITY);
            total -= layerAmount;
            int base = layerAmount / count;
            int rem = layerAmount % count;
            for (int k = i; k < j; k++) {
                // The remainder goes one mB each to the first tanks in x, z order: 8,000 over 3
                // tanks gives 2,667, 2,667 and 2,666.
                int put = base + (k - i < rem ? 1 : 0);
                TileEntityDynamicTank t = g.get(k);
                // A zero share or a null fluid clears the tank to null instead of storing an empty
                // stack.
                t.tank.setFluid(put > 0 && fluid != null ? new FluidStack(fluid, put) : null);
                t.func_70296_d();
                // Every tank in the group is marked and synced, even when its share did not
                // change.
                t.syncToClient();
            }
            i = j;
        }
    }

    int fillGroup(FluidStack resource, boolean doFill) {
        if (resource == null || resource.amount <= 0) return 0;
        List<TileEntityDynamicTank> g = group();
        FluidStack existing = groupFluid(g);
        // An empty group accepts any fluid; a non-empty group accepts only the fluid it already
        // holds, and never while it is mixed.
        if (existing != null && (!existing.isFluidEqual(resource) || mixedFluids(g))) return 0;
        int total = groupTotal(g);
        // With 3 tanks holding 20,000, free is 48,000 minus 20,000, which is 28,000, so a fill of
        // 30,000 takes 28,000.
        int free = g.size() * CAPACITY - total;
        int add = Math.min(free, resource.amount);
        if (add <= 0) return 0;
        // A simulated fill returns the same amount a real one would, but leaves every tank
        // untouched.
        if (doFill) distribute(g, resource.getFluid(), total + add);
        return add;
    }

    @Nullable
    FluidStack drainGroup(int max, boolean doDrain) {
        if (max <= 0) return null;
        List<TileEntityDynamicTank> g = group();
        FluidStack existing = groupFluid(g);
        if (existing == null || mixedFluids(g)) return null;
        int total = groupTotal(g);
        int drain = Math.min(max, total);
        if (drain <= 0) return null;
        // The remaining total is spread again with the existing fluid, so the vessel keeps its
        // level from the bottom up.
        if (doDrain) distribute(g, existing.getFluid(), total - drain);
        // The result copies the group's stack and sets its amount to the drained quantity.
        FluidStack out = existing.copy();
        out.amount = drain;
        return out;
    }

    /** Re-level the whole vessel to its current total. */
    public void redistributeGroup() {
        List<TileEntityDynamicTank> g = group();
        // A mixed group is left as it is; an empty group is cleared to null in every tank.
        if (mixedFluids(g)) return;
        FluidStack f = groupFluid(g);
        distribute(g, f == null ? null : f.getFluid(), groupTotal(g));
    }

    private void syncToClient() {
        if (field_145850_b != null && !field_145850_b.field_72995_K) {
            // Passes the current state as both the old and the new state with flag 3, so only this
            // tile's changed data needs to go out.
            field_145850_b.func_184138_a(field_174879_c, field_145850_b.func_180495_p(field_174879_c),
                    field_145850_b.func_180495_p(field_174879_c), 3);
        }
    }

    // ---- NBT / sync ----------------------------------------------------

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound c) {
        super.func_189515_b(c);
        NBTTagCompound t = new NBTTagCompound();
        // Only this tank's own contents are written; the group is rebuilt by flood fill whenever
        // it is needed.
        tank.writeToNBT(t);
        c.func_74782_a("tank", t);
        return c;
    }

    @Override
    public void func_145839_a(NBTTagCompound c) {
        super.func_145839_a(c);
        tank.readFromNBT(c.func_74775_l("tank"));
    }

    @Override
    public NBTTagCompound func_189517_E_() { return func_189515_b(new NBTTagCompound()); }

    @Override
    public SPacketUpdateTileEntity func_189518_D_() {
        return new SPacketUpdateTileEntity(field_174879_c, 0, func_189517_E_());
    }

    @Override
    public void onDataPacket(NetworkManager net, SPacketUpdateTileEntity pkt) {
        // Loading the packet's compound replaces the client's copy of this tank's contents, which
        // getFluid and getFillFraction then report.
        func_145839_a(pkt.func_148857_g());
    }

    // ---- Capability ----------------------------------------------------

    @Override
    public boolean hasCapability(@Nonnull Capability<?> cap, @Nullable EnumFacing facing) {
        // The fluid handler is offered on every side, so any face reaches the whole group.
        return cap == CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY
                || super.hasCapability(cap, facing);
    }

    @Override
    @Nullable
    public <T> T getCapability(@Nonnull Capability<T> cap, @Nullable EnumFacing facing) {
        if (cap == CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY) {
            return CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY.cast(handler);
        }
        return super.getCapability(cap, facing);
    }

    @Override
    public AxisAlignedBB getRenderBoundingBox() {
        return new AxisAlignedBB(field_174879_c).func_186662_g(48.0);
    }
}
