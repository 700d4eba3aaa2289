package com.valledor.chunkminer.gui;

import com.valledor.chunkminer.container.ContainerChemicalFactory;

import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.util.ResourceLocation;

public class GuiChemicalFactory extends GuiContainer {

    private static final ResourceLocation TEXTURE =
            new ResourceLocation("veinitetech", "textures/gui/chemical_factory_gui.png");

    private static final int BLUE        = 0xFF469EFF;
    private static final int WELL        = 0xFF08090E;
    private static final int GREY        = 0x969EAA;
    private static final int DGREY       = 0x5A6068;

    /** Fluid type ids sent by the container: 0 empty, 1 deuterium, 2 tritium, 3 other. */
    private static final String[] FLUID_NAMES = {"Empty", "Deuterium", "Tritium", "Other"};

    private final ContainerChemicalFactory container;

    public GuiChemicalFactory(ContainerChemicalFactory container) {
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

        // Energy bar
        int energy = container.getClientEnergy();
        int maxEnergy = container.getClientMaxEnergy();
        if (maxEnergy > 0 && energy > 0) {
            int barHeight = (int)(52f * energy / maxEnergy);
            func_73734_a(x + 10, y + 26 + (52 - barHeight), x + 22, y + 78, 0xFFCC6600);
        }

        // Process progress, from the inputs to the tank
        func_73734_a(x + 86, y + 42, x + 112, y + 48, WELL);
        int time = container.getClientTime();
        if (time > 0 && container.getClientProgress() > 0) {
            func_73734_a(x + 87, y + 43, x + 87 + (int)(24f * container.getClientProgress() / time), y + 47, BLUE);
        }

        // Output tank gauge
        func_73734_a(x + 124, y + 26, x + 136, y + 78, WELL);
        int cap = container.getClientFluidCapacity();
        int fh = cap > 0 ? (int)(52 * Math.min(1f, container.getClientFluidAmount() / (float) cap)) : 0;
        if (fh > 0) {
            func_73734_a(x + 125, y + 78 - fh, x + 135, y + 77, BLUE);
            func_73734_a(x + 125, y + 78 - fh, x + 126, y + 77, 0xFFA0D2FF);
        }
    }

    @Override
    protected void func_146979_b(int mouseX, int mouseY) {
        field_146289_q.func_78276_b("CHEMICAL FACTORY", 22, 6, 0xA0D2FF);

        String status;
        if (!container.isClientFormed()) {
            status = "\u00a7cNOT FORMED";
        } else if (container.getClientTime() > 0 && container.getClientProgress() > 0) {
            status = "\u00a7aPROCESSING";
        } else if (container.getClientEnergy() > 0) {
            status = "\u00a7eWAITING";
        } else {
            status = "\u00a7eNO POWER";
        }
        field_146289_q.func_78276_b(status, 44, 16, GREY);

        int type = container.getClientFluidType();
        String fluid = type >= 0 && type < FLUID_NAMES.length ? FLUID_NAMES[type] : FLUID_NAMES[3];
        field_146289_q.func_78276_b(fluid, 170 - field_146289_q.func_78256_a(fluid), 16, DGREY);

        int x = (field_146294_l - field_146999_f) / 2;
        int y = (field_146295_m - field_147000_g) / 2;
        int mx = mouseX - x, my = mouseY - y;

        if (mx >= 9 && mx <= 23 && my >= 25 && my <= 79) {
            func_146279_a(container.getClientEnergy() + " / " + container.getClientMaxEnergy() + " RF", mx, my);
        }
        if (mx >= 124 && mx <= 136 && my >= 26 && my <= 78) {
            func_146279_a(fluid + ": " + container.getClientFluidAmount() + " / " + container.getClientFluidCapacity() + " mB", mx, my);
        }
    }
}
