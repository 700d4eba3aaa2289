/*
 * Lets a shop owner set the price per unit. A text field starts with the tile's current price, and
 * a Save button sends the parsed price with the tile's packed position to the server. The labels
 * are drawn over GuiSlotPanel's slot cells. The text field is not a button, so this screen passes
 * drawing, cursor ticks, key presses and clicks to it by hand.
 */
package com.valledor.chunkminer.gui;

import com.valledor.chunkminer.ChunkMinerMod;
import com.valledor.chunkminer.container.ContainerPlayerShop;
import com.valledor.chunkminer.network.PacketConfigurePlayerShop;

import java.io.IOException;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiTextField;

/**
 * Owner's view of a Player Shop: the stock slots and the price per unit.
 */
public class GuiPlayerShop extends GuiSlotPanel {

    private final ContainerPlayerShop container;
    private GuiTextField priceField;

    public GuiPlayerShop(ContainerPlayerShop container) {
        super(container, "PLAYER SHOP", 166);
        this.container = container;
    }

    @Override
    public void func_73866_w_() {
        super.func_73866_w_();
        // Centres the panel by hand; for example, a 400-wide screen and the 176-wide panel give x
        // = (400 - 176) / 2 = 112.
        int x = (this.field_146294_l - field_146999_f) / 2;
        int y = (this.field_146295_m - field_147000_g) / 2;

        this.priceField = new GuiTextField(0, this.field_146289_q, x + 60, y + 22, 60, 14);
        // Caps the price text at 12 characters.
        this.priceField.func_146203_f(12);
        this.priceField.func_146180_a(String.valueOf(container.getTile().getPrice()));

        this.func_189646_b(new GuiThemeButton(0, x + 124, y + 21, 44, 16, "\u00a7aSave"));
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        super.func_73863_a(mouseX, mouseY, partialTicks);
        // The field is drawn after super so it sits on top of the panel, the slots and the labels.
        this.priceField.func_146194_f();
    }

    @Override
    public void func_73876_c() {
        super.func_73876_c();
        // Ticks the field so its cursor blinks.
        this.priceField.func_146178_a();
    }

    @Override
    protected void func_73869_a(char typedChar, int keyCode) throws IOException {
        // While the field has focus, every key except Escape (key code 1) goes to it, so typing
        // digits cannot reach GuiContainer's hotbar or inventory-key handling. Escape still goes
        // to super and closes the screen.
        if (this.priceField.func_146206_l() && keyCode != 1) {
            this.priceField.func_146201_a(typedChar, keyCode);
        } else {
            super.func_73869_a(typedChar, keyCode);
        }
    }

    @Override
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
        super.func_73864_a(mouseX, mouseY, mouseButton);
        // Every click is passed to the field, so it gains focus when clicked inside and loses
        // focus when clicked elsewhere.
        this.priceField.func_146192_a(mouseX, mouseY, mouseButton);
    }

    @Override
    protected void func_146284_a(GuiButton button) throws IOException {
        if (button.field_146127_k == 0) {
            // The block position is sent packed into a long, and the price text goes through
            // GuiConfigScreen.parse first. The screen stays open after saving.
            ChunkMinerMod.NETWORK.sendToServer(new PacketConfigurePlayerShop(
                    container.getTile().func_174877_v().func_177986_g(), GuiConfigScreen.parse(this.priceField)));
        }
    }

    @Override
    protected void func_146979_b(int mouseX, int mouseY) {
        super.func_146979_b(mouseX, mouseY);
        this.field_146289_q.func_78276_b("\u00a77Price $:", 8, 25, 0xCCCCCC);
        this.field_146289_q.func_78276_b("\u00a77Stock (sold one at a time)", 8, 42, 0xCCCCCC);
    }
}
