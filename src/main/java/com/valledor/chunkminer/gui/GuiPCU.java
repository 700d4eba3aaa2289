package com.valledor.chunkminer.gui;

import com.valledor.chunkminer.container.ContainerPCU;

/**
 * GUI for the Pattern Config Unit - a 3x3 recipe grid encoded onto a blank Pattern Disk.
 */
public class GuiPCU extends GuiTexturedScreen {

    public GuiPCU(ContainerPCU container) {
        super(container, "pcu_gui", 176, 166);
    }

    @Override
    protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
        super.func_146976_a(partialTicks, mouseX, mouseY);
        int x = this.field_147003_i, y = this.field_147009_r;

        // Arrow from the grid to the encoded disk
        func_73734_a(x + 90, y + 42, x + 114, y + 46, 0xFF4488AA);
        for (int k = 0; k <= 4; k++) {
            func_73734_a(x + 114 + k, y + 40 + k, x + 115 + k, y + 48 - k, 0xFF4488AA);
        }
    }

    @Override
    protected void func_146979_b(int mouseX, int mouseY) {
        this.field_146289_q.func_78276_b("PATTERN CONFIG UNIT", 8, 6, 0x9CC8FF);
        this.field_146289_q.func_78276_b("§7Blank", 144, 21, 0xCCCCCC);
        this.field_146289_q.func_78276_b("§7Out", 144, 57, 0xCCCCCC);
        this.field_146289_q.func_78276_b("Inventory", 8, 72, 0xC8D0DC);
    }
}
