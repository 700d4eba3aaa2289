package com.valledor.chunkminer.gui;

import com.valledor.chunkminer.container.ContainerPlantGrower;

import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.util.ResourceLocation;

public class GuiPlantGrower extends GuiContainer {

    private static final ResourceLocation TEXTURE =
            new ResourceLocation("veinitetech", "textures/gui/plant_grower_gui.png");

    private final ContainerPlantGrower container;

    public GuiPlantGrower(ContainerPlantGrower container) {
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

        int energy = container.getClientEnergy();
        int maxEnergy = container.getClientMaxEnergy();
        if (maxEnergy > 0 && energy > 0) {
            int barHeight = (int)(56f * energy / maxEnergy);
            int barX = x + 8, barY = y + 14 + (56 - barHeight);
            func_73734_a(barX, barY, barX + 12, barY + barHeight, 0xFFCC6600);
        }

        // Growth progress, from the seed towards the harvest slots
        int progress = container.getClientProgress();
        int growTime = container.getClientMaxProgress();
        if (growTime > 0 && progress > 0) {
            int barWidth = (int)(24f * progress / growTime);
            func_73734_a(x + 68, y + 38, x + 68 + barWidth, y + 44, 0xFF00CC44);
        }
    }

    @Override
    protected void func_146979_b(int mouseX, int mouseY) {
        field_146289_q.func_78276_b("PLANT GROWER", 22, 4, 0xAEF090);

        String status;
        if (container.getClientMaxProgress() > 0 && container.getClientProgress() > 0) {
            status = "\u00a7aGrowing...";
        } else if (container.getClientEnergy() > 0) {
            status = "\u00a7eWaiting";
        } else {
            status = "\u00a7eNo Power";
        }
        field_146289_q.func_78276_b(status, 26, 72, 0x404040);

        int energy = container.getClientEnergy();
        int maxEnergy = container.getClientMaxEnergy();
        field_146289_q.func_78276_b(formatEnergy(energy) + " RF", 100, 72, 0xC8D0DC);

        int x = (field_146294_l - field_146999_f) / 2;
        int y = (field_146295_m - field_147000_g) / 2;

        if (mouseX >= x + 7 && mouseX <= x + 21 && mouseY >= y + 13 && mouseY <= y + 71) {
            func_146279_a(energy + " / " + maxEnergy + " RF", mouseX - x, mouseY - y);
        }
    }

    private String formatEnergy(int energy) {
        if (energy >= 1_000_000) return String.format("%.1fM", energy / 1_000_000.0);
        if (energy >= 1_000)     return String.format("%.1fk", energy / 1_000.0);
        return  String.valueOf(energy);
    }
}
