/*
 * Draws a two-state switch with no click behaviour of its own: callers set the public on flag, and
 * func_191745_a redraws from it on every call, picking border, fill, highlight and label from that
 * flag and from whether the mouse is over the button.
 */
package com.valledor.chunkminer.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;

/**
 * Simple ON/OFF toggle button.
 */
public class FusionToggleButton extends GuiButton {

    /**
     * Only read while drawing and never flipped here, so the owning screen has to keep it in step
     * with its own state.
     */
    public boolean on = false;

    public FusionToggleButton(int buttonId, int x, int y, int width, int height) {
        super(buttonId, x, y, width, height, "");
    }

    @Override
    public void func_191745_a(Minecraft mc, int mouseX, int mouseY, float partialTicks) {
        if (!field_146125_m) return;

        // True when the mouse lies in the half-open box that starts at (field_146128_h,
        // field_146129_i) and spans field_146120_f by field_146121_g, so the right and bottom
        // edges count as outside.
        field_146123_n = mouseX >= field_146128_h && mouseY >= field_146129_i
                && mouseX < field_146128_h + field_146120_f && mouseY < field_146129_i + field_146121_g;

        // Border color depends on state and hover
        int borderColor = on ? 0xFF9A4ECF : 0xFF2A2E38;
        if (field_146123_n) {
            borderColor = on ? 0xFFC89CFF : 0xFF44505E;
        }

        // Dark background
        func_73734_a(field_146128_h, field_146129_i, field_146128_h + field_146120_f, field_146129_i + field_146121_g, 0xFF12141A);

        // Border
        func_73734_a(field_146128_h, field_146129_i, field_146128_h + field_146120_f, field_146129_i + 1, borderColor); // top
        func_73734_a(field_146128_h, field_146129_i + field_146121_g - 1, field_146128_h + field_146120_f, field_146129_i + field_146121_g, borderColor); // bottom
        func_73734_a(field_146128_h, field_146129_i, field_146128_h + 1, field_146129_i + field_146121_g, borderColor); // left
        func_73734_a(field_146128_h + field_146120_f - 1, field_146129_i, field_146128_h + field_146120_f, field_146129_i + field_146121_g, borderColor); // right

        // Fill with subtle color based on state
        int fillColor = on ? 0xFFB450FF : 0xFF2E2440;
        // Inset by 2 on each side, which leaves a one-pixel gap inside the one-pixel border; a 40
        // by 14 button fills x+2..x+38 and y+2..y+12.
        func_73734_a(field_146128_h + 2, field_146129_i + 2, field_146128_h + field_146120_f - 2, field_146129_i + field_146121_g - 2, fillColor);

        // Highlight top edge for ON state
        if (on) {
            func_73734_a(field_146128_h + 2, field_146129_i + 2, field_146128_h + field_146120_f - 2, field_146129_i + 3, 0xFFD8A8FF);
        }

        // Text ON/OFF
        String label = on ? "ON" : "OFF";
        int color = on ? 0xFFFFFF : 0x90A8A4;
        // The label is centred at x + width/2, and its vertical offset (height - 8) / 2 comes to 3
        // for a 14-high button.
        func_73732_a(mc.field_71466_p, label, field_146128_h + field_146120_f / 2,
                field_146129_i + (field_146121_g - 8) / 2, color);
    }
}
