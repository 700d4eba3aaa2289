package com.valledor.chunkminer.gui;

import com.valledor.chunkminer.ChunkMinerMod;
import com.valledor.chunkminer.container.ContainerPortalConfig;
import com.valledor.chunkminer.network.PacketPortalConfigure;

import java.io.IOException;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiTextField;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.util.ResourceLocation;

/**
 * Name and passcode screen of a portal controller (Mk1; the Mk2 GuiDimensionalPortalConfig extends it).
 */
public class GuiPortalConfig extends GuiContainer {

    private static final ResourceLocation TEXTURE =
            new ResourceLocation("veinitetech", "textures/gui/portal_config_gui.png");

    private final ContainerPortalConfig container;
    private final String title;
    private GuiTextField nameField;
    private GuiTextField passcodeField;

    public GuiPortalConfig(ContainerPortalConfig container) {
        this(container, "\u00a7bPORTAL CONFIG");
    }

    protected GuiPortalConfig(ContainerPortalConfig container, String title) {
        super(container);
        this.container = container;
        this.title = title;
        this.field_146999_f = 176;
        this.field_147000_g = 120;
    }

    @Override
    public void func_73866_w_() {
        super.func_73866_w_();
        int x = (this.field_146294_l - field_146999_f) / 2;
        int y = (this.field_146295_m - field_147000_g) / 2;

        this.nameField = new GuiTextField(0, this.field_146289_q, x + 60, y + 28, 108, 16);
        this.nameField.func_146203_f(24);
        this.nameField.func_146180_a(container.getTile().getPortalName());
        this.nameField.func_146195_b(true);

        this.passcodeField = new GuiTextField(1, this.field_146289_q, x + 60, y + 54, 108, 16);
        this.passcodeField.func_146203_f(16);
        this.passcodeField.func_146180_a(container.getTile().getPasscode());

        this.func_189646_b(new GuiThemeButton(0, x + 60, y + 82, 50, 18, "\u00c2\u00a7aSave"));
        this.func_189646_b(new GuiThemeButton(1, x + 118, y + 82, 50, 18, "\u00c2\u00a77No Lock"));
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        this.func_146276_q_();
        super.func_73863_a(mouseX, mouseY, partialTicks);
        this.nameField.func_146194_f();
        this.passcodeField.func_146194_f();
    }

    @Override
    public void func_73876_c() {
        super.func_73876_c();
        this.nameField.func_146178_a();
        this.passcodeField.func_146178_a();
    }

    @Override
    protected void func_73869_a(char typedChar, int keyCode) throws IOException {
        if (this.nameField.func_146206_l()) {
            this.nameField.func_146201_a(typedChar, keyCode);
            // Tab moves focus to the other field
            if (keyCode == 15) {
                this.nameField.func_146195_b(false);
                this.passcodeField.func_146195_b(true);
            }
        } else if (this.passcodeField.func_146206_l()) {
            this.passcodeField.func_146201_a(typedChar, keyCode);
            if (keyCode == 15) {
                this.passcodeField.func_146195_b(false);
                this.nameField.func_146195_b(true);
            }
        } else {
            super.func_73869_a(typedChar, keyCode);
        }
        // Escape closes the screen
        if (keyCode == 1) {
            this.field_146297_k.field_71439_g.func_71053_j();
        }
    }

    @Override
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
        super.func_73864_a(mouseX, mouseY, mouseButton);
        this.nameField.func_146192_a(mouseX, mouseY, mouseButton);
        this.passcodeField.func_146192_a(mouseX, mouseY, mouseButton);
    }

    @Override
    protected void func_146284_a(GuiButton button) throws IOException {
        if (button.field_146127_k == 0) {
            String name = this.nameField.func_146179_b().trim();
            String passcode = this.passcodeField.func_146179_b().trim();
            if (!name.isEmpty()) {
                ChunkMinerMod.NETWORK.sendToServer(
                        new PacketPortalConfigure(container.getTile().func_174877_v(), name, passcode));
                this.field_146297_k.field_71439_g.func_71053_j();
            }
        } else if (button.field_146127_k == 1) {
            this.passcodeField.func_146180_a("");
        }
    }

    @Override
    protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
        this.field_146297_k.func_110434_K().func_110577_a(TEXTURE);
        int x = (this.field_146294_l - field_146999_f) / 2;
        int y = (this.field_146295_m - field_147000_g) / 2;
        this.func_73729_b(x, y, 0, 0, field_146999_f, field_147000_g);
    }

    @Override
    protected void func_146979_b(int mouseX, int mouseY) {
        this.field_146289_q.func_78276_b(title, 22, 6, 0xC29CFF);
        this.field_146289_q.func_78276_b("\u00c2\u00a77Name:", 8, 32, 0xCCCCCC);
        this.field_146289_q.func_78276_b("\u00c2\u00a77Passcode:", 8, 58, 0xCCCCCC);
        this.field_146289_q.func_78276_b("\u00c2\u00a78(Leave empty = no lock)", 8, 102, 0x888888);
    }
}
