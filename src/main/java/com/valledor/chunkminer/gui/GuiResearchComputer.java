/*
 * Shows every entry of ResearchRegistry as a scrollable list with a result icon, name and RP cost,
 * and sends the selected entry to the server with the computer's position. An entry is identified
 * only by its position in ResearchRegistry.getEntries(); that index is what the selection packet
 * carries and what isClientCompleted is asked about. The hit test and both draw passes use the
 * same row constants, so clicks line up with the drawn rows.
 */
package com.valledor.chunkminer.gui;

import com.valledor.chunkminer.ChunkMinerMod;
import com.valledor.chunkminer.container.ContainerResearchComputer;
import com.valledor.chunkminer.network.PacketResearchSelect;
import com.valledor.chunkminer.research.ResearchRegistry;

import java.io.IOException;
import java.util.List;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.renderer.RenderHelper;

/**
 * GUI for the Research Computer - lists research entries and starts the selected one.
 */
public class GuiResearchComputer extends GuiTexturedScreen {

    /**
     * Five rows of 18 pixels, tall enough for a 16-pixel icon, starting at (8, 30). The list ends
     * at y 120, just above the Research button at y 122.
     */
    private static final int ROWS = 5;
    private static final int ROW_H = 18;
    private static final int LIST_X = 8;
    private static final int LIST_Y = 30;
    private static final int LIST_W = 148;

    private final ContainerResearchComputer container;
    private int scrollOffset = 0;
    private int selectedIndex = -1;

    public GuiResearchComputer(ContainerResearchComputer container) {
        super(container, "research_computer_gui", 176, 222);
        this.container = container;
    }

    @Override
    public void func_73866_w_() {
        super.func_73866_w_();
        int x = this.field_147003_i, y = this.field_147009_r;

        // Scroll buttons
        this.func_189646_b(new GuiThemeButton(0, x + 160, y + LIST_Y, 12, 12, "▲"));
        // Places the down arrow so its bottom meets the list's bottom: 30 + 5 * 18 - 12 = 108.
        this.func_189646_b(new GuiThemeButton(1, x + 160, y + LIST_Y + ROWS * ROW_H - 12, 12, 12, "▼"));

        // Research button
        this.func_189646_b(new GuiThemeButton(2, x + 112, y + 122, 56, 14, "Research"));
    }

    @Override
    protected void func_146284_a(GuiButton button) throws IOException {
        List<ResearchRegistry.ResearchEntry> entries = ResearchRegistry.getEntries();
        // For example, 12 entries allow offsets 0 to 7; with 5 or fewer entries the down arrow
        // does nothing.
        int maxScroll = Math.max(0, entries.size() - ROWS);

        if (button.field_146127_k == 0) {
            if (scrollOffset > 0) scrollOffset--;
        } else if (button.field_146127_k == 1) {
            if (scrollOffset < maxScroll) scrollOffset++;
        } else if (button.field_146127_k == 2) {
            // Only the range is checked here, so the index is sent even for rows shown as Done or
            // unaffordable. The screen stays open after sending.
            if (selectedIndex >= 0 && selectedIndex < entries.size()) {
                ChunkMinerMod.NETWORK.sendToServer(new PacketResearchSelect(container.getTile().func_174877_v(), selectedIndex));
            }
        }
    }

    @Override
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
        super.func_73864_a(mouseX, mouseY, mouseButton);

        // Check for entry selection
        int x = (this.field_146294_l - this.field_146999_f) / 2 + LIST_X;
        int y = (this.field_146295_m - this.field_147000_g) / 2 + LIST_Y;
        int size = ResearchRegistry.getEntries().size();
        for (int row = 0; row < ROWS && scrollOffset + row < size; row++) {
            if (mouseX >= x && mouseX < x + LIST_W && mouseY >= y + row * ROW_H && mouseY < y + (row + 1) * ROW_H) {
                selectedIndex = scrollOffset + row;
                return;
            }
        }
    }

    @Override
    protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
        super.func_146976_a(partialTicks, mouseX, mouseY);
        int x = this.field_147003_i, y = this.field_147009_r;

        // Entry rows: background + result icon
        List<ResearchRegistry.ResearchEntry> entries = ResearchRegistry.getEntries();
        for (int row = 0; row < ROWS; row++) {
            int index = scrollOffset + row;
            // Stops at the end of the registry, so a short list leaves the lower rows empty.
            if (index >= entries.size()) break;

            int rowX = x + LIST_X;
            int rowY = y + LIST_Y + row * ROW_H;
            // The outer rectangle becomes a highlight outline for the selected row, and the inner
            // fill is inset by one pixel.
            func_73734_a(rowX, rowY, rowX + LIST_W, rowY + ROW_H, index == selectedIndex ? 0xFF4488AA : 0xFF2A2A35);
            func_73734_a(rowX + 1, rowY + 1, rowX + LIST_W - 1, rowY + ROW_H - 1, 0xFF1A1A22);

            RenderHelper.func_74520_c();
            // The icon sits one pixel inside the row, fitting its 16 pixels within the 18-pixel
            // row.
            this.field_146296_j.func_180450_b(entries.get(index).getResult(), rowX + 1, rowY + 1);
            RenderHelper.func_74518_a();
        }
    }

    @Override
    protected void func_146979_b(int mouseX, int mouseY) {
        this.field_146289_q.func_78276_b("RESEARCH COMPUTER", 8, 6, 0x9CC8FF);

        // Research points and servers
        this.field_146289_q.func_78276_b("§bRP: " + container.getClientRp() + " / " + container.getClientRpCapacity(), 8, 18, 0xCCCCCC);
        this.field_146289_q.func_78276_b("§7Servers: " + container.getClientServers(), 110, 18, 0xCCCCCC);

        // Entry names and costs
        List<ResearchRegistry.ResearchEntry> entries = ResearchRegistry.getEntries();
        for (int row = 0; row < ROWS; row++) {
            int index = scrollOffset + row;
            if (index >= entries.size()) break;

            ResearchRegistry.ResearchEntry entry = entries.get(index);
            // The +5 moves the text down inside the 18-pixel row, and the name starts at x 28, to
            // the right of the icon.
            int rowY = LIST_Y + row * ROW_H + 5;
            this.field_146289_q.func_78276_b(entry.getResult().func_82833_r(), LIST_X + 20, rowY, 0xC8D0DC);
            // Completed entries read "Done" in green. Otherwise the cost is yellow when it is at
            // most the current RP and red when it is higher; for example, cost 50 with 40 RP gives
            // a red "50 RP".
            String cost = container.isClientCompleted(index) ? "§aDone"
                    : (entry.getRpCost() <= container.getClientRp() ? "§e" : "§c") + entry.getRpCost() + " RP";
            // Right-aligns the cost so it ends 3 pixels inside the row's right edge.
            this.field_146289_q.func_78276_b(cost, LIST_X + LIST_W - 3 - this.field_146289_q.func_78256_a(cost), rowY, 0xC8D0DC);
        }

        this.field_146289_q.func_78276_b("Inventory", 8, 128, 0xC8D0DC);
    }
}
