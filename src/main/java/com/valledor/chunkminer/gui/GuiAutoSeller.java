/*
 * Edits an auto-seller's mode, price, keep amount and filter. The mode toggles only on this
 * screen. The fields start from the client's copy of the tile, and each of the three action
 * buttons sends the whole configuration in one packet and closes the screen, with the chosen
 * button deciding what happens to the filter.
 */
package com.valledor.chunkminer.gui;

import com.valledor.chunkminer.ChunkMinerMod;
import com.valledor.chunkminer.container.ContainerAutoSeller;
import com.valledor.chunkminer.network.PacketConfigureAutoSeller;
import com.valledor.chunkminer.tile.TileAutoSeller;

import java.io.IOException;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiTextField;

public class GuiAutoSeller extends GuiConfigScreen {

    private final ContainerAutoSeller container;
    private GuiTextField priceField;
    private GuiTextField keepField;
    private GuiButton modeButton;
    private int mode;

    public GuiAutoSeller(ContainerAutoSeller container) {
        super(container, "auto_seller_gui", 140);
        this.container = container;
        // The mode is copied once, so toggling it never touches the tile until a packet is sent.
        this.mode = container.getTile().getMode();
    }

    @Override
    public void func_73866_w_() {
        super.func_73866_w_();
        int x = this.field_147003_i, y = this.field_147009_r;

        this.modeButton = this.func_189646_b(new GuiThemeButton(0, x + 60, y + 18, 108, 16, modeLabel()));

        this.priceField = field(60, 40, 12, String.valueOf(container.getTile().getMarketPrice()));
        this.keepField = field(60, 62, 6, String.valueOf(container.getTile().getKeepAmount()));

        // Save keeps the filter; the other two set it to the held item or clear it
        this.func_189646_b(new GuiThemeButton(1, x + 8, y + 100, 50, 18, "\u00a7aSave"));
        this.func_189646_b(new GuiThemeButton(2, x + 62, y + 100, 50, 18, "Held Item"));
        this.func_189646_b(new GuiThemeButton(3, x + 116, y + 100, 52, 18, "\u00a77Any Item"));
    }

    private String modeLabel() {
        return mode == TileAutoSeller.MODE_MARKET ? "\u00a7bMarket listing" : "\u00a76System sale";
    }

    @Override
    protected void func_146284_a(GuiButton button) throws IOException {
        if (button.field_146127_k == 0) {
            // Any stored mode other than market becomes market on the first click.
            mode = mode == TileAutoSeller.MODE_MARKET ? TileAutoSeller.MODE_SYSTEM : TileAutoSeller.MODE_MARKET;
            this.modeButton.field_146126_j = modeLabel();
        } else {
            // Filter action: 0 keep, 1 held item, 2 clear
            ChunkMinerMod.NETWORK.sendToServer(new PacketConfigureAutoSeller(
                    container.getTile().func_174877_v().func_177986_g(), mode,
                    parse(this.priceField), (int) parse(this.keepField),
                    button.field_146127_k - 1));
            // The screen closes after every send; closing it any other way discards the local
            // edits.
            this.field_146297_k.field_71439_g.func_71053_j();
        }
    }

    @Override
    protected void func_146979_b(int mouseX, int mouseY) {
        this.field_146289_q.func_78276_b("\u00a7eAUTO-SELLER", 22, 6, 0xFFE08C);
        this.field_146289_q.func_78276_b("\u00a77Mode:", 8, 22, 0xCCCCCC);
        this.field_146289_q.func_78276_b("\u00a77Price $:", 8, 44, 0xCCCCCC);
        this.field_146289_q.func_78276_b("\u00a77Keep:", 8, 66, 0xCCCCCC);
        // The filter shown is the client's copy; an empty stack means every item is sold.
        String filter = container.getTile().getFilter().func_190926_b() ? "\u00a7fAny item" : "\u00a7f" + container.getTile().getFilter().func_82833_r();
        this.field_146289_q.func_78276_b("\u00a77Sells: " + filter, 8, 86, 0xCCCCCC);
        this.field_146289_q.func_78276_b("\u00a78(Price per item, market mode)", 8, 124, 0x888888);
    }
}
