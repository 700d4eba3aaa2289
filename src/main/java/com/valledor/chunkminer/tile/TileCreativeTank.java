/*
 * Makes a block an endless source and sink of one chosen fluid, named by its registry name in
 * selectedFluid, where an empty string means none is chosen. The anonymous handler, exposed
 * through the fluid capability, reports one bottomless tank. It hands out any requested amount of
 * the chosen fluid, swallows whatever is poured in, and picks the fluid from the first real fill
 * when none is chosen. On the server, each tick also pushes the chosen fluid into every adjacent
 * fluid handler. The choice is saved to NBT and reaches clients through the update tag and packet.
 */
package com.valledor.chunkminer.tile;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.block.state.IBlockState;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.server.SPacketUpdateTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ITickable;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.fluids.Fluid;
import net.minecraftforge.fluids.FluidRegistry;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.CapabilityFluidHandler;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fluids.capability.IFluidTankProperties;

public class TileCreativeTank extends TileEntity implements ITickable {

    private String selectedFluid = "";

    /**
     * Amount offered to each neighbour per tick, so up to six times this leaves the block every
     * tick.
     */
    private static final int PUSH_RATE = 1000;

    // Infinite fluid handler - acts as source AND void
    private final IFluidHandler infiniteHandler = new IFluidHandler() {
        // Reports one tank of capacity Integer.MAX_VALUE that allows any fluid in either
        // direction; its contents are null while no registered fluid is chosen, otherwise
        // Integer.MAX_VALUE of that fluid.
        @Override
        public IFluidTankProperties[] getTankProperties() {
            Fluid fluid = getFluid();
            if (fluid == null) {
                return new IFluidTankProperties[] {
                    new IFluidTankProperties() {
                        @Override public FluidStack getContents() { return null; }
                        @Override public int getCapacity() { return Integer.MAX_VALUE; }
                        @Override public boolean canFill() { return true; }
                        @Override public boolean canDrain() { return true; }
                        @Override public boolean canFillFluidType(FluidStack fluidStack) { return true; }
                        @Override public boolean canDrainFluidType(FluidStack fluidStack) { return true; }
                    }
                };
            }
            // Built once per call and copied on every getContents, so a caller that changes the
            // returned stack cannot alter what later callers see.
            final FluidStack contents = new FluidStack(fluid, Integer.MAX_VALUE);
            return new IFluidTankProperties[] {
                new IFluidTankProperties() {
                    @Override public FluidStack getContents() { return contents.copy(); }
                    @Override public int getCapacity() { return Integer.MAX_VALUE; }
                    @Override public boolean canFill() { return true; }
                    @Override public boolean canDrain() { return true; }
                    @Override public boolean canFillFluidType(FluidStack fluidStack) { return true; }
                    @Override public boolean canDrainFluidType(FluidStack fluidStack) { return true; }
                }
            };
        }

        // Returns the full offered amount whether or not doFill is set. A simulated fill of 500
        // water returns 500 and leaves the choice unset, while the same real fill also selects
        // water and syncs clients.
        @Override
        public int fill(FluidStack resource, boolean doFill) {
            // Void - accept everything, no storage
            if (resource == null || resource.amount <= 0) return 0;
            // If no fluid selected, auto-select from incoming
            if (doFill && selectedFluid.isEmpty()) {
                setSelectedFluid(resource.getFluid().getName());
            }
            return resource.amount; // pretend we accepted it all
        }

        // Matches by fluid name against selectedFluid and returns exactly the requested amount,
        // e.g. 250 of the chosen fluid yields 250; doDrain makes no difference because nothing is
        // ever removed.
        @Override
        public FluidStack drain(FluidStack resource, boolean doDrain) {
            Fluid fluid = getFluid();
            if (fluid == null || resource == null) return null;
            if (!resource.getFluid().getName().equals(selectedFluid)) return null;
            return new FluidStack(fluid, resource.amount);
        }

        // Returns exactly maxDrain of the chosen fluid, ignoring doDrain; only an unset or
        // unregistered name gives null.
        @Override
        public FluidStack drain(int maxDrain, boolean doDrain) {
            Fluid fluid = getFluid();
            if (fluid == null) return null;
            return new FluidStack(fluid, maxDrain);
        }
    };

    /**
     * Does nothing on the client or until a name that resolves in the registry is chosen, then
     * offers PUSH_RATE to each of the six neighbours.
     */
    @Override
    public void func_73660_a() {
        if (field_145850_b.field_72995_K || selectedFluid.isEmpty()) return;

        Fluid fluid = getFluid();
        if (fluid == null) return;

        // Push to all neighbors
        for (EnumFacing face : EnumFacing.field_82609_l) {
            TileEntity neighbor = field_145850_b.func_175625_s(field_174879_c.func_177972_a(face));
            if (neighbor == null) continue;
            // The neighbour is asked on the opposite face, the side touching this block, e.g. the
            // tile above is asked for its DOWN handler.
            if (neighbor.hasCapability(CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY, face.func_176734_d())) {
                IFluidHandler handler = neighbor.getCapability(
                    CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY, face.func_176734_d());
                if (handler != null) {
                    // The accepted amount is ignored; since nothing is stored here, each neighbour
                    // gets a fresh offer of 1000 every tick.
                    handler.fill(new FluidStack(fluid, PUSH_RATE), true);
                }
            }
        }
    }

    // Getters / Setters

    @Nullable
    public Fluid getFluid() {
        // Null both for no choice and for a name the registry does not know.
        if (selectedFluid.isEmpty()) return null;
        return FluidRegistry.getFluid(selectedFluid);
    }

    public String getSelectedFluid() {
        return selectedFluid;
    }

    /**
     * A null name is stored as empty, which clears the choice; every change marks the tile dirty
     * and sends a block update.
     */
    public void setSelectedFluid(String fluidName) {
        this.selectedFluid = fluidName != null ? fluidName : "";
        func_70296_d();
        syncToClient();
    }

    public void clearFluid() {
        this.selectedFluid = "";
        func_70296_d();
        syncToClient();
    }

    /**
     * Skips when the tile has no world yet or runs on the client; otherwise it notifies the world
     * of a block update here, with old and new state the same and flag 3.
     */
    private void syncToClient() {
        if (field_145850_b != null && !field_145850_b.field_72995_K) {
            IBlockState state = field_145850_b.func_180495_p(field_174879_c);
            field_145850_b.func_184138_a(field_174879_c, state, state, 3);
        }
    }

    // NBT

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound compound) {
        // Only the fluid name is saved, as there are no tank contents to keep.
        super.func_189515_b(compound);
        compound.func_74778_a("selectedFluid", selectedFluid);
        return compound;
    }

    @Override
    public void func_145839_a(NBTTagCompound compound) {
        super.func_145839_a(compound);
        // A tag without this key reads back as an empty string, leaving no fluid chosen.
        this.selectedFluid = compound.func_74779_i("selectedFluid");
    }

    @Override
    public NBTTagCompound func_189517_E_() {
        // Carries the fluid name so a client loading this tile learns the current choice.
        NBTTagCompound tag = super.func_189517_E_();
        tag.func_74778_a("selectedFluid", selectedFluid);
        return tag;
    }

    @Override
    public SPacketUpdateTileEntity func_189518_D_() {
        // The packet wraps that same update tag, and onDataPacket reads the name back out of it.
        return new SPacketUpdateTileEntity(field_174879_c, 1, func_189517_E_());
    }

    @Override
    public void onDataPacket(NetworkManager net, SPacketUpdateTileEntity pkt) {
        // Overwrites the client's name straight from the packet tag without calling the superclass
        // handler.
        this.selectedFluid = pkt.func_148857_g().func_74779_i("selectedFluid");
    }

    @Override
    public void handleUpdateTag(NBTTagCompound tag) {
        super.handleUpdateTag(tag);
        this.selectedFluid = tag.func_74779_i("selectedFluid");
    }

    // Capabilities

    @Override
    public boolean hasCapability(@Nonnull Capability<?> capability, @Nullable EnumFacing facing) {
        // Claims the fluid handler on every side, including a null side.
        if (capability == CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY) return true;
        return super.hasCapability(capability, facing);
    }

    @Nullable
    @Override
    public <T> T getCapability(@Nonnull Capability<T> capability, @Nullable EnumFacing facing) {
        if (capability == CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY)
            return CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY.cast(infiniteHandler);
        return super.getCapability(capability, facing);
    }
}
