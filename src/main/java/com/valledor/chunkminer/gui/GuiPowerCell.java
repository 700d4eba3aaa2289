/*
 * Draws a power cell's group charge bar and text readouts over GuiSlotPanel, using values the
 * container mirrors to the client. A local formatter shortens large RF numbers.
 */
package com.valledor.chunkminer.gui;

import com.valledor.chunkminer.container.ContainerPowerCell;

/**
 * Power Cell GUI: the charge of the connected group of cells and of this cell.
 */
public class GuiPowerCell extends GuiSlotPanel {

    private final ContainerPowerCell container;

    public GuiPowerCell(ContainerPowerCell container) {
        super(container, "POWER CELL", 166);
        this.container = container;
    }

    @Override
    protected void func_146976_a(float pt, int mx, int my) {
        super.func_146976_a(pt, mx, my);
        int x = field_147003_i;
        int y = field_147009_r;

        // Group charge well + fill
        func_73734_a(x + 8, y + 32, x + 168, y + 42, WELL);
        long cap = container.getClientGroupCapacity();
        // The fill is 160 pixels times stored / capacity, capped at 1 so an overfull group never
        // draws past the well; for example, 250000 of 1000000 gives 40 pixels. A capacity of 0
        // gives 0 and avoids dividing by zero.
        int fill = cap > 0 ? (int) (160 * Math.min(1.0, (double) container.getClientGroupStored() / cap)) : 0;
        func_73734_a(x + 8, y + 32, x + 8 + fill, y + 42, GREEN);
    }

    @Override
    protected void func_146979_b(int mx, int my) {
        super.func_146979_b(mx, my);
        field_146289_q.func_78276_b("MK " + container.getClientTier(), 140, 6, 0x9ce6bc);
        field_146289_q.func_78276_b(format(container.getClientGroupStored()) + " / "
                + format(container.getClientGroupCapacity()) + " RF", 8, 22, 0xffffff);
        field_146289_q.func_78276_b("Cells: " + container.getClientGroupCount(), 8, 46, 0x5a6068);
        field_146289_q.func_78276_b("Out: " + format(container.getClientLastIO()) + " RF/t", 80, 46, 0x5a6068);
        field_146289_q.func_78276_b("This cell: " + format(container.getClientEnergy()) + " / "
                + format(container.getClientMaxEnergy()), 8, 58, 0x5a6068);
    }

    private String format(long energy) {
        // Uses the largest unit the value reaches, with one decimal in the default locale; for
        // example, 1500000 gives "1.5M", 1240 gives "1.2k" and 999 stays "999".
        if (energy >= 1_000_000_000L) return String.format("%.1fG", energy / 1_000_000_000.0);
        if (energy >= 1_000_000) return String.format("%.1fM", energy / 1_000_000.0);
        if (energy >= 1_000)     return String.format("%.1fk", energy / 1_000.0);
        return String.valueOf(energy);
    }
}
