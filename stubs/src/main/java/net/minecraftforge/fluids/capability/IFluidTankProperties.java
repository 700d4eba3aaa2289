// Stand-in for the Minecraft 1.12.2 / Forge API, written from this project's callers.
package net.minecraftforge.fluids.capability;

import net.minecraftforge.fluids.FluidStack;

public interface IFluidTankProperties {
    FluidStack getContents();
    int getCapacity();
    boolean canFill();
    boolean canDrain();
    boolean canFillFluidType(FluidStack fluidStack);
    boolean canDrainFluidType(FluidStack fluidStack);
}
