package com.valledor.chunkminer.gui;

import com.valledor.chunkminer.ChunkMinerMod;
import com.valledor.chunkminer.container.ContainerPlayerShopBuy;
import com.valledor.chunkminer.network.PacketBuyFromShop;

import java.io.IOException;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;

/**
 * Customer's view of a Player Shop - shows what is for sale and buys one unit.
 */
public class GuiPlayerShopBuy extends GuiContainer {

    private static final ResourceLocation TEXTURE = new ResourceLocation("veinitetech", "textures/gui/player_shop_buy_gui.png");
    private final ContainerPlayerShopBuy container;

    public GuiPlayerShopBuy(ContainerPlayerShopBuy container) {
        super(container);
        this.container = container;
        this.field_146999_f = 176;
        this.field_147000_g = 90;
    }

    @Override
    public void func_73866_w_() {
        super.func_73866_w_();
        int x = (this.field_146294_l - this.field_146999_f) / 2;
        int y = (this.field_146295_m - this.field_147000_g) / 2;

        // Buy button
        this.func_189646_b(new GuiThemeButton(0, x + 62, y + 64, 52, 16, "Buy"));
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        this.func_146276_q_();
        super.func_73863_a(mouseX, mouseY, partialTicks);
        this.func_191948_b(mouseX, mouseY);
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
        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
        this.field_146297_k.func_110434_K().func_110577_a(TEXTURE);

        int x = (this.field_146294_l - this.field_146999_f) / 2;
        int y = (this.field_146295_m - this.field_147000_g) / 2;

        this.func_73729_b(x, y, 0, 0, this.field_146999_f, this.field_147000_g);

        // Item for sale
        RenderHelper.func_74520_c();
        this.field_146296_j.func_180450_b(container.getTile().getSaleItem(), x + 8, y + 30);
        RenderHelper.func_74518_a();
    }

    @Override
    protected void func_146979_b(int mouseX, int mouseY) {
        this.field_146289_q.func_78276_b("PLAYER SHOP", 22, 6, 0xFFE08C);
        this.field_146289_q.func_78276_b("§7Owner: §f" + container.getTile().getOwnerName(), 8, 18, 0xC8D0DC);

        ItemStack sale = container.getTile().getSaleItem();
        this.field_146289_q.func_78276_b(sale.func_190926_b() ? "§cOut of stock" : "§f" + sale.func_82833_r(), 28, 30, 0xC8D0DC);
        this.field_146289_q.func_78276_b("§6Price: §e$" + String.format("%,d", container.getTile().getPrice()), 28, 42, 0xC8D0DC);
    }
}
