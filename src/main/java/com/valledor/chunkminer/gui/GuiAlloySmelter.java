/*
 * Client screen for the alloy smelter that shows tier, formation, running status, stored energy
 * and smelt progress, plus an ON/OFF switch. Every figure comes from the container's client
 * getters. The switch mirrors container.isClientActive(): it is set in func_73866_w_ and refreshed
 * on every func_73876_c call. A click only sends PacketToggleAlloySmelter with the tile's
 * func_174877_v() value, so the switch changes only once the container reports the new state. Both
 * draw methods derive the centred origin from the 176 by 166 size set in the constructor.
 */
package com.valledor.chunkminer.gui;

import com.valledor.chunkminer.ChunkMinerMod;
import com.valledor.chunkminer.container.ContainerAlloySmelter;
import com.valledor.chunkminer.network.PacketToggleAlloySmelter;

import java.io.IOException;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.util.ResourceLocation;

/**
 * GUI for the Alloy Smelter multiblock.
 */
public class GuiAlloySmelter extends GuiContainer {

    private static final ResourceLocation TEXTURE = new ResourceLocation("veinitetech", "textures/gui/alloy_smelter_gui.png");
    private final ContainerAlloySmelter container;
    private FusionToggleButton toggleButton;

    public GuiAlloySmelter(ContainerAlloySmelter container) {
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

        // Add ON/OFF toggle
        toggleButton = this.func_189646_b(new FusionToggleButton(0, x + 122, y + 48, 40, 14));
        // Seeds the switch before the first func_73876_c call so it does not start out showing OFF
        // for a running smelter.
        toggleButton.on = container.isClientActive();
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
        // Re-reads the synced state on each call; this is the only place a click's effect reaches
        // the switch.
        toggleButton.on = container.isClientActive();
    }

    @Override
    protected void func_146284_a(GuiButton button) throws IOException {
        if (button.field_146127_k == 0) {
            // Toggle button clicked - send packet to server
            ChunkMinerMod.NETWORK.sendToServer(new PacketToggleAlloySmelter(container.getTile().func_174877_v()));
        }
    }

    @Override
    protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
        this.field_146297_k.func_110434_K().func_110577_a(TEXTURE);

        int x = (this.field_146294_l - this.field_146999_f) / 2;
        int y = (this.field_146295_m - this.field_147000_g) / 2;

        this.func_73729_b(x, y, 0, 0, this.field_146999_f, this.field_147000_g);

        // Energy bar (left side)
        int energy = container.getClientEnergy();
        int maxEnergy = container.getClientMaxEnergy();

        if (maxEnergy > 0 && energy > 0) {
            // A 60-pixel column anchored at the bottom: 40000 of 80000 RF gives 30 pixels, drawn
            // from y+48 to y+78. The guard skips zero capacity and an empty store.
            int energyHeight = (int) (60.0F * energy / maxEnergy);
            int energyX = x + 10;
            int energyY = y + 18 + (60 - energyHeight);
            func_73734_a(energyX, energyY, energyX + 12, energyY + energyHeight, 0xFFCC6600);
        }

        // Progress arrow (center)
        int progress = container.getClientProgress();
        int maxProgress = container.getClientSmeltTime();
        if (maxProgress > 0 && progress > 0) {
            // Fills from left to right across at most 24 pixels, truncating: progress 50 of a
            // smelt time of 200 gives 6 pixels. Nothing is drawn while either value is zero.
            int arrowWidth = (int) (24.0F * progress / maxProgress);
            int arrowX = x + 80;
            int arrowY = y + 55;
            func_73734_a(arrowX, arrowY, arrowX + arrowWidth, arrowY + 6, 0xFFFF6600);
        }
    }

    @Override
    protected void func_146979_b(int mouseX, int mouseY) {
        this.field_146289_q.func_78276_b("ALLOY SMELTER", 22, 6, 0xFFB060);

        // Tier display
        int tier = container.getClientTier();
        String tierText = "§6Tier: Mk " + toRoman(tier);
        this.field_146289_q.func_78276_b(tierText, 30, 22, 0xC8D0DC);

        // Formation status
        String formedText = container.isClientFormed() ? "§aFormed" : "§cNot Formed";
        this.field_146289_q.func_78276_b(formedText, 30, 34, 0xC8D0DC);

        // Running status
        String statusText;
        // The order matters. Not formed comes first, then inactive; after that, any positive smelt
        // time reads as smelting even at zero progress. Only when the smelt time is zero does
        // energy decide between Waiting and No Power.
        if (!container.isClientFormed()) {
            statusText = "§cIncomplete";
        } else if (!container.isClientActive()) {
            statusText = "§7Idle";
        } else if (container.getClientSmeltTime() > 0) {
            statusText = "§aSmelting...";
        } else if (container.getClientEnergy() > 0) {
            statusText = "§eWaiting";
        } else {
            statusText = "§eNo Power";
        }
        this.field_146289_q.func_78276_b(statusText, 30, 46, 0xC8D0DC);

        // RF display
        int energy = container.getClientEnergy();
        int maxEnergy = container.getClientMaxEnergy();
        String rfText = formatEnergy(energy) + " / " + formatEnergy(maxEnergy) + " RF";
        this.field_146289_q.func_78276_b(rfText, 30, 58, 0xC8D0DC);

        // Upgrade label
        this.field_146289_q.func_78276_b("Upgrade", 122, 16, 0xC8D0DC);

        // RF bar tooltip
        int x = (this.field_146294_l - this.field_146999_f) / 2;
        int y = (this.field_146295_m - this.field_147000_g) / 2;
        // Inclusive hover box a little larger than the bar. The mouse position is shifted by the
        // origin to match the relative offsets used by this method's text calls.
        if (mouseX >= x + 9 && mouseX <= x + 23 && mouseY >= y + 17 && mouseY <= y + 79) {
            String tooltip = energy + " / " + maxEnergy + " RF";
            this.func_146279_a(tooltip, mouseX - x, mouseY - y);
        }
    }

    private String formatEnergy(int energy) {
        // One decimal place: 1500000 becomes "1.5M", 2500 becomes "2.5k" and anything below 1000
        // is printed as is; the decimal mark follows the default locale.
        if (energy >= 1000000) {
            return String.format("%.1fM", energy / 1000000.0);
        } else if (energy >= 1000) {
            return String.format("%.1fk", energy / 1000.0);
        }
        return String.valueOf(energy);
    }

    private String toRoman(int tier) {
        // Tiers 1 to 5 map to numerals. Any other value, including 0 or 6, falls back to its
        // decimal digits, so the tier text is never empty.
        switch (tier) {
            case 1: return "I";
            case 2: return "II";
            case 3: return "III";
            case 4: return "IV";
            case 5: return "V";
            default: return String.valueOf(tier);
        }
    }
}
