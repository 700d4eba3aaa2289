package com.valledor.chunkminer.gui;

import com.valledor.chunkminer.ChunkMinerMod;
import com.valledor.chunkminer.container.ContainerWirelessNode;
import com.valledor.chunkminer.network.PacketConfigureWirelessNode;
import com.valledor.chunkminer.tile.TileWirelessNode;

import java.io.IOException;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiTextField;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.util.ResourceLocation;

public class GuiWirelessNode extends GuiContainer {

    private static final ResourceLocation TEXTURE =
            new ResourceLocation("veinitetech", "textures/gui/wireless_node_gui.png");

    private final ContainerWirelessNode container;
    private GuiTextField channelField;
    private GuiTextField passwordField;
    private GuiButton modeButton;
    private int mode;

    public GuiWirelessNode(ContainerWirelessNode container) {
        super(container);
        this.container = container;
        this.mode = container.getTile().getMode();
        this.field_146999_f = 176;
        this.field_147000_g = 120;
    }

    @Override
    public void func_73866_w_() {
        super.func_73866_w_();
        int x = (this.field_146294_l - field_146999_f) / 2;
        int y = (this.field_146295_m - field_147000_g) / 2;

        this.channelField = new GuiTextField(0, this.field_146289_q, x + 60, y + 28, 108, 16);
        this.channelField.func_146203_f(24);
        this.channelField.func_146180_a(container.getTile().getChannel());
        this.channelField.func_146195_b(true);

        this.passwordField = new GuiTextField(1, this.field_146289_q, x + 60, y + 54, 108, 16);
        this.passwordField.func_146203_f(16);
        this.passwordField.func_146180_a(container.getTile().getPassword());

        this.func_189646_b(new GuiThemeButton(0, x + 60, y + 82, 50, 18, "\u00a7aSave"));
        this.modeButton = this.func_189646_b(new GuiThemeButton(1, x + 118, y + 82, 50, 18, modeLabel()));
    }

    private String modeLabel() {
        return mode == TileWirelessNode.MODE_RECEIVE ? "\u00a7bReceive" : "\u00a76Send";
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        this.func_146276_q_();
        super.func_73863_a(mouseX, mouseY, partialTicks);
        this.channelField.func_146194_f();
        this.passwordField.func_146194_f();
    }

    @Override
    public void func_73876_c() {
        super.func_73876_c();
        this.channelField.func_146178_a();
        this.passwordField.func_146178_a();
    }

    @Override
    protected void func_73869_a(char typedChar, int keyCode) throws IOException {
        if (this.channelField.func_146206_l()) {
            this.channelField.func_146201_a(typedChar, keyCode);
            // Tab moves focus to the other field
            if (keyCode == 15) {
                this.channelField.func_146195_b(false);
                this.passwordField.func_146195_b(true);
            }
        } else if (this.passwordField.func_146206_l()) {
            this.passwordField.func_146201_a(typedChar, keyCode);
            if (keyCode == 15) {
                this.passwordField.func_146195_b(false);
                this.channelField.func_146195_b(true);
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
        this.channelField.func_146192_a(mouseX, mouseY, mouseButton);
        this.passwordField.func_146192_a(mouseX, mouseY, mouseButton);
    }

    @Override
    protected void func_146284_a(GuiButton button) throws IOException {
        if (button.field_146127_k == 0) {
            ChunkMinerMod.NETWORK.sendToServer(new PacketConfigureWirelessNode(
                    container.getTile().func_174877_v().func_177986_g(),
                    this.channelField.func_146179_b().trim(), this.passwordField.func_146179_b().trim(), mode));
            this.field_146297_k.field_71439_g.func_71053_j();
        } else if (button.field_146127_k == 1) {
            mode = mode == TileWirelessNode.MODE_RECEIVE ? TileWirelessNode.MODE_SEND : TileWirelessNode.MODE_RECEIVE;
            this.modeButton.field_146126_j = modeLabel();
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
        this.field_146289_q.func_78276_b("\u00a7bWIRELESS NODE", 22, 6, 0x9CC8FF);
        this.field_146289_q.func_78276_b("\u00a78Owner: " + container.getTile().getOwnerName(), 8, 16, 0x888888);
        this.field_146289_q.func_78276_b("\u00a77Channel:", 8, 32, 0xCCCCCC);
        this.field_146289_q.func_78276_b("\u00a77Password:", 8, 58, 0xCCCCCC);
        this.field_146289_q.func_78276_b("\u00a78(Empty password = owner only)", 8, 106, 0x888888);
    }
}
