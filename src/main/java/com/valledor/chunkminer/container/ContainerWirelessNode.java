/*
 * Backs the wireless node screen with no slots at all; it only exposes the tile and stays usable
 * while the player is in range and tile.func_145837_r() is false.
 */
package com.valledor.chunkminer.container;

import com.valledor.chunkminer.tile.TileWirelessNode;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.item.ItemStack;

public class ContainerWirelessNode extends Container {

    private final TileWirelessNode tile;

    public ContainerWirelessNode(TileWirelessNode tile) {
        this.tile = tile;
    }

    public TileWirelessNode getTile() {
        return tile;
    }

    @Override
    public boolean func_75145_c(EntityPlayer player) {
        return !tile.func_145837_r() && player.func_174818_b(tile.func_174877_v()) <= 64.0D;
    }

    @Override
    public ItemStack func_82846_b(EntityPlayer player, int index) {
        // With no slots, shift-clicks never move anything.
        return ItemStack.field_190927_a;
    }
}
