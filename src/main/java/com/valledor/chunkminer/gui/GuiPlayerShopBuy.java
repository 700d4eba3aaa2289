/*
 * Customer screen for a player shop. It shows the sale item's icon, the owner, the item name or an
 * out-of-stock note, and the price, all read from the client tile on every frame. Its only button
 * sends a buy request carrying the tile's packed position. The screen holds no state of its own,
 * so after a purchase it simply shows whatever the tile holds on the next frame.
 */
package com.valledor.chunkminer.gui;

import com.valledor.chunkminer.ChunkMinerMod;
import com.valledor.chunkminer.container.ContainerPlayerShopBuy;
import com.valledor.chunkminer.network.PacketBuyFromShop;

import java.io.IOException;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.item.ItemStack;

/**
 * Customer's view of a Player Shop - shows what is for sale and buys one unit.
 */
public class GuiPlayerShopBuy extends GuiTexturedScreen {

    private final ContainerPlayerShopBuy container;

    public GuiPlayerShopBuy(ContainerPlayerShopBuy container) {
        super(container, "player_shop_buy_gui", 176, 90);
        this.container = container;
    }

    @Override
    public void func_73866_w_() {
        super.func_73866_w_();
        // Buy button
        this.func_189646_b(new GuiThemeButton(0, this.field_147003_i + 62, this.field_147009_r + 64, 52, 16, "Buy"));
    }

    @Override
    protected void func_146284_a(GuiButton button) throws IOException {
        if (button.field_146127_k == 0) {
            // Buy button clicked
            ChunkMinerMod.NETWORK.sendToServer(new PacketBuyFromShop(container.getTile().func_174877_v().func_177986_g()));
        }
    }

    @Override
    protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
        super.func_146976_a(partialTicks, mouseX, mouseY);
        int x = this.field_147003_i, y = this.field_147009_r;

        // Item for sale
        RenderHelper.func_74520_c();
        // Item rendering is wrapped in GUI item lighting, switched on before and off after. This
        // lights the icon like an inventory item and keeps the lighting from affecting the text
        // drawn later.
        this.field_146296_j.func_180450_b(container.getTile().getSaleItem(), x + 8, y + 30);
        RenderHelper.func_74518_a();
    }

    @Override
    protected void func_146979_b(int mouseX, int mouseY) {
        this.field_146289_q.func_78276_b("PLAYER SHOP", 22, 6, 0xFFE08C);
        this.field_146289_q.func_78276_b("§7Owner: §f" + container.getTile().getOwnerName(), 8, 18, 0xC8D0DC);

        ItemStack sale = container.getTile().getSaleItem();
        // An empty sale stack shows a red "Out of stock" instead of the item's display name.
        this.field_146289_q.func_78276_b(sale.func_190926_b() ? "§cOut of stock" : "§f" + sale.func_82833_r(), 28, 30, 0xC8D0DC);
        // %,d groups thousands with the default locale's separator; for example, 1234567 becomes
        // 1,234,567 in an English locale.
        this.field_146289_q.func_78276_b("§6Price: §e$" + String.format("%,d", container.getTile().getPrice()), 28, 42, 0xC8D0DC);
    }
}
