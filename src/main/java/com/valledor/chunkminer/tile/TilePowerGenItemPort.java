package com.valledor.chunkminer.tile;

import net.minecraft.item.ItemStack;

/** Item port of the power-gen multiblocks: fuel for the Coal Burner; coal in slot 0 and coke out of slot 1 for the Coke Oven. */
public class TilePowerGenItemPort extends TileItemPort {
    public TilePowerGenItemPort() {
        super(2);
    }

    @Override
    protected boolean canHold(int slot, ItemStack stack) {
        return slot == 0;
    }
}
