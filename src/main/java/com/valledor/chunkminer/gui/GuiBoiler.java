package com.valledor.chunkminer.gui;

import com.valledor.chunkminer.container.ContainerBoiler;

import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.util.ResourceLocation;

public class GuiBoiler extends GuiContainer {

    private static final ResourceLocation TEXTURE =
            new ResourceLocation("veinitetech", "textures/gui/boiler_gui.png");

    /** Capacity of the water fluid port's tank. */
    private static final int WATER_MAX = 32000;

    private final ContainerBoiler container;

    public GuiBoiler(ContainerBoiler container) {
        super(container);
        this.container = container;
        this.field_146999_f = 176;
        this.field_147000_g = 166;
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        func_146276_q_();
        super.func_73863_a(mouseX, mouseY, partialTicks);
        func_191948_b(mouseX, mouseY);
    }

    @Override
    protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
        GlStateManager.func_179131_c(1f, 1f, 1f, 1f);
        field_146297_k.func_110434_K().func_110577_a(TEXTURE);
        int x = (field_146294_l - field_146999_f) / 2;
        int y = (field_146295_m - field_147000_g) / 2;
        func_73729_b(x, y, 0, 0, field_146999_f, field_147000_g);

        drawGauge(x + 8, y + 14, container.getClientEnergy(), container.getClientMaxEnergy(), 0xFFCC6600);
        drawGauge(x + 24, y + 14, container.getClientWater(), WATER_MAX, 0xFF3399FF);
        drawGauge(x + 40, y + 14, container.getClientSteam(), container.getClientSteamCapacity(), 0xFFE0E0E0);
    }

    private void drawGauge(int barX, int top, int value, int max, int color) {
        if (max > 0 && value > 0) {
            int barHeight = (int)(56f * Math.min(value, max) / max);
            func_73734_a(barX, top + 56 - barHeight, barX + 12, top + 56, color);
        }
    }

    @Override
    protected void func_146979_b(int mouseX, int mouseY) {
        field_146289_q.func_78276_b("BOILER MK " + container.getClientTier(), 22, 4, 0xFFB060);

        String formedText = container.isClientFormed() ? "\u00a7aFormed" : "\u00a7cNot Formed";
        field_146289_q.func_78276_b(formedText, 58, 16, 0x404040);

        String status;
        if (!container.isClientFormed()) {
            status = "\u00a7cIncomplete";
        } else if (container.isClientActive()) {
            status = "\u00a7aBoiling...";
        } else if (container.getClientEnergy() < container.getClientRfPerTick()) {
            status = "\u00a7eNo Power";
        } else if (container.getClientWater() <= 0) {
            status = "\u00a7eNo Water";
        } else {
            status = "\u00a77Idle";
        }
        field_146289_q.func_78276_b(status, 58, 28, 0x404040);

        field_146289_q.func_78276_b(container.getClientRfPerTick() + " RF/t", 58, 44, 0xC8D0DC);
        field_146289_q.func_78276_b(formatEnergy(container.getClientEnergy()) + " RF", 58, 56, 0xC8D0DC);

        int x = (field_146294_l - field_146999_f) / 2;
        int y = (field_146295_m - field_147000_g) / 2;

        if (mouseX >= x + 7 && mouseX <= x + 21 && mouseY >= y + 13 && mouseY <= y + 71) {
            func_146279_a(container.getClientEnergy() + " / " + container.getClientMaxEnergy() + " RF", mouseX - x, mouseY - y);
        }
        if (mouseX >= x + 23 && mouseX <= x + 37 && mouseY >= y + 13 && mouseY <= y + 71) {
            func_146279_a("Water: " + container.getClientWater() + " / " + WATER_MAX + " mB", mouseX - x, mouseY - y);
        }
        if (mouseX >= x + 39 && mouseX <= x + 53 && mouseY >= y + 13 && mouseY <= y + 71) {
            func_146279_a("Steam: " + container.getClientSteam() + " / " + container.getClientSteamCapacity() + " mB", mouseX - x, mouseY - y);
        }
    }

    private String formatEnergy(int energy) {
        if (energy >= 1_000_000) return String.format("%.1fM", energy / 1_000_000.0);
        if (energy >= 1_000)     return String.format("%.1fk", energy / 1_000.0);
        return  String.valueOf(energy);
    }
}
