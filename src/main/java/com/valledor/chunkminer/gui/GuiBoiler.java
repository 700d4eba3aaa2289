/*
 * Boiler screen that reads everything from the container's client-side values. The background
 * draws three vertical gauges for energy, water and steam. The foreground shows the tier, whether
 * the boiler is formed, and a status line picked by priority. It also shows RF per tick, stored RF
 * and a tooltip over each gauge.
 */
package com.valledor.chunkminer.gui;

import com.valledor.chunkminer.container.ContainerBoiler;

public class GuiBoiler extends GuiTexturedScreen {

    /** Capacity of the water fluid port's tank. */
    private static final int WATER_MAX = 32000;

    private final ContainerBoiler container;

    public GuiBoiler(ContainerBoiler container) {
        super(container, "boiler_gui", 176, 166);
        this.container = container;
    }

    @Override
    protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
        super.func_146976_a(partialTicks, mouseX, mouseY);
        drawGauge(8, container.getClientEnergy(), container.getClientMaxEnergy(), 0xFFCC6600);
        drawGauge(24, container.getClientWater(), WATER_MAX, 0xFF3399FF);
        drawGauge(40, container.getClientSteam(), container.getClientSteamCapacity(), 0xFFE0E0E0);
    }

    private void drawGauge(int barX, int value, int max, int color) {
        // The value is clamped to max so an over-full reading never draws past the gauge. Each
        // gauge is a 12x56 bar at y 14, and the three sit at x 8, 24 and 40.
        drawBar(barX, 14, 12, 56, Math.min(value, max), max, color);
    }

    @Override
    protected void func_146979_b(int mouseX, int mouseY) {
        field_146289_q.func_78276_b("BOILER MK " + container.getClientTier(), 22, 4, 0xFFB060);

        String formedText = container.isClientFormed() ? "\u00a7aFormed" : "\u00a7cNot Formed";
        field_146289_q.func_78276_b(formedText, 58, 16, 0x404040);

        // The checks run in order and the first match wins. An unformed boiler reads Incomplete
        // even without power. A formed, inactive boiler with less energy than one tick's RF cost
        // reads No Power before water is checked. Only with power and water present does it read
        // Idle.
        String status;
        if (!container.isClientFormed()) {
            status = "\u00a7cIncomplete";
        } else if (container.isClientActive()) {
            status = "\u00a7aBoiling...";
        } else if (container.getClientEnergy() < container.getClientRfPerTick()) {
            status = "\u00a7eNo Power";
        } else if (container.getClientWater() <= 0) {
            status = "\u00a7eNo Water";
        } else {
            status = "\u00a77Idle";
        }
        field_146289_q.func_78276_b(status, 58, 28, 0x404040);

        field_146289_q.func_78276_b(container.getClientRfPerTick() + " RF/t", 58, 44, 0xC8D0DC);
        field_146289_q.func_78276_b(formatEnergy(container.getClientEnergy()) + " RF", 58, 56, 0xC8D0DC);

        // Each tooltip area reaches one pixel past its bar on every side. For example, 7..21 by
        // 13..71 surrounds the energy gauge at 8,14, which is 12x56.
        tooltip(mouseX, mouseY, 7, 13, 21, 71, container.getClientEnergy() + " / " + container.getClientMaxEnergy() + " RF");
        tooltip(mouseX, mouseY, 23, 13, 37, 71, "Water: " + container.getClientWater() + " / " + WATER_MAX + " mB");
        tooltip(mouseX, mouseY, 39, 13, 53, 71, "Steam: " + container.getClientSteam() + " / " + container.getClientSteamCapacity() + " mB");
    }
}
