/*
 * Chunk miner screen on a 236x258 textured panel. It adds one ON/OFF toggle whose state follows
 * the container's active flag. Clicking it sends a toggle packet with only the tile position. The
 * background adds an energy bar. The foreground shows the title, a status chosen by priority, the
 * stored and maximum RF, and a tooltip over the bar.
 */
package com.valledor.chunkminer.gui;

import com.valledor.chunkminer.ChunkMinerMod;
import com.valledor.chunkminer.container.ContainerChunkMiner;
import com.valledor.chunkminer.network.PacketToggleMiner;

import java.io.IOException;

import net.minecraft.client.gui.GuiButton;

/**
 * GUI for the Chunk Miner: 80-slot output, speed upgrades, energy and ON/OFF toggle.
 */
public class GuiChunkMiner extends GuiTexturedScreen {

    private final ContainerChunkMiner container;

    public GuiChunkMiner(ContainerChunkMiner container) {
        super(container, "chunk_miner_gui", 236, 258);
        this.container = container;
    }

    @Override
    public void func_73866_w_() {
        super.func_73866_w_();
        // Add ON/OFF toggle below the upgrade slots
        toggle(0, 194, 112, 36, 14, container::isClientActive);
    }

    @Override
    protected void func_146284_a(GuiButton button) throws IOException {
        // The packet carries only the tile position, so the server decides the new state. The
        // screen sees the result through the container's synced flag.
        if (button.field_146127_k == 0) {
            // Toggle button clicked - send packet to server
            ChunkMinerMod.NETWORK.sendToServer(new PacketToggleMiner(container.getTile().func_174877_v()));
        }
    }

    @Override
    protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
        super.func_146976_a(partialTicks, mouseX, mouseY);

        // Energy bar (left of the player inventory)
        drawBar(12, 176, 12, 74, container.getClientEnergy(), container.getClientMaxEnergy(), 0xFFCC6600);
    }

    @Override
    protected void func_146979_b(int mouseX, int mouseY) {
        this.field_146289_q.func_78276_b("CHUNK MINER", 8, 6, 0xFFB060);
        this.field_146289_q.func_78276_b("Speed", 198, 6, 0xC8D0DC);

        // Running status
        String statusText;
        // Finished outranks everything, then Idle when switched off. No Power therefore shows only
        // for an active, unfinished miner with zero energy.
        if (container.isClientFinished()) {
            statusText = "§bFinished";
        } else if (!container.isClientActive()) {
            statusText = "§7Idle";
        } else if (container.getClientEnergy() > 0) {
            statusText = "§aMining...";
        } else {
            statusText = "§eNo Power";
        }
        this.field_146289_q.func_78276_b(statusText, 100, 6, 0xC8D0DC);

        // RF display
        int energy = container.getClientEnergy();
        int maxEnergy = container.getClientMaxEnergy();
        String rfText = formatEnergy(energy) + " / " + formatEnergy(maxEnergy) + " RF";
        this.field_146289_q.func_78276_b(rfText, 38, 165, 0xC8D0DC);

        // RF bar tooltip
        tooltip(mouseX, mouseY, 11, 175, 25, 251, energy + " / " + maxEnergy + " RF");
    }
}
