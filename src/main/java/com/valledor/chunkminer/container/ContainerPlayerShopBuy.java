/*
 * Holds no slots at all; it only keeps the screen open while the shop tile is still valid and
 * within 8 blocks of the player.
 */
package com.valledor.chunkminer.container;

import com.valledor.chunkminer.tile.TilePlayerShop;

import net.minecraft.entity.player.EntityPlayer;

public class ContainerPlayerShopBuy extends ContainerTile<TilePlayerShop> {

    public ContainerPlayerShopBuy(TilePlayerShop tile) {
        super(tile, 0);
    }

    @Override
    public boolean func_75145_c(EntityPlayer player) {
        return !tile.func_145837_r() && super.func_75145_c(player);
    }
}
