/*
 * Shows the recycler's input slot, a 3x3 output grid on handler slots 1-9, and the player
 * inventory. It syncs energy, progress and a status value for the screen. The input slot is
 * overridden so the player can always take from it, splitting the stack directly instead of going
 * through the handler's extraction.
 */
package com.valledor.chunkminer.container;

import com.valledor.chunkminer.tile.TileRecycler;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.item.ItemStack;
import net.minecraftforge.items.SlotItemHandler;

public class ContainerRecycler extends ContainerTile<TileRecycler> {

    public ContainerRecycler(InventoryPlayer playerInv, TileRecycler tile) {
        // With one input, a shift-click from the player tries only slot 0, the input.
        super(tile, 1);

        // Input slot: the tile refuses extraction from it (automation), but the player may take it back
        this.func_75146_a(new SlotItemHandler(tile.getInventory(), 0, 24, 30) {
            @Override
            public boolean func_82869_a(EntityPlayer player) { return true; }

            @Override
            public ItemStack func_75209_a(int amount) {
                // The slot splits a copy and writes the remainder back with putStack. Taking 10
                // from 64, for example, returns 10 and leaves 54 in the slot, and the handler sees
                // the change through its setter.
                ItemStack stack = func_75211_c().func_77946_l();
                ItemStack taken = stack.func_77979_a(amount);
                func_75215_d(stack);
                return taken;
            }
        });

        // Output grid 3x3
        for (int row = 0; row < 3; row++)
            for (int col = 0; col < 3; col++)
                this.func_75146_a(new SlotItemHandler(tile.getInventory(), 1 + col + row * 3, 106 + col * 18, 17 + row * 18));

        // Here machineSlots becomes 10 (one input plus nine outputs), so the player slots run from
        // 10 to 45.
        addPlayerSlots(playerInv, 8, 84);
        // Synced: energy, max energy, progress, max progress, status
        sync(2, 2, 1, 1, 1);
    }

    @Override
    protected long[] syncValues() {
        // Energy and max energy take two ids each, so these five values use 7 ids.
        return new long[] {tile.getEnergyStored(), tile.getMaxEnergyStored(), tile.getProgress(), tile.getMaxProgress(), tile.getStatus()};
    }

    public int getClientEnergy() { return (int) clientValue(0); }
    public int getClientMaxEnergy() { return (int) clientValue(1); }
    public int getClientProgress() { return (int) clientValue(2); }
    public int getClientMaxProgress() { return (int) clientValue(3); }
    public int getClientStatus() { return (int) clientValue(4); }
}
