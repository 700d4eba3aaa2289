/*
 * Shows a refinery screen: a textured panel with energy and progress bars, a power toggle, two
 * arrows that cycle the selected recipe, and text for recipe specs, formed and activity state, and
 * stored energy. Each button press sends a packet with the tile position. The arrows compute a
 * wrapped index from the container's current index and the size of RefineryRecipeRegistry's list,
 * and leave the actual selection to the server. Drawing reads container values fresh on each call
 * and looks up the displayed recipe in the client's copy of the same list by index.
 */
package com.valledor.chunkminer.gui;

import com.valledor.chunkminer.ChunkMinerMod;
import com.valledor.chunkminer.alloy.RefineryRecipe;
import com.valledor.chunkminer.alloy.RefineryRecipeRegistry;
import com.valledor.chunkminer.container.ContainerRefinery;
import com.valledor.chunkminer.network.PacketSelectRefineryRecipe;
import com.valledor.chunkminer.network.PacketToggleRefinery;

import java.io.IOException;
import java.util.List;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.util.ResourceLocation;

public class GuiRefinery extends GuiContainer {

    private static final ResourceLocation TEXTURE = new ResourceLocation(
            "veinitetech",
            "textures/gui/refinery_gui.png"
    );

    private final ContainerRefinery container;
    /**
     * Created in func_73866_w_. func_73876_c dereferences it, so func_73866_w_ must run first.
     */
    private FusionToggleButton toggleButton;
    private GuiButton prevButton;
    private GuiButton nextButton;

    public GuiRefinery(ContainerRefinery container) {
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

        // Power toggle button
        this.toggleButton = this.func_189646_b(new FusionToggleButton(
                0,
                x + 126,
                y + 44,
                40,
                22
        ));
        // Seeding the flag from the container makes the toggle show the current state as soon as
        // the screen opens.
        this.toggleButton.on = this.container.isClientActive();

        // Navigation buttons for recipe selection
        this.prevButton = this.func_189646_b(new GuiThemeButton(
                1,
                x + 28,
                y + 20,
                14,
                14,
                "<"
        ));

        this.nextButton = this.func_189646_b(new GuiThemeButton(
                2,
                x + 108,
                y + 20,
                14,
                14,
                ">"
        ));
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        this.func_146276_q_();
        super.func_73863_a(mouseX, mouseY, partialTicks);
        this.func_191948_b(mouseX, mouseY); // hover tooltip
    }

    @Override
    public void func_73876_c() {
        super.func_73876_c();

        // Re-reading on every call keeps the toggle matching the active state the container
        // reports.
        this.toggleButton.on = this.container.isClientActive();
    }

    @Override
    protected void func_146284_a(GuiButton button) throws IOException {
        if (button.field_146127_k == 0) {
            // Power toggle
            ChunkMinerMod.NETWORK.sendToServer(new PacketToggleRefinery(
                    this.container.getTile().func_174877_v()
            ));
        } else if (button.field_146127_k == 1) {
            // Previous recipe
            List<RefineryRecipe> recipes = RefineryRecipeRegistry.getRecipes();
            // An empty list sends nothing. The same guard in the next branch also stops the modulo
            // from dividing by zero.
            if (recipes.isEmpty()) return;

            int current = this.container.getClientSelectedRecipeIndex();
            // Going back wraps around. With 5 recipes, index 3 becomes 2, while 0 or a negative
            // index becomes 4.
            int newIdx = current <= 0 ? recipes.size() - 1 : current - 1;
            ChunkMinerMod.NETWORK.sendToServer(new PacketSelectRefineryRecipe(
                    this.container.getTile().func_174877_v(),
                    newIdx
            ));
        } else if (button.field_146127_k == 2) {
            // Next recipe
            List<RefineryRecipe> recipes = RefineryRecipeRegistry.getRecipes();
            if (recipes.isEmpty()) return;

            int current = this.container.getClientSelectedRecipeIndex();
            // Going forward wraps around. With 5 recipes, index 4 becomes 0, and a current index
            // of -1 becomes 0.
            int newIdx = (current + 1) % recipes.size();
            ChunkMinerMod.NETWORK.sendToServer(new PacketSelectRefineryRecipe(
                    this.container.getTile().func_174877_v(),
                    newIdx
            ));
        }
    }

    @Override
    protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
        this.field_146297_k.func_110434_K().func_110577_a(TEXTURE);

        int x = (this.field_146294_l - this.field_146999_f) / 2;
        int y = (this.field_146295_m - this.field_147000_g) / 2;

        this.func_73729_b(x, y, 0, 0, this.field_146999_f, this.field_147000_g);

        // Draw energy bar (left gauge, fills from bottom)
        int energy = this.container.getClientEnergy();
        int maxEnergy = this.container.getClientMaxEnergy();
        if (maxEnergy > 0 && energy > 0) {
            // The gauge is 12 by 60 at (x+10, y+18). For example, 50000 of 100000 gives a bar
            // height of 30, so the fill starts at y+48 and reaches the gauge bottom.
            int barHeight = (int)((60f * energy) / maxEnergy);
            int barX = x + 10;
            int barY = y + 18 + (60 - barHeight);
            this.func_73734_a(barX, barY, barX + 12, barY + barHeight, 0xFF6EDC82);
        }

        // Draw progress bar (x 66-90, y 52-58)
        int progress = this.container.getClientProcessProgress();
        int processTime = this.container.getClientProcessTime();
        if (processTime > 0 && progress > 0) {
            // The full bar is 24 pixels wide: 100 of 200 gives a width of 12.
            int barWidth = (int)((24f * progress) / processTime);
            int barX = x + 66;
            int barY = y + 52;
            this.func_73734_a(barX, barY, barX + barWidth, barY + 6, 0xFF86E6A0);
        }
    }

    @Override
    protected void func_146979_b(int mouseX, int mouseY) {
        // Title
        this.field_146289_q.func_78276_b("REFINERY", 22, 6, 0x86E6A0);

        // Current recipe name
        int selectedIdx = this.container.getClientSelectedRecipeIndex();
        List<RefineryRecipe> recipes = RefineryRecipeRegistry.getRecipes();

        // An index outside the list, such as -1, falls to the "No Recipe" text.
        if (selectedIdx >= 0 && selectedIdx < recipes.size()) {
            RefineryRecipe recipe = recipes.get(selectedIdx);
            String name = formatRecipeName(recipe.getName());
            // Subtracting half the text width centres the name on x = 75.
            int nameWidth = this.field_146289_q.func_78256_a(name);
            this.field_146289_q.func_78276_b("Â§f" + name, 75 - nameWidth / 2, 23, 0x404040);

            // Specs
            String stats = "Â§7" + recipe.getRfPerTick() + " RF/t   " +
                    String.format("%.1fs", recipe.getProcessTime() / 20.0);
            this.field_146289_q.func_78276_b(stats, 44, 38, 0x404040);
        } else {
            this.field_146289_q.func_78276_b("Â§7No Recipe", 56, 23, 0x404040);
        }

        // Formed status - top right
        String formedText = this.container.isClientFormed() ? "Â§aFormed" : "Â§cNot Formed";
        this.field_146289_q.func_78276_b(formedText, 130, 22, 0x404040);

        // Activity status - below formed
        String status;
        // The checks run in priority order: formed, then active, then processing in progress, then
        // stored energy.
        if (!this.container.isClientFormed()) {
            status = "Â§cIncomplete";
        } else if (!this.container.isClientActive()) {
            status = "Â§7Idle";
        } else if (this.container.getClientProcessTime() > 0 && this.container.getClientProcessProgress() > 0) {
            status = "Â§aRefining...";
        } else if (this.container.getClientEnergy() > 0) {
            status = "Â§eWaiting";
        } else {
            status = "Â§eNo Power";
        }
        this.field_146289_q.func_78276_b(status, 130, 34, 0x404040);

        // Power numbers below gauge
        int energy = this.container.getClientEnergy();
        int maxEnergy = this.container.getClientMaxEnergy();
        String energyText = formatEnergy(energy) + " / " + formatEnergy(maxEnergy) + " RF";
        this.field_146289_q.func_78276_b(energyText, 28, 66, 0x9CA2AE);

        // Energy gauge tooltip (bounds 9,17 to 23,79 relative to gui)
        int x = (this.field_146294_l - this.field_146999_f) / 2;
        int y = (this.field_146295_m - this.field_147000_g) / 2;

        if (mouseX >= x + 9 && mouseX <= x + 23 && mouseY >= y + 17 && mouseY <= y + 79) {
            // Shows the raw numbers rather than the abbreviated ones, at the mouse position
            // converted to panel coordinates.
            this.func_146279_a(energy + " / " + maxEnergy + " RF", mouseX - x, mouseY - y);
        }
    }

    /**
     * Each underscore-separated part gets its first letter capitalised and the parts are joined
     * with spaces, so "iron_ingot" becomes "Iron Ingot".
     */
    private String formatRecipeName(String name) {
        // Convert snake_case to Title Case
        StringBuilder sb = new StringBuilder();
        String[] parts = name.split("_");
        for (String part : parts) {
            if (sb.length() > 0) sb.append(" ");
            sb.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        return sb.toString();
    }

    private String formatEnergy(int energy) {
        // 1500 gives "1.5k" and 2000000 gives "2.0M". Values below 1000 print as plain integers.
        if (energy >= 1000000) {
            return String.format("%.1fM", energy / 1000000.0);
        } else if (energy >= 1000) {
            return String.format("%.1fk", energy / 1000.0);
        }
        return String.valueOf(energy);
    }
}
