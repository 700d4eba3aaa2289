/*
 * A boiler screen with only the 36 player slots and a ten-id channel that mirrors the tile's
 * energy, maximum energy, water, steam, formed and active flags, and tier. On the server,
 * func_75142_b sends only the values that changed since the last call. On the client, func_75137_b
 * stores them, and the getClient* methods join energy, maximum and steam from 16-bit halves. Steam
 * capacity and RF per tick are not synced; the client derives them from the synced tier.
 */
package com.valledor.chunkminer.container;

import com.valledor.chunkminer.tile.TileBoilerController;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.IContainerListener;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

public class ContainerBoiler extends Container {

    private final TileBoilerController tile;

    /**
     * Each last* field starts at -1, which no masked half or 0/1 flag can equal, so the first sync
     * sends all of them.
     */
    private int lastEnergyLow = -1, lastEnergyHigh = -1;
    private int lastMaxLow = -1, lastMaxHigh = -1;
    private int lastWater = -1;
    private int lastSteamLow = -1, lastSteamHigh = -1;
    private int lastFormed = -1, lastActive = -1;
    private int lastTier = -1;

    private int cEnergyLow, cEnergyHigh, cMaxLow, cMaxHigh;
    private int cWater, cSteamLow, cSteamHigh, cFormed, cActive;
    /**
     * cTier defaults to 1, so getClientSteamCapacity and getClientRfPerTick report 8000 and 100
     * before the first tier update.
     */
    private int cTier = 1;

    public ContainerBoiler(InventoryPlayer playerInv, TileBoilerController tile) {
        this.tile = tile;
        // No machine slots — just player inventory
        for (int row = 0; row < 3; row++)
            for (int col = 0; col < 9; col++)
                this.func_75146_a(new Slot(playerInv, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
        for (int col = 0; col < 9; col++)
            this.func_75146_a(new Slot(playerInv, col, 8 + col * 18, 142));
    }

    public TileBoilerController getTile() { return tile; }

    @Override
    public void func_75142_b() {
        super.func_75142_b();
        int energy = tile.getEnergyStored();
        int max = tile.getMaxEnergy();
        // Water is sent whole on id 4, while energy, maximum and steam are split below.
        int water = tile.getWaterAmount();
        int steam = tile.getSteamAmount();
        int formed = tile.isFormed() ? 1 : 0;
        int active = tile.isActive() ? 1 : 0;
        int tier = tile.getTier();

        // For example, a maximum of 1000000 (0xF4240) becomes maxLow 16960 and maxHigh 15, and
        // steam 24000 becomes steamLow 24000 and steamHigh 0.
        int energyLow = energy & 0xFFFF;
        int energyHigh = (energy >> 16) & 0xFFFF;
        int maxLow = max & 0xFFFF;
        int maxHigh = (max >> 16) & 0xFFFF;
        int steamLow = steam & 0xFFFF;
        int steamHigh = (steam >> 16) & 0xFFFF;

        // All listeners receive the same changed ids, because the last* fields are updated only
        // after this loop.
        for (IContainerListener l : this.field_75149_d) {
            if (lastEnergyLow != energyLow) l.func_71112_a(this, 0, energyLow);
            if (lastEnergyHigh != energyHigh) l.func_71112_a(this, 1, energyHigh);
            if (lastMaxLow != maxLow) l.func_71112_a(this, 2, maxLow);
            if (lastMaxHigh != maxHigh) l.func_71112_a(this, 3, maxHigh);
            if (lastWater != water) l.func_71112_a(this, 4, water);
            if (lastSteamLow != steamLow) l.func_71112_a(this, 5, steamLow);
            if (lastSteamHigh != steamHigh) l.func_71112_a(this, 6, steamHigh);
            if (lastFormed != formed) l.func_71112_a(this, 7, formed);
            if (lastActive != active) l.func_71112_a(this, 8, active);
            if (lastTier != tier) l.func_71112_a(this, 9, tier);
        }

        // Without these assignments, every call would resend all ten values.
        lastEnergyLow = energyLow; lastEnergyHigh = energyHigh;
        lastMaxLow = maxLow; lastMaxHigh = maxHigh;
        lastWater = water;
        lastSteamLow = steamLow; lastSteamHigh = steamHigh;
        lastFormed = formed; lastActive = active;
        lastTier = tier;
    }

    @Override
    public void func_75137_b(int id, int data) {
        switch (id) {
            // Masking keeps each half within 0..65535, so the OR in the getters rebuilds the
            // value; for example, 15 << 16 | 16960 = 1000000.
            case 0: cEnergyLow = data & 0xFFFF; break;
            case 1: cEnergyHigh = data & 0xFFFF; break;
            case 2: cMaxLow = data & 0xFFFF; break;
            case 3: cMaxHigh = data & 0xFFFF; break;
            // Water, the flags and the tier are stored as received, without masking.
            case 4: cWater = data; break;
            case 5: cSteamLow = data & 0xFFFF; break;
            case 6: cSteamHigh = data & 0xFFFF; break;
            case 7: cFormed = data; break;
            case 8: cActive = data; break;
            case 9: cTier = data; break;
        }
    }

    public int getClientEnergy() { return cEnergyLow | (cEnergyHigh << 16); }
    public int getClientMaxEnergy() { return cMaxLow | (cMaxHigh << 16); }
    public int getClientWater() { return cWater; }
    public int getClientSteam() { return cSteamLow | (cSteamHigh << 16); }
    public boolean isClientFormed() { return cFormed != 0; }
    public boolean isClientActive() { return cActive != 0; }
    public int getClientTier() { return cTier; }

    public int getClientSteamCapacity() {
        // Tier 3 gives 64000 and tier 2 gives 24000; any other value, including the default 1,
        // gives 8000.
        return cTier == 3 ? 64000 : (cTier == 2 ? 24000 : 8000);
    }

    public int getClientRfPerTick() {
        // The rate follows the same tier rule: 1200 for tier 3, 400 for tier 2, otherwise 100.
        return cTier == 3 ? 1200 : (cTier == 2 ? 400 : 100);
    }

    @Override
    public boolean func_75145_c(EntityPlayer player) {
        // The screen stays usable only within range 64 of the boiler controller's position.
        return player.func_174818_b(tile.func_174877_v()) <= 64;
    }

    @Override
    public ItemStack func_82846_b(EntityPlayer player, int index) {
        ItemStack result = ItemStack.field_190927_a;
        Slot slot = this.field_75151_b.get(index);
        if (slot != null && slot.func_75216_d()) {
            ItemStack stack = slot.func_75211_c();
            result = stack.func_77946_l();
            // Index 0-26 is the main inventory, which merges into the hotbar 27-35 (the end index
            // 36 is exclusive); hotbar items go back to 0-26.
            if (index < 27) {
                if (!this.func_75135_a(stack, 27, 36, false)) return ItemStack.field_190927_a;
            } else {
                if (!this.func_75135_a(stack, 0, 27, false)) return ItemStack.field_190927_a;
            }
            // An emptied slot is cleared; a partial move only marks the slot as changed before the
            // pre-move copy is returned.
            if (stack.func_190926_b()) slot.func_75215_d(ItemStack.field_190927_a);
            else slot.func_75218_e();
        }
        return result;
    }
}
