/*
 * Backs the turbine controller screen, which has only the player's 36 inventory slots. On the
 * server each pass reads ten properties from the tile and sends each changed one to every listener
 * under ids 0-9. Stored and maximum energy go as 16-bit halves, with active, formed and processing
 * flags, energy per tick, and input and output steam amounts. func_75137_b files them by the same
 * ids on the client, where the getters rebuild the energy totals and turn the flags into booleans.
 * Shift-clicks swap stacks between the main inventory and the hotbar.
 */
package com.valledor.chunkminer.container;

import com.valledor.chunkminer.tile.TileTurbineController;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.IContainerListener;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

public class ContainerTurbine extends Container {

    private final TileTurbineController tile;

    /**
     * -1 makes the first pass send every half and flag, since masked halves and 0/1 flags are
     * never negative; afterwards these hold the last sent values.
     */
    private int lastEnergyLow = -1;
    private int lastEnergyHigh = -1;
    private int lastActive = -1;
    private int lastFormed = -1;
    private int lastProcessing = -1;
    private int lastEnergyPerTick = -1;
    private int lastInputSteam = -1;
    private int lastOutputSteam = -1;
    private int lastMaxEnergyLow = -1;
    private int lastMaxEnergyHigh = -1;

    /**
     * Written only by func_75137_b; they read 0, and the flags false, until the first update
     * arrives.
     */
    private int clientEnergyLow;
    private int clientEnergyHigh;
    private int clientActive;
    private int clientFormed;
    private int clientProcessing;
    private int clientEnergyPerTick;
    private int clientInputSteam;
    private int clientOutputSteam;
    private int clientMaxEnergyLow;
    private int clientMaxEnergyHigh;

    public ContainerTurbine(InventoryPlayer playerInv, TileTurbineController tile) {
        this.tile = tile;

        // Player inventory
        for (int row = 0; row < 3; ++row) {
            for (int col = 0; col < 9; ++col) {
                // Slots 0-26 hold player indices 9-35; e.g. row 2, col 8 is index 35 at x=152,
                // y=120.
                func_75146_a(new Slot(playerInv, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
            }
        }

        // Hotbar
        for (int col = 0; col < 9; ++col) {
            // Hotbar slots 27-35 map to player indices 0-8.
            func_75146_a(new Slot(playerInv, col, 8 + col * 18, 142));
        }
    }

    public TileTurbineController getTile() {
        return tile;
    }

    @Override
    public void func_75142_b() {
        super.func_75142_b();

        int energy = tile.getStoredEnergy();
        // E.g. 70000 stored energy sends low 4464 as id 0 and high 1 as id 1; getClientEnergy
        // joins them back to 70000.
        int energyLow = energy & 0xFFFF;
        int energyHigh = (energy >> 16) & 0xFFFF;
        // Flags go as 1 or 0 so they can be compared with the last sent ints.
        int active = tile.isActive() ? 1 : 0;
        int formed = tile.isFormed() ? 1 : 0;
        int processing = tile.isProcessing() ? 1 : 0;
        // Energy per tick and both steam amounts are sent whole, without the 16-bit split.
        int ept = tile.getEnergyPerTick();
        int inputSteam = tile.getInputSteamAmount();
        int outputSteam = tile.getOutputSteamAmount();
        int maxEnergy = tile.getMaxEnergy();
        // Maximum energy uses the same split under ids 8 and 9; e.g. 1000000 gives low 16960 and
        // high 15.
        int maxEnergyLow = maxEnergy & 0xFFFF;
        int maxEnergyHigh = (maxEnergy >> 16) & 0xFFFF;

        for (IContainerListener listener : field_75149_d) {
            if (lastEnergyLow != energyLow) {
                listener.func_71112_a(this, 0, energyLow);
            }
            if (lastEnergyHigh != energyHigh) {
                listener.func_71112_a(this, 1, energyHigh);
            }
            if (lastActive != active) {
                listener.func_71112_a(this, 2, active);
            }
            if (lastFormed != formed) {
                listener.func_71112_a(this, 3, formed);
            }
            if (lastProcessing != processing) {
                listener.func_71112_a(this, 4, processing);
            }
            if (lastEnergyPerTick != ept) {
                listener.func_71112_a(this, 5, ept);
            }
            if (lastInputSteam != inputSteam) {
                listener.func_71112_a(this, 6, inputSteam);
            }
            if (lastOutputSteam != outputSteam) {
                listener.func_71112_a(this, 7, outputSteam);
            }
            if (lastMaxEnergyLow != maxEnergyLow) {
                listener.func_71112_a(this, 8, maxEnergyLow);
            }
            if (lastMaxEnergyHigh != maxEnergyHigh) {
                listener.func_71112_a(this, 9, maxEnergyHigh);
            }
        }

        // Updated after every listener is served, so all of them compare against the same previous
        // values.
        lastEnergyLow = energyLow;
        lastEnergyHigh = energyHigh;
        lastActive = active;
        lastFormed = formed;
        lastProcessing = processing;
        lastEnergyPerTick = ept;
        lastInputSteam = inputSteam;
        lastOutputSteam = outputSteam;
        lastMaxEnergyLow = maxEnergyLow;
        lastMaxEnergyHigh = maxEnergyHigh;
    }

    @Override
    public void func_75137_b(int id, int data) {
        switch (id) {
            case 0: clientEnergyLow = data & 0xFFFF; break;
            case 1: clientEnergyHigh = data & 0xFFFF; break;
            case 2: clientActive = data; break;
            case 3: clientFormed = data; break;
            case 4: clientProcessing = data; break;
            case 5: clientEnergyPerTick = data; break;
            case 6: clientInputSteam = data; break;
            case 7: clientOutputSteam = data; break;
            case 8: clientMaxEnergyLow = data & 0xFFFF; break;
            case 9: clientMaxEnergyHigh = data & 0xFFFF; break;
        }
    }

    public int getClientEnergy() {
        return clientEnergyLow | (clientEnergyHigh << 16);
    }

    public int getClientMaxEnergy() {
        // Rejoins ids 8 and 9: 16960 | (15 << 16) = 1000000.
        return clientMaxEnergyLow | (clientMaxEnergyHigh << 16);
    }

    public boolean isClientActive() {
        // Any nonzero value counts as true, so the server's 1/0 encoding maps straight back.
        return clientActive != 0;
    }

    public boolean isClientFormed() {
        return clientFormed != 0;
    }

    public boolean isClientProcessing() {
        return clientProcessing != 0;
    }

    public int getClientEnergyPerTick() {
        return clientEnergyPerTick;
    }

    public int getClientInputSteam() {
        return clientInputSteam;
    }

    public int getClientOutputSteam() {
        return clientOutputSteam;
    }

    @Override
    public boolean func_75145_c(EntityPlayer player) {
        return player.func_174818_b(tile.func_174877_v()) <= 64.0D;
    }

    @Override
    public ItemStack func_82846_b(EntityPlayer player, int index) {
        // Returns empty when nothing moved, else a copy of the stack taken before the merge.
        ItemStack result = ItemStack.field_190927_a;
        Slot slot = field_75151_b.get(index);

        if (slot != null && slot.func_75216_d()) {
            ItemStack stackInSlot = slot.func_75211_c();
            result = stackInSlot.func_77946_l();

            // Indices follow the constructor, with 0-26 the main inventory and 27-35 the hotbar;
            // if the merge places nothing, empty is returned and the slot is untouched.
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

            // The merge shrinks stackInSlot in place; an emptied slot is cleared, otherwise it is
            // only marked changed.
            if (stackInSlot.func_190926_b()) {
                slot.func_75215_d(ItemStack.field_190927_a);
            } else {
                slot.func_75218_e();
            }
        }

        return result;
    }
}
