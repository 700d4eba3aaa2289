/*
 * Shows the player's 36 slots for a grower controller and mirrors its energy, active and formed
 * flags, water amount, and the grow progress and grow time of six grow slots. Each pass sends only
 * values that differ from the last pass: the scalars under ids 0-4, progress under 5-10 and grow
 * time under 11-16. func_75137_b routes each id back into a field or array entry for the getters,
 * and energy is rejoined from two 16-bit halves. Shift-clicks move stacks only between the main
 * rows and the hotbar.
 */
package com.valledor.chunkminer.container;

import com.valledor.chunkminer.tile.TileGrowerController;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.IContainerListener;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

/**
 * Container for the Grower Controller GUI.
 */
public class ContainerGrower extends Container {

    /**
     * Queried on every pass. getGrowProgress and getCurrentGrowTime are called with grow slots
     * 0-5.
     */
    private final TileGrowerController tile;

    // Last values sent to listeners
    private int lastEnergyLow = -1;
    private int lastEnergyHigh = -1;
    private int lastActive = -1;
    private int lastFormed = -1;
    private int lastWater = -1;
    /**
     * Each array has one entry per grow slot. Starting at -1 makes the first pass send every
     * entry.
     */
    private final int[] lastProgress = {-1, -1, -1, -1, -1, -1};
    private final int[] lastGrowTime = {-1, -1, -1, -1, -1, -1};

    // Display values
    private int clientEnergyLow;
    private int clientEnergyHigh;
    private int clientActive;
    private int clientFormed;
    private int clientWater;
    private final int[] clientProgress = new int[6];
    private final int[] clientGrowTime = new int[6];

    /**
     * The resulting indices are 0-26 for the main rows and 27-35 for the hotbar, matching the
     * ranges in func_82846_b.
     */
    public ContainerGrower(InventoryPlayer playerInv, TileGrowerController tile) {
        this.tile = tile;

        // Player inventory (3 rows)
        for (int row = 0; row < 3; ++row) {
            for (int col = 0; col < 9; ++col) {
                this.func_75146_a(new Slot(playerInv, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
            }
        }

        // Player hotbar
        for (int col = 0; col < 9; ++col) {
            this.func_75146_a(new Slot(playerInv, col, 8 + col * 18, 142));
        }
    }

    public TileGrowerController getTile() {
        return tile;
    }

    @Override
    public void func_75142_b() {
        super.func_75142_b();

        int energy = tile.getStoredEnergy();
        int energyLow = energy & 0xFFFF;
        // Split into 16-bit halves that the receiver masks and getClientEnergy rejoins.
        int energyHigh = (energy >> 16) & 0xFFFF;
        int active = tile.isActive() ? 1 : 0;
        int formed = tile.isFormed() ? 1 : 0;
        int water = tile.getWaterAmount();

        for (IContainerListener listener : this.field_75149_d) {
            if (lastEnergyLow != energyLow) listener.func_71112_a(this, 0, energyLow);
            if (lastEnergyHigh != energyHigh) listener.func_71112_a(this, 1, energyHigh);
            if (lastActive != active) listener.func_71112_a(this, 2, active);
            if (lastFormed != formed) listener.func_71112_a(this, 3, formed);
            if (lastWater != water) listener.func_71112_a(this, 4, water);

            // Send progress values for each slot (IDs 5-10 for progress, 11-16 for grow time)
            for (int i = 0; i < 6; i++) {
                // Grow slot i is sent as id 5 + i for progress and 11 + i for grow time, so slot 2
                // uses ids 7 and 13. The tile is asked again for each listener.
                int progress = tile.getGrowProgress(i);
                int growTime = tile.getCurrentGrowTime(i);
                if (lastProgress[i] != progress) listener.func_71112_a(this, 5 + i, progress);
                if (lastGrowTime[i] != growTime) listener.func_71112_a(this, 11 + i, growTime);
            }
        }

        lastEnergyLow = energyLow;
        lastEnergyHigh = energyHigh;
        lastActive = active;
        lastFormed = formed;
        lastWater = water;

        // The tile is read again here instead of reusing the values fetched per listener, so the
        // stored last values are what the tile reports at this point.
        for (int i = 0; i < 6; i++) {
            lastProgress[i] = tile.getGrowProgress(i);
            lastGrowTime[i] = tile.getCurrentGrowTime(i);
        }
    }

    @Override
    public void func_75137_b(int id, int data) {
        // Ids 5-10 go to clientProgress[id - 5] and ids 11-16 go to clientGrowTime[id - 11]; for
        // example, id 13 lands in clientGrowTime[2]. Ids of 17 and up are ignored.
        if (id == 0) clientEnergyLow = data & 0xFFFF;
        else if (id == 1) clientEnergyHigh = data & 0xFFFF;
        else if (id == 2) clientActive = data;
        else if (id == 3) clientFormed = data;
        else if (id == 4) clientWater = data;
        else if (id >= 5 && id < 11) clientProgress[id - 5] = data;
        else if (id >= 11 && id < 17) clientGrowTime[id - 11] = data;
    }

    public int getClientEnergy() {
        return clientEnergyLow | (clientEnergyHigh << 16);
    }

    public int getClientMaxEnergy() {
        // Fixed at 500000 here rather than read from the tile.
        return 500000;
    }

    public boolean isClientActive() {
        return clientActive != 0;
    }

    public boolean isClientFormed() {
        return clientFormed != 0;
    }

    public int getClientWater() {
        return clientWater;
    }

    public int getClientWaterCapacity() {
        // Fixed at 16000 here rather than read from the tile.
        return 16000;
    }

    public int getClientProgress(int slot) {
        // slot must be 0-5, or the array access throws ArrayIndexOutOfBoundsException.
        return clientProgress[slot];
    }

    public int getClientGrowTime(int slot) {
        return clientGrowTime[slot];
    }

    @Override
    public boolean func_75145_c(EntityPlayer player) {
        // True only while func_174818_b from the player to the tile's func_174877_v() is at most
        // 64.0.
        return player.func_174818_b(tile.func_174877_v()) <= 64.0D;
    }

    @Override
    public ItemStack func_82846_b(EntityPlayer player, int index) {
        // Returns a copy of the clicked stack taken before the move, or the empty stack when
        // nothing merged.
        ItemStack result = ItemStack.field_190927_a;
        Slot slot = this.field_75151_b.get(index);

        if (slot != null && slot.func_75216_d()) {
            ItemStack stackInSlot = slot.func_75211_c();
            result = stackInSlot.func_77946_l();

            // Player inventory slots (indices 0-35)
            if (index < 27) {
                // From player main inventory to hotbar
                if (!func_75135_a(stackInSlot, 27, 36, false)) {
                    return ItemStack.field_190927_a;
                }
            } else {
                // From hotbar to player main inventory
                if (!func_75135_a(stackInSlot, 0, 27, false)) {
                    return ItemStack.field_190927_a;
                }
            }

            // An emptied slot is cleared. Otherwise the slot is flagged so its reduced count is
            // noticed.
            if (stackInSlot.func_190926_b()) {
                slot.func_75215_d(ItemStack.field_190927_a);
            } else {
                slot.func_75218_e();
            }
        }

        return result;
    }
}
