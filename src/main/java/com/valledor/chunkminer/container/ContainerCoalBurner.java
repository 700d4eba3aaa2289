/*
 * Container for the coal burner controller, with two fuel slots that take only items with a
 * positive fuelValue, the player inventory and five synced values. Shift-click sends fuel from the
 * player inventory into the fuel slots.
 */
package com.valledor.chunkminer.container;

import com.valledor.chunkminer.tile.TileCoalBurnerController;

import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.item.ItemStack;
import net.minecraftforge.items.SlotItemHandler;

public class ContainerCoalBurner extends ContainerTile<TileCoalBurnerController> {

    public ContainerCoalBurner(InventoryPlayer playerInv, TileCoalBurnerController tile) {
        super(tile, 0);

        // Fuel slots (coal, charcoal, coal blocks only)
        for (int i = 0; i < 2; i++)
            this.func_75146_a(new SlotItemHandler(tile.getFuelInv(), i, 71 + i * 18, 35) {
                @Override
                public boolean func_75214_a(ItemStack stack) {
                    // This is the same fuelValue test as transfer below, so placed and
                    // shift-clicked items follow one rule.
                    return TileCoalBurnerController.fuelValue(stack) > 0;
                }
            });

        addPlayerSlots(playerInv, 8, 84);
        // Synced: energy, max energy, formed, active, burn time
        sync(2, 2, 1, 1, 1);
    }

    @Override
    protected long[] syncValues() {
        // The order matches sync(2, 2, 1, 1, 1) and the indices of the getters below.
        return new long[] {tile.getEnergyStored(), tile.getMaxEnergy(), tile.isFormed() ? 1 : 0, tile.isActive() ? 1 : 0, tile.getBurnTime()};
    }

    public int getClientEnergy() { return (int) clientValue(0); }
    public int getClientMaxEnergy() { return (int) clientValue(1); }
    public boolean isClientFormed() { return clientValue(2) != 0; }
    public boolean isClientActive() { return clientValue(3) != 0; }
    public int getClientBurnTime() { return (int) clientValue(4); }
    /**
     * This is a constant from the tile, so it is not synced.
     */
    public int getClientRfPerTick() { return TileCoalBurnerController.RF_PER_TICK; }

    @Override
    protected boolean transfer(int index, ItemStack stack) {
        // Indices 2 and up are player slots. Fuel goes to slots 0 and 1; other items go to the
        // base transfer.
        if (index >= 2 && TileCoalBurnerController.fuelValue(stack) > 0) return this.func_75135_a(stack, 0, 2, false);
        return super.transfer(index, stack);
    }
}
