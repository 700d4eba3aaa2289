/*
 * Lays out five reactor upgrade slots above the player inventory. It syncs ten reactor readings to
 * the client, and the getters below read them back. A shift-click from the player puts items the
 * upgrade handler accepts into the upgrade slots; everything else follows the base container's
 * rules.
 */
package com.valledor.chunkminer.container;

import com.valledor.chunkminer.tile.TileReactorController;

import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.item.ItemStack;
import net.minecraftforge.items.SlotItemHandler;

public class ContainerReactorController extends ContainerTile<TileReactorController> {

    public ContainerReactorController(InventoryPlayer playerInv, TileReactorController tile) {
        super(tile, 0);

        // Upgrade slots (5 slots, right of the "Upgrades" label)
        for (int i = 0; i < 5; i++)
            this.func_75146_a(new SlotItemHandler(tile.getUpgradeSlots(), i, 62 + i * 18, 118));

        // After the five upgrade slots, the player inventory takes slots 5-31 and the hotbar takes
        // 32-40.
        addPlayerSlots(playerInv, 30, 154);
        // Synced: active, formed, heat, stability, containment, energy per tick, fuel tier, failure stage,
        // coolant level and capacity
        sync(1, 1, 1, 1, 1, 2, 1, 1, 2, 2);
    }

    @Override
    protected long[] syncValues() {
        // Booleans travel as 1 or 0. The order must match the sync() parts, so energy per tick and
        // both coolant figures take two 16-bit ids each, 13 ids in all.
        return new long[] {tile.isActive() ? 1 : 0, tile.isFormed() ? 1 : 0, tile.getHeat(), tile.getStability(),
                tile.getContainment(), tile.getEnergyPerTick(), tile.getCurrentFuelTier(), tile.getFailureStage(),
                tile.getTotalCoolantLevel(), tile.getTotalCoolantCapacity()};
    }

    /**
     * The int getters keep only the low 32 bits of the rebuilt long.
     */
    public boolean isClientActive() { return clientValue(0) != 0; }
    public boolean isClientFormed() { return clientValue(1) != 0; }
    public int getClientHeat() { return (int) clientValue(2); }
    public int getClientStability() { return (int) clientValue(3); }
    public int getClientContainment() { return (int) clientValue(4); }
    public int getClientEnergyPerTick() { return (int) clientValue(5); }
    public int getClientFuelTier() { return (int) clientValue(6); }
    public int getClientFailureStage() { return (int) clientValue(7); }
    public int getClientCoolantLevel() { return (int) clientValue(8); }
    public int getClientCoolantCapacity() { return (int) clientValue(9); }

    @Override
    protected boolean transfer(int index, ItemStack stack) {
        // Validity is checked against handler slot 0 alone. If the merge into slots 0-4 fails, the
        // click does nothing. Rejected items fall through to the base, which, with zero inputs,
        // only moves them between inventory and hotbar.
        if (index >= 5 && tile.getUpgradeSlots().isItemValid(0, stack)) return this.func_75135_a(stack, 0, 5, false);
        return super.transfer(index, stack);
    }
}
