package com.valledor.chunkminer.gui;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.inventory.Container;
import net.minecraft.util.ResourceLocation;

/**
 * Screen drawn on a texture of the mod (textures/gui/NAME.png) with the hovered item's tooltip, and the
 * bars, ON/OFF toggles, hover tooltips and RF figures the machine screens share.
 */
public class GuiTexturedScreen extends GuiContainer {

    private final ResourceLocation texture;
    // Toggles and the state each shows, refreshed every tick
    private final Map<FusionToggleButton, BooleanSupplier> toggles = new LinkedHashMap<>();

    public GuiTexturedScreen(Container container, String texture, int width, int height) {
        super(container);
        this.texture = new ResourceLocation("veinitetech", "textures/gui/" + texture + ".png");
        this.field_146999_f = width;
        this.field_147000_g = height;
    }

    @Override
    public void func_73866_w_() {
        super.func_73866_w_();
        toggles.clear();
    }

    /** Adds an ON/OFF toggle at x,y of the panel showing state. */
    protected void toggle(int id, int x, int y, int width, int height, BooleanSupplier state) {
        FusionToggleButton button = this.func_189646_b(new FusionToggleButton(id, field_147003_i + x, field_147009_r + y, width, height));
        button.on = state.getAsBoolean();
        toggles.put(button, state);
    }

    @Override
    public void func_73876_c() {
        super.func_73876_c();
        toggles.forEach((button, state) -> button.on = state.getAsBoolean());
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        this.func_146276_q_();
        super.func_73863_a(mouseX, mouseY, partialTicks);
        this.func_191948_b(mouseX, mouseY);
    }

    @Override
    protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
        this.field_146297_k.func_110434_K().func_110577_a(texture);
        this.func_73729_b(field_147003_i, field_147009_r, 0, 0, this.field_146999_f, this.field_147000_g);
    }

    /** A bar at x,y of the panel filled value/max: from the bottom when taller than wide, else from the left. */
    protected void drawBar(int x, int y, int width, int height, int value, int max, int color) {
        if (max <= 0 || value <= 0) return;
        x += field_147003_i;
        y += field_147009_r;
        if (height > width) {
            int fillHeight = (int) ((float) height * value / max);
            this.func_73734_a(x, y + height - fillHeight, x + width, y + height, color);
        } else {
            int fillWidth = (int) ((float) width * value / max);
            this.func_73734_a(x, y, x + fillWidth, y + height, color);
        }
    }

    /** Shows text while the mouse is within left..right, top..bottom of the panel (foreground layer). */
    protected void tooltip(int mouseX, int mouseY, int left, int top, int right, int bottom, String text) {
        int x = field_147003_i, y = field_147009_r;
        if (mouseX >= x + left && mouseX <= x + right && mouseY >= y + top && mouseY <= y + bottom) {
            this.func_146279_a(text, mouseX - x, mouseY - y);
        }
    }

    protected static String formatEnergy(int energy) {
        if (energy >= 1_000_000) return String.format("%.1fM", energy / 1_000_000.0);
        if (energy >= 1_000)     return String.format("%.1fk", energy / 1_000.0);
        return String.valueOf(energy);
    }
}
