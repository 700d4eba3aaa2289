package com.valledor.chunkminer.gui;

import com.valledor.chunkminer.ChunkMinerMod;
import com.valledor.chunkminer.container.ContainerAutoTrader;
import com.valledor.chunkminer.network.PacketConfigureAutoTrader;

import java.io.IOException;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiTextField;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.util.ResourceLocation;

public class GuiAutoTrader extends GuiContainer {

    private static final ResourceLocation TEXTURE =
            new ResourceLocation("veinitetech", "textures/gui/auto_trader_gui.png");

    private final ContainerAutoTrader container;
    private GuiTextField maxPriceField;
    private GuiTextField budgetField;

    public GuiAutoTrader(ContainerAutoTrader container) {
        super(container);
        this.container = container;
        this.field_146999_f = 176;
        this.field_147000_g = 140;
    }

    @Override
    public void func_73866_w_() {
        super.func_73866_w_();
        int x = (this.field_146294_l - field_146999_f) / 2;
        int y = (this.field_146295_m - field_147000_g) / 2;

        this.maxPriceField = new GuiTextField(0, this.field_146289_q, x + 60, y + 40, 108, 16);
        this.maxPriceField.func_146203_f(12);
        this.maxPriceField.func_146180_a(String.valueOf(container.getTile().getMaxPrice()));
        this.maxPriceField.func_146195_b(true);

        this.budgetField = new GuiTextField(1, this.field_146289_q, x + 60, y + 62, 108, 16);
        this.budgetField.func_146203_f(12);
        this.budgetField.func_146180_a(String.valueOf(container.getTile().getBudgetCap()));

        // Save keeps the target; the other two set it to the held item or clear it
        this.func_189646_b(new GuiThemeButton(0, x + 8, y + 100, 50, 18, "\u00a7aSave"));
        this.func_189646_b(new GuiThemeButton(1, x + 62, y + 100, 50, 18, "Held Item"));
        this.func_189646_b(new GuiThemeButton(2, x + 116, y + 100, 52, 18, "\u00a77Clear"));
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        this.func_146276_q_();
        super.func_73863_a(mouseX, mouseY, partialTicks);
        this.maxPriceField.func_146194_f();
        this.budgetField.func_146194_f();
    }

    @Override
    public void func_73876_c() {
        super.func_73876_c();
        this.maxPriceField.func_146178_a();
        this.budgetField.func_146178_a();
    }

    @Override
    protected void func_73869_a(char typedChar, int keyCode) throws IOException {
        if (this.maxPriceField.func_146206_l()) {
            this.maxPriceField.func_146201_a(typedChar, keyCode);
            // Tab moves focus to the other field
            if (keyCode == 15) {
                this.maxPriceField.func_146195_b(false);
                this.budgetField.func_146195_b(true);
            }
        } else if (this.budgetField.func_146206_l()) {
            this.budgetField.func_146201_a(typedChar, keyCode);
            if (keyCode == 15) {
                this.budgetField.func_146195_b(false);
                this.maxPriceField.func_146195_b(true);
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
        this.maxPriceField.func_146192_a(mouseX, mouseY, mouseButton);
        this.budgetField.func_146192_a(mouseX, mouseY, mouseButton);
    }

    @Override
    protected void func_146284_a(GuiButton button) throws IOException {
        // Target action: 0 keep, 1 held item, 2 clear
        ChunkMinerMod.NETWORK.sendToServer(new PacketConfigureAutoTrader(
                container.getTile().func_174877_v().func_177986_g(),
                parse(this.maxPriceField.func_146179_b()), parse(this.budgetField.func_146179_b()),
                button.field_146127_k));
        this.field_146297_k.field_71439_g.func_71053_j();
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
        this.field_146289_q.func_78276_b("\u00a7eAUTO-TRADER", 22, 6, 0xFFE08C);
        String target = container.getTile().getTarget().func_190926_b() ? "\u00a7cNone (off)" : "\u00a7f" + container.getTile().getTarget().func_82833_r();
        this.field_146289_q.func_78276_b("\u00a77Buys: " + target, 8, 22, 0xCCCCCC);
        this.field_146289_q.func_78276_b("\u00a77Max $:", 8, 44, 0xCCCCCC);
        this.field_146289_q.func_78276_b("\u00a77Budget $:", 8, 66, 0xCCCCCC);
        long cap = container.getTile().getBudgetCap();
        this.field_146289_q.func_78276_b("\u00a77Spent: \u00a7e$" + container.getTile().getBudgetSpent()
                + (cap > 0 ? " \u00a77/ $" + cap : ""), 8, 86, 0xCCCCCC);
        this.field_146289_q.func_78276_b("\u00a78(Budget 0 = unlimited)", 8, 124, 0x888888);
    }
}
