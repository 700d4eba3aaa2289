/*
 * Coke oven screen on top of GuiSlotPanel. The background draws a coking progress arrow, scaled
 * against a fixed process length, and a creosote tank fill, scaled against a fixed tank size. The
 * foreground adds a status, the coke output count and the creosote amount in mB.
 */
package com.valledor.chunkminer.gui;

import com.valledor.chunkminer.container.ContainerCokeOven;

/**
 * Coke Oven GUI: coking progress, coke waiting in the item port and the creosote tank.
 */
public class GuiCokeOven extends GuiSlotPanel {
    /**
     * Progress is divided by this fixed length in ticks, so the bar is full once the container's
     * progress reaches 200. CREOSOTE_MAX plays the same role for the tank.
     */
    private static final int PROCESS_TIME = 200;
    private static final int CREOSOTE_MAX = 32000;
    private static final int GREEN_D = 0xff24613f;
    private static final int AMBER   = 0xffc08a3a;

    private final ContainerCokeOven container;

    public GuiCokeOven(ContainerCokeOven container) {
        super(container, "COKE OVEN", 166);
        this.container = container;
    }

    @Override
    protected void func_146976_a(float pt, int mx, int my) {
        super.func_146976_a(pt, mx, my);
        int x = field_147003_i;
        int y = field_147009_r;

        // Progress well + fill, followed by the arrow head
        int ax = x + 48;
        int ay = y + 33;
        func_73734_a(ax, ay, ax + 48, ay + 10, WELL);
        // The fraction is capped at 1. For example, progress 100 gives 0.5, which fills 24 of the
        // 48 pixels.
        float pf = Math.min(1.0f, (float) container.getClientProgress() / PROCESS_TIME);
        func_73734_a(ax, ay, ax + (int) (48 * pf), ay + 10, GREEN);
        // Six one-pixel columns, each a pixel shorter at the top and bottom than the last, form
        // the arrow head after the bar. The head is bright green once any progress exists and dark
        // green otherwise.
        for (int k = 0; k <= 5; k++) {
            func_73734_a(ax + 48 + k, ay - 1 + k, ax + 48 + 1 + k, ay + 10 + 1 - k,
                    pf > 0 ? GREEN : GREEN_D);
        }

        // Creosote well + fill
        func_73734_a(x + 160, y + 18, x + 166, y + 72, WELL);
        // The creosote share of 54 pixels grows upward from y 72. For example, 16000 of 32000 mB
        // gives 27 pixels.
        int ch = (int) (54 * Math.min(1.0f, (float) container.getClientCreosoteAmount() / CREOSOTE_MAX));
        func_73734_a(x + 160, y + 72 - ch, x + 166, y + 72, AMBER);
    }

    @Override
    protected void func_146979_b(int mx, int my) {
        super.func_146979_b(mx, my);
        // Unformed wins over everything. Any progress reads as coking, and otherwise the oven is
        // idle.
        String status = !container.isClientFormed() ? "\u00a7cNot formed"
                : container.getClientProgress() > 0 ? "\u00a7aCoking..." : "\u00a77Idle (needs coal)";
        field_146289_q.func_78276_b(status, 8, 22, 0xffffff);
        field_146289_q.func_78276_b("Coal", 20, 34, 0x5a6068);
        field_146289_q.func_78276_b("Coke x" + container.getClientOutputCount(), 104, 34, 0x9ce6bc);
        field_146289_q.func_78276_b("Creosote: " + container.getClientCreosoteAmount() + " mB", 8, 58, 0xc08a3a);
    }
}
