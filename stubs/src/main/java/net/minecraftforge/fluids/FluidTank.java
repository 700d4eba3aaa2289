// Stand-in for the Minecraft 1.12.2 / Forge API, written from this project's callers.
package net.minecraftforge.fluids;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.fluids.capability.FluidTankProperties;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fluids.capability.IFluidTankProperties;

/** Forge's tank: one fluid up to a capacity; fill/drain obey canFill/canDrain, the *Internal forms ignore them. */
public class FluidTank implements IFluidHandler {
    protected FluidStack fluid;
    protected int capacity;
    protected boolean canFill = true;
    protected boolean canDrain = true;

    public FluidTank(int capacity) { this(null, capacity); }

    public FluidTank(FluidStack fluid, int capacity) {
        this.fluid = fluid;
        this.capacity = capacity;
    }

    public FluidTank readFromNBT(NBTTagCompound nbt) {
        setFluid(nbt.func_74764_b("Empty") ? null : FluidStack.loadFluidStackFromNBT(nbt));
        return this;
    }

    public NBTTagCompound writeToNBT(NBTTagCompound nbt) {
        if (fluid != null) fluid.writeToNBT(nbt);
        else nbt.func_74778_a("Empty", "");
        return nbt;
    }

    public FluidStack getFluid() { return fluid; }
    public void setFluid(FluidStack fluid) { this.fluid = fluid; }
    public int getFluidAmount() { return fluid == null ? 0 : fluid.amount; }
    public int getCapacity() { return capacity; }
    public boolean canFill() { return canFill; }
    public boolean canDrain() { return canDrain; }
    public boolean canFillFluidType(FluidStack fluid) { return canFill(); }
    public boolean canDrainFluidType(FluidStack fluid) { return fluid != null && canDrain(); }

    /**
     * Builds a new snapshot on each call, so a held array does not see later changes, while Forge
     * returns a cached live view of the tank.
     */
    @Override public IFluidTankProperties[] getTankProperties() {
        return new IFluidTankProperties[]{new FluidTankProperties(fluid, capacity, canFill(), canDrain())};
    }

    @Override public int fill(FluidStack resource, boolean doFill) {
        if (!canFillFluidType(resource)) return 0;
        return fillInternal(resource, doFill);
    }

    public int fillInternal(FluidStack resource, boolean doFill) {
        if (resource == null || resource.amount <= 0) return 0;
        if (fluid != null && !fluid.isFluidEqual(resource)) return 0;
        int filled = Math.min(capacity - getFluidAmount(), resource.amount);
        if (!doFill || filled <= 0) return filled;
        if (fluid == null) fluid = new FluidStack(resource, filled);
        else fluid.amount += filled;
        // Only this hook runs here, while Forge's tank also posts fill and drain events when a
        // tile entity is attached.
        onContentsChanged();
        return filled;
    }

    @Override public FluidStack drain(FluidStack resource, boolean doDrain) {
        if (resource == null || !resource.isFluidEqual(fluid) || !canDrainFluidType(fluid)) return null;
        return drainInternal(resource.amount, doDrain);
    }

    @Override public FluidStack drain(int maxDrain, boolean doDrain) {
        if (!canDrainFluidType(fluid)) return null;
        return drainInternal(maxDrain, doDrain);
    }

    public FluidStack drainInternal(FluidStack resource, boolean doDrain) {
        if (resource == null || !resource.isFluidEqual(fluid)) return null;
        return drainInternal(resource.amount, doDrain);
    }

    public FluidStack drainInternal(int maxDrain, boolean doDrain) {
        if (fluid == null || maxDrain <= 0) return null;
        int drained = Math.min(fluid.amount, maxDrain);
        FluidStack stack = new FluidStack(fluid, drained);
        if (doDrain) {
            fluid.amount -= drained;
            if (fluid.amount <= 0) fluid = null;
            onContentsChanged();
        }
        return stack;
    }

    protected void onContentsChanged() {}
}
