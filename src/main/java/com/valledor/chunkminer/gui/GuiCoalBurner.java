/*
 * Coal burner screen on top of GuiSlotPanel. The background adds a 54-pixel energy fill and a
 * flame strip that lights while the burner is active. The foreground adds a status, RF per tick,
 * the remaining burn time and stored RF. It draws these after the panel's own background and
 * labels.
 */
package com.valledor.chunkminer.gui;

import com.valledor.chunkminer.container.ContainerCoalBurner;

/**
 * Coal Burner GUI: the two fuel slots, the output buffer and the remaining burn time.
 */
public class GuiCoalBurner extends GuiSlotPanel {
    private static final int FLAME = 0xffe6843c;

    private final ContainerCoalBurner container;

    public GuiCoalBurner(ContainerCoalBurner container) {
        super(container, "COAL BURNER", 166);
        this.container = container;
    }

    @Override
    protected void func_146976_a(float pt, int mx, int my) {
        super.func_146976_a(pt, mx, my);
        int x = field_147003_i;
        int y = field_147009_r;

        // Energy well + fill
        func_73734_a(x + 8, y + 18, x + 8 + 6, y + 18 + 54, WELL);
        // The fill fraction is 0 when the max is 0, which guards the division, and it is then
        // clamped to 0..1. For example, 5000 of 20000 RF gives 0.25, which is 13 of the 54 pixels.
        float ef = container.getClientMaxEnergy() > 0
                ? (float) container.getClientEnergy() / container.getClientMaxEnergy() : 0.0f;
        int eh = (int) (54 * Math.max(0.0f, Math.min(1.0f, ef)));
        func_73734_a(x + 8, y + 18 + 54 - eh, x + 8 + 6, y + 18 + 54, GREEN);

        // Flame under the fuel slots, lit while burning
        func_73734_a(x + 71, y + 56, x + 105, y + 60, container.isClientActive() ? FLAME : WELL);
    }

    @Override
    protected void func_146979_b(int mx, int my) {
        super.func_146979_b(mx, my);
        // Not burning while burn time remains reads as Output full. With no burn time left it
        // reads No fuel.
        String status;
        if (!container.isClientFormed()) {
            status = "\u00a7cNot formed";
        } else if (container.isClientActive()) {
            status = "\u00a7aBurning";
        } else if (container.getClientBurnTime() > 0) {
            status = "\u00a7eOutput full";
        } else {
            status = "\u00a77No fuel";
        }
        field_146289_q.func_78276_b(status, 20, 22, 0xffffff);
        field_146289_q.func_78276_b("Fuel", 80, 24, 0x5a6068);
        field_146289_q.func_78276_b(container.getClientRfPerTick() + " RF/t", 112, 30, 0x9ce6bc);
        // Burn time is in ticks, and integer division by 20 shows whole seconds: 130 ticks shows
        // "6s".
        field_146289_q.func_78276_b("Burn " + container.getClientBurnTime() / 20 + "s", 112, 42, 0x5a6068);
        field_146289_q.func_78276_b(container.getClientEnergy() + " RF", 20, 62, 0x5a6068);
    }
}
