/*
 * Lays out only the player's 36 slots for a fusion controller screen and mirrors ten of the
 * controller's values. Each pass reads output energy, startup energy, the deuterium and tritium
 * amounts, and four flags. It sends those that changed since the last pass under ids 0-9, and
 * func_75137_b stores each id in a matching client field. Both energy values cross as 16-bit
 * halves that the getters join again. Shift-clicks only move stacks between the main rows and the
 * hotbar.
 */
package com.valledor.chunkminer.container;

import com.valledor.chunkminer.tile.TileFusionController;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.IContainerListener;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

public class ContainerFusion extends Container {

    /**
     * Read on every sync pass and for the reach check.
     */
    private final TileFusionController tile;

    // Last values sent to listeners
    private int lastEnergyLow = -1;
    /**
     * Each last value starts at -1. No 16-bit half and no 0/1 flag can equal -1, so the first pass
     * sends all of them.
     */
    private int lastEnergyHigh = -1;
    private int lastStartupEnergyLow = -1;
    private int lastStartupEnergyHigh = -1;
    private int lastDeuteriumAmount = -1;
    private int lastTritiumAmount = -1;
    private int lastFormed = -1;
    private int lastIgnited = -1;
    private int lastActive = -1;
    private int lastCharged = -1;

    // Display values
    private int clientEnergyLow;
    /**
     * These hold the last value received for each id. Until then they are 0, which reads as zero
     * energy and false flags.
     */
    private int clientEnergyHigh;
    private int clientStartupEnergyLow;
    private int clientStartupEnergyHigh;
    private int clientDeuteriumAmount;
    private int clientTritiumAmount;
    private int clientFormed;
    private int clientIgnited;
    private int clientActive;
    private int clientCharged;

    /**
     * With no tile slot, container indices 0-26 are the main rows (player indices 9-35) and 27-35
     * are the hotbar (player indices 0-8).
     */
    public ContainerFusion(InventoryPlayer playerInv, TileFusionController tile) {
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

    public TileFusionController getTile() {
        return tile;
    }

    @Override
    public void func_75142_b() {
        super.func_75142_b();

        int energy = tile.getOutputEnergy();
        // Split into halves because the receiver masks every value to 16 bits. For example, 70000
        // becomes a low half of 4464 and a high half of 1.
        int energyLow = energy & 0xFFFF;
        int energyHigh = (energy >> 16) & 0xFFFF;
        int startupEnergy = tile.getStartupEnergy();
        // Startup energy is split the same way and travels under ids 2 and 3.
        int startupEnergyLow = startupEnergy & 0xFFFF;
        int startupEnergyHigh = (startupEnergy >> 16) & 0xFFFF;
        // The deuterium and tritium amounts are sent whole and stored unmasked on receipt.
        int deuteriumAmount = tile.getDeuteriumAmount();
        int tritiumAmount = tile.getTritiumAmount();
        int formed = tile.isFormed() ? 1 : 0;
        int ignited = tile.isIgnited() ? 1 : 0;
        int active = tile.isActive() ? 1 : 0;
        int charged = tile.isCharged() ? 1 : 0;

        // A value goes to every listener when it differs from the last pass. The last values are
        // updated only after all listeners are served.
        for (IContainerListener listener : this.field_75149_d) {
            if (lastEnergyLow != energyLow) listener.func_71112_a(this, 0, energyLow);
            if (lastEnergyHigh != energyHigh) listener.func_71112_a(this, 1, energyHigh);
            if (lastStartupEnergyLow != startupEnergyLow) listener.func_71112_a(this, 2, startupEnergyLow);
            if (lastStartupEnergyHigh != startupEnergyHigh) listener.func_71112_a(this, 3, startupEnergyHigh);
            if (lastDeuteriumAmount != deuteriumAmount) listener.func_71112_a(this, 4, deuteriumAmount);
            if (lastTritiumAmount != tritiumAmount) listener.func_71112_a(this, 5, tritiumAmount);
            if (lastFormed != formed) listener.func_71112_a(this, 6, formed);
            if (lastIgnited != ignited) listener.func_71112_a(this, 7, ignited);
            if (lastActive != active) listener.func_71112_a(this, 8, active);
            if (lastCharged != charged) listener.func_71112_a(this, 9, charged);
        }

        lastEnergyLow = energyLow;
        lastEnergyHigh = energyHigh;
        lastStartupEnergyLow = startupEnergyLow;
        lastStartupEnergyHigh = startupEnergyHigh;
        lastDeuteriumAmount = deuteriumAmount;
        lastTritiumAmount = tritiumAmount;
        lastFormed = formed;
        lastIgnited = ignited;
        lastActive = active;
        lastCharged = charged;
    }

    @Override
    public void func_75137_b(int id, int data) {
        // The ids mirror the send order, and any other id is ignored.
        switch (id) {
            case 0: clientEnergyLow = data & 0xFFFF; break;
            case 1: clientEnergyHigh = data & 0xFFFF; break;
            case 2: clientStartupEnergyLow = data & 0xFFFF; break;
            case 3: clientStartupEnergyHigh = data & 0xFFFF; break;
            case 4: clientDeuteriumAmount = data; break;
            case 5: clientTritiumAmount = data; break;
            case 6: clientFormed = data; break;
            case 7: clientIgnited = data; break;
            case 8: clientActive = data; break;
            case 9: clientCharged = data; break;
        }
    }

    public int getClientEnergy() {
        // Rejoins the halves: 4464 | (1 << 16) rebuilds 70000.
        return clientEnergyLow | (clientEnergyHigh << 16);
    }

    public int getClientStartupEnergy() {
        // Uses the same join as getClientEnergy, applied to the halves received under ids 2 and 3.
        return clientStartupEnergyLow | (clientStartupEnergyHigh << 16);
    }

    public int getClientDeuteriumAmount() {
        return clientDeuteriumAmount;
    }

    public int getClientTritiumAmount() {
        return clientTritiumAmount;
    }

    public boolean isClientFormed() {
        return clientFormed != 0;
    }

    public boolean isClientIgnited() {
        return clientIgnited != 0;
    }

    public boolean isClientActive() {
        return clientActive != 0;
    }

    public boolean isClientCharged() {
        return clientCharged != 0;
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

            // Main rows (0-26) go to the hotbar (27-35), and hotbar stacks go to the main rows.
            // Ranges exclude the end index.
            if (index < 27) {
                // From player inventory to hotbar
                if (!func_75135_a(stackInSlot, 27, 36, false)) {
                    return ItemStack.field_190927_a;
                }
            } else {
                // From hotbar to player inventory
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
