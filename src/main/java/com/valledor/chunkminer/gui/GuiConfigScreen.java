package com.valledor.chunkminer.gui;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiTextField;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.inventory.Container;
import net.minecraft.util.ResourceLocation;

/**
 * Textured settings screen of a tile with text fields (auto-seller, auto-trader, wireless node, portal
 * config): the first field has focus, Tab moves it to the next, Escape closes the screen.
 */
public class GuiConfigScreen extends GuiContainer {

    private final ResourceLocation texture;
    private final List<GuiTextField> fields = new ArrayList<>();

    public GuiConfigScreen(Container container, String texture, int height) {
        super(container);
        this.texture = new ResourceLocation("veinitetech", "textures/gui/" + texture + ".png");
        this.field_146999_f = 176;
        this.field_147000_g = height;
    }

    @Override
    public void func_73866_w_() {
        super.func_73866_w_();
        fields.clear();
    }

    /** Adds a 108x16 text field at x,y of the panel holding text; the first one added has focus. */
    protected GuiTextField field(int x, int y, int maxLength, String text) {
        GuiTextField field = new GuiTextField(fields.size(), this.field_146289_q, field_147003_i + x, field_147009_r + y, 108, 16);
        field.func_146203_f(maxLength);
        field.func_146180_a(text);
        if (fields.isEmpty()) field.func_146195_b(true);
        fields.add(field);
        return field;
    }

    /** Digits of the field as a number, 0 when there are none. */
    protected static long parse(GuiTextField field) {
        String digits = field.func_146179_b().replaceAll("[^0-9]", "");
        return digits.isEmpty() ? 0 : Long.parseLong(digits);
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        this.func_146276_q_();
        super.func_73863_a(mouseX, mouseY, partialTicks);
        for (GuiTextField field : fields) field.func_146194_f();
    }

    @Override
    public void func_73876_c() {
        super.func_73876_c();
        for (GuiTextField field : fields) field.func_146178_a();
    }

    @Override
    protected void func_73869_a(char typedChar, int keyCode) throws IOException {
        int focused = 0;
        while (focused < fields.size() && !fields.get(focused).func_146206_l()) focused++;
        if (focused < fields.size()) {
            fields.get(focused).func_146201_a(typedChar, keyCode);
            // Tab moves focus to the next field
            if (keyCode == 15) {
                fields.get(focused).func_146195_b(false);
                fields.get((focused + 1) % fields.size()).func_146195_b(true);
            }
        } else {
            super.func_73869_a(typedChar, keyCode);
        }
        // Escape closes the screen
        if (keyCode == 1) {
            this.field_146297_k.field_71439_g.func_71053_j();
        }
    }

    @Override
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
        super.func_73864_a(mouseX, mouseY, mouseButton);
        for (GuiTextField field : fields) field.func_146192_a(mouseX, mouseY, mouseButton);
    }

    @Override
    protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
        this.field_146297_k.func_110434_K().func_110577_a(texture);
        this.func_73729_b(field_147003_i, field_147009_r, 0, 0, field_146999_f, field_147000_g);
    }
}
