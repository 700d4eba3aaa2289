/*
 * Moves fluid between this block and neighbouring machines at a rate chosen from five presets. It
 * uses one 1000 mB tank, and each side's mode decides whether it pulls from the neighbour into the
 * tank or pushes tank fluid out. Unlike the pipeline, it never hands fluid to pipelines or other
 * restrictors, so fluid enters or leaves only through machine sides or through the capability it
 * exposes on every facing. Side modes, the rate and the tank are saved to NBT, and the same data
 * forms the client update packet. getFacing reads the block's horizontal facing for callers.
 */
package com.valledor.chunkminer.tile;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.block.BlockHorizontal;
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

public class TileFluidRestrictor extends TileEntity implements ITickable {

    // Modes per side
    public static final int MODE_NONE = 0; // disabled
    public static final int MODE_PULL = 1; // extract from adjacent machine
    public static final int MODE_PUSH = 2; // push to adjacent machine

    // Selectable transfer rates in mB/t
    private static final int[] RATE_OPTIONS = {10, 50, 100, 500, 1000};

    protected final int[] sideModes = new int[6];
    /**
     * Also restored when a loaded value is 0 or below.
     */
    protected int transferRate = 100; // Default transfer rate

    // Small internal buffer for transfer
    protected final FluidTank buffer = new FluidTank(1000) {
        @Override
        protected void onContentsChanged() {
            TileFluidRestrictor.this.func_70296_d();
        }
    };

    @Override
    public void func_73660_a() {
        if (field_145850_b.field_72995_K) return;

        for (EnumFacing side : EnumFacing.values()) {
            int mode = sideModes[side.func_176745_a()];
            if (mode == MODE_NONE) continue;

            TileEntity neighbor = field_145850_b.func_175625_s(field_174879_c.func_177972_a(side));
            // Don't interact with pipes or other restrictors
            if (neighbor == null || neighbor instanceof TileFluidPipeline || neighbor instanceof TileFluidRestrictor) {
                continue;
            }

            if (!neighbor.hasCapability(CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY, side.func_176734_d())) {
                continue;
            }

            // The neighbour is queried with side.func_176734_d(), and a null handler is skipped
            // even after hasCapability returned true.
            IFluidHandler handler = neighbor.getCapability(CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY, side.func_176734_d());
            if (handler == null) continue;

            // Each active side moves up to transferRate on its own, so two pushing sides at 500
            // can move 1000 mB in one tick.
            if (mode == MODE_PULL) {
                pullFluid(handler);
            } else if (mode == MODE_PUSH) {
                pushFluid(handler);
            }
        }
    }

    private void pullFluid(IFluidHandler handler) {
        // Drain from source, limited by transfer rate
        FluidStack drained = handler.drain(transferRate, false);
        if (drained != null && drained.amount > 0) {
            // Try to fill internal buffer
            int filled = buffer.fill(drained, false);
            if (filled > 0) {
                // Actually drain from source
                FluidStack actualDrained = handler.drain(filled, true);
                if (actualDrained != null) {
                    buffer.fill(actualDrained, true);
                }
            }
        }
    }

    private void pushFluid(IFluidHandler handler) {
        // Take from buffer, push to target, limited by transfer rate
        FluidStack toPush = buffer.drain(transferRate, false);
        if (toPush != null && toPush.amount > 0) {
            int filled = handler.fill(toPush, false);
            if (filled > 0) {
                FluidStack actualPushed = buffer.drain(filled, true);
                if (actualPushed != null) {
                    handler.fill(actualPushed, true);
                }
            }
        }
    }

    // Cycle side mode: NONE -> PULL -> PUSH -> NONE
    public void cycleSideMode(EnumFacing side) {
        int idx = side.func_176745_a();
        int current = sideModes[idx];
        // Modulo 3 wraps PUSH (2) back to NONE (0).
        sideModes[idx] = (current + 1) % 3;
        func_70296_d();
        if (field_145850_b != null && !field_145850_b.field_72995_K) {
            field_145850_b.func_184138_a(field_174879_c, field_145850_b.func_180495_p(field_174879_c), field_145850_b.func_180495_p(field_174879_c), 3);
        }
    }

    public int getSideMode(EnumFacing side) {
        return sideModes[side.func_176745_a()];
    }

    // Get current transfer rate
    public int getTransferRate() {
        return transferRate;
    }

    // Cycle through preset transfer rates
    public void cycleRate() {
        // Find current rate in options, move to next
        for (int i = 0; i < RATE_OPTIONS.length; i++) {
            if (RATE_OPTIONS[i] == transferRate) {
                transferRate = RATE_OPTIONS[(i + 1) % RATE_OPTIONS.length];
                func_70296_d();
                if (field_145850_b != null && !field_145850_b.field_72995_K) {
                    field_145850_b.func_184138_a(field_174879_c, field_145850_b.func_180495_p(field_174879_c), field_145850_b.func_180495_p(field_174879_c), 3);
                }
                return;
            }
        }
        // Fall back to the first option if the current rate isn't a preset
        transferRate = RATE_OPTIONS[0];
        func_70296_d();
    }

    // Get transfer rate display string
    public String getTransferRateString() {
        // Example: a rate of 500 gives "500 mB/t".
        return transferRate + " mB/t";
    }

    // Get the facing direction of the block
    public EnumFacing getFacing() {
        // Returns NORTH with no world, or when reading the property throws for any reason.
        if (field_145850_b == null) return EnumFacing.NORTH;
        try {
            return field_145850_b.func_180495_p(field_174879_c).func_177229_b(BlockHorizontal.field_185512_D);
        } catch (Exception e) {
            return EnumFacing.NORTH;
        }
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound compound) {
        super.func_189515_b(compound);
        compound.func_74783_a("sideModes", this.sideModes);
        // Stored as a plain int, read back by func_145839_a with a fallback to 100.
        compound.func_74768_a("transferRate", this.transferRate);
        buffer.writeToNBT(compound);
        return compound;
    }

    @Override
    public void func_145839_a(NBTTagCompound compound) {
        super.func_145839_a(compound);
        if (compound.func_74764_b("sideModes")) {
            int[] arr = compound.func_74759_k("sideModes");
            if (arr.length == 6) System.arraycopy(arr, 0, this.sideModes, 0, 6);
        }
        // A missing key reads as 0, so any value of 0 or below becomes 100, while positive values
        // outside RATE_OPTIONS are kept until cycleRate sets them to 10.
        transferRate = compound.func_74762_e("transferRate");
        if (transferRate <= 0) transferRate = 100; // Default if missing
        // The tank is read from the same top-level compound that func_189515_b wrote it into.
        buffer.readFromNBT(compound);
    }

    @Override
    public SPacketUpdateTileEntity func_189518_D_() {
        // The full save data goes to the client, and onDataPacket applies it through
        // func_145839_a, so the rate and modes match.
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
        // True for every facing regardless of its mode, so a NONE side still gives and takes fluid
        // through the capability.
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
