/*
 * Macro crafter screen with two toggle buttons, trash-excess (id 1) and power (id 0). Each click
 * sends a packet holding only the tile position. The background draws an energy bar and a craft
 * progress bar. The foreground shows formation, labels, a status chosen by priority, RF text and
 * an energy tooltip. Each value and both toggle states come from the container's synced client
 * fields.
 */
package com.valledor.chunkminer.gui;

import com.valledor.chunkminer.ChunkMinerMod;
import com.valledor.chunkminer.container.ContainerCrafter;
import com.valledor.chunkminer.network.PacketCrafterTrashMode;
import com.valledor.chunkminer.network.PacketToggleCrafter;

import java.io.IOException;

import net.minecraft.client.gui.GuiButton;

/**
 * GUI for the Macro Crafter multiblock.
 */
public class GuiCrafter extends GuiTexturedScreen {

    private final ContainerCrafter container;

    public GuiCrafter(ContainerCrafter container) {
        super(container, "crafter_gui", 176, 166);
        this.container = container;
    }

    @Override
    public void func_73866_w_() {
        super.func_73866_w_();
        // Trash-excess toggle and ON/OFF toggle
        toggle(1, 122, 26, 40, 14, container::isClientTrashExcess);
        toggle(0, 122, 56, 40, 14, container::isClientActive);
    }

    @Override
    protected void func_146284_a(GuiButton button) throws IOException {
        // Neither packet carries a new value, so the server flips the state. The toggles pick up
        // the change through the container's synced flags.
        if (button.field_146127_k == 0) {
            ChunkMinerMod.NETWORK.sendToServer(new PacketToggleCrafter(container.getTile().func_174877_v()));
        } else if (button.field_146127_k == 1) {
            ChunkMinerMod.NETWORK.sendToServer(new PacketCrafterTrashMode(container.getTile().func_174877_v()));
        }
    }

    @Override
    protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
        super.func_146976_a(partialTicks, mouseX, mouseY);

        // Energy bar (left side)
        drawBar(10, 18, 12, 60, container.getClientEnergy(), container.getClientMaxEnergy(), 0xFFCC6600);

        // Craft progress bar (left of the pattern slot)
        drawBar(30, 40, 44, 6, container.getClientCraftProgress(), container.getClientCraftTime(), 0xFF66CCFF);
    }

    @Override
    protected void func_146979_b(int mouseX, int mouseY) {
        this.field_146289_q.func_78276_b("MACRO CRAFTER", 22, 6, 0x9CC8FF);

        // Formation status
        String formedText = container.isClientFormed() ? "§aFormed" : "§cNot Formed";
        // This is drawn just above the status line at y 64 and the RF text at y 74, all in one
        // column at x 30.
        this.field_146289_q.func_78276_b(formedText, 30, 54, 0xC8D0DC);

        // Pattern slot and trash toggle labels
        this.field_146289_q.func_78276_b("Pattern", 70, 24, 0xC8D0DC);
        this.field_146289_q.func_78276_b("Trash", 130, 16, 0xC8D0DC);

        // Running status
        String statusText;
        // The order decides the text. Unformed gives Incomplete, switched off gives Idle, a known
        // craft time with progress gives Crafting, and otherwise stored energy gives Waiting and
        // none gives No Power.
        if (!container.isClientFormed()) {
            statusText = "§cIncomplete";
        } else if (!container.isClientActive()) {
            statusText = "§7Idle";
        } else if (container.getClientCraftTime() > 0 && container.getClientCraftProgress() > 0) {
            statusText = "§aCrafting...";
        } else if (container.getClientEnergy() > 0) {
            statusText = "§eWaiting";
        } else {
            statusText = "§eNo Power";
        }
        this.field_146289_q.func_78276_b(statusText, 30, 64, 0xC8D0DC);

        // RF display
        int energy = container.getClientEnergy();
        int maxEnergy = container.getClientMaxEnergy();
        String rfText = formatEnergy(energy) + " / " + formatEnergy(maxEnergy) + " RF";
        // The tooltip box below, 9..23 by 17..79, reaches one pixel past the 12x60 energy bar
        // drawn at 10,18.
        this.field_146289_q.func_78276_b(rfText, 30, 74, 0xC8D0DC);

        // RF bar tooltip
        tooltip(mouseX, mouseY, 9, 17, 23, 79, energy + " / " + maxEnergy + " RF");
    }
}
