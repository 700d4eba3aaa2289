package com.valledor.chunkminer.gui;

import com.valledor.chunkminer.ChunkMinerMod;
import com.valledor.chunkminer.container.ContainerAutoSeller;
import com.valledor.chunkminer.network.PacketConfigureAutoSeller;
import com.valledor.chunkminer.tile.TileAutoSeller;

import java.io.IOException;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiTextField;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.util.ResourceLocation;

public class GuiAutoSeller extends GuiContainer {

    private static final ResourceLocation TEXTURE =
            new ResourceLocation("veinitetech", "textures/gui/auto_seller_gui.png");

    private final ContainerAutoSeller container;
    private GuiTextField priceField;
    private GuiTextField keepField;
    private GuiButton modeButton;
    private int mode;

    public GuiAutoSeller(ContainerAutoSeller container) {
        super(container);
        this.container = container;
        this.mode = container.getTile().getMode();
        this.field_146999_f = 176;
        this.field_147000_g = 140;
    }

    @Override
    public void func_73866_w_() {
        super.func_73866_w_();
        int x = (this.field_146294_l - field_146999_f) / 2;
        int y = (this.field_146295_m - field_147000_g) / 2;

        this.modeButton = this.func_189646_b(new GuiThemeButton(0, x + 60, y + 18, 108, 16, modeLabel()));

        this.priceField = new GuiTextField(0, this.field_146289_q, x + 60, y + 40, 108, 16);
        this.priceField.func_146203_f(12);
        this.priceField.func_146180_a(String.valueOf(container.getTile().getMarketPrice()));
        this.priceField.func_146195_b(true);

        this.keepField = new GuiTextField(1, this.field_146289_q, x + 60, y + 62, 108, 16);
        this.keepField.func_146203_f(6);
        this.keepField.func_146180_a(String.valueOf(container.getTile().getKeepAmount()));

        // Save keeps the filter; the other two set it to the held item or clear it
        this.func_189646_b(new GuiThemeButton(1, x + 8, y + 100, 50, 18, "\u00a7aSave"));
        this.func_189646_b(new GuiThemeButton(2, x + 62, y + 100, 50, 18, "Held Item"));
        this.func_189646_b(new GuiThemeButton(3, x + 116, y + 100, 52, 18, "\u00a77Any Item"));
    }

    private String modeLabel() {
        return mode == TileAutoSeller.MODE_MARKET ? "\u00a7bMarket listing" : "\u00a76System sale";
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        this.func_146276_q_();
        super.func_73863_a(mouseX, mouseY, partialTicks);
        this.priceField.func_146194_f();
        this.keepField.func_146194_f();
    }

    @Override
    public void func_73876_c() {
        super.func_73876_c();
        this.priceField.func_146178_a();
        this.keepField.func_146178_a();
    }

    @Override
    protected void func_73869_a(char typedChar, int keyCode) throws IOException {
        if (this.priceField.func_146206_l()) {
            this.priceField.func_146201_a(typedChar, keyCode);
            // Tab moves focus to the other field
            if (keyCode == 15) {
                this.priceField.func_146195_b(false);
                this.keepField.func_146195_b(true);
            }
        } else if (this.keepField.func_146206_l()) {
            this.keepField.func_146201_a(typedChar, keyCode);
            if (keyCode == 15) {
                this.keepField.func_146195_b(false);
                this.priceField.func_146195_b(true);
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
        this.priceField.func_146192_a(mouseX, mouseY, mouseButton);
        this.keepField.func_146192_a(mouseX, mouseY, mouseButton);
    }

    @Override
    protected void func_146284_a(GuiButton button) throws IOException {
        if (button.field_146127_k == 0) {
            mode = mode == TileAutoSeller.MODE_MARKET ? TileAutoSeller.MODE_SYSTEM : TileAutoSeller.MODE_MARKET;
            this.modeButton.field_146126_j = modeLabel();
        } else {
            // Filter action: 0 keep, 1 held item, 2 clear
            ChunkMinerMod.NETWORK.sendToServer(new PacketConfigureAutoSeller(
                    container.getTile().func_174877_v().func_177986_g(), mode,
                    parse(this.priceField.func_146179_b()), (int) parse(this.keepField.func_146179_b()),
                    button.field_146127_k - 1));
            this.field_146297_k.field_71439_g.func_71053_j();
        }
    }

    /** Digits of the field as a number, 0 when there are none. */
    private static long parse(String text) {
        String digits = text.replaceAll("[^0-9]", "");
        return digits.isEmpty() ? 0 : Long.parseLong(digits);
    }

    @Override
    protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
        this.field_146297_k.func_110434_K().func_110577_a(TEXTURE);
        int x = (this.field_146294_l - field_146999_f) / 2;
        int y = (this.field_146295_m - field_147000_g) / 2;
        this.func_73729_b(x, y, 0, 0, field_146999_f, field_147000_g);
    }

    @Override
    protected void func_146979_b(int mouseX, int mouseY) {
        this.field_146289_q.func_78276_b("\u00a7eAUTO-SELLER", 22, 6, 0xFFE08C);
        this.field_146289_q.func_78276_b("\u00a77Mode:", 8, 22, 0xCCCCCC);
        this.field_146289_q.func_78276_b("\u00a77Price $:", 8, 44, 0xCCCCCC);
        this.field_146289_q.func_78276_b("\u00a77Keep:", 8, 66, 0xCCCCCC);
        String filter = container.getTile().getFilter().func_190926_b() ? "\u00a7fAny item" : "\u00a7f" + container.getTile().getFilter().func_82833_r();
        this.field_146289_q.func_78276_b("\u00a77Sells: " + filter, 8, 86, 0xCCCCCC);
        this.field_146289_q.func_78276_b("\u00a78(Price per item, market mode)", 8, 124, 0x888888);
    }
}
