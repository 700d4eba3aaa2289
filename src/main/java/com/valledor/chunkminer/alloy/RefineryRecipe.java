/*
 * Describes one fluid-to-fluid refinery recipe and checks whether an available fluid stack can
 * feed it.
 */
package com.valledor.chunkminer.alloy;

import net.minecraftforge.fluids.FluidStack;

public class RefineryRecipe {
    private final String name;
    private final FluidStack inputFluid;
    private final FluidStack outputFluid;
    private final int processTime;
    private final int rfPerTick;

    public RefineryRecipe(String name, FluidStack inputFluid, FluidStack outputFluid, int processTime, int rfPerTick) {
        this.name = name;
        // The stacks are stored as given, and the getters return those same instances rather than
        // copies.
        this.inputFluid = inputFluid;
        this.outputFluid = outputFluid;
        this.processTime = processTime;
        this.rfPerTick = rfPerTick;
    }

    public String getName() { return name; }
    public FluidStack getInputFluid() { return inputFluid; }
    public FluidStack getOutputFluid() { return outputFluid; }
    public int getProcessTime() { return processTime; }
    public int getRfPerTick() { return rfPerTick; }

    public boolean matches(FluidStack available) {
        // Fluids are compared by registered name, and a larger supply still matches; e.g. 3000 of
        // water satisfies a 2000 requirement, while 1999 does not.
        if (available == null || available.getFluid() == null) return false;
        return available.getFluid().getName().equals(inputFluid.getFluid().getName())
            && available.amount >= inputFluid.amount;
    }
}
