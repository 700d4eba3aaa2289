/*
 * Marketplace screen drawn straight on GuiContainer. It has a four-row scrolling list of the
 * container's client-side offers, a Buy button for the selected offer, a case purchase button, and
 * a Sell button that posts the price typed into a text field. scrollOffset and selectedIndex are
 * shared by drawing, hit testing and the button handler. The offer list itself only ever comes
 * from the container. Each action only sends a packet, so the list changes only after the server
 * syncs it.
 */
package com.valledor.chunkminer.gui;

import com.valledor.chunkminer.ChunkMinerMod;
import com.valledor.chunkminer.container.ContainerMarketplace;
import com.valledor.chunkminer.data.EconomyData;
import com.valledor.chunkminer.network.PacketBuyLootbox;
import com.valledor.chunkminer.network.PacketBuyOffer;
import com.valledor.chunkminer.network.PacketCreateOffer;

import java.io.IOException;
import java.util.List;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiTextField;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.util.ResourceLocation;

/**
 * GUI for the Marketplace - lists the market offers to buy, sells the stack in the sell slot at a price,
 * and sells Crystalix Cases.
 */
public class GuiMarketplace extends GuiContainer {

    private static final ResourceLocation TEXTURE = new ResourceLocation("veinitetech", "textures/gui/marketplace_gui.png");
    /**
     * The list layout shared by drawing, hit testing and the scroll buttons. It is 4 rows of 12
     * pixels starting at 8,16 on the panel, each 120 pixels wide.
     */
    private static final int ROWS = 4;
    private static final int ROW_H = 12;
    private static final int LIST_X = 8;
    private static final int LIST_Y = 16;
    private static final int LIST_W = 120;

    private final ContainerMarketplace container;
    private GuiTextField priceField;
    /**
     * The index of the offer shown in the top row. The scroll buttons keep it between 0 and the
     * offer count minus ROWS.
     */
    private int scrollOffset = 0;
    /**
     * An absolute index into the offer list rather than a row number, or -1 for none. A successful
     * Buy click resets it to -1.
     */
    private int selectedIndex = -1;

    public GuiMarketplace(ContainerMarketplace container) {
        super(container);
        this.container = container;
        this.field_146999_f = 176;
        this.field_147000_g = 166;
    }

    @Override
    public void func_73866_w_() {
        super.func_73866_w_();
        // The panel origin is worked out from the screen size here and again in every method that
        // needs it, using the same formula.
        int x = (this.field_146294_l - this.field_146999_f) / 2;
        int y = (this.field_146295_m - this.field_147000_g) / 2;

        // Scroll buttons
        this.func_189646_b(new GuiThemeButton(0, x + 130, y + LIST_Y, 10, 10, "▲"));
        // The down arrow is bottom-aligned with the last row: 16 + 4 * 12 - 10 = 54.
        this.func_189646_b(new GuiThemeButton(1, x + 130, y + LIST_Y + ROWS * ROW_H - 10, 10, 10, "▼"));

        // Buy the selected offer, buy a case, sell the slot's stack at the typed price
        this.func_189646_b(new GuiThemeButton(2, x + 8, y + 68, 30, 12, "Buy"));
        this.func_189646_b(new GuiThemeButton(3, x + 40, y + 68, 52, 12, "§6Case $1M"));
        // A new, empty field is made on each func_73866_w_, so text typed before a re-init is not
        // kept. The 12-character limit keeps any digits well inside a long.
        this.priceField = new GuiTextField(0, this.field_146289_q, x + 96, y + 68, 38, 12);
        this.priceField.func_146203_f(12);
        this.func_189646_b(new GuiThemeButton(4, x + 138, y + 68, 32, 12, "§aSell"));
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        this.func_146276_q_();
        super.func_73863_a(mouseX, mouseY, partialTicks);
        this.priceField.func_146194_f();
        this.func_191948_b(mouseX, mouseY);
    }

    @Override
    public void func_73876_c() {
        super.func_73876_c();
        this.priceField.func_146178_a();
    }

    @Override
    protected void func_73869_a(char typedChar, int keyCode) throws IOException {
        // While the price field has focus it takes every key except Escape (code 1). Other key
        // handling is skipped while typing, but Escape still reaches the superclass.
        if (this.priceField.func_146206_l() && keyCode != 1) {
            this.priceField.func_146201_a(typedChar, keyCode);
        } else {
            super.func_73869_a(typedChar, keyCode);
        }
    }

    @Override
    protected void func_146284_a(GuiButton button) throws IOException {
        List<EconomyData.MarketOffer> offers = container.getClientOffers();

        if (button.field_146127_k == 0) {
            // Scrolling down stops at the last full page. With 10 offers the offset goes up to 6,
            // and with 4 or fewer it stays 0.
            if (scrollOffset > 0) scrollOffset--;
        } else if (button.field_146127_k == 1) {
            if (scrollOffset < Math.max(0, offers.size() - ROWS)) scrollOffset++;
        } else if (button.field_146127_k == 2) {
            // The stored index is checked again against the current list size before its offer id
            // is sent.
            if (selectedIndex >= 0 && selectedIndex < offers.size()) {
                ChunkMinerMod.NETWORK.sendToServer(new PacketBuyOffer(offers.get(selectedIndex).id));
                selectedIndex = -1;
            }
        } else if (button.field_146127_k == 3) {
            ChunkMinerMod.NETWORK.sendToServer(new PacketBuyLootbox());
        } else if (button.field_146127_k == 4) {
            // Only the digits are kept, so "$1,500" posts a price of 1500. If no digit was typed,
            // no packet is sent.
            String digits = this.priceField.func_146179_b().replaceAll("[^0-9]", "");
            if (!digits.isEmpty()) {
                ChunkMinerMod.NETWORK.sendToServer(new PacketCreateOffer(Long.parseLong(digits)));
            }
        }
    }

    @Override
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
        super.func_73864_a(mouseX, mouseY, mouseButton);
        this.priceField.func_146192_a(mouseX, mouseY, mouseButton);

        // Check for offer selection
        int row = hoveredRow(mouseX, mouseY);
        if (row >= 0) {
            // A click on a row stores the absolute offer index. Clicks outside the list leave the
            // selection as it was.
            selectedIndex = scrollOffset + row;
        }
    }

    /** The list row under the mouse, or -1. */
    private int hoveredRow(int mouseX, int mouseY) {
        int x = (this.field_146294_l - this.field_146999_f) / 2 + LIST_X;
        int y = (this.field_146295_m - this.field_147000_g) / 2 + LIST_Y;
        int size = container.getClientOffers().size();
        // Rows past the end of the list are never hit, so an empty list always returns -1.
        for (int row = 0; row < ROWS && scrollOffset + row < size; row++) {
            if (mouseX >= x && mouseX < x + LIST_W && mouseY >= y + row * ROW_H && mouseY < y + (row + 1) * ROW_H) {
                return row;
            }
        }
        return -1;
    }

    @Override
    protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
        this.field_146297_k.func_110434_K().func_110577_a(TEXTURE);

        int x = (this.field_146294_l - this.field_146999_f) / 2;
        int y = (this.field_146295_m - this.field_147000_g) / 2;

        this.func_73729_b(x, y, 0, 0, this.field_146999_f, this.field_147000_g);

        // Offer rows
        int size = container.getClientOffers().size();
        for (int row = 0; row < ROWS && scrollOffset + row < size; row++) {
            int rowY = y + LIST_Y + row * ROW_H;
            // The selected row gets a highlighted one-pixel frame. The inner fill is inset by one
            // pixel on each side.
            func_73734_a(x + LIST_X, rowY, x + LIST_X + LIST_W, rowY + ROW_H, scrollOffset + row == selectedIndex ? 0xFF4488AA : 0xFF2A2A35);
            func_73734_a(x + LIST_X + 1, rowY + 1, x + LIST_X + LIST_W - 1, rowY + ROW_H - 1, 0xFF1A1A22);
        }
    }

    @Override
    protected void func_146979_b(int mouseX, int mouseY) {
        this.field_146289_q.func_78276_b("MARKETPLACE", 8, 5, 0xFFE08C);
        this.field_146289_q.func_78276_b("§7Sell", 148, 24, 0xCCCCCC);

        List<EconomyData.MarketOffer> offers = container.getClientOffers();
        if (offers.isEmpty()) {
            // With an empty list the loop below draws nothing, so this line fills the first row
            // instead.
            this.field_146289_q.func_78276_b("§8No offers", LIST_X + 3, LIST_Y + 2, 0x888888);
        }
        for (int row = 0; row < ROWS && scrollOffset + row < offers.size(); row++) {
            EconomyData.MarketOffer offer = offers.get(scrollOffset + row);
            int rowY = LIST_Y + row * ROW_H + 2;
            String price = "§e$" + offer.price;
            int priceW = this.field_146289_q.func_78256_a(price);
            String name = offer.quantity + "x " + offer.item.func_82833_r();
            // The name loses one character at a time until it fits beside the right-aligned price
            // with 8 pixels to spare. At least one character is always kept.
            while (name.length() > 1 && this.field_146289_q.func_78256_a(name) > LIST_W - 8 - priceW) {
                name = name.substring(0, name.length() - 1);
            }
            this.field_146289_q.func_78276_b(name, LIST_X + 3, rowY, 0xC8D0DC);
            this.field_146289_q.func_78276_b(price, LIST_X + LIST_W - 3 - priceW, rowY, 0xC8D0DC);
        }

        // Seller of the hovered offer
        int row = hoveredRow(mouseX, mouseY);
        if (row >= 0) {
            int x = (this.field_146294_l - this.field_146999_f) / 2;
            int y = (this.field_146295_m - this.field_147000_g) / 2;
            // The mouse position is made relative to the panel because text in this layer is drawn
            // at panel coordinates. For example, the title is drawn at 8,5.
            this.func_146279_a("Seller: " + offers.get(scrollOffset + row).sellerName, mouseX - x, mouseY - y);
        }
    }
}
