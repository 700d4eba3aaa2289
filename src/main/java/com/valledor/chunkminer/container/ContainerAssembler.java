/*
 * An assembler screen with one upgrade slot, backed by the tile's own item handler, plus 36 player
 * slots. It also mirrors eight tile values to the client. On the server, func_75142_b compares
 * each value with the one last sent and pushes only the changes under fixed ids 0-7. On the
 * client, func_75137_b stores each id in a client field that the getClient* methods read. Stored
 * energy travels as two 16-bit halves that getClientEnergy joins again.
 */
package com.valledor.chunkminer.container;

import com.valledor.chunkminer.init.ModItems;
import com.valledor.chunkminer.tile.TileAssemblerController;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.IContainerListener;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraftforge.items.SlotItemHandler;

public class ContainerAssembler extends Container {

    private final TileAssemblerController tile;

    /**
     * -1 differs from every masked half and from the 0/1 flags, so the first sync sends these
     * values.
     */
    private int lastEnergyLow = -1;
    private int lastEnergyHigh = -1;
    private int lastActive = -1;
    private int lastFormed = -1;
    private int lastProgress = -1;
    private int lastAssembleTime = -1;
    private int lastTier = -1;
    /**
     * Starting at -2 ensures that even a selected index of -1 is sent on the first sync.
     */
    private int lastSelectedRecipe = -2;

    // Client-side values
    private int clientEnergyLow, clientEnergyHigh;
    /**
     * The client fields stay 0 until the first update for their id arrives.
     */
    private int clientActive, clientFormed;
    private int clientProgress, clientAssembleTime, clientTier;
    /**
     * -1 is what the client reports as the selection before any update arrives.
     */
    private int clientSelectedRecipe = -1;

    public ContainerAssembler(InventoryPlayer playerInv, TileAssemblerController tile) {
        this.tile = tile;

        // Upgrade slot (1 slot)
        func_75146_a(new SlotItemHandler(tile.getUpgradeSlot(), 0, 137, 27));

        // Player inventory (rows 1-3)
        for (int row = 0; row < 3; row++)
            for (int col = 0; col < 9; col++)
                func_75146_a(new Slot(playerInv, col + row * 9 + 9,
                    8 + col * 18, 84 + row * 18));

        // Player hotbar
        for (int col = 0; col < 9; col++)
            func_75146_a(new Slot(playerInv, col, 8 + col * 18, 142));
    }

    public TileAssemblerController getTile() { return tile; }

    @Override
    public void func_75142_b() {
        super.func_75142_b();

        int energy = tile.getStoredEnergy();
        // For example, energy 500000 (0x7A120) gives energyLow 0xA120 (41248) and energyHigh 7.
        int energyLow = energy & 0xFFFF;
        int energyHigh = (energy >> 16) & 0xFFFF;
        int active = tile.isActive() ? 1 : 0;
        int formed = tile.isFormed() ? 1 : 0;
        int progress = tile.getAssembleProgress();
        int assembleTime = tile.getCurrentAssembleTime();
        int tier = tile.getTier();
        int selectedRecipe = tile.getSelectedRecipeIndex();

        // Every listener receives the same changed ids. The last* fields are updated only after
        // the loop, so each listener in this pass sees the change.
        for (IContainerListener listener : field_75149_d) {
            if (lastEnergyLow != energyLow) listener.func_71112_a(this, 0, energyLow);
            if (lastEnergyHigh != energyHigh) listener.func_71112_a(this, 1, energyHigh);
            if (lastActive != active) listener.func_71112_a(this, 2, active);
            if (lastFormed != formed) listener.func_71112_a(this, 3, formed);
            if (lastProgress != progress) listener.func_71112_a(this, 4, progress);
            if (lastAssembleTime != assembleTime) listener.func_71112_a(this, 5, assembleTime);
            if (lastTier != tier) listener.func_71112_a(this, 6, tier);
            if (lastSelectedRecipe != selectedRecipe) listener.func_71112_a(this, 7, selectedRecipe);
        }

        // Remembering what was sent keeps the next call from resending values that have not
        // changed.
        lastEnergyLow = energyLow;
        lastEnergyHigh = energyHigh;
        lastActive = active;
        lastFormed = formed;
        lastProgress = progress;
        lastAssembleTime = assembleTime;
        lastTier = tier;
        lastSelectedRecipe = selectedRecipe;
    }

    @Override
    public void func_75137_b(int id, int data) {
        switch (id) {
            // Masking keeps each half within 0..65535 whatever sign the received value carries, so
            // getClientEnergy can OR the halves back together.
            case 0: clientEnergyLow = data & 0xFFFF; break;
            case 1: clientEnergyHigh = data & 0xFFFF; break;
            case 2: clientActive = data; break;
            case 3: clientFormed = data; break;
            case 4: clientProgress = data; break;
            case 5: clientAssembleTime = data; break;
            case 6: clientTier = data; break;
            // The selected index is stored unmasked, so negative values such as -1 are preserved.
            case 7: clientSelectedRecipe = data; break;
        }
    }

    /**
     * This rebuilds the stored value: 7 << 16 | 41248 = 500000.
     */
    public int getClientEnergy() { return clientEnergyLow | (clientEnergyHigh << 16); }
    /**
     * This is a fixed number on the client and is not synced from the tile, unlike the boiler's
     * maximum.
     */
    public int getClientMaxEnergy() { return 500000; }
    public boolean isClientActive() { return clientActive != 0; }
    public boolean isClientFormed() { return clientFormed != 0; }
    public int getClientProgress() { return clientProgress; }
    public int getClientAssembleTime() { return clientAssembleTime; }
    public int getClientTier() { return clientTier; }
    public int getClientSelectedRecipe() { return clientSelectedRecipe; }

    @Override
    public boolean func_75145_c(EntityPlayer player) {
        // The screen stays open only within range 64 of the tile's position.
        return player.func_174818_b(tile.func_174877_v()) <= 64;
    }

    @Override
    public ItemStack func_82846_b(EntityPlayer player, int index) {
        ItemStack result = ItemStack.field_190927_a;
        Slot slot = field_75151_b.get(index);
        if (slot != null && slot.func_75216_d()) {
            ItemStack stackInSlot = slot.func_75211_c();
            result = stackInSlot.func_77946_l();
            // The upgrade slot empties into 1-36 starting from the hotbar end. Upgrade items from
            // any player slot go to index 0, and everything else swaps between the main inventory
            // (1-27) and the hotbar (28-36).
            if (index == 0) {
                // Upgrade slot -> player inventory
                if (!func_75135_a(stackInSlot, 1, 37, true))
                    return ItemStack.field_190927_a;
            } else if (isUpgradeItem(stackInSlot)) {
                // Player -> upgrade slot
                if (!func_75135_a(stackInSlot, 0, 1, false))
                    return ItemStack.field_190927_a;
            } else if (index < 28) {
                // Main inventory -> hotbar
                if (!func_75135_a(stackInSlot, 28, 37, false))
                    return ItemStack.field_190927_a;
            } else {
                // Hotbar -> main inventory
                if (!func_75135_a(stackInSlot, 1, 28, false))
                    return ItemStack.field_190927_a;
            }
            // The merge has already reduced stackInSlot, so an empty result clears the slot.
            if (stackInSlot.func_190926_b()) {
                slot.func_75215_d(ItemStack.field_190927_a);
            } else {
                slot.func_75218_e();
            }
        }
        return result;
    }

    private boolean isUpgradeItem(ItemStack stack) {
        // Only these three items count as upgrades, compared by identity, and they must match the
        // items the tile's handler accepts for index 0 to take them.
        return stack.func_77973_b() == ModItems.ASSEMBLER_UPGRADE_MK2
            || stack.func_77973_b() == ModItems.ASSEMBLER_UPGRADE_MK3
            || stack.func_77973_b() == ModItems.ASSEMBLER_UPGRADE_MK4;
    }
}
