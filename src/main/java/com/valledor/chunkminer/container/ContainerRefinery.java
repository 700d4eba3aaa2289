/*
 * Gives the refinery controller's screen only the player inventory. It syncs seven controller
 * readings, which the getters read back.
 */
package com.valledor.chunkminer.container;

import com.valledor.chunkminer.tile.TileRefineryController;

import net.minecraft.entity.player.InventoryPlayer;

public class ContainerRefinery extends ContainerTile<TileRefineryController> {

    public ContainerRefinery(InventoryPlayer playerInv, TileRefineryController tile) {
        super(tile, 0);
        // No machine slots — just player inventory
        addPlayerSlots(playerInv, 8, 84);
        // Synced: energy, max energy, active, formed, progress, process time, selected recipe
        sync(2, 2, 1, 1, 1, 1, 1);
        // Id 8 is the selected recipe, because energy and max energy take two ids each. The base
        // fills sent with -1, so a selected recipe of -1 would never differ and never be sent; -2
        // forces the first send.
        sent[8] = -2; // no recipe (-1) is sent too
        // Before the first update arrives, the screen reads "no recipe" instead of index 0.
        client[8] = -1;
    }

    @Override
    protected long[] syncValues() {
        return new long[] {tile.getStoredEnergy(), tile.getMaxEnergy(), tile.isActive() ? 1 : 0, tile.isFormed() ? 1 : 0,
                tile.getProcessProgress(), tile.getCurrentProcessTime(), tile.getSelectedRecipeIndex()};
    }

    public int getClientEnergy() { return (int) clientValue(0); }
    public int getClientMaxEnergy() { return (int) clientValue(1); }
    public boolean isClientActive() { return clientValue(2) != 0; }
    public boolean isClientFormed() { return clientValue(3) != 0; }
    public int getClientProcessProgress() { return (int) clientValue(4); }
    public int getClientProcessTime() { return (int) clientValue(5); }
    public int getClientSelectedRecipeIndex() { return (int) clientValue(6); }
}
