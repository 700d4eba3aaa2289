// Stand-in for the Minecraft 1.12.2 / Forge API, written from this project's callers.
package net.minecraftforge.fluids;

import net.minecraft.block.Block;
import net.minecraft.util.ResourceLocation;

public class Fluid {
    protected final String fluidName;
    protected final ResourceLocation still;
    protected final ResourceLocation flowing;
    protected Block block;
    protected int luminosity;
    /**
     * Density, viscosity and the gaseous flag are stored but never read here, while Forge has
     * getters for them.
     */
    protected int density = 1000;
    protected int temperature = 300;
    protected int viscosity = 1000;
    protected boolean isGaseous;
    protected int color = 0xFFFFFFFF;

    public Fluid(String fluidName, ResourceLocation still, ResourceLocation flowing) {
        this.fluidName = fluidName.toLowerCase();
        this.still = still;
        this.flowing = flowing;
    }

    public Fluid(String fluidName, ResourceLocation still, ResourceLocation flowing, int color) {
        this(fluidName, still, flowing);
        this.color = color;
    }

    public final String getName() { return fluidName; }
    /**
     * Always replaces the block, while Forge keeps the first block it is given and only logs a
     * warning when a different one follows.
     */
    public Fluid setBlock(Block block) { this.block = block; return this; }
    public final Block getBlock() { return block; }
    public Fluid setLuminosity(int luminosity) { this.luminosity = luminosity; return this; }
    public Fluid setDensity(int density) { this.density = density; return this; }
    public Fluid setTemperature(int temperature) { this.temperature = temperature; return this; }
    public Fluid setViscosity(int viscosity) { this.viscosity = viscosity; return this; }
    public Fluid setGaseous(boolean isGaseous) { this.isGaseous = isGaseous; return this; }
    public final int getTemperature() { return temperature; }
    public ResourceLocation getStill() { return still; }
    public String getUnlocalizedName() { return "fluid." + fluidName; }
    public String getLocalizedName(FluidStack stack) { return net.minecraft.util.text.translation.I18n.func_74838_a(getUnlocalizedName()); }
    public ResourceLocation getStill(FluidStack stack) { return getStill(); }
    public int getLuminosity(FluidStack stack) { return luminosity; }
    public int getColor(FluidStack stack) { return color; }
    public int getTemperature(FluidStack stack) { return temperature; }
}
