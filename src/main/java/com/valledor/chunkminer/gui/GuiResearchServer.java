/*
 * Shows a research server's energy and research-point bars, whether it is formed, and a status
 * line. It mixes values the container syncs (energy, RP, formed flag) with values read straight
 * from the client tile (maximum energy, total RP capacity).
 */
package com.valledor.chunkminer.gui;

import com.valledor.chunkminer.container.ContainerResearchServer;

public class GuiResearchServer extends GuiTexturedScreen {

    private final ContainerResearchServer container;

    public GuiResearchServer(ContainerResearchServer container) {
        super(container, "research_server_gui", 176, 166);
        this.container = container;
    }

    @Override
    protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
        super.func_146976_a(partialTicks, mouseX, mouseY);
        drawBar(8, 14, 12, 56, container.getClientEnergy(), container.getTile().getMaxEnergyStored(), 0xFFCC6600);

        int rpMax = container.getTile().getTotalRPCapacity();
        // RP is capped at capacity for the bar only; for example, 1200 RP with a capacity of 1000
        // draws a full bar.
        drawBar(24, 14, 12, 56, Math.min(container.getClientRP(), rpMax), rpMax, 0xFF9C6CFF);
    }

    @Override
    protected void func_146979_b(int mouseX, int mouseY) {
        field_146289_q.func_78276_b("RESEARCH SERVER", 22, 4, 0x9CC8FF);

        String formedText = container.isClientFormed() ? "\u00a7aFormed" : "\u00a7cNot Formed";
        field_146289_q.func_78276_b(formedText, 44, 16, 0x404040);

        String status;
        // The checks run in order: not formed, then zero RP capacity ("No Drives"), then energy. A
        // formed server with no drives reads "No Drives" even when powered.
        if (!container.isClientFormed()) {
            status = "\u00a7cIncomplete";
        } else if (container.getTile().getTotalRPCapacity() == 0) {
            status = "\u00a7eNo Drives";
        } else if (container.getClientEnergy() > 0) {
            status = "\u00a7aGenerating...";
        } else {
            status = "\u00a7eNo Power";
        }
        field_146289_q.func_78276_b(status, 44, 56, 0x404040);

        int rp = container.getClientRP();
        // The text uses the uncapped RP, so unlike the bar it can show more than the capacity.
        field_146289_q.func_78276_b(rp + " / " + container.getTile().getTotalRPCapacity() + " RP", 44, 66, 0xC8D0DC);

        tooltip(mouseX, mouseY, 7, 13, 21, 71, container.getClientEnergy() + " / " + container.getTile().getMaxEnergyStored() + " RF");
        // The second tooltip covers the RP bar's column, x 23 to 37, next to the energy bar's
        // column.
        tooltip(mouseX, mouseY, 23, 13, 37, 71, rp + " / " + container.getTile().getTotalRPCapacity() + " RP");
    }
}
