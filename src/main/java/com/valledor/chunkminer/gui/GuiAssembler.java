/*
 * Draws the assembler screen from values synced through its container: a power toggle, previous
 * and next buttons that cycle through the registry's recipe list, energy and progress bars, and
 * text for the selected recipe, formed state and status. The buttons change nothing locally. Each
 * one sends a packet carrying the tile position, and the screen updates once the server's new
 * values sync back.
 */
package com.valledor.chunkminer.gui;

import com.valledor.chunkminer.ChunkMinerMod;
import com.valledor.chunkminer.alloy.AssemblerRecipe;
import com.valledor.chunkminer.alloy.AssemblerRecipeRegistry;
import com.valledor.chunkminer.container.ContainerAssembler;
import com.valledor.chunkminer.network.PacketSelectAssemblerRecipe;
import com.valledor.chunkminer.network.PacketToggleAssembler;

import java.io.IOException;
import java.util.List;

import net.minecraft.client.gui.GuiButton;

/**
 * GUI for the Assembler multiblock: power toggle, recipe selection, energy and progress.
 */
public class GuiAssembler extends GuiTexturedScreen {

    private final ContainerAssembler container;

    public GuiAssembler(ContainerAssembler container) {
        super(container, "assembler_gui", 176, 166);
        this.container = container;
    }

    @Override
    public void func_73866_w_() {
        super.func_73866_w_();
        int x = this.field_147003_i, y = this.field_147009_r;

        // Power toggle button
        toggle(0, 126, 50, 40, 18, this.container::isClientActive);

        // Navigation buttons for recipe selection
        this.func_189646_b(new GuiThemeButton(1, x + 28, y + 20, 14, 14, "<"));
        this.func_189646_b(new GuiThemeButton(2, x + 108, y + 20, 14, 14, ">"));
    }

    @Override
    protected void func_146284_a(GuiButton button) throws IOException {
        if (button.field_146127_k == 0) {
            // Power toggle
            ChunkMinerMod.NETWORK.sendToServer(new PacketToggleAssembler(this.container.getTile().func_174877_v()));
            return;
        }
        List<AssemblerRecipe> recipes = AssemblerRecipeRegistry.getRecipes();
        // With no recipes registered, nothing is sent, which also keeps the modulo below from
        // dividing by zero.
        if (recipes.isEmpty()) return;

        // The index comes from the last sync and can be -1 when nothing is selected.
        int current = this.container.getClientSelectedRecipe();
        int newIdx;
        // Previous wraps from 0, or from -1, to the last recipe, and next wraps from the last back
        // to 0. With 4 recipes, previous from 0 gives 3, next from 3 gives 0, and next from -1
        // gives 0.
        if (button.field_146127_k == 1) {
            // Previous recipe
            newIdx = current <= 0 ? recipes.size() - 1 : current - 1;
        } else {
            // Next recipe
            newIdx = (current + 1) % recipes.size();
        }
        // This only asks for the new index; the displayed recipe changes once the server syncs it
        // back.
        ChunkMinerMod.NETWORK.sendToServer(new PacketSelectAssemblerRecipe(this.container.getTile().func_174877_v(), newIdx));
    }

    @Override
    protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
        // The background texture is drawn first so the bars sit on top of it.
        super.func_146976_a(partialTicks, mouseX, mouseY);

        // Energy bar (left gauge, fills from bottom)
        drawBar(10, 18, 12, 60, this.container.getClientEnergy(), this.container.getClientMaxEnergy(), 0xFFCC6600);

        // Progress bar under the recipe name
        drawBar(44, 36, 64, 4, this.container.getClientProgress(), this.container.getClientAssembleTime(), 0xFF9CC8FF);
    }

    @Override
    protected void func_146979_b(int mouseX, int mouseY) {
        this.field_146289_q.func_78276_b("ASSEMBLER", 22, 6, 0x9CC8FF);

        // Current recipe: output name and specs
        int selectedIdx = this.container.getClientSelectedRecipe();
        List<AssemblerRecipe> recipes = AssemblerRecipeRegistry.getRecipes();
        // The range check covers -1 and any index past the current registry size.
        if (selectedIdx >= 0 && selectedIdx < recipes.size()) {
            AssemblerRecipe recipe = recipes.get(selectedIdx);
            String name = recipe.getOutput().func_82833_r();
            int nameWidth = this.field_146289_q.func_78256_a(name);
            // The name is centred on x = 75; a name 60 pixels wide starts at 45.
            this.field_146289_q.func_78276_b("\u00a7f" + name, 75 - nameWidth / 2, 23, 0x404040);

            // The tier shows red when the recipe needs a higher tier than this machine has, and
            // gray otherwise.
            String tierColor = recipe.getTier() > this.container.getClientTier() ? "\u00a7c" : "\u00a77";
            // The assemble time is in ticks, shown in seconds: 130 ticks gives "6.5s".
            String stats = tierColor + "Mk " + recipe.getTier() + "\u00a77  " + recipe.getRfPerTick() + " RF/t  "
                    + String.format("%.1fs", recipe.getAssembleTime() / 20.0);
            this.field_146289_q.func_78276_b(stats, 28, 44, 0x404040);
        } else {
            this.field_146289_q.func_78276_b("\u00a77No Recipe", 50, 23, 0x404040);
        }

        // Formed and activity status
        String formedText = this.container.isClientFormed() ? "\u00a7aFormed" : "\u00a7cNot Formed";
        this.field_146289_q.func_78276_b(formedText, 28, 54, 0x404040);

        String status;
        // The checks run in order. Assembling needs both a nonzero process time and nonzero
        // progress. Waiting means there is energy but no progress, and only an empty buffer shows
        // No Power.
        if (!this.container.isClientFormed()) {
            status = "\u00a7cIncomplete";
        } else if (!this.container.isClientActive()) {
            status = "\u00a77Idle";
        } else if (this.container.getClientAssembleTime() > 0 && this.container.getClientProgress() > 0) {
            status = "\u00a7aAssembling...";
        } else if (this.container.getClientEnergy() > 0) {
            status = "\u00a7eWaiting";
        } else {
            status = "\u00a7eNo Power";
        }
        this.field_146289_q.func_78276_b(status, 28, 64, 0x404040);

        int energy = this.container.getClientEnergy();
        int maxEnergy = this.container.getClientMaxEnergy();
        // The tooltip below shows the raw numbers, while this line uses the formatted ones.
        this.field_146289_q.func_78276_b(formatEnergy(energy) + " / " + formatEnergy(maxEnergy) + " RF", 28, 74, 0x9CA2AE);

        // Upgrade slot label and machine tier
        this.field_146289_q.func_78276_b("Upgrade", 128, 16, 0xC8D0DC);
        this.field_146289_q.func_78276_b("\u00a76Mk " + this.container.getClientTier(), 134, 72, 0xC8D0DC);

        // Energy gauge tooltip
        tooltip(mouseX, mouseY, 9, 17, 23, 79, energy + " / " + maxEnergy + " RF");
    }
}
