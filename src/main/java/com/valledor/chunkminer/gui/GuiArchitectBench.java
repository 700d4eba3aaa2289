/*
 * Shows every block from ArchitectRecipes.getDecorativeBlocks() in a scrollable 7 by 5 grid, lets
 * the player pick one and sends a PacketArchitectCraft for the pick. The list is fetched again in
 * each method that uses it. Drawing, the hover tooltip, click selection and the page counter all
 * map a cell to a list entry with the same formula over the shared scrollOffset and selectedIndex,
 * which keeps them aligned. Scrolling by the buttons or the mouse wheel moves one row per step and
 * is clamped between 0 and maxScroll, the number of rows beyond the five visible.
 */
package com.valledor.chunkminer.gui;

import com.valledor.chunkminer.ChunkMinerMod;
import com.valledor.chunkminer.architect.ArchitectRecipes;
import com.valledor.chunkminer.container.ContainerArchitectBench;
import com.valledor.chunkminer.network.PacketArchitectCraft;

import java.io.IOException;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.input.Mouse;

/**
 * GUI for the Architect Bench - shows available stone recipes and allows crafting.
 */
public class GuiArchitectBench extends GuiContainer {

    private static final ResourceLocation TEXTURE = new ResourceLocation("veinitetech", "textures/gui/architect_bench_gui.png");
    private static final int GRID_COLS = 7;
    private static final int GRID_ROWS = 5;
    private static final int CELL_SIZE = 18;
    private static final int GRID_X = 41;
    private static final int GRID_Y = 14;

    private final ContainerArchitectBench container;
    /**
     * Counted in rows, not items, so each step shifts the visible entries by GRID_COLS.
     */
    private int scrollOffset = 0;
    /**
     * An absolute index into the block list, so a selection survives scrolling even while its cell
     * is off screen; -1 means nothing is chosen, and Craft then sends nothing.
     */
    private int selectedIndex = -1;

    public GuiArchitectBench(ContainerArchitectBench container) {
        super(container);
        this.container = container;
        this.field_146999_f = 176;
        // Taller than the other screens; the centring math in every method picks this up.
        this.field_147000_g = 222;
    }

    @Override
    public void func_73866_w_() {
        super.func_73866_w_();
        int x = (this.field_146294_l - this.field_146999_f) / 2;
        int y = (this.field_146295_m - this.field_147000_g) / 2;

        // Scroll buttons
        this.func_189646_b(new GuiThemeButton(0, x + 160, y + 14, 12, 12, "▲"));
        this.func_189646_b(new GuiThemeButton(1, x + 160, y + 94, 12, 12, "▼"));

        // Craft button
        this.func_189646_b(new GuiThemeButton(2, x + 4, y + 70, 32, 16, "Craft"));
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        this.func_146276_q_();
        super.func_73863_a(mouseX, mouseY, partialTicks);
        this.func_191948_b(mouseX, mouseY);

        // Draw tooltip for hovered recipe
        List<Block> decoBlocks = ArchitectRecipes.getDecorativeBlocks();
        int gridX = (this.field_146294_l - this.field_146999_f) / 2 + GRID_X;
        int gridY = (this.field_146295_m - this.field_147000_g) / 2 + GRID_Y;

        for (int row = 0; row < GRID_ROWS; row++) {
            for (int col = 0; col < GRID_COLS; col++) {
                // Example: scrollOffset 2, row 1, col 3 gives (2+1)*7+3 = 24. The break leaves
                // only the column loop, but each later row starts at a higher index and so breaks
                // at once as well.
                int index = (scrollOffset + row) * GRID_COLS + col;
                if (index >= decoBlocks.size()) break;

                int cellX = gridX + col * CELL_SIZE;
                int cellY = gridY + row * CELL_SIZE;

                if (mouseX >= cellX && mouseX < cellX + CELL_SIZE &&
                    mouseY >= cellY && mouseY < cellY + CELL_SIZE) {

                    Block block = decoBlocks.get(index);
                    ItemStack stack = new ItemStack(Item.func_150898_a(block));
                    this.func_146285_a(stack, mouseX, mouseY);
                }
            }
        }
    }

    @Override
    protected void func_146284_a(GuiButton button) throws IOException {
        List<Block> decoBlocks = ArchitectRecipes.getDecorativeBlocks();
        // Rows beyond the visible five: 40 blocks give ceil(40/7) = 6 rows and a maxScroll of 1,
        // while 35 or fewer give 0.
        int maxScroll = Math.max(0, (int)Math.ceil(decoBlocks.size() / (double)GRID_COLS) - GRID_ROWS);

        // The tested values 0, 1 and 2 are the first arguments of the three GuiThemeButton
        // constructors in func_73866_w_.
        if (button.field_146127_k == 0) {
            if (scrollOffset > 0) scrollOffset--;
        } else if (button.field_146127_k == 1) {
            if (scrollOffset < maxScroll) scrollOffset++;
        } else if (button.field_146127_k == 2) {
            // Craft
            if (selectedIndex >= 0 && selectedIndex < decoBlocks.size()) {
                // Sends the list index, not the block, so it refers to the order
                // getDecorativeBlocks() returned on this client.
                ChunkMinerMod.NETWORK.sendToServer(new PacketArchitectCraft(selectedIndex));
            }
        }
    }

    @Override
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
        // The superclass handles the click first; the grid is tested afterwards, and a click that
        // misses every cell keeps the previous selection.
        super.func_73864_a(mouseX, mouseY, mouseButton);

        // Check for recipe selection
        List<Block> decoBlocks = ArchitectRecipes.getDecorativeBlocks();
        int gridX = (this.field_146294_l - this.field_146999_f) / 2 + GRID_X;
        int gridY = (this.field_146295_m - this.field_147000_g) / 2 + GRID_Y;

        for (int row = 0; row < GRID_ROWS; row++) {
            for (int col = 0; col < GRID_COLS; col++) {
                int index = (scrollOffset + row) * GRID_COLS + col;
                if (index >= decoBlocks.size()) break;

                int cellX = gridX + col * CELL_SIZE;
                int cellY = gridY + row * CELL_SIZE;

                if (mouseX >= cellX && mouseX < cellX + CELL_SIZE &&
                    mouseY >= cellY && mouseY < cellY + CELL_SIZE) {

                    selectedIndex = index;
                    // Cells never overlap, so the first hit is the only possible one.
                    return;
                }
            }
        }
    }

    @Override
    public void func_146274_d() throws IOException {
        super.func_146274_d();

        // Handle mouse scroll
        int scroll = Mouse.getEventDWheel();
        if (scroll != 0) {
            List<Block> decoBlocks = ArchitectRecipes.getDecorativeBlocks();
            int maxScroll = Math.max(0, (int)Math.ceil(decoBlocks.size() / (double)GRID_COLS) - GRID_ROWS);

            if (scroll > 0) {
                if (scrollOffset > 0) scrollOffset--;
            } else {
                if (scrollOffset < maxScroll) scrollOffset++;
            }
        }
    }

    @Override
    protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
        this.field_146297_k.func_110434_K().func_110577_a(TEXTURE);

        int x = (this.field_146294_l - this.field_146999_f) / 2;
        int y = (this.field_146295_m - this.field_147000_g) / 2;

        // Draw main GUI
        this.func_73729_b(x, y, 0, 0, this.field_146999_f, this.field_147000_g);

        // Draw grid cells
        List<Block> decoBlocks = ArchitectRecipes.getDecorativeBlocks();
        int gridX = x + GRID_X;
        int gridY = y + GRID_Y;

        for (int row = 0; row < GRID_ROWS; row++) {
            for (int col = 0; col < GRID_COLS; col++) {
                int index = (scrollOffset + row) * GRID_COLS + col;
                if (index >= decoBlocks.size()) break;

                int cellX = gridX + col * CELL_SIZE;
                int cellY = gridY + row * CELL_SIZE;

                // Draw cell background
                if (index == selectedIndex) {
                    // Selected - highlight
                    func_73734_a(cellX, cellY, cellX + CELL_SIZE, cellY + CELL_SIZE, 0xFF4488AA);
                } else {
                    // Normal slot
                    func_73734_a(cellX, cellY, cellX + CELL_SIZE, cellY + CELL_SIZE, 0xFF2A2A35);
                }
                // The inner fill is inset by 1, so the selected or normal colour shows only as a
                // one-pixel frame around each cell.
                func_73734_a(cellX + 1, cellY + 1, cellX + CELL_SIZE - 1, cellY + CELL_SIZE - 1, 0xFF1A1A22);

                // Render the decorative block
                Block block = decoBlocks.get(index);
                ItemStack stack = new ItemStack(Item.func_150898_a(block));

                RenderHelper.func_74520_c();
                // The 16-pixel item sits 1 pixel in from the cell corner, inside the inner fill,
                // drawn between the two RenderHelper calls that wrap every item.
                this.field_146296_j.func_180450_b(stack, cellX + 1, cellY + 1);
                RenderHelper.func_74518_a();
            }
        }
    }

    @Override
    protected void func_146979_b(int mouseX, int mouseY) {
        this.field_146289_q.func_78276_b("ARCHITECT BENCH", 41, 4, 0x9CC8FF);

        // Draw input label
        this.field_146289_q.func_78276_b("§7Stone", 8, 8, 0xCCCCCC);

        // Draw output label
        this.field_146289_q.func_78276_b("§7Out", 12, 36, 0xCCCCCC);

        // Show conversion ratio
        this.field_146289_q.func_78276_b("§84 → 4", 6, 90, 0x888888);

        // Show selected recipe name
        if (selectedIndex >= 0) {
            List<Block> decoBlocks = ArchitectRecipes.getDecorativeBlocks();
            // Checked again against the freshly fetched list; an index past its end simply draws
            // no name.
            if (selectedIndex < decoBlocks.size()) {
                Block block = decoBlocks.get(selectedIndex);
                ItemStack stack = new ItemStack(Item.func_150898_a(block));
                String name = stack.func_82833_r();
                this.field_146289_q.func_78276_b("§e" + name, 41, 110, 0xCCCCCC);
            }
        }

        // Show page indicator
        List<Block> decoBlocks = ArchitectRecipes.getDecorativeBlocks();
        int totalRows = (int)Math.ceil(decoBlocks.size() / (double)GRID_COLS);
        // The denominator counts scroll positions, not pages of 35: 40 blocks give totalRows 6 and
        // a display running from "1/2" to "2/2". Math.max keeps it at least 1 for lists that fit
        // on screen.
        this.field_146289_q.func_78276_b("§8" + (scrollOffset + 1) + "/" + Math.max(1, totalRows - GRID_ROWS + 1), 160, 56, 0x888888);
    }
}
