/*
 * Backs the research server screen: four drive slots from the tile's handler, followed by the
 * player's 36 inventory slots. On the server each pass splits stored energy and stored research
 * points into 16-bit halves and sends them, with the formed flag, to every listener when they
 * change. The client stores them by id, and getClientEnergy and getClientRP rebuild the 32-bit
 * values. Shift-clicks move drives between the drive row and the player inventory.
 */
package com.valledor.chunkminer.container;

import com.valledor.chunkminer.item.ItemRPDrive;
import com.valledor.chunkminer.tile.TileResearchServer;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.IContainerListener;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraftforge.items.SlotItemHandler;

public class ContainerResearchServer extends Container {

    private final TileResearchServer tile;

    /**
     * Start at -1, a value no masked half or formed flag can take, so everything is sent on the
     * first pass.
     */
    private int lastEnergyLow = -1;
    private int lastEnergyHigh = -1;
    private int lastRpLow = -1;
    private int lastRpHigh = -1;
    private int lastFormed = -1;

    private int clientEnergyLow;
    private int clientEnergyHigh;
    private int clientRpLow;
    private int clientRpHigh;
    private int clientFormed;

    public ContainerResearchServer(InventoryPlayer playerInv, TileResearchServer tile) {
        this.tile = tile;

        // Drive slots (4 slots, horizontal row at x=44, y=35)
        for (int i = 0; i < 4; i++) {
            // Slot indices 0-3; x steps by 22, giving 44, 66, 88 and 110.
            func_75146_a(new SlotItemHandler(tile.getDriveSlots(), i, 44 + i * 22, 35));
        }

        // Player inventory
        for (int row = 0; row < 3; ++row) {
            for (int col = 0; col < 9; ++col) {
                // Slots 4-30 hold player indices 9-35 and slots 31-39 the hotbar, indices 0-8.
                // These slot numbers set the ranges used in func_82846_b.
                func_75146_a(new Slot(playerInv, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
            }
        }
        for (int col = 0; col < 9; ++col) {
            func_75146_a(new Slot(playerInv, col, 8 + col * 18, 142));
        }
    }

    public TileResearchServer getTile() {
        return tile;
    }

    @Override
    public void func_75142_b() {
        super.func_75142_b();

        int energy = tile.getEnergyStored();
        // E.g. 100000 energy gives low 34464 and high 1; getClientEnergy rebuilds 34464 | (1 <<
        // 16) = 100000.
        int energyLow = energy & 0xFFFF;
        int energyHigh = (energy >> 16) & 0xFFFF;
        int rp = tile.getTotalStoredRP();
        int rpLow = rp & 0xFFFF;
        int rpHigh = (rp >> 16) & 0xFFFF;
        int formed = tile.isFormed() ? 1 : 0;

        for (IContainerListener listener : field_75149_d) {
            if (lastEnergyLow != energyLow) {
                listener.func_71112_a(this, 0, energyLow);
            }
            if (lastEnergyHigh != energyHigh) {
                listener.func_71112_a(this, 1, energyHigh);
            }
            if (lastRpLow != rpLow) {
                listener.func_71112_a(this, 2, rpLow);
            }
            if (lastRpHigh != rpHigh) {
                listener.func_71112_a(this, 3, rpHigh);
            }
            if (lastFormed != formed) {
                listener.func_71112_a(this, 4, formed);
            }
        }

        // Recorded after all listeners so each one is compared against the same previous values.
        lastEnergyLow = energyLow;
        lastEnergyHigh = energyHigh;
        lastRpLow = rpLow;
        lastRpHigh = rpHigh;
        lastFormed = formed;
    }

    @Override
    public void func_75137_b(int id, int data) {
        switch (id) {
            case 0: clientEnergyLow = data & 0xFFFF; break;
            case 1: clientEnergyHigh = data & 0xFFFF; break;
            case 2: clientRpLow = data & 0xFFFF; break;
            case 3: clientRpHigh = data & 0xFFFF; break;
            case 4: clientFormed = data; break;
        }
    }

    public int getClientEnergy() {
        return clientEnergyLow | (clientEnergyHigh << 16);
    }

    public int getClientRP() {
        return clientRpLow | (clientRpHigh << 16);
    }

    public boolean isClientFormed() {
        // Only id 4 sets this, as 1 or 0 from isFormed.
        return clientFormed == 1;
    }

    @Override
    public boolean func_75145_c(EntityPlayer player) {
        return player.func_174818_b(tile.func_174877_v()) <= 64.0D;
    }

    @Override
    public ItemStack func_82846_b(EntityPlayer player, int index) {
        ItemStack result = ItemStack.field_190927_a;
        Slot slot = field_75151_b.get(index);

        if (slot != null && slot.func_75216_d()) {
            ItemStack stackInSlot = slot.func_75211_c();
            result = stackInSlot.func_77946_l();

            // Drive slots merge into 4-39 with the last argument true, so filling starts from slot
            // 39, the hotbar end, and works back.
            if (index < 4) {
                // From drive slots to player inventory
                if (!func_75135_a(stackInSlot, 4, 40, true)) {
                    return ItemStack.field_190927_a;
                }
            } else {
                // From player inventory to drive slots (only if item is ItemRPDrive)
                if (stackInSlot.func_77973_b() instanceof ItemRPDrive) {
                    if (!func_75135_a(stackInSlot, 0, 4, false)) {
                        return ItemStack.field_190927_a;
                    }
                } else {
                    // Non-drive stacks stay where they are; unlike the other containers here,
                    // there is no main-inventory/hotbar swap.
                    return ItemStack.field_190927_a;
                }
            }

            // stackInSlot was shrunk by the merge; the slot is cleared if the stack is empty, else
            // it is marked changed.
            if (stackInSlot.func_190926_b()) {
                slot.func_75215_d(ItemStack.field_190927_a);
            } else {
                slot.func_75218_e();
            }
        }

        return result;
    }
}
