/*
 * Chemical factory screen. The background draws an energy bar, a horizontal process bar from
 * progress over total time, and an output tank gauge scaled by fluid amount over capacity. The
 * foreground shows a status chosen by priority and the tank fluid's name, right-aligned. It also
 * adds tooltips for energy and tank contents. All values come from the container's client-side
 * fields.
 */
package com.valledor.chunkminer.gui;

import com.valledor.chunkminer.container.ContainerChemicalFactory;

public class GuiChemicalFactory extends GuiTexturedScreen {

    private static final int BLUE        = 0xFF469EFF;
    private static final int WELL        = 0xFF08090E;
    private static final int GREY        = 0x969EAA;
    private static final int DGREY       = 0x5A6068;

    /** Fluid type ids sent by the container: 0 empty, 1 deuterium, 2 tritium, 3 other. */
    private static final String[] FLUID_NAMES = {"Empty", "Deuterium", "Tritium", "Other"};

    private final ContainerChemicalFactory container;

    public GuiChemicalFactory(ContainerChemicalFactory container) {
        super(container, "chemical_factory_gui", 176, 166);
        this.container = container;
    }

    @Override
    protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
        super.func_146976_a(partialTicks, mouseX, mouseY);
        int x = field_147003_i, y = field_147009_r;

        // Energy bar
        drawBar(10, 26, 12, 52, container.getClientEnergy(), container.getClientMaxEnergy(), 0xFFCC6600);

        // Process progress, from the inputs to the tank
        func_73734_a(x + 86, y + 42, x + 112, y + 48, WELL);
        // The dark well drawn just before this is one pixel larger on each side than the 24x4
        // progress bar, which leaves a frame around it.
        drawBar(87, 43, 24, 4, container.getClientProgress(), container.getClientTime(), BLUE);

        // Output tank gauge
        func_73734_a(x + 124, y + 26, x + 136, y + 78, WELL);
        int cap = container.getClientFluidCapacity();
        // The fill height is the tank's share of 52 pixels, capped at full. It stays 0 when the
        // capacity is 0, so nothing is divided by zero. For example, 8000 of 16000 mB gives 26
        // pixels, drawn upward from y 78.
        int fh = cap > 0 ? (int)(52 * Math.min(1f, container.getClientFluidAmount() / (float) cap)) : 0;
        if (fh > 0) {
            func_73734_a(x + 125, y + 78 - fh, x + 135, y + 77, BLUE);
            // A lighter one-pixel strip along the left edge of the fill.
            func_73734_a(x + 125, y + 78 - fh, x + 126, y + 77, 0xFFA0D2FF);
        }
    }

    @Override
    protected void func_146979_b(int mouseX, int mouseY) {
        field_146289_q.func_78276_b("CHEMICAL FACTORY", 22, 6, 0xA0D2FF);

        String status;
        if (!container.isClientFormed()) {
            status = "\u00a7cNOT FORMED";
        } else if (container.getClientTime() > 0 && container.getClientProgress() > 0) {
            status = "\u00a7aPROCESSING";
        } else if (container.getClientEnergy() > 0) {
            status = "\u00a7eWAITING";
        } else {
            status = "\u00a7eNO POWER";
        }
        field_146289_q.func_78276_b(status, 44, 16, GREY);

        int type = container.getClientFluidType();
        // Any type id outside 0..3 falls back to "Other", so an unexpected id never indexes past
        // the array.
        String fluid = type >= 0 && type < FLUID_NAMES.length ? FLUID_NAMES[type] : FLUID_NAMES[3];
        // The string width is subtracted so the fluid name ends at x 170 whatever its length.
        field_146289_q.func_78276_b(fluid, 170 - field_146289_q.func_78256_a(fluid), 16, DGREY);

        tooltip(mouseX, mouseY, 9, 25, 23, 79, container.getClientEnergy() + " / " + container.getClientMaxEnergy() + " RF");
        tooltip(mouseX, mouseY, 124, 26, 136, 78, fluid + ": " + container.getClientFluidAmount() + " / " + container.getClientFluidCapacity() + " mB");
    }
}
