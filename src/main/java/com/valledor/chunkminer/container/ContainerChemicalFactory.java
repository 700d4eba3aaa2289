/*
 * Container for the chemical factory controller, with four input slots in a 2x2 grid and the
 * player inventory. It also carries eight tile values: syncValues reads them on the server, and
 * the client getters read them back by index.
 */
package com.valledor.chunkminer.container;

import com.valledor.chunkminer.tile.TileChemicalFactoryController;

import net.minecraft.entity.player.InventoryPlayer;
import net.minecraftforge.items.SlotItemHandler;

public class ContainerChemicalFactory extends ContainerTile<TileChemicalFactoryController> {

    /**
     * Input slot i goes at x 44 + (i % 2) * 18 and y 26 + (i / 2) * 18, so slot 3 sits at 62, 44.
     */
    public ContainerChemicalFactory(InventoryPlayer playerInv, TileChemicalFactoryController tile) {
        super(tile, 4);

        // Input slots (2x2)
        for (int i = 0; i < 4; i++)
            this.func_75146_a(new SlotItemHandler(tile.getInputInv(), i, 44 + (i % 2) * 18, 26 + (i / 2) * 18));

        addPlayerSlots(playerInv, 8, 84);
        // Synced: energy, max energy, formed, progress, time, fluid amount, capacity and type
        sync(2, 2, 1, 1, 1, 1, 1, 1);
    }

    @Override
    protected long[] syncValues() {
        // The order must match the sync call and the clientValue indices below. formed is sent as
        // 1 or 0.
        return new long[] {tile.getStoredEnergy(), tile.getMaxEnergy(), tile.isFormed() ? 1 : 0, tile.getProgress(),
                tile.getCurrentTime(), tile.getFluidAmount(), tile.getFluidCapacity(), tile.getFluidType()};
    }

    /**
     * Values travel as long and are cast back to int.
     */
    public int getClientEnergy() { return (int) clientValue(0); }
    public int getClientMaxEnergy() { return (int) clientValue(1); }
    public boolean isClientFormed() { return clientValue(2) != 0; }
    public int getClientProgress() { return (int) clientValue(3); }
    public int getClientTime() { return (int) clientValue(4); }
    public int getClientFluidAmount() { return (int) clientValue(5); }
    public int getClientFluidCapacity() { return (int) clientValue(6); }
    /** 0 = empty, 1 = deuterium, 2 = tritium, 3 = other */
    public int getClientFluidType() { return (int) clientValue(7); }
}
