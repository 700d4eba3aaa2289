/*
 * Draws a reactor controller screen from a background texture, three coloured bars, text readouts
 * and one toggle button. Every value comes from the container's getClient* accessors and is read
 * fresh on each draw, so the screen keeps no copy of reactor state except the button's on flag.
 * Pressing button id 0 sends a PacketToggleReactor with the tile's position to the server. The
 * press does not set the button's flag here; the flag is re-read from isClientActive in
 * func_73866_w_ and func_73876_c. Heat, stability and containment share a 0 to 10000 scale and are
 * drawn both as bars and as percentages (value / 100).
 */
package com.valledor.chunkminer.gui;

import com.valledor.chunkminer.ChunkMinerMod;
import com.valledor.chunkminer.container.ContainerReactorController;
import com.valledor.chunkminer.network.PacketToggleReactor;

import java.io.IOException;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.util.ResourceLocation;

/**
 * GUI for the Veinite Fusion Reactor Controller.
 */
public class GuiReactorController extends GuiContainer {

    private static final ResourceLocation TEXTURE = new ResourceLocation(
            "veinitetech",
            "textures/gui/reactor_controller_gui.png"
    );

    private final ContainerReactorController container;
    /**
     * Created in func_73866_w_. func_73876_c dereferences it, so func_73866_w_ must run first.
     */
    private FusionToggleButton toggleButton;

    public GuiReactorController(ContainerReactorController container) {
        super(container);
        this.container = container;

        // Panel size 220 by 236. It is used to centre the panel and as the size of the texture
        // blit.
        this.field_146999_f = 220;
        this.field_147000_g = 236;
    }

    @Override
    public void func_73866_w_() {
        super.func_73866_w_();

        int x = (this.field_146294_l - this.field_146999_f) / 2;
        int y = (this.field_146295_m - this.field_147000_g) / 2;

        // Id 0 is the only id func_146284_a acts on. The button sits 170 right and 5 down from the
        // panel origin.
        this.toggleButton = this.func_189646_b(new FusionToggleButton(
                0,
                x + 170,
                y + 5,
                40,
                14
        ));

        // Seeding the flag from the container makes the button show the current state as soon as
        // the screen opens.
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

        // Re-reading on every call lets a state change reported by the container show on the
        // button.
        this.toggleButton.on = this.container.isClientActive();
    }

    @Override
    protected void func_146284_a(GuiButton button) throws IOException {
        if (button.field_146127_k != 0) {
            return;
        }

        // Only the position is sent, so the button changes once the container reports a new active
        // state, not on the click.
        ChunkMinerMod.NETWORK.sendToServer(new PacketToggleReactor(
                this.container.getTile().func_174877_v()
        ));
    }

    @Override
    protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);

        this.field_146297_k.func_110434_K().func_110577_a(TEXTURE);

        // Same centring formula as func_73866_w_. It is recomputed here so the panel and the
        // button line up.
        int x = (this.field_146294_l - this.field_146999_f) / 2;
        int y = (this.field_146295_m - this.field_147000_g) / 2;

        this.func_73729_b(x, y, 0, 0, this.field_146999_f, this.field_147000_g);

        // Heat bar (vertical) - left side
        drawBar(x + 10, y + 30, 12, 60, this.container.getClientHeat(), 10000, getHeatColor(this.container.getClientHeat()));

        // Stability bar
        drawBar(x + 30, y + 50, 80, 8, this.container.getClientStability(), 10000, getStabilityColor(this.container.getClientStability()));

        // Containment bar - below stability
        drawBar(x + 30, y + 68, 80, 8, this.container.getClientContainment(), 10000, getContainmentColor(this.container.getClientContainment()));
    }

    /**
     * Draws a fill proportional to value / max. A bar taller than it is wide fills upward from its
     * bottom; any other bar fills rightward. Nothing is drawn when value or max is zero or
     * negative.
     */
    private void drawBar(int x, int y, int width, int height, int value, int max, int color) {
        if (max <= 0 || value <= 0) return;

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

    private int getHeatColor(int heat) {
        // The comparisons are strict, so exactly 8000 is orange and exactly 4000 is still green.
        if (heat > 8000) return 0xFFFF0000;  // Red - critical
        if (heat > 6000) return 0xFFFF6600;  // Orange
        if (heat > 4000) return 0xFFFFCC00;  // Yellow
        return 0xFF00CC00;  // Green
    }

    private int getStabilityColor(int stability) {
        // Lower is worse here. Exactly 3000 falls through to yellow, and 6000 reaches green.
        if (stability < 3000) return 0xFFFF0000;  // Red
        if (stability < 6000) return 0xFFFFCC00;  // Yellow
        return 0xFF00CC00;  // Green
    }

    private int getContainmentColor(int containment) {
        // Exactly 2500 is yellow and exactly 5000 is green.
        if (containment < 2500) return 0xFFFF0000;  // Red
        if (containment < 5000) return 0xFFFFCC00;  // Yellow
        return 0xFF00CC00;  // Green
    }

    @Override
    protected void func_146979_b(int mouseX, int mouseY) {
        this.field_146289_q.func_78276_b("VEINITE REACTOR", 22, 6, 0xFF8A8A);

        // An unformed reactor shows only the two section labels and returns before any readouts.
        if (!this.container.isClientFormed()) {
            this.field_146289_q.func_78276_b("\u00a7cNot Formed", 8, 20, 0xC8D0DC);
            this.field_146289_q.func_78276_b("Upgrades", 8, 122, 0xCCCCCC);
            this.field_146289_q.func_78276_b("Inventory", 30, 142, 0xC8D0DC);
            return;
        }

        // Power generation
        int ept = this.container.getClientEnergyPerTick();
        this.field_146289_q.func_78276_b("\u00a76Power: " + formatNumber(ept) + " FE/t", 30, 20, 0xC8D0DC);

        // Heat
        float heatPct = this.container.getClientHeat() / 100f;
        // These thresholds are getHeatColor's divided by 100, so the text colour tracks the bar.
        // Heat 8000 gives 80.0, which is not above 80, so both the text and the bar take the
        // second tier.
        String heatColor = heatPct > 80 ? "\u00a7c" : heatPct > 60 ? "\u00a76" : heatPct > 40 ? "\u00a7e" : "\u00a7a";
        this.field_146289_q.func_78276_b("Heat: " + heatColor + String.format("%.1f%%", heatPct), 30, 38, 0xC8D0DC);

        // Stability
        float stabPct = this.container.getClientStability() / 100f;
        // This mirrors getStabilityColor's 3000 and 6000 thresholds.
        String stabColor = stabPct < 30 ? "\u00a7c" : stabPct < 60 ? "\u00a7e" : "\u00a7a";
        this.field_146289_q.func_78276_b("Stability: " + stabColor + String.format("%.1f%%", stabPct), 30, 60, 0xC8D0DC);

        // Containment
        float contPct = this.container.getClientContainment() / 100f;
        // This mirrors getContainmentColor's 2500 and 5000 thresholds.
        String contColor = contPct < 25 ? "\u00a7c" : contPct < 50 ? "\u00a7e" : "\u00a7a";
        this.field_146289_q.func_78276_b("Containment: " + contColor + String.format("%.1f%%", contPct), 30, 78, 0xC8D0DC);

        // Fuel tier
        int fuelTier = this.container.getClientFuelTier();
        // Tier 0 means no fuel. Any other tier goes through toRoman.
        String fuelText = fuelTier == 0 ? "\u00a77No Fuel" : "\u00a7dTier " + toRoman(fuelTier);
        this.field_146289_q.func_78276_b("Fuel: " + fuelText, 8, 92, 0xC8D0DC);

        // Coolant storage
        int coolant = this.container.getClientCoolantLevel();
        int coolantCap = this.container.getClientCoolantCapacity();
        // A capacity of zero or less replaces the level readout with a message.
        String coolantText = coolantCap > 0
                ? formatNumber(coolant) + " / " + formatNumber(coolantCap) + " mB"
                : "No Coolant Ports";
        this.field_146289_q.func_78276_b("Coolant: \u00a7b" + coolantText, 8, 104, 0xC8D0DC);

        // Status
        String status = getStatusText();
        this.field_146289_q.func_78276_b("Status: " + status, 120, 92, 0xC8D0DC);

        // Upgrades label
        this.field_146289_q.func_78276_b("Upgrades", 8, 122, 0xCCCCCC);

        // Inventory label
        this.field_146289_q.func_78276_b("Inventory", 30, 142, 0xC8D0DC);

    }

    private String getStatusText() {
         int fs = container.getClientFailureStage();
         // The order matters: an unformed or inactive reactor reports that state whatever its
         // failure stage. Stages 3 and above are critical.
         if (!this.container.isClientFormed()) return "\u00a7cIncomplete";
         if (!this.container.isClientActive()) return "\u00a77Offline";
         if (fs >= 3) return "\u00a74CRITICAL";
         if (fs >= 2) return "\u00a7cUnstable";
         if (fs >= 1) return "\u00a76Warning";
         return "\u00a7aNominal";
    }

    private String formatNumber(int value) {
        // 2500000 gives "2.5M" and 1500 gives "1.5k". Values below 1000, including negatives,
        // print as plain integers.
        if (value >= 1000000) {
            return String.format("%.1fM", value / 1000000.0);
        } else if (value >= 1000) {
            return String.format("%.1fk", value / 1000.0);
        }
        return String.valueOf(value);
    }

    private String toRoman(int tier) {
        // Tiers 1 to 4 become numerals. Any other tier prints as its decimal digits.
        switch (tier) {
             case 1: return "I";
             case 2: return "II";
             case 3: return "III";
             case 4: return "IV";
             default: return String.valueOf(tier);
        }
    }
}
