package com.valledor.chunkminer.container;

import com.valledor.chunkminer.tile.TilePlayerShop;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Container;

public class ContainerPlayerShopBuy extends Container {
    private final TilePlayerShop tile;

    public ContainerPlayerShopBuy(TilePlayerShop tile) {
        this.tile = tile;
    }

    public TilePlayerShop getTile() { return tile; }

    @Override
    public boolean func_75145_c(EntityPlayer player) {
        return !tile.func_145837_r() && player.func_174818_b(tile.func_174877_v()) <= 64;
    }
}
