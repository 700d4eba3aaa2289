package com.valledor.chunkminer.gui;

import com.valledor.chunkminer.container.ContainerPCU;

import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.util.ResourceLocation;

/**
 * GUI for the Pattern Config Unit - a 3x3 recipe grid encoded onto a blank Pattern Disk.
 */
public class GuiPCU extends GuiContainer {

    private static final ResourceLocation TEXTURE = new ResourceLocation("veinitetech", "textures/gui/pcu_gui.png");

    public GuiPCU(ContainerPCU container) {
        super(container);
        this.field_146999_f = 176;
        this.field_147000_g = 166;
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        this.func_146276_q_();
        super.func_73863_a(mouseX, mouseY, partialTicks);
        this.func_191948_b(mouseX, mouseY);
    }

    @Override
    protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
        this.field_146297_k.func_110434_K().func_110577_a(TEXTURE);

        int x = (this.field_146294_l - this.field_146999_f) / 2;
        int y = (this.field_146295_m - this.field_147000_g) / 2;

        this.func_73729_b(x, y, 0, 0, this.field_146999_f, this.field_147000_g);

        // Arrow from the grid to the encoded disk
        func_73734_a(x + 90, y + 42, x + 114, y + 46, 0xFF4488AA);
        for (int k = 0; k <= 4; k++) {
            func_73734_a(x + 114 + k, y + 40 + k, x + 115 + k, y + 48 - k, 0xFF4488AA);
        }
    }

    @Override
    protected void func_146979_b(int mouseX, int mouseY) {
        this.field_146289_q.func_78276_b("PATTERN CONFIG UNIT", 8, 6, 0x9CC8FF);
        this.field_146289_q.func_78276_b("§7Blank", 144, 21, 0xCCCCCC);
        this.field_146289_q.func_78276_b("§7Out", 144, 57, 0xCCCCCC);
        this.field_146289_q.func_78276_b("Inventory", 8, 72, 0xC8D0DC);
    }
}
