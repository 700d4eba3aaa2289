package com.valledor.chunkminer.container;

import com.valledor.chunkminer.tile.TilePlantGrower;

import net.minecraft.entity.player.InventoryPlayer;
import net.minecraftforge.items.SlotItemHandler;

/**
 * Container for the Plant Grower GUI.
 * Seed slot, bonemeal slot, 3x3 harvest output + player inventory.
 */
public class ContainerPlantGrower extends ContainerTile<TilePlantGrower> {

    public ContainerPlantGrower(InventoryPlayer playerInv, TilePlantGrower tile) {
        // Shift-click fills the seed and bone meal slots
        super(tile, 2);

        this.func_75146_a(new SlotItemHandler(tile.getInventory(), TilePlantGrower.SEED_SLOT, 44, 26));
        this.func_75146_a(new SlotItemHandler(tile.getInventory(), TilePlantGrower.BONEMEAL_SLOT, 44, 44));

        // Harvest output (3x3)
        for (int i = 0; i < 9; i++) {
            this.func_75146_a(new SlotItemHandler(tile.getInventory(), TilePlantGrower.OUTPUT_START + i, 98 + (i % 3) * 18, 17 + (i / 3) * 18));
        }

        addPlayerSlots(playerInv, 8, 84);
        // Synced: energy, max energy, progress, max progress
        sync(2, 2, 1, 1);
    }

    @Override
    protected long[] syncValues() {
        return new long[] {tile.getEnergyStored(), tile.getMaxEnergyStored(), tile.getProgress(), tile.getMaxProgress()};
    }

    public int getClientEnergy() { return (int) clientValue(0); }
    public int getClientMaxEnergy() { return (int) clientValue(1); }
    public int getClientProgress() { return (int) clientValue(2); }
    public int getClientMaxProgress() { return (int) clientValue(3); }
}
