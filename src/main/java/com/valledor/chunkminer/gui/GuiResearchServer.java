package com.valledor.chunkminer.gui;

import com.valledor.chunkminer.container.ContainerResearchServer;

import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.util.ResourceLocation;

public class GuiResearchServer extends GuiContainer {

    private static final ResourceLocation TEXTURE =
            new ResourceLocation("veinitetech", "textures/gui/research_server_gui.png");

    private final ContainerResearchServer container;

    public GuiResearchServer(ContainerResearchServer container) {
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
        int maxEnergy = container.getTile().getMaxEnergyStored();
        if (maxEnergy > 0 && energy > 0) {
            int barHeight = (int)(56f * energy / maxEnergy);
            int barX = x + 8, barY = y + 14 + (56 - barHeight);
            func_73734_a(barX, barY, barX + 12, barY + barHeight, 0xFFCC6600);
        }

        int rp = container.getClientRP();
        int rpMax = container.getTile().getTotalRPCapacity();
        if (rpMax > 0 && rp > 0) {
            int barHeight = (int)(56f * Math.min(rp, rpMax) / rpMax);
            int barX = x + 24, barY = y + 14 + (56 - barHeight);
            func_73734_a(barX, barY, barX + 12, barY + barHeight, 0xFF9C6CFF);
        }
    }

    @Override
    protected void func_146979_b(int mouseX, int mouseY) {
        field_146289_q.func_78276_b("RESEARCH SERVER", 22, 4, 0x9CC8FF);

        String formedText = container.isClientFormed() ? "\u00a7aFormed" : "\u00a7cNot Formed";
        field_146289_q.func_78276_b(formedText, 44, 16, 0x404040);

        String status;
        if (!container.isClientFormed()) {
            status = "\u00a7cIncomplete";
        } else if (container.getTile().getTotalRPCapacity() == 0) {
            status = "\u00a7eNo Drives";
        } else if (container.getClientEnergy() > 0) {
            status = "\u00a7aGenerating...";
        } else {
            status = "\u00a7eNo Power";
        }
        field_146289_q.func_78276_b(status, 44, 56, 0x404040);

        int rp = container.getClientRP();
        field_146289_q.func_78276_b(rp + " / " + container.getTile().getTotalRPCapacity() + " RP", 44, 66, 0xC8D0DC);

        int x = (field_146294_l - field_146999_f) / 2;
        int y = (field_146295_m - field_147000_g) / 2;

        if (mouseX >= x + 7 && mouseX <= x + 21 && mouseY >= y + 13 && mouseY <= y + 71) {
            func_146279_a(container.getClientEnergy() + " / " + container.getTile().getMaxEnergyStored() + " RF", mouseX - x, mouseY - y);
        }
        if (mouseX >= x + 23 && mouseX <= x + 37 && mouseY >= y + 13 && mouseY <= y + 71) {
            func_146279_a(rp + " / " + container.getTile().getTotalRPCapacity() + " RP", mouseX - x, mouseY - y);
        }
    }
}
