package com.valledor.chunkminer.tile;

import com.valledor.chunkminer.reactor.ReactorFuelData;

import net.minecraft.item.ItemStack;

/** Fuel port of the reactor: one slot of reactor fuel, burned by the controller. */
public class TileReactorFuelPort extends TileItemPort {
    public TileReactorFuelPort() {
        super(1);
    }

    @Override
    protected boolean canHold(int slot, ItemStack stack) {
        return ReactorFuelData.isFuel(stack.func_77973_b());
    }
}
