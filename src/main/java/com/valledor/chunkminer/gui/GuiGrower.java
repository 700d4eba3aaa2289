/*
 * Screen for a six-slot plant grower that reads ContainerGrower's client values and draws energy
 * and water columns, per-slot growth bars, a formed label and a status line. Tooltips show the raw
 * energy and water figures. The toggle button, id 0, sends PacketToggleGrower with the tile's
 * func_174877_v value. Its on flag is refreshed from the container on every func_73876_c call.
 */
package com.valledor.chunkminer.gui;

import com.valledor.chunkminer.ChunkMinerMod;
import com.valledor.chunkminer.container.ContainerGrower;
import com.valledor.chunkminer.network.PacketToggleGrower;

import java.io.IOException;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.util.ResourceLocation;

public class GuiGrower extends GuiContainer {

    private static final ResourceLocation TEXTURE =
            new ResourceLocation("veinitetech", "textures/gui/grower_gui.png");

    private final ContainerGrower container;
    private FusionToggleButton toggleButton;

    public GuiGrower(ContainerGrower container) {
        super(container);
        this.container = container;
        this.field_146999_f = 176;
        this.field_147000_g = 166;
    }

    @Override
    public void func_73866_w_() {
        super.func_73866_w_();
        int x = (field_146294_l - field_146999_f) / 2;
        int y = (field_146295_m - field_147000_g) / 2;
        // Reuses the fusion screen's button type; id 0 is the id func_146284_a checks.
        toggleButton = this.func_189646_b(new FusionToggleButton(0, x + 122, y + 56, 40, 14));
        toggleButton.on = container.isClientActive();
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        func_146276_q_();
        super.func_73863_a(mouseX, mouseY, partialTicks);
        func_191948_b(mouseX, mouseY);
    }

    @Override
    public void func_73876_c() {
        super.func_73876_c();

        toggleButton.on = container.isClientActive();
    }

    @Override
    protected void func_146284_a(GuiButton button) throws IOException {
        if (button.field_146127_k == 0) {
            ChunkMinerMod.NETWORK.sendToServer(
                    new PacketToggleGrower(container.getTile().func_174877_v()));
        }
    }

    @Override
    protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
        GlStateManager.func_179131_c(1f, 1f, 1f, 1f);
        field_146297_k.func_110434_K().func_110577_a(TEXTURE);
        int x = (field_146294_l - field_146999_f) / 2;
        int y = (field_146295_m - field_147000_g) / 2;
        func_73729_b(x, y, 0, 0, field_146999_f, field_147000_g);

        int energy = container.getClientEnergy();
        int maxEnergy = container.getClientMaxEnergy();
        // The max > 0 test avoids dividing by zero, and the energy > 0 test skips an empty bar.
        if (maxEnergy > 0 && energy > 0) {
            // The bar is 56 px tall and anchored at the bottom. For example, 25,000 of 100,000 RF
            // gives 14 px, drawn from y+56 to y+70.
            int barHeight = (int)(56f * energy / maxEnergy);
            int barX = x + 8, barY = y + 14 + (56 - barHeight);
            func_73734_a(barX, barY, barX + 12, barY + barHeight, 0xFFCC6600);
        }

        int water = container.getClientWater();
        int waterMax = container.getClientWaterCapacity();
        if (waterMax > 0 && water > 0) {
            // Scaled the same way as the energy bar, in the column 16 px to the right.
            int barHeight = (int)(56f * water / waterMax);
            int barX = x + 24, barY = y + 14 + (56 - barHeight);
            func_73734_a(barX, barY, barX + 12, barY + barHeight, 0xFF3399FF);
        }

        // Growth progress bars for the six slots, laid out 3 x 2
        for (int i = 0; i < 6; i++) {
            int progress = container.getClientProgress(i);
            int growTime = container.getClientGrowTime(i);
            if (growTime > 0 && progress > 0) {
                // The bar is 16 px at full growth. For example, progress 30 of 120 gives 4 px.
                int barWidth = (int)(16f * progress / growTime);
                // i % 3 picks the column and i / 3 the row, each 24 px apart. For example, i = 4
                // lands at x+68, y+52.
                int barX = x + 44 + (i % 3) * 24;
                int barY = y + 28 + (i / 3) * 24;
                func_73734_a(barX, barY, barX + barWidth, barY + 4, 0xFF00CC44);
            }
        }
    }

    @Override
    protected void func_146979_b(int mouseX, int mouseY) {
        field_146289_q.func_78276_b("PLANT GROWER MK2", 22, 4, 0xAEF090);

        String formedText = container.isClientFormed() ? "\u00c2\u00a7aFormed" : "\u00c2\u00a7cNot Formed";
        field_146289_q.func_78276_b(formedText, 44, 14, 0x404040);

        // Not formed takes priority; an inactive but formed grower is idle. When active, any slot
        // with progress wins, then remaining energy, else no power.
        String status;
        if (!container.isClientFormed()) {
            status = "\u00c2\u00a7cIncomplete";
        } else if (container.isClientActive()) {
            boolean anyGrowing = false;
            // Uses the same test as the progress bars, so the status reads growing exactly when at
            // least one bar is drawn.
            for (int i = 0; i < 6; i++) {
                if (container.getClientGrowTime(i) > 0 && container.getClientProgress(i) > 0) {
                    anyGrowing = true;
                    break;
                }
            }
            if (anyGrowing) {
                status = "\u00c2\u00a7aGrowing...";
            } else if (container.getClientEnergy() > 0) {
                status = "\u00c2\u00a7eWaiting";
            } else {
                status = "\u00c2\u00a7eNo Power";
            }
        } else {
            status = "\u00c2\u00a77Idle";
        }
        field_146289_q.func_78276_b(status, 44, 56, 0x404040);

        int energy = container.getClientEnergy();
        int maxEnergy = container.getClientMaxEnergy();
        field_146289_q.func_78276_b(formatEnergy(energy) + " RF", 44, 66, 0xC8D0DC);

        int x = (field_146294_l - field_146999_f) / 2;
        int y = (field_146295_m - field_147000_g) / 2;

        // Hit box is the energy column plus a 1-px margin: x+7 to x+21 and y+13 to y+71 around the
        // bar's x+8 to x+20 and y+14 to y+70.
        if (mouseX >= x + 7 && mouseX <= x + 21 && mouseY >= y + 13 && mouseY <= y + 71) {
            func_146279_a(energy + " / " + maxEnergy + " RF", mouseX - x, mouseY - y);
        }
        // Same margin around the water column at x+24.
        if (mouseX >= x + 23 && mouseX <= x + 37 && mouseY >= y + 13 && mouseY <= y + 71) {
            int water = container.getClientWater();
            int waterMax = container.getClientWaterCapacity();
            func_146279_a(water + " / " + waterMax + " mB", mouseX - x, mouseY - y);
        }
    }

    /**
     * Same scaling as the fusion screen: 1,500,000 gives 1.5M, 2,500 gives 2.5k, and values below
     * 1,000 stay as they are.
     */
    private String formatEnergy(int energy) {
        if (energy >= 1_000_000) return String.format("%.1fM", energy / 1_000_000.0);
        if (energy >= 1_000)     return String.format("%.1fk", energy / 1_000.0);
        return  String.valueOf(energy);
    }
}
