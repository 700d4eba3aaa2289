/*
 * Backs the research computer screen with the player's 36 inventory slots. On the server it
 * forwards the tile's research points, point capacity, connected server count and completion flags
 * to every listener, sending only values changed since the last pass. func_75137_b stores each id
 * on the client and the getClient methods rebuild the originals, so the ids on both sides must
 * stay matched.
 */
package com.valledor.chunkminer.container;

import com.valledor.chunkminer.research.ResearchRegistry;
import com.valledor.chunkminer.tile.TileResearchComputer;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.IContainerListener;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

public class ContainerResearchComputer extends Container {

    private final TileResearchComputer tile;

    /**
     * -1 never equals a masked 16-bit half, so the first pass sends every half; afterwards these
     * hold the last sent values.
     */
    private int lastRpLow = -1;
    private int lastRpHigh = -1;
    private int lastCapLow = -1;
    private int lastCapHigh = -1;
    private int lastServers = -1;
    private int lastCompleted = -1;

    private int clientRpLow;
    private int clientRpHigh;
    private int clientCapLow;
    private int clientCapHigh;
    private int clientServers;
    private int clientCompleted;

    public ContainerResearchComputer(InventoryPlayer playerInv, TileResearchComputer tile) {
        this.tile = tile;

        // Player inventory
        for (int row = 0; row < 3; ++row) {
            for (int col = 0; col < 9; ++col) {
                func_75146_a(new Slot(playerInv, col + row * 9 + 9, 8 + col * 18, 140 + row * 18));
            }
        }
        for (int col = 0; col < 9; ++col) {
            func_75146_a(new Slot(playerInv, col, 8 + col * 18, 198));
        }
    }

    public TileResearchComputer getTile() {
        return tile;
    }

    @Override
    public void func_75142_b() {
        super.func_75142_b();

        int rp = tile.getTotalRP();
        // Split into 16-bit halves: 70000 gives low 4464 and high 1, and getClientRp rebuilds 4464
        // | (1 << 16) = 70000. The mask after the shift also lets negative values round-trip.
        int rpLow = rp & 0xFFFF;
        int rpHigh = (rp >> 16) & 0xFFFF;
        int cap = tile.getTotalRPCapacity();
        int capLow = cap & 0xFFFF;
        int capHigh = (cap >> 16) & 0xFFFF;
        int servers = tile.getConnectedServers();
        int completed = 0;

        // Bit i marks registry entry i complete, capped at 16 entries; e.g. entries 0 and 2 done
        // gives 0b101 = 5, which isClientCompleted decodes.
        for (int i = 0; i < Math.min(16, ResearchRegistry.getEntries().size()); i++) {
            if (tile.isCompleted(i)) {
                completed |= (1 << i);
            }
        }

        for (IContainerListener listener : field_75149_d) {
            if (lastRpLow != rpLow) {
                listener.func_71112_a(this, 0, rpLow);
            }
            if (lastRpHigh != rpHigh) {
                listener.func_71112_a(this, 1, rpHigh);
            }
            if (lastServers != servers) {
                listener.func_71112_a(this, 2, servers);
            }
            if (lastCompleted != completed) {
                listener.func_71112_a(this, 3, completed);
            }
            if (lastCapLow != capLow) {
                listener.func_71112_a(this, 4, capLow);
            }
            if (lastCapHigh != capHigh) {
                listener.func_71112_a(this, 5, capHigh);
            }
        }

        // Updated after the loop so every listener is compared against the same previous values in
        // one pass.
        lastRpLow = rpLow;
        lastRpHigh = rpHigh;
        lastServers = servers;
        lastCompleted = completed;
        lastCapLow = capLow;
        lastCapHigh = capHigh;
    }

    @Override
    public void func_75137_b(int id, int data) {
        switch (id) {
            case 0: clientRpLow = data & 0xFFFF; break;
            case 1: clientRpHigh = data & 0xFFFF; break;
            case 2: clientServers = data; break;
            case 3: clientCompleted = data; break;
            case 4: clientCapLow = data & 0xFFFF; break;
            case 5: clientCapHigh = data & 0xFFFF; break;
        }
    }

    public int getClientRp() {
        return clientRpLow | (clientRpHigh << 16);
    }

    public int getClientRpCapacity() {
        return clientCapLow | (clientCapHigh << 16);
    }

    public int getClientServers() {
        return clientServers;
    }

    public boolean isClientCompleted(int index) {
        return (clientCompleted & (1 << index)) != 0;
    }

    @Override
    public boolean func_75145_c(EntityPlayer player) {
        return player.func_174818_b(tile.func_174877_v()) <= 64.0D;
    }

    @Override
    public ItemStack func_82846_b(EntityPlayer player, int index) {
        // Returns empty when nothing moves, else a copy of the stack taken before the merge.
        ItemStack result = ItemStack.field_190927_a;
        Slot slot = field_75151_b.get(index);

        if (slot != null && slot.func_75216_d()) {
            ItemStack stackInSlot = slot.func_75211_c();
            result = stackInSlot.func_77946_l();

            // Main-inventory slots (0-26) merge into the hotbar (27-35) and hotbar slots go back;
            // if nothing fits, empty is returned and the slot is left as is.
            if (index < 27) {
                if (!func_75135_a(stackInSlot, 27, 36, false)) {
                    return ItemStack.field_190927_a;
                }
            } else {
                if (!func_75135_a(stackInSlot, 0, 27, false)) {
                    return ItemStack.field_190927_a;
                }
            }

            // The merge shrinks stackInSlot in place, so an emptied slot is cleared and a partial
            // move only marks the slot changed.
            if (stackInSlot.func_190926_b()) {
                slot.func_75215_d(ItemStack.field_190927_a);
            } else {
                slot.func_75218_e();
            }
        }

        return result;
    }
}
