/*
 * An auto trader screen with no slots: it exposes the tile to the screen and remains valid while
 * func_145837_r is false and the player is within range 64 of it. Shift-clicking always returns an
 * empty stack, so nothing is transferred.
 */
package com.valledor.chunkminer.container;

import com.valledor.chunkminer.tile.TileAutoTrader;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.item.ItemStack;

public class ContainerAutoTrader extends Container {
    private final TileAutoTrader tile;

    public ContainerAutoTrader(TileAutoTrader tile) {
        this.tile = tile;
    }

    public TileAutoTrader getTile() { return tile; }

    @Override
    public boolean func_75145_c(EntityPlayer player) {
        return !tile.func_145837_r() && player.func_174818_b(tile.func_174877_v()) <= 64;
    }

    @Override
    public ItemStack func_82846_b(EntityPlayer player, int index) {
        // With no slots to move between, the empty stack tells the caller that nothing moved.
        return ItemStack.field_190927_a;
    }
}
