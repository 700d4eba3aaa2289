/*
 * Container for the chunk miner, with 80 mined-item slots, 10 upgrade slots and the player
 * inventory. It syncs energy, capacity and two flags, and it sends shift-clicked upgrades to the
 * upgrade grid.
 */
package com.valledor.chunkminer.container;

import com.valledor.chunkminer.tile.TileChunkMiner;

import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.item.ItemStack;
import net.minecraftforge.items.SlotItemHandler;

public class ContainerChunkMiner extends ContainerTile<TileChunkMiner> {

    /**
     * A mined slot's index is col + row * 10; for example, row 2 col 3 is slot 23 at x 62, y 54.
     * The upgrade columns sit at x 194 and 212.
     */
    public ContainerChunkMiner(InventoryPlayer playerInv, TileChunkMiner tile) {
        super(tile, 0);

        // Mined items: 10 x 8 (slots 0-79)
        for (int row = 0; row < 8; row++)
            for (int col = 0; col < 10; col++)
                this.func_75146_a(new SlotItemHandler(tile.getInventory(), col + row * 10, 8 + col * 18, 18 + row * 18));

        // Speed upgrades: 2 x 5 (slots 80-89)
        for (int row = 0; row < 5; row++)
            for (int col = 0; col < 2; col++)
                this.func_75146_a(new SlotItemHandler(tile.getUpgrades(), col + row * 2, 194 + col * 18, 18 + row * 18));

        // Player inventory (slots 90-125)
        addPlayerSlots(playerInv, 38, 176);
        // Synced: energy, max energy, active, finished
        sync(2, 2, 1, 1);
    }

    @Override
    protected long[] syncValues() {
        // The order matches sync(2, 2, 1, 1) and the clientValue indices.
        return new long[] {tile.getEnergyStored(), tile.getMaxEnergyStored(), tile.isActive() ? 1 : 0, tile.isFinished() ? 1 : 0};
    }

    public int getClientEnergy() { return (int) clientValue(0); }
    public int getClientMaxEnergy() { return (int) clientValue(1); }
    public boolean isClientActive() { return clientValue(2) != 0; }
    public boolean isClientFinished() { return clientValue(3) != 0; }

    @Override
    protected boolean transfer(int index, ItemStack stack) {
        // From the player inventory, a stack that the upgrade handler accepts in slot 0 goes to
        // slots 80 to 89. Anything else falls back to the base transfer.
        if (index >= 90 && tile.getUpgrades().isItemValid(0, stack)) return this.func_75135_a(stack, 80, 90, false);
        return super.transfer(index, stack);
    }
}
