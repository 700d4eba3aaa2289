/*
 * Renders a recycler screen using only filled rectangles: a bevelled panel, an energy gauge, a
 * tool slot, a 3x3 grid, a progress arrow, the player inventory cells and a status line. Gauge,
 * progress and status values come from the container's client accessors on each draw. The screen
 * keeps no state beyond the container reference and adds no buttons.
 */
package com.valledor.chunkminer.gui;

import com.valledor.chunkminer.container.ContainerRecycler;

import net.minecraft.client.gui.inventory.GuiContainer;

/**
 * Recycler GUI, drawn entirely with filled rectangles (no texture lookups).
 */
public class GuiRecycler extends GuiContainer {
    /**
     * Opaque colours. The _LO shades darken the top and left edges of slots and the _HI shades
     * lighten the bottom and right edges.
     */
    private static final int BG        = 0xff101319;
    private static final int BEVEL_HI  = 0xff2c323c;
    private static final int BEVEL_LO  = 0xff06090a;
    private static final int SLOT      = 0xff21252e;
    private static final int SLOT_LO   = 0xff0a0b0e;
    private static final int SLOT_HI   = 0xff343842;
    private static final int WELL      = 0xff07080c;
    private static final int GREEN     = 0xff54e68c;
    private static final int GREEN_D   = 0xff24613f;

    private final ContainerRecycler container;

    public GuiRecycler(ContainerRecycler container) {
        super(container);
        this.container = container;
        this.field_146999_f = 176;
        this.field_147000_g = 166;
    }

    @Override
    public void func_73863_a(int mx, int my, float pt) {
        func_146276_q_();
        super.func_73863_a(mx, my, pt);
        func_191948_b(mx, my); // hover tooltip
    }

    /** Beveled item-slot cell drawn at the item origin (px,py). */
    private void cell(int px, int py) {
        // The cell spans from (px-1, py-1) to (px+17, py+17), a one-pixel border around the 16 by
        // 16 item area. The light edges are drawn last, so they cover the dark ones at the
        // top-right and bottom-left corners.
        func_73734_a(px - 1, py - 1, px + 17, py + 17, SLOT);
        func_73734_a(px - 1, py - 1, px + 17, py,      SLOT_LO);
        func_73734_a(px - 1, py - 1, px,      py + 17, SLOT_LO);
        func_73734_a(px + 16, py - 1, px + 17, py + 17, SLOT_HI);
        func_73734_a(px - 1, py + 16, px + 17, py + 17, SLOT_HI);
    }

    @Override
    protected void func_146976_a(float pt, int mx, int my) {
        int x = field_147003_i; // guiLeft
        int y = field_147009_r; // guiTop

        // Outer panel + title divider
        func_73734_a(x, y, x + 176, y + 166, BG);
        // A light top and left edge with a dark bottom and right edge give the panel its raised
        // bevel.
        func_73734_a(x, y, x + 176, y + 1, BEVEL_HI);
        func_73734_a(x, y, x + 1, y + 166, BEVEL_HI);
        func_73734_a(x, y + 165, x + 176, y + 166, BEVEL_LO);
        func_73734_a(x + 175, y, x + 176, y + 166, BEVEL_LO);
        func_73734_a(x + 6, y + 16, x + 170, y + 17, 0xff2a6e47);

        // Energy well + fill
        func_73734_a(x + 8, y + 18, x + 8 + 6, y + 18 + 54, WELL);
        // A zero maximum yields 0 instead of dividing by zero. The next line clamps the ratio to
        // 0..1. For example, 25000 of 100000 gives 54 * 0.25 = 13.5, truncated to 13 pixels filled
        // upward from y+72.
        float ef = container.getClientMaxEnergy() > 0
                ? (float) container.getClientEnergy() / container.getClientMaxEnergy() : 0.0f;
        int eh = (int) (54 * Math.max(0.0f, Math.min(1.0f, ef)));
        func_73734_a(x + 8, y + 18 + 54 - eh, x + 8 + 6, y + 18 + 54, GREEN);

        // Tool slot and 3x3 grid
        cell(x + 24, y + 30);
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 3; col++) {
                // The 18-pixel pitch puts the grid columns at x+106, x+124 and x+142.
                cell(x + 106 + col * 18, y + 17 + row * 18);
            }
        }

        // Progress well + fill, followed by the arrow head
        int ax = x + 48;
        int ay = y + 33;
        func_73734_a(ax, ay, ax + 48, ay + 10, WELL);
        float pf = container.getClientMaxProgress() > 0
                ? (float) container.getClientProgress() / container.getClientMaxProgress() : 0.0f;
        // The progress bar is guarded and clamped the same way: half progress gives 24 of 48
        // pixels.
        int pw = (int) (48 * Math.max(0.0f, Math.min(1.0f, pf)));
        func_73734_a(ax, ay, ax + pw, ay + 10, GREEN);
        // The six one-pixel columns after the bar each shrink by one pixel at the top and bottom,
        // from ay-1..ay+11 at k=0 to ay+4..ay+6 at k=5. Together they form a triangle that turns
        // bright once any progress exists.
        for (int k = 0; k <= 5; k++) {
            func_73734_a(ax + 48 + k, ay - 1 + k, ax + 48 + 1 + k, ay + 10 + 1 - k,
                    pf > 0 ? GREEN : GREEN_D);
        }

        // Player inventory 3x9 + hotbar
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                cell(x + 8 + col * 18, y + 84 + row * 18);
            }
        }
        // The hotbar row at y+142 leaves a 4-pixel gap below the three inventory rows, which end
        // at y+138.
        for (int col = 0; col < 9; col++) {
            cell(x + 8 + col * 18, y + 142);
        }
    }

    @Override
    protected void func_146979_b(int mx, int my) {
        int lc = 0x9ce6bc;
        int bc = 0x5a6068;
        field_146289_q.func_78276_b("RECYCLER", 22, 6, lc);
        field_146289_q.func_78276_b("INVENTORY", 8, 72, bc);
        String[] st = {"\u00c2\u00a77Idle", "\u00c2\u00a7aRecycling...", "\u00c2\u00a7eNo recipe", "\u00c2\u00a7cOutput full", "\u00c2\u00a7cNo power"};
        int s = container.getClientStatus();
        // A status index outside the array draws an empty string instead of throwing.
        field_146289_q.func_78276_b(s >= 0 && s < st.length ? st[s] : "", 48, 47, 0xffffff);
        // Status icon: three small green squares (no texture lookups)
        func_73734_a(8, 6, 11, 9,   GREEN);
        func_73734_a(12, 8, 15, 11, GREEN);
        func_73734_a(8, 10, 11, 13, GREEN);
    }
}
