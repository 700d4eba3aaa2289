package com.valledor.chunkminer.tile;

import net.minecraft.item.ItemStack;

/** Input port of the Grower: seeds in slots 0-5, bone meal in slot 6. */
public class TileGrowerInputPort extends TileItemPort {
    public TileGrowerInputPort() {
        super(7);
    }

    @Override
    protected boolean canHold(int slot, ItemStack stack) {
        return slot < 6 ? TilePlantGrower.isSeed(stack) : TilePlantGrower.isBonemeal(stack);
    }
}
