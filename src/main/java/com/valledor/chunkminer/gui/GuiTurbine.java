package com.valledor.chunkminer.gui;

import com.valledor.chunkminer.ChunkMinerMod;
import com.valledor.chunkminer.container.ContainerTurbine;
import com.valledor.chunkminer.network.PacketToggleTurbine;

import java.io.IOException;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.util.ResourceLocation;

/**
 * GUI for the Steam Turbine multiblock.
 */
public class GuiTurbine extends GuiContainer {

    private static final ResourceLocation TEXTURE = new ResourceLocation(
            "veinitetech",
            "textures/gui/turbine_gui.png"
    );

    private static final int STEAM_MAX = 32000;

    private final ContainerTurbine container;
    private FusionToggleButton toggleButton;

    public GuiTurbine(ContainerTurbine container) {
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

        this.toggleButton = this.func_189646_b(new FusionToggleButton(0, x + 126, y + 4, 40, 14));
        this.toggleButton.on = this.container.isClientActive();
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        this.func_146276_q_();
        super.func_73863_a(mouseX, mouseY, partialTicks);
        this.func_191948_b(mouseX, mouseY);
    }

    @Override
    public void func_73876_c() {
        super.func_73876_c();

        this.toggleButton.on = this.container.isClientActive();
    }

    @Override
    protected void func_146284_a(GuiButton button) throws IOException {
        if (button.field_146127_k != 0) {
            return;
        }

        ChunkMinerMod.NETWORK.sendToServer(new PacketToggleTurbine(
                this.container.getTile().func_174877_v()
        ));
    }

    @Override
    protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);

        this.field_146297_k.func_110434_K().func_110577_a(TEXTURE);

        int x = (this.field_146294_l - this.field_146999_f) / 2;
        int y = (this.field_146295_m - this.field_147000_g) / 2;

        this.func_73729_b(x, y, 0, 0, this.field_146999_f, this.field_147000_g);

        // Energy bar (vertical) - left side
        drawBar(x + 10, y + 18, 12, 60, this.container.getClientEnergy(), this.container.getClientMaxEnergy(), 0xFF6EDC82);

        // Steam in / out bars
        drawBar(x + 30, y + 50, 80, 8, this.container.getClientInputSteam(), STEAM_MAX, 0xFFE0E0E0);
        drawBar(x + 30, y + 68, 80, 8, this.container.getClientOutputSteam(), STEAM_MAX, 0xFF9CA2AE);
    }

    private void drawBar(int x, int y, int width, int height, int value, int max, int color) {
        if (max <= 0 || value <= 0) return;
        value = Math.min(value, max);

        // Vertical bar if height > width, horizontal otherwise
        if (height > width) {
            // Vertical bar fills from bottom
            int fillHeight = (int)((float)height * value / max);
            this.func_73734_a(x, y + height - fillHeight, x + width, y + height, color);
        } else {
            // Horizontal bar fills from left
            int fillWidth = (int)((float)width * value / max);
            this.func_73734_a(x, y, x + fillWidth, y + height, color);
        }
    }

    @Override
    protected void func_146979_b(int mouseX, int mouseY) {
        this.field_146289_q.func_78276_b("STEAM TURBINE", 22, 6, 0x9CC8FF);

        if (!this.container.isClientFormed()) {
            this.field_146289_q.func_78276_b("\u00a7cNot Formed", 30, 20, 0xC8D0DC);
            return;
        }

        // Power generation
        int ept = this.container.getClientEnergyPerTick();
        this.field_146289_q.func_78276_b("\u00a76Power: " + formatNumber(ept) + " RF/t", 30, 20, 0xC8D0DC);

        // Status
        String status;
        if (!this.container.isClientActive()) {
            status = "\u00a77Offline";
        } else if (this.container.isClientProcessing()) {
            status = "\u00a7aSpinning";
        } else {
            status = "\u00a7eNo Steam";
        }
        this.field_146289_q.func_78276_b("Status: " + status, 30, 30, 0xC8D0DC);

        // Steam levels
        this.field_146289_q.func_78276_b("Steam In: \u00a7f" + formatNumber(this.container.getClientInputSteam()) + " mB", 30, 41, 0xC8D0DC);
        this.field_146289_q.func_78276_b("Steam Out: \u00a7f" + formatNumber(this.container.getClientOutputSteam()) + " mB", 30, 59, 0xC8D0DC);

        // Energy bar tooltip
        int x = (this.field_146294_l - this.field_146999_f) / 2;
        int y = (this.field_146295_m - this.field_147000_g) / 2;
        if (mouseX >= x + 9 && mouseX <= x + 23 && mouseY >= y + 17 && mouseY <= y + 79) {
            String tooltip = this.container.getClientEnergy() + " / " + this.container.getClientMaxEnergy() + " RF";
            this.func_146279_a(tooltip, mouseX - x, mouseY - y);
        }
    }

    private String formatNumber(int value) {
        if (value >= 1000000) {
            return String.format("%.1fM", value / 1000000.0);
        } else if (value >= 1000) {
            return String.format("%.1fk", value / 1000.0);
        }
        return String.valueOf(value);
    }
}
