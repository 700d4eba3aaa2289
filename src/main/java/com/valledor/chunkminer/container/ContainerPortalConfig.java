package com.valledor.chunkminer.container;

import com.valledor.chunkminer.tile.TilePortalController;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;

/**
 * Container for the Portal Config GUI (Mk1; the Mk2 ContainerDimensionalPortalConfig extends it).
 */
public class ContainerPortalConfig extends Container {

    private final TilePortalController tile;

    public ContainerPortalConfig(InventoryPlayer playerInv, TilePortalController tile) {
        this.tile = tile;
    }

    public TilePortalController getTile() {
        return tile;
    }

    @Override
    public boolean func_75145_c(EntityPlayer player) {
        return player.func_174818_b(tile.func_174877_v()) <= 64.0D;
    }
}
