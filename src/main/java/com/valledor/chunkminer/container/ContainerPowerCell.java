package com.valledor.chunkminer.container;

import com.valledor.chunkminer.tile.TilePowerCell;

import net.minecraft.entity.player.InventoryPlayer;

public class ContainerPowerCell extends ContainerTile<TilePowerCell> {

    public ContainerPowerCell(InventoryPlayer playerInv, TilePowerCell tile) {
        super(tile, 0);
        // No machine slots — just player inventory
        addPlayerSlots(playerInv, 8, 84);
        // Synced: group stored and capacity (longs), group count, last IO, tier, energy, max energy
        sync(4, 4, 1, 2, 1, 2, 2);
        client[11] = 1; // tier 1 until the first sync
    }

    @Override
    protected long[] syncValues() {
        return new long[] {tile.getGroupStored(), tile.getGroupCapacity(), tile.getGroupCount(), tile.getLastIO(),
                tile.getTier(), tile.getEnergyStored(), tile.getMaxEnergy()};
    }

    public long getClientGroupStored() { return clientValue(0); }
    public long getClientGroupCapacity() { return clientValue(1); }
    public int getClientGroupCount() { return (int) clientValue(2); }
    public int getClientLastIO() { return (int) clientValue(3); }
    public int getClientTier() { return (int) clientValue(4); }
    public int getClientEnergy() { return (int) clientValue(5); }
    public int getClientMaxEnergy() { return (int) clientValue(6); }
}
