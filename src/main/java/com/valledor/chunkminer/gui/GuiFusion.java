/*
 * Screen for a fusion reactor that draws only from values ContainerFusion holds on the client: two
 * fuel gauges, a plasma charge bar with tick marks, a status lamp and text lines. chargeFraction
 * and ledColor drive the bar, the lamp, the status word and the percentage, so these always agree.
 * The single button, id 0, sends PacketToggleFusion to the server with the tile's func_174877_v
 * value. The button's on flag is set from the container at init and again on each func_73876_c
 * call, rather than changed locally when clicked.
 */
package com.valledor.chunkminer.gui;

import com.valledor.chunkminer.ChunkMinerMod;
import com.valledor.chunkminer.container.ContainerFusion;
import com.valledor.chunkminer.network.PacketToggleFusion;

import java.io.IOException;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.util.ResourceLocation;

public class GuiFusion extends GuiContainer {

    private static final ResourceLocation TEXTURE =
            new ResourceLocation("veinitetech", "textures/gui/fusion_gui.png");

    /**
     * Charge needed for a full plasma bar. For example, 2,500,000 gives a fraction of 0.25.
     */
    private static final int STARTUP_MAX = 10000000;
    /**
     * Tank size used to scale both gauges and shown in their tooltips, in mB.
     */
    private static final int FUEL_MAX = 32000;

    private static final int BLUE        = 0xFF469EFF;
    private static final int BLUE_BR     = 0xA0D2FF;
    private static final int WELL        = 0xFF08090E;
    private static final int GREEN       = 0x50E68C;
    private static final int AMBER       = 0xE6B43C;
    private static final int GREY        = 0x969EAA;
    private static final int DGREY       = 0x5A6068;

    private final ContainerFusion container;
    private FusionToggleButton toggleButton;

    /**
     * Sets 176 and 166, the panel size that every centring calculation below subtracts from
     * field_146294_l and field_147000_g's screen counterparts.
     */
    public GuiFusion(ContainerFusion container) {
        super(container);
        this.container = container;
        this.field_146999_f = 176;
        this.field_147000_g = 166;
    }

    @Override
    public void func_73866_w_() {
        super.func_73866_w_();
        int x = (this.field_146294_l - field_146999_f) / 2;
        int y = (this.field_146295_m - field_147000_g) / 2;
        toggleButton = this.func_189646_b(new FusionToggleButton(0, x + 126, y + 30, 40, 26));
        // Starts the button in sync with the container so it does not show a stale state before
        // the first update.
        toggleButton.on = container.isClientActive();
    }

    @Override
    public void func_73876_c() {
        super.func_73876_c();

        // Skips the refresh when no button has been created yet.
        if (toggleButton != null) {
            toggleButton.on = container.isClientActive();
        }
    }

    @Override
    protected void func_146284_a(GuiButton button) throws IOException {
        // Id 0 is the id given to the toggle button in func_73866_w_.
        if (button.field_146127_k == 0) {
            ChunkMinerMod.NETWORK.sendToServer(
                    new PacketToggleFusion(container.getTile().func_174877_v()));
        }
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        func_146276_q_();
        super.func_73863_a(mouseX, mouseY, partialTicks);

        func_191948_b(mouseX, mouseY);
    }

    /**
     * Ignited or charged always counts as full and inactive as empty; otherwise the fraction is
     * startup energy over STARTUP_MAX, capped at 1.
     */
    private float chargeFraction() {
        if (container.isClientIgnited() || container.isClientCharged()) return 1.0f;
        if (!container.isClientActive())                                return 0.0f;
        return Math.min(1.0f, container.getClientStartupEnergy() / (float) STARTUP_MAX);
    }

    @Override
    protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
        GlStateManager.func_179131_c(1f, 1f, 1f, 1f);
        field_146297_k.func_110434_K().func_110577_a(TEXTURE);

        int x = (field_146294_l - field_146999_f) / 2;
        int y = (field_146295_m - field_147000_g) / 2;
        func_73729_b(x, y, 0, 0, field_146999_f, field_147000_g);

        drawGauge(x + 12, y + 24, container.getClientDeuteriumAmount());
        drawGauge(x + 28, y + 24, container.getClientTritiumAmount());

        func_73734_a(x + 48, y + 32, x + 120, y + 40, WELL);

        // The well's interior is 70 px wide. For example, a fraction of 0.25 gives 17.5, which
        // truncates to 17 px.
        int fillW = (int)(70 * chargeFraction());
        if (fillW > 0) func_73734_a(x + 49, y + 33, x + 49 + fillW, y + 39, BLUE);

        // Tick marks across the charge bar
        for (int i = 1; i < 9; i++) {
            int tx = x + 48 + i * 8;
            func_73734_a(tx, y + 32, tx + 1, y + 40, 0xFF16191F);
        }

        // ledColor returns RGB without alpha, so the top byte is set here to make the lamp opaque.
        func_73734_a(x + 120, y + 9, x + 125, y + 14, 0xFF000000 | ledColor());
    }

    /**
     * Draws a 12 by 44 well, then fills it upward from the bottom. For example, 16,000 of 32,000
     * mB gives fh = 22. A zero or negative amount gives fh ≤ 0 and draws no fill.
     */
    private void drawGauge(int gx, int gy, int amount) {
        func_73734_a(gx, gy, gx + 12, gy + 44, WELL);
        int fh = (int)(44 * Math.min(1f, amount / (float) FUEL_MAX));
        if (fh > 0) {
            func_73734_a(gx + 1, gy + 44 - fh, gx + 11, gy + 43, BLUE);
            func_73734_a(gx + 1, gy + 44 - fh, gx + 2, gy + 43, 0xFFA0D2FF);
        }
    }

    /**
     * Checks run in priority order: not formed or not active gives grey, ignited gives green,
     * charged gives amber, and otherwise the lamp shows charging blue.
     */
    private int ledColor() {
        if (!(container.isClientFormed() && container.isClientActive())) return 0x787E88;
        if (container.isClientIgnited()) return GREEN;
        if (container.isClientCharged()) return AMBER;
        return 0x469EFF;
    }

    /**
     * Uses the same priority as ledColor. A charged reactor that is not ignited reads NO FUEL. The
     * charging percentage truncates, so 0.999 shows 99%.
     */
    private String statusWord() {
        if (!container.isClientFormed())                            return "NOT FORMED";
        if (!container.isClientActive())                            return "OFFLINE";
        if (container.isClientIgnited())                            return "RUNNING";
        if (container.isClientCharged())                            return "NO FUEL";
        return "CHARGING " + (int)(chargeFraction() * 100) + "%";
    }

    @Override
    protected void func_146979_b(int mouseX, int mouseY) {
        boolean ignited = container.isClientIgnited();

        field_146289_q.func_78276_b("FUSION REACTOR", 12, 8, BLUE_BR);

        // The status text uses the lamp colour so the word and the lamp match.
        int statusColor = ledColor();
        field_146289_q.func_78276_b(statusWord(), 128, 9, statusColor);

        field_146289_q.func_78276_b("PLASMA CHARGE", 48, 25, DGREY);

        String pct = (int)(chargeFraction() * 100) + "%";
        func_73732_a(field_146289_q, pct, 84, 33, 0xFFFFFF);

        // Output is a fixed label chosen only by the ignited flag; no measured rate is read.
        field_146289_q.func_78276_b(
                "OUTPUT: " + (ignited ? "500,000 RF/t" : "0 RF/t"),
                48, 47, ignited ? GREY : DGREY);

        field_146289_q.func_78276_b(
                "BUFFER: " + formatEnergy(container.getClientEnergy()) + " / 1.0M",
                48, 57, DGREY);

        func_73732_a(field_146289_q, "D", 18, 70, GREY);
        func_73732_a(field_146289_q, "T", 34, 70, GREY);

        field_146289_q.func_78276_b("INVENTORY", 8, 72, DGREY);

        int x = (field_146294_l - field_146999_f) / 2;
        int y = (field_146295_m - field_147000_g) / 2;
        // Mouse position relative to the panel, so the hit boxes below use the same offsets as the
        // drawing code.
        int mx = mouseX - x, my = mouseY - y;

        // Matches the deuterium gauge drawn at x+12, y+24, 12 wide and 44 high.
        if (mx >= 12 && mx <= 24 && my >= 24 && my <= 68) {
            func_146279_a(
                    "Deuterium: " + container.getClientDeuteriumAmount() + " / " + FUEL_MAX + " mB",
                    mx, my);
        }
        if (mx >= 28 && mx <= 40 && my >= 24 && my <= 68) {
            func_146279_a(
                    "Tritium: " + container.getClientTritiumAmount() + " / " + FUEL_MAX + " mB",
                    mx, my);
        }
        // Matches the charge bar well from x+48 to x+120 and y+32 to y+40.
        if (mx >= 48 && mx <= 120 && my >= 32 && my <= 40) {
            func_146279_a(
                    "Plasma charge: " + formatEnergy(container.getClientStartupEnergy()) + " / " +
                            formatEnergy(STARTUP_MAX),
                    mx, my);
        }
    }

    /**
     * Scales to one decimal place. For example, 1,500,000 gives 1.5M, 2,500 gives 2.5k and 999
     * gives 999.
     */
    private String formatEnergy(int energy) {
        if (energy >= 1_000_000) return String.format("%.1fM", energy / 1_000_000.0);
        if (energy >= 1_000)     return String.format("%.1fk", energy / 1_000.0);
        return  String.valueOf(energy);
    }
}
