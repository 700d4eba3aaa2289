package com.valledor.chunkminer.container;

import com.valledor.chunkminer.tile.TileDimensionalPortalController;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;

/**
 * Container for the Dimensional Portal Config GUI.
 */
public class ContainerDimensionalPortalConfig extends Container {

    private final TileDimensionalPortalController tile;

    public ContainerDimensionalPortalConfig(InventoryPlayer playerInv, TileDimensionalPortalController tile) {
        this.tile = tile;
    }

    public TileDimensionalPortalController getTile() {
        return tile;
    }

    @Override
    public boolean func_75145_c(EntityPlayer player) {
        return player.func_174818_b(tile.func_174877_v()) <= 64.0D;
    }
}
