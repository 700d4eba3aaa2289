package com.valledor.chunkminer.container;

import com.valledor.chunkminer.tile.TileCokeOvenController;

import net.minecraft.entity.player.InventoryPlayer;

public class ContainerCokeOven extends ContainerTile<TileCokeOvenController> {

    public ContainerCokeOven(InventoryPlayer playerInv, TileCokeOvenController tile) {
        super(tile, 0);
        // No machine slots (items live in the item port) — just player inventory
        addPlayerSlots(playerInv, 8, 84);
        // Synced: formed, progress, output count, creosote amount
        sync(1, 1, 1, 1);
    }

    @Override
    protected long[] syncValues() {
        return new long[] {tile.isFormed() ? 1 : 0, tile.getProgress(), tile.getOutputCount(), tile.getCreosoteAmount()};
    }

    public boolean isClientFormed() { return clientValue(0) != 0; }
    public int getClientProgress() { return (int) clientValue(1); }
    public int getClientOutputCount() { return (int) clientValue(2); }
    public int getClientCreosoteAmount() { return (int) clientValue(3); }
}
