/*
 * Moves fluid each tick through one 1000 mB internal tank. Sides set to pull draw from
 * neighbouring non-pipe fluid handlers into the tank, and sides set to push send tank contents
 * into them. After that, whatever is left is offered to adjacent pipelines at up to 50 mB per
 * side. Side modes sit in a six-entry array that cycleSideMode changes, and they are saved with
 * the tank into one compound that also forms the update tag and packet. Every facing exposes the
 * same tank as the fluid handler capability.
 */
package com.valledor.chunkminer.tile;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.server.SPacketUpdateTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ITickable;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.FluidTank;
import net.minecraftforge.fluids.capability.CapabilityFluidHandler;
import net.minecraftforge.fluids.capability.IFluidHandler;

public class TileFluidPipeline extends TileEntity implements ITickable {

    // Modes per side
    public static final int MODE_NONE = 0; // disabled
    public static final int MODE_PULL = 1; // extract from adjacent machine into pipe buffer
    public static final int MODE_PUSH = 2; // push from pipe buffer to machine

    /**
     * One entry per EnumFacing, indexed by func_176745_a, holding MODE_NONE, MODE_PULL or
     * MODE_PUSH.
     */
    protected final int[] sideModes = new int[6];

    // Internal buffer for transfer
    protected final FluidTank buffer = new FluidTank(1000) {
        @Override
        protected void onContentsChanged() {
            TileFluidPipeline.this.func_70296_d();
        }
    };

    @Override
    public void func_73660_a() {
        // Server-side only
        if (field_145850_b.field_72995_K) return;

        // 1. Handle Pull/Push with Machines
        for (EnumFacing side : EnumFacing.values()) {
            int mode = sideModes[side.func_176745_a()];
            if (mode == MODE_NONE) continue;

            TileEntity neighbor = field_145850_b.func_175625_s(field_174879_c.func_177972_a(side));
            // A pipe side set to pull or push that faces another pipeline does nothing in this
            // stage, since pipelines are handled only by the flow stage below.
            if (neighbor == null || neighbor instanceof TileFluidPipeline) continue; // Don't interact with other pipes directly this way

            // The neighbour is queried with side.func_176734_d() rather than side, and a null
            // handler is still skipped even after hasCapability returned true.
            if (!neighbor.hasCapability(CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY, side.func_176734_d())) continue;
            IFluidHandler handler = neighbor.getCapability(CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY, side.func_176734_d());
            if (handler == null) continue;

            // Each active side moves up to getTransferRate() mB on its own, so three pulling sides
            // can take 150 mB in one tick.
            if (mode == MODE_PULL) {
                pullFluid(handler, getTransferRate());
            } else if (mode == MODE_PUSH) {
                pushFluid(handler, getTransferRate());
            }
        }

        // 2. Handle Pipe-to-Pipe Flow
        if (buffer.getFluidAmount() > 0) {
            for (EnumFacing side : EnumFacing.values()) {
                // Read again on every side because an earlier side may have drained the tank
                // empty; the break stops the loop once nothing is left.
                FluidStack sim = buffer.getFluid();
                if (sim == null || sim.amount <= 0) break;

                TileEntity neighbor = field_145850_b.func_175625_s(field_174879_c.func_177972_a(side));
                // No side mode is checked here, so fluid goes to every adjacent pipeline,
                // including one that just sent it. Example: 120 mB with empty pipes north and
                // south gives north 50, leaving 70, then south 50, leaving 20.
                if (neighbor instanceof TileFluidPipeline) {
                    TileFluidPipeline nPipe = (TileFluidPipeline) neighbor;

                    // Push out to any pipe that has space,
                    // limited by transfer rate

                    int amountToSend = Math.min(getTransferRate(), sim.amount);
                    // getFluid hands back the tank's own stack, so the amount is set on a copy to
                    // keep this tank's contents unchanged.
                    FluidStack toSend = sim.copy();
                    toSend.amount = amountToSend;

                    // Fills the neighbour's tank directly, not through its capability, then drains
                    // only what it accepted, so no fluid is created or lost.
                    int filled = nPipe.buffer.fill(toSend, true);
                    if (filled > 0) {
                        buffer.drain(filled, true);
                    }
                }
            }
        }
    }

    /**
     * 50 mB per tick per side; protected so a subclass can change it.
     */
    protected int getTransferRate() {
        return 50; // mB/t
    }

    /**
     * Simulates the drain, then simulates the fill to learn how much fits, and only then does both
     * for real. Example: the source offers 30 mB while 10 mB of room is left, so exactly 10 mB
     * moves.
     */
    protected void pullFluid(IFluidHandler handler, int amount) {
        FluidStack sim = handler.drain(amount, false);
        if (sim != null && sim.amount > 0) {
            int filled = buffer.fill(sim, false);
            if (filled > 0) {
                FluidStack drained = handler.drain(filled, true);
                if (drained != null) {
                    buffer.fill(drained, true);
                }
            }
        }
    }

    /**
     * Mirrors pullFluid with the roles swapped. Example: 40 mB in the tank and a target that
     * accepts 25 mB moves 25 mB.
     */
    protected void pushFluid(IFluidHandler handler, int amount) {
        FluidStack sim = buffer.drain(amount, false);
        if (sim != null && sim.amount > 0) {
            int filled = handler.fill(sim, false);
            if (filled > 0) {
                FluidStack drained = buffer.drain(filled, true);
                if (drained != null) {
                    handler.fill(drained, true);
                }
            }
        }
    }

    // Cycle the mode of a side
    public void cycleSideMode(EnumFacing side) {
        int idx = side.func_176745_a();
        int current = sideModes[idx];
        // Modulo 3 wraps PUSH (2) back to NONE (0).
        sideModes[idx] = (current + 1) % 3; // NONE -> PULL -> PUSH -> NONE
        func_70296_d();
        // Skipped when there is no world or when field_72995_K is set, so func_184138_a only runs
        // on the other side, with the current state passed as both states and flag 3.
        if (field_145850_b != null && !field_145850_b.field_72995_K) {
            field_145850_b.func_184138_a(field_174879_c, field_145850_b.func_180495_p(field_174879_c), field_145850_b.func_180495_p(field_174879_c), 3);
        }
    }

    public int getSideMode(EnumFacing side) {
        return sideModes[side.func_176745_a()];
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound compound) {
        super.func_189515_b(compound);
        compound.func_74783_a("sideModes", this.sideModes);
        // Tank keys go into the same compound as sideModes, not a nested tag.
        buffer.writeToNBT(compound);
        return compound;
    }

    @Override
    public void func_145839_a(NBTTagCompound compound) {
        super.func_145839_a(compound);
        if (compound.func_74764_b("sideModes")) {
            int[] arr = compound.func_74759_k("sideModes");
            // An array of any other length is ignored, leaving the current modes as they are.
            if (arr.length == 6) System.arraycopy(arr, 0, this.sideModes, 0, 6);
        }
        buffer.readFromNBT(compound);
    }

    @Override
    public SPacketUpdateTileEntity func_189518_D_() {
        // The packet carries the full save data from func_189517_E_, and onDataPacket loads it
        // with the same reader, so both modes and tank contents arrive.
        return new SPacketUpdateTileEntity(field_174879_c, 0, func_189517_E_());
    }

    @Override
    public void onDataPacket(NetworkManager net, SPacketUpdateTileEntity pkt) {
        func_145839_a(pkt.func_148857_g());
    }

    @Override
    public NBTTagCompound func_189517_E_() {
        return func_189515_b(new NBTTagCompound());
    }

    @Override
    public boolean hasCapability(@Nonnull Capability<?> capability, @Nullable EnumFacing facing) {
        // True for every facing, null included, regardless of that side's mode, so a NONE side
        // still accepts and gives fluid through the capability.
        if (capability == CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY) return true;
        return super.hasCapability(capability, facing);
    }

    @Override
    @Nullable
    public <T> T getCapability(@Nonnull Capability<T> capability, @Nullable EnumFacing facing) {
        if (capability == CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY) {
            return CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY.cast(buffer);
        }
        return super.getCapability(capability, facing);
    }
}
