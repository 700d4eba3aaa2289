/*
 * Edits a portal controller's name and passcode. Two fields start with the tile's current values.
 * Save sends both trimmed values with the tile position and closes the screen, while No Lock only
 * empties the passcode field. The protected constructor lets a subclass supply its own title and
 * keep the same texture and layout.
 */
package com.valledor.chunkminer.gui;

import com.valledor.chunkminer.ChunkMinerMod;
import com.valledor.chunkminer.container.ContainerPortalConfig;
import com.valledor.chunkminer.network.PacketPortalConfigure;

import java.io.IOException;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiTextField;

/**
 * Name and passcode screen of a portal controller (Mk1; the Mk2 GuiDimensionalPortalConfig extends it).
 */
public class GuiPortalConfig extends GuiConfigScreen {

    private final ContainerPortalConfig container;
    private final String title;
    private GuiTextField nameField;
    private GuiTextField passcodeField;

    public GuiPortalConfig(ContainerPortalConfig container) {
        this(container, "\u00a7bPORTAL CONFIG");
    }

    protected GuiPortalConfig(ContainerPortalConfig container, String title) {
        super(container, "portal_config_gui", 120);
        this.container = container;
        this.title = title;
    }

    @Override
    public void func_73866_w_() {
        super.func_73866_w_();
        int x = this.field_147003_i, y = this.field_147009_r;

        this.nameField = field(60, 28, 24, container.getTile().getPortalName());
        this.passcodeField = field(60, 54, 16, container.getTile().getPasscode());

        this.func_189646_b(new GuiThemeButton(0, x + 60, y + 82, 50, 18, "\u00c2\u00a7aSave"));
        this.func_189646_b(new GuiThemeButton(1, x + 118, y + 82, 50, 18, "\u00c2\u00a77No Lock"));
    }

    @Override
    protected void func_146284_a(GuiButton button) throws IOException {
        if (button.field_146127_k == 0) {
            String name = this.nameField.func_146179_b().trim();
            String passcode = this.passcodeField.func_146179_b().trim();
            // A blank or whitespace-only name blocks saving: nothing is sent and the screen stays
            // open. An empty passcode is accepted and, as the hint label says, means no lock.
            if (!name.isEmpty()) {
                ChunkMinerMod.NETWORK.sendToServer(
                        new PacketPortalConfigure(container.getTile().func_174877_v(), name, passcode));
                // Closes the screen once the packet has been sent.
                this.field_146297_k.field_71439_g.func_71053_j();
            }
        } else if (button.field_146127_k == 1) {
            // No Lock sends nothing; the cleared passcode only reaches the server when Save is
            // pressed afterwards.
            this.passcodeField.func_146180_a("");
        }
    }

    @Override
    protected void func_146979_b(int mouseX, int mouseY) {
        this.field_146289_q.func_78276_b(title, 22, 6, 0xC29CFF);
        this.field_146289_q.func_78276_b("\u00c2\u00a77Name:", 8, 32, 0xCCCCCC);
        this.field_146289_q.func_78276_b("\u00c2\u00a77Passcode:", 8, 58, 0xCCCCCC);
        this.field_146289_q.func_78276_b("\u00c2\u00a78(Leave empty = no lock)", 8, 102, 0x888888);
    }
}
