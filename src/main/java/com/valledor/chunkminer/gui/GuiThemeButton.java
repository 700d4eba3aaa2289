/*
 * Draws a flat dark button by hand instead of the vanilla texture. Each frame it works out the
 * hover state, then paints a background, a one-pixel border that lightens on hover, an inset
 * purple fill and the centred label, in that order, so each layer covers the one before.
 */
package com.valledor.chunkminer.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;

/**
 * Dark-theme button showing its label.
 */
public class GuiThemeButton extends GuiButton {

    public GuiThemeButton(int buttonId, int x, int y, int width, int height, String label) {
        super(buttonId, x, y, width, height, label);
    }

    @Override
    public void func_191745_a(Minecraft mc, int mouseX, int mouseY, float partialTicks) {
        // A hidden button draws nothing, and its hover state keeps its last value.
        if (!field_146125_m) return;

        // Hover is half-open: the right and bottom edges lie outside, which matches the rectangles
        // drawn below.
        field_146123_n = mouseX >= field_146128_h && mouseY >= field_146129_i
                && mouseX < field_146128_h + field_146120_f && mouseY < field_146129_i + field_146121_g;

        // Border color depends on hover
        int borderColor = field_146123_n ? 0xFF44505E : 0xFF2A2E38;

        // Dark background
        func_73734_a(field_146128_h, field_146129_i, field_146128_h + field_146120_f, field_146129_i + field_146121_g, 0xFF12141A);

        // Border
        func_73734_a(field_146128_h, field_146129_i, field_146128_h + field_146120_f, field_146129_i + 1, borderColor); // top
        func_73734_a(field_146128_h, field_146129_i + field_146121_g - 1, field_146128_h + field_146120_f, field_146129_i + field_146121_g, borderColor); // bottom
        func_73734_a(field_146128_h, field_146129_i, field_146128_h + 1, field_146129_i + field_146121_g, borderColor); // left
        // Each edge is a one-pixel strip. The fill below is inset by two pixels, so a one-pixel
        // band of dark background stays visible between border and fill; for example, a 50x18
        // button gets a 46x14 fill.
        func_73734_a(field_146128_h + field_146120_f - 1, field_146129_i, field_146128_h + field_146120_f, field_146129_i + field_146121_g, borderColor); // right

        // Fill
        func_73734_a(field_146128_h + 2, field_146129_i + 2, field_146128_h + field_146120_f - 2, field_146129_i + field_146121_g - 2, 0xFF2E2440);

        // Label
        int color = field_146123_n ? 0xFFFFFF : 0xC8D0DC;
        // Centred on the button's horizontal midpoint. (height - 8) / 2 centres the 8-pixel font,
        // so a height of 18 puts the text 5 pixels down.
        func_73732_a(mc.field_71466_p, field_146126_j, field_146128_h + field_146120_f / 2,
                field_146129_i + (field_146121_g - 8) / 2, color);
    }
}
