/*
 * Shows the controller's formed and active state, its stored energy and an ON/OFF switch, reading
 * every value from the container's client-side getters and changing none of them locally. A click
 * on the switch only sends PacketToggleACU to the server. The switch copies
 * container.isClientActive() once in func_73866_w_ and again on each func_73876_c call, so it
 * flips only after the container reports the new state. Both draw methods recompute the centred
 * origin from the screen size and the 176 by 166 size set in the constructor.
 */
package com.valledor.chunkminer.gui;

import com.valledor.chunkminer.ChunkMinerMod;
import com.valledor.chunkminer.container.ContainerACUController;
import com.valledor.chunkminer.network.PacketToggleACU;

import java.io.IOException;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.util.ResourceLocation;

/**
 * GUI for the ACU Controller multiblock.
 */
public class GuiACUController extends GuiContainer {

    private static final ResourceLocation TEXTURE = new ResourceLocation("veinitetech", "textures/gui/acu_controller_gui.png");
    private final ContainerACUController container;
    private FusionToggleButton toggleButton;

    public GuiACUController(ContainerACUController container) {
        super(container);
        this.container = container;
        // These are the two values that the centring math subtracts from the screen size, so
        // setting them in the constructor puts them in place before any layout or drawing.
        this.field_146999_f = 176;
        this.field_147000_g = 166;
    }

    @Override
    public void func_73866_w_() {
        super.func_73866_w_();
        int x = (this.field_146294_l - this.field_146999_f) / 2;
        int y = (this.field_146295_m - this.field_147000_g) / 2;

        // Add ON/OFF toggle
        toggleButton = this.func_189646_b(new FusionToggleButton(0, x + 126, y + 4, 40, 14));
        // Seeds the switch so it shows the right state before the first func_73876_c call.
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
        toggleButton.on = container.isClientActive();
    }

    @Override
    protected void func_146284_a(GuiButton button) throws IOException {
        // Zero is the first constructor argument of the only button added in func_73866_w_.
        if (button.field_146127_k == 0) {
            // Toggle button clicked - send packet to server
            ChunkMinerMod.NETWORK.sendToServer(new PacketToggleACU(container.getTile().func_174877_v()));
        }
    }

    @Override
    protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
        this.field_146297_k.func_110434_K().func_110577_a(TEXTURE);

        int x = (this.field_146294_l - this.field_146999_f) / 2;
        int y = (this.field_146295_m - this.field_147000_g) / 2;

        this.func_73729_b(x, y, 0, 0, this.field_146999_f, this.field_147000_g);

        // Energy bar
        int energy = container.getClientEnergy();
        int maxEnergy = container.getClientMaxEnergy();

        if (maxEnergy > 0 && energy > 0) {
            // Scales energy into a 60-pixel column, truncating: 25000 of 100000 gives 15, drawn
            // from y+63 down to y+78, so the bar grows upward from a fixed bottom. The guard also
            // skips an empty store and a zero capacity, so there is no division by zero.
            int energyHeight = (int) (60.0F * energy / maxEnergy);
            int energyX = x + 10;
            int energyY = y + 18 + (60 - energyHeight);
            func_73734_a(energyX, energyY, energyX + 12, energyY + energyHeight, 0xFF00CCCC);
        }
    }

    @Override
    protected void func_146979_b(int mouseX, int mouseY) {
        this.field_146289_q.func_78276_b("ACU CONTROLLER", 22, 6, 0x9CE0E6);

        // Status text
        String formedText = container.isClientFormed() ? "§aFormed" : "§cNot Formed";
        this.field_146289_q.func_78276_b(formedText, 30, 22, 0xC8D0DC);

        // The checks run in priority order: not formed beats everything, then inactive, and only a
        // formed, active controller is judged by whether it holds energy.
        String statusText;
        if (!container.isClientFormed()) {
            statusText = "§cIncomplete";
        } else if (!container.isClientActive()) {
            statusText = "§7Idle";
        } else if (container.getClientEnergy() > 0) {
            statusText = "§aGenerating...";
        } else {
            statusText = "§eNo Power";
        }
        this.field_146289_q.func_78276_b(statusText, 30, 36, 0xC8D0DC);

        // RF display
        int energy = container.getClientEnergy();
        int maxEnergy = container.getClientMaxEnergy();
        String rfText = formatEnergy(energy) + " / " + formatEnergy(maxEnergy) + " RF";
        this.field_146289_q.func_78276_b(rfText, 30, 50, 0xC8D0DC);

        // RF bar tooltip
        int x = (this.field_146294_l - this.field_146999_f) / 2;
        int y = (this.field_146295_m - this.field_147000_g) / 2;
        // This inclusive hover box, x+9..x+23 by y+17..y+79, is slightly larger than the bar's
        // area. The tooltip position has the origin subtracted so it matches the relative offsets
        // that the text in this method uses.
        if (mouseX >= x + 9 && mouseX <= x + 23 && mouseY >= y + 17 && mouseY <= y + 79) {
            String tooltip = energy + " / " + maxEnergy + " RF";
            this.func_146279_a(tooltip, mouseX - x, mouseY - y);
        }
    }

    private String formatEnergy(int energy) {
        // Abbreviates to one decimal: 1500000 gives "1.5M", 2500 gives "2.5k" and 999 stays "999".
        // String.format uses the default locale, so the decimal mark can differ between players.
        if (energy >= 1000000) {
            return String.format("%.1fM", energy / 1000000.0);
        } else if (energy >= 1000) {
            return String.format("%.1fk", energy / 1000.0);
        }
        return String.valueOf(energy);
    }
}
