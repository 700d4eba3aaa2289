/*
 * Configuration screen for a wireless node. The channel and password fields start from the tile's
 * values, a mode button flips a local send/receive choice, and Save sends all three with the
 * node's position to the server and closes the screen. Nothing reaches the server before Save.
 */
package com.valledor.chunkminer.gui;

import com.valledor.chunkminer.ChunkMinerMod;
import com.valledor.chunkminer.container.ContainerWirelessNode;
import com.valledor.chunkminer.network.PacketConfigureWirelessNode;
import com.valledor.chunkminer.tile.TileWirelessNode;

import java.io.IOException;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiTextField;

public class GuiWirelessNode extends GuiConfigScreen {

    private final ContainerWirelessNode container;
    private GuiTextField channelField;
    private GuiTextField passwordField;
    private GuiButton modeButton;
    /**
     * The mode shown and sent on Save. Only the constructor reads it from the tile, so a later
     * init keeps the player's unsaved choice.
     */
    private int mode;

    public GuiWirelessNode(ContainerWirelessNode container) {
        super(container, "wireless_node_gui", 120);
        this.container = container;
        this.mode = container.getTile().getMode();
    }

    @Override
    public void func_73866_w_() {
        super.func_73866_w_();
        int x = this.field_147003_i, y = this.field_147009_r;

        this.channelField = field(60, 28, 24, container.getTile().getChannel());
        this.passwordField = field(60, 54, 16, container.getTile().getPassword());

        this.func_189646_b(new GuiThemeButton(0, x + 60, y + 82, 50, 18, "\u00a7aSave"));
        this.modeButton = this.func_189646_b(new GuiThemeButton(1, x + 118, y + 82, 50, 18, modeLabel()));
    }

    private String modeLabel() {
        return mode == TileWirelessNode.MODE_RECEIVE ? "\u00a7bReceive" : "\u00a76Send";
    }

    @Override
    protected void func_146284_a(GuiButton button) throws IOException {
        if (button.field_146127_k == 0) {
            // The position is sent as a packed long. Both texts are trimmed, so outer spaces never
            // reach the server and a blank field sends an empty string.
            ChunkMinerMod.NETWORK.sendToServer(new PacketConfigureWirelessNode(
                    container.getTile().func_174877_v().func_177986_g(),
                    this.channelField.func_146179_b().trim(), this.passwordField.func_146179_b().trim(), mode));
            // The screen closes right after sending, so no result is shown here.
            this.field_146297_k.field_71439_g.func_71053_j();
        } else if (button.field_146127_k == 1) {
            // Flipping changes only this field and the button label; the tile keeps its old mode
            // until Save.
            mode = mode == TileWirelessNode.MODE_RECEIVE ? TileWirelessNode.MODE_SEND : TileWirelessNode.MODE_RECEIVE;
            this.modeButton.field_146126_j = modeLabel();
        }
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
