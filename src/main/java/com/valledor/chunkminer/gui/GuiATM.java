/*
 * Displays the player's balance and a fixed list of exchange rates over a background texture, with
 * a single Convert button. The balance is read from container.getClientBalance() on every
 * foreground draw, and func_146284_a reacts only to the button with id 0.
 */
package com.valledor.chunkminer.gui;

import com.valledor.chunkminer.ChunkMinerMod;
import com.valledor.chunkminer.container.ContainerATM;
import com.valledor.chunkminer.network.PacketConvertMoney;

import java.io.IOException;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.util.ResourceLocation;

/**
 * GUI for the ATM - shows balance and exchange rates.
 */
public class GuiATM extends GuiContainer {

    private static final ResourceLocation TEXTURE = new ResourceLocation("veinitetech", "textures/gui/atm_gui.png");
    private final ContainerATM container;

    public GuiATM(ContainerATM container) {
        super(container);
        this.container = container;
        this.field_146999_f = 176;
        this.field_147000_g = 166;
    }

    @Override
    public void func_73866_w_() {
        super.func_73866_w_();
        int x = (this.field_146294_l - this.field_146999_f) / 2;
        int y = (this.field_146295_m - this.field_147000_g) / 2;

        // Convert button
        this.func_189646_b(new GuiThemeButton(0, x + 62, y + 56, 52, 16, "Convert"));
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        this.func_146276_q_();
        super.func_73863_a(mouseX, mouseY, partialTicks);
        this.func_191948_b(mouseX, mouseY);
    }

    @Override
    protected void func_146284_a(GuiButton button) throws IOException {
        if (button.field_146127_k == 0) {
            // Convert button clicked
            ChunkMinerMod.NETWORK.sendToServer(new PacketConvertMoney());
        }
    }

    @Override
    protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
        this.field_146297_k.func_110434_K().func_110577_a(TEXTURE);

        int x = (this.field_146294_l - this.field_146999_f) / 2;
        int y = (this.field_146295_m - this.field_147000_g) / 2;

        // Only the background texture is drawn here; this screen has no bar or progress overlay.
        this.func_73729_b(x, y, 0, 0, this.field_146999_f, this.field_147000_g);
    }

    @Override
    protected void func_146979_b(int mouseX, int mouseY) {
        this.field_146289_q.func_78276_b("ATM", 22, 6, 0xFFE08C);

        // Balance
        long balance = container.getClientBalance();
        // The long is concatenated as a plain number, with no grouping or k/M abbreviation.
        String balanceText = "§6Balance: §e$" + balance;
        this.field_146289_q.func_78276_b(balanceText, 8, 20, 0xC8D0DC);

        // Exchange rates
        this.field_146289_q.func_78276_b("§7Rates:", 116, 20, 0xC8D0DC);
        // The rates are literal strings and are not read from any conversion code in this class,
        // so changing a rate anywhere else needs a matching edit to these lines.
        this.field_146289_q.func_78276_b("§eGold = $10", 116, 32, 0xC8D0DC);
        this.field_146289_q.func_78276_b("§bDiamond = $100", 116, 42, 0xC8D0DC);
        this.field_146289_q.func_78276_b("§aEmerald = $50", 116, 52, 0xC8D0DC);

        // Input slot label
        this.field_146289_q.func_78276_b("Insert:", 52, 26, 0xC8D0DC);
    }
}
