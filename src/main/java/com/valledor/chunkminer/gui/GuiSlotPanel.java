package com.valledor.chunkminer.gui;

import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;

/**
 * Inventory screen drawn like GuiRecycler, entirely with filled rectangles: the panel, a title and a
 * beveled cell under every slot of the container. Item ports, databank and quantum tank use it as is;
 * the shop, coke oven, coal burner and power cell screens add their fields and gauges on top.
 */
public class GuiSlotPanel extends GuiContainer {
    private static final int BG        = 0xff101319;
    private static final int BEVEL_HI  = 0xff2c323c;
    private static final int BEVEL_LO  = 0xff06090a;
    private static final int SLOT      = 0xff21252e;
    private static final int SLOT_LO   = 0xff0a0b0e;
    private static final int SLOT_HI   = 0xff343842;
    protected static final int WELL    = 0xff07080c;
    protected static final int GREEN   = 0xff54e68c;

    private final Container container;
    private final String title;

    public GuiSlotPanel(Container container, String title, int height) {
        super(container);
        this.container = container;
        this.title = title;
        this.field_146999_f = 176;
        this.field_147000_g = height;
    }

    @Override
    public void func_73863_a(int mx, int my, float pt) {
        func_146276_q_();
        super.func_73863_a(mx, my, pt);
        func_191948_b(mx, my); // hover tooltip
    }

    /** Beveled item-slot cell drawn at the item origin (px,py). */
    private void cell(int px, int py) {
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
        int w = field_146999_f;
        int h = field_147000_g;

        // Outer panel + title divider
        func_73734_a(x, y, x + w, y + h, BG);
        func_73734_a(x, y, x + w, y + 1, BEVEL_HI);
        func_73734_a(x, y, x + 1, y + h, BEVEL_HI);
        func_73734_a(x, y + h - 1, x + w, y + h, BEVEL_LO);
        func_73734_a(x + w - 1, y, x + w, y + h, BEVEL_LO);
        func_73734_a(x + 6, y + 16, x + w - 6, y + 17, 0xff2a6e47);

        // A cell under every slot: the machine's and the player's
        for (Slot slot : container.field_75151_b) {
            cell(x + slot.field_75223_e, y + slot.field_75221_f);
        }
    }

    @Override
    protected void func_146979_b(int mx, int my) {
        field_146289_q.func_78276_b(title, 22, 6, 0x9ce6bc);
        field_146289_q.func_78276_b("INVENTORY", 8, field_147000_g - 94, 0x5a6068);
        // Status icon: three small green squares (no texture lookups)
        func_73734_a(8, 6, 11, 9,   GREEN);
        func_73734_a(12, 8, 15, 11, GREEN);
        func_73734_a(8, 10, 11, 13, GREEN);
    }
}
