/*
 * Steam turbine screen. Its ON/OFF toggle sends the turbine's position to the server, while every
 * figure shown comes from the container's client-side copies. The background layer draws an energy
 * bar and two steam bars clamped at 32000 mB. The foreground writes power, status and steam text,
 * or only "Not Formed" while the structure is incomplete.
 */
package com.valledor.chunkminer.gui;

import com.valledor.chunkminer.ChunkMinerMod;
import com.valledor.chunkminer.container.ContainerTurbine;
import com.valledor.chunkminer.network.PacketToggleTurbine;

import java.io.IOException;

import net.minecraft.client.gui.GuiButton;

/**
 * GUI for the Steam Turbine multiblock.
 */
public class GuiTurbine extends GuiTexturedScreen {

    /**
     * Scale of both steam bars in mB; any larger amount draws a full bar.
     */
    private static final int STEAM_MAX = 32000;

    private final ContainerTurbine container;

    public GuiTurbine(ContainerTurbine container) {
        super(container, "turbine_gui", 176, 166);
        this.container = container;
    }

    @Override
    public void func_73866_w_() {
        super.func_73866_w_();

        // Toggle id 0 covers panel x 126..166 and y 4..18. Its ON state follows isClientActive
        // every tick through the base screen's toggle map.
        toggle(0, 126, 4, 40, 14, this.container::isClientActive);
    }

    @Override
    protected void func_146284_a(GuiButton button) throws IOException {
        // The toggle is the only button with id 0; clicks from any other id are ignored.
        if (button.field_146127_k != 0) {
            return;
        }

        // The packet carries only the tile position, not a new state. The toggle's display changes
        // only when isClientActive changes.
        ChunkMinerMod.NETWORK.sendToServer(new PacketToggleTurbine(
                this.container.getTile().func_174877_v()
        ));
    }

    @Override
    protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
        super.func_146976_a(partialTicks, mouseX, mouseY);

        // Energy bar (vertical) - left side
        drawFullBar(10, 18, 12, 60, this.container.getClientEnergy(), this.container.getClientMaxEnergy(), 0xFF6EDC82);

        // Steam in / out bars
        drawFullBar(30, 50, 80, 8, this.container.getClientInputSteam(), STEAM_MAX, 0xFFE0E0E0);
        drawFullBar(30, 68, 80, 8, this.container.getClientOutputSteam(), STEAM_MAX, 0xFF9CA2AE);
    }

    /** A bar that stops full when the value passes max. */
    private void drawFullBar(int x, int y, int width, int height, int value, int max, int color) {
        // Clamping keeps drawBar's fill inside the bar. With max 32000, an input of 40000 draws
        // the same full 80 pixels as 32000, and 16000 fills 40.
        drawBar(x, y, width, height, Math.min(value, max), max, color);
    }

    @Override
    protected void func_146979_b(int mouseX, int mouseY) {
        this.field_146289_q.func_78276_b("STEAM TURBINE", 22, 6, 0x9CC8FF);

        if (!this.container.isClientFormed()) {
            // Returning here skips the power, status and steam lines and the energy tooltip.
            this.field_146289_q.func_78276_b("\u00a7cNot Formed", 30, 20, 0xC8D0DC);
            return;
        }

        // Power generation
        int ept = this.container.getClientEnergyPerTick();
        this.field_146289_q.func_78276_b("\u00a76Power: " + formatEnergy(ept) + " RF/t", 30, 20, 0xC8D0DC);

        // Status
        String status;
        // Offline takes precedence: an inactive turbine reads Offline even when the processing
        // flag is set.
        if (!this.container.isClientActive()) {
            status = "\u00a77Offline";
        } else if (this.container.isClientProcessing()) {
            status = "\u00a7aSpinning";
        } else {
            status = "\u00a7eNo Steam";
        }
        this.field_146289_q.func_78276_b("Status: " + status, 30, 30, 0xC8D0DC);

        // Steam levels
        this.field_146289_q.func_78276_b("Steam In: \u00a7f" + formatEnergy(this.container.getClientInputSteam()) + " mB", 30, 41, 0xC8D0DC);
        // formatEnergy is reused for steam, so 1500 mB reads "1.5k mB". The energy tooltip below
        // reacts over x 9..23 and y 17..79, one pixel beyond each side of the 12x60 bar drawn at
        // 10,18.
        this.field_146289_q.func_78276_b("Steam Out: \u00a7f" + formatEnergy(this.container.getClientOutputSteam()) + " mB", 30, 59, 0xC8D0DC);

        // Energy bar tooltip
        tooltip(mouseX, mouseY, 9, 17, 23, 79, this.container.getClientEnergy() + " / " + this.container.getClientMaxEnergy() + " RF");
    }
}
