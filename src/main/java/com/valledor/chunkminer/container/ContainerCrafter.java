/*
 * Builds the crafter's screen inventory: one disk slot backed by the tile's item handler, then the
 * player's 36 slots. Each sync pass reads energy, the formed and active flags, craft progress,
 * craft time and the trash-excess flag. It sends only the values that changed since the last pass,
 * under fixed ids 0-6. func_75137_b stores each incoming id in a client field, and the getters
 * decode those fields, joining energy from two 16-bit halves. Shift-clicks move stacks between the
 * disk slot, the main rows and the hotbar.
 */
package com.valledor.chunkminer.container;

import com.valledor.chunkminer.tile.TileCrafterController;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.IContainerListener;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraftforge.items.SlotItemHandler;

/**
 * Container for the Crafter Controller GUI.
 */
public class ContainerCrafter extends Container {

    /**
     * Every synced value is read from this tile, and the reach check uses its position.
     */
    private final TileCrafterController tile;

    // Last values sent to listeners
    private int lastEnergyLow = -1;
    /**
     * Each last-sent value starts at -1. No 16-bit half and no 0/1 flag can equal -1, so the first
     * pass sends all of them.
     */
    private int lastEnergyHigh = -1;
    private int lastFormed = -1;
    private int lastActive = -1;
    private int lastCraftProgress = -1;
    private int lastCraftTime = -1;
    private int lastTrashExcess = -1;

    // Display values
    private int clientEnergyLow;
    /**
     * Only func_75137_b fills these. Until a matching id arrives they stay 0, so the getters
     * report zero energy and false flags.
     */
    private int clientEnergyHigh;
    private int clientFormed;
    private int clientActive;
    private int clientCraftProgress;
    private int clientCraftTime;
    private int clientTrashExcess;

    /**
     * The order of slots here fixes the indices func_82846_b relies on: 0 is the disk slot, 1-27
     * are the main rows and 28-36 are the hotbar.
     */
    public ContainerCrafter(InventoryPlayer playerInv, TileCrafterController tile) {
        this.tile = tile;

        // Disk slot
        this.func_75146_a(new SlotItemHandler(tile.getDiskSlot(), 0, 80, 35));

        // Player inventory (3 rows)
        for (int row = 0; row < 3; ++row) {
            for (int col = 0; col < 9; ++col) {
                // The main rows use player inventory indices 9-35. For row 2, col 8 this gives
                // index 35, drawn at x 152, y 120.
                this.func_75146_a(new Slot(playerInv, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
            }
        }

        // Player hotbar
        for (int col = 0; col < 9; ++col) {
            // The hotbar uses player inventory indices 0-8 on one row at y 142.
            this.func_75146_a(new Slot(playerInv, col, 8 + col * 18, 142));
        }
    }

    public TileCrafterController getTile() {
        return tile;
    }

    @Override
    public void func_75142_b() {
        super.func_75142_b();

        int energy = tile.getStoredEnergy();
        // Energy is sent as two halves because the receiver masks every value to 16 bits. For
        // example, 500000 (0x7A120) splits into a low half of 41248 and a high half of 7.
        int energyLow = energy & 0xFFFF;
        int energyHigh = (energy >> 16) & 0xFFFF;
        int formed = tile.isFormed() ? 1 : 0;
        int active = tile.isActive() ? 1 : 0;
        int craftProgress = tile.getCraftProgress();
        int craftTime = tile.getCraftTime();
        int trashExcess = tile.isTrashExcess() ? 1 : 0;

        // Every listener gets the same changed ids. The last values are written only after this
        // loop, so a value already sent to one listener is not skipped for the next.
        for (IContainerListener listener : this.field_75149_d) {
            if (lastEnergyLow != energyLow) listener.func_71112_a(this, 0, energyLow);
            if (lastEnergyHigh != energyHigh) listener.func_71112_a(this, 1, energyHigh);
            if (lastFormed != formed) listener.func_71112_a(this, 2, formed);
            if (lastActive != active) listener.func_71112_a(this, 3, active);
            if (lastCraftProgress != craftProgress) listener.func_71112_a(this, 4, craftProgress);
            if (lastCraftTime != craftTime) listener.func_71112_a(this, 5, craftTime);
            if (lastTrashExcess != trashExcess) listener.func_71112_a(this, 6, trashExcess);
        }

        // Recording what was just sent keeps the next pass quiet unless a value changes.
        lastEnergyLow = energyLow;
        lastEnergyHigh = energyHigh;
        lastFormed = formed;
        lastActive = active;
        lastCraftProgress = craftProgress;
        lastCraftTime = craftTime;
        lastTrashExcess = trashExcess;
    }

    @Override
    public void func_75137_b(int id, int data) {
        // The ids match the send order, and any other id is ignored.
        switch (id) {
            case 0: clientEnergyLow = data & 0xFFFF; break;
            case 1: clientEnergyHigh = data & 0xFFFF; break;
            case 2: clientFormed = data; break;
            case 3: clientActive = data; break;
            case 4: clientCraftProgress = data; break;
            case 5: clientCraftTime = data; break;
            case 6: clientTrashExcess = data; break;
        }
    }

    public int getClientEnergy() {
        // Rejoins the halves: 41248 | (7 << 16) gives back 500000. A high half of 0xFFFF rebuilds
        // a negative int.
        return clientEnergyLow | (clientEnergyHigh << 16);
    }

    public int getClientMaxEnergy() {
        // Fixed at 500000 here rather than read from the tile.
        return 500000;
    }

    public boolean isClientFormed() {
        return clientFormed != 0;
    }

    public boolean isClientActive() {
        return clientActive != 0;
    }

    public int getClientCraftProgress() {
        return clientCraftProgress;
    }

    public int getClientCraftTime() {
        return clientCraftTime;
    }

    public boolean isClientTrashExcess() {
        return clientTrashExcess != 0;
    }

    @Override
    public boolean func_75145_c(EntityPlayer player) {
        // True only while func_174818_b from the player to the tile's func_174877_v() is at most
        // 64.0.
        return player.func_174818_b(tile.func_174877_v()) <= 64.0D;
    }

    @Override
    public ItemStack func_82846_b(EntityPlayer player, int index) {
        // Returns a copy of the clicked stack taken before the move, or the empty stack if a
        // required merge moved nothing. func_75135_a ranges include the start and exclude the end.
        ItemStack result = ItemStack.field_190927_a;
        Slot slot = this.field_75151_b.get(index);

        if (slot != null && slot.func_75216_d()) {
            ItemStack stackInSlot = slot.func_75211_c();
            result = stackInSlot.func_77946_l();

            if (index == 0) {
                // From disk slot to player inventory
                if (!func_75135_a(stackInSlot, 1, 37, true)) {
                    return ItemStack.field_190927_a;
                }
            } else {
                // From player inventory to disk slot
                if (!func_75135_a(stackInSlot, 0, 1, false)) {
                    // Between player inventory slots
                    if (index < 28) {
                        // Reached only when the disk slot takes nothing. Main rows (1-27) go to
                        // the hotbar (28-36), and hotbar stacks go back to the main rows.
                        if (!func_75135_a(stackInSlot, 28, 37, false)) {
                            return ItemStack.field_190927_a;
                        }
                    } else if (!func_75135_a(stackInSlot, 1, 28, false)) {
                        return ItemStack.field_190927_a;
                    }
                }
            }

            // An emptied slot is set to the empty stack. A partly moved stack only flags its slot
            // as changed, so the new count is picked up.
            if (stackInSlot.func_190926_b()) {
                slot.func_75215_d(ItemStack.field_190927_a);
            } else {
                slot.func_75218_e();
            }
        }

        return result;
    }
}
