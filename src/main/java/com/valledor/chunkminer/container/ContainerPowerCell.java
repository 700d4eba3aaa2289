package com.valledor.chunkminer.container;

import com.valledor.chunkminer.tile.TilePowerCell;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.IContainerListener;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

public class ContainerPowerCell extends Container {

    private final TilePowerCell tile;

    // Group totals are longs: sent as four 16-bit parts each (ids 0-3 stored, 4-7 capacity)
    private final int[] lastStored = {-1, -1, -1, -1};
    private final int[] lastCapacity = {-1, -1, -1, -1};
    private int lastCount = -1;
    private int lastIOLow = -1, lastIOHigh = -1;
    private int lastTier = -1;
    private int lastEnergyLow = -1, lastEnergyHigh = -1;
    private int lastMaxLow = -1, lastMaxHigh = -1;

    private final int[] cStored = new int[4];
    private final int[] cCapacity = new int[4];
    private int cCount, cIOLow, cIOHigh, cTier = 1;
    private int cEnergyLow, cEnergyHigh, cMaxLow, cMaxHigh;

    public ContainerPowerCell(InventoryPlayer playerInv, TilePowerCell tile) {
        this.tile = tile;
        // No machine slots — just player inventory
        for (int row = 0; row < 3; row++)
            for (int col = 0; col < 9; col++)
                this.func_75146_a(new Slot(playerInv, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
        for (int col = 0; col < 9; col++)
            this.func_75146_a(new Slot(playerInv, col, 8 + col * 18, 142));
    }

    public TilePowerCell getTile() { return tile; }

    @Override
    public void func_75142_b() {
        super.func_75142_b();
        long stored = tile.getGroupStored();
        long capacity = tile.getGroupCapacity();
        int[] storedParts = new int[4];
        int[] capacityParts = new int[4];
        for (int i = 0; i < 4; i++) {
            storedParts[i] = (int) ((stored >> (16 * i)) & 0xFFFF);
            capacityParts[i] = (int) ((capacity >> (16 * i)) & 0xFFFF);
        }
        int count = tile.getGroupCount();
        int io = tile.getLastIO();
        int tier = tile.getTier();
        int energy = tile.getEnergyStored();
        int max = tile.getMaxEnergy();

        int ioLow = io & 0xFFFF;
        int ioHigh = (io >> 16) & 0xFFFF;
        int energyLow = energy & 0xFFFF;
        int energyHigh = (energy >> 16) & 0xFFFF;
        int maxLow = max & 0xFFFF;
        int maxHigh = (max >> 16) & 0xFFFF;

        for (IContainerListener l : this.field_75149_d) {
            for (int i = 0; i < 4; i++) {
                if (lastStored[i] != storedParts[i]) l.func_71112_a(this, i, storedParts[i]);
                if (lastCapacity[i] != capacityParts[i]) l.func_71112_a(this, 4 + i, capacityParts[i]);
            }
            if (lastCount != count) l.func_71112_a(this, 8, count);
            if (lastIOLow != ioLow) l.func_71112_a(this, 9, ioLow);
            if (lastIOHigh != ioHigh) l.func_71112_a(this, 10, ioHigh);
            if (lastTier != tier) l.func_71112_a(this, 11, tier);
            if (lastEnergyLow != energyLow) l.func_71112_a(this, 12, energyLow);
            if (lastEnergyHigh != energyHigh) l.func_71112_a(this, 13, energyHigh);
            if (lastMaxLow != maxLow) l.func_71112_a(this, 14, maxLow);
            if (lastMaxHigh != maxHigh) l.func_71112_a(this, 15, maxHigh);
        }

        System.arraycopy(storedParts, 0, lastStored, 0, 4);
        System.arraycopy(capacityParts, 0, lastCapacity, 0, 4);
        lastCount = count;
        lastIOLow = ioLow; lastIOHigh = ioHigh;
        lastTier = tier;
        lastEnergyLow = energyLow; lastEnergyHigh = energyHigh;
        lastMaxLow = maxLow; lastMaxHigh = maxHigh;
    }

    @Override
    public void func_75137_b(int id, int data) {
        if (id >= 0 && id < 4) cStored[id] = data & 0xFFFF;
        else if (id >= 4 && id < 8) cCapacity[id - 4] = data & 0xFFFF;
        else if (id == 8) cCount = data;
        else if (id == 9) cIOLow = data & 0xFFFF;
        else if (id == 10) cIOHigh = data & 0xFFFF;
        else if (id == 11) cTier = data;
        else if (id == 12) cEnergyLow = data & 0xFFFF;
        else if (id == 13) cEnergyHigh = data & 0xFFFF;
        else if (id == 14) cMaxLow = data & 0xFFFF;
        else if (id == 15) cMaxHigh = data & 0xFFFF;
    }

    public long getClientGroupStored() { return join(cStored); }
    public long getClientGroupCapacity() { return join(cCapacity); }
    public int getClientGroupCount() { return cCount; }
    public int getClientLastIO() { return cIOLow | (cIOHigh << 16); }
    public int getClientTier() { return cTier; }
    public int getClientEnergy() { return cEnergyLow | (cEnergyHigh << 16); }
    public int getClientMaxEnergy() { return cMaxLow | (cMaxHigh << 16); }

    private static long join(int[] parts) {
        long value = 0;
        for (int i = 0; i < 4; i++) value |= (long) parts[i] << (16 * i);
        return value;
    }

    @Override
    public boolean func_75145_c(EntityPlayer player) {
        return player.func_174818_b(tile.func_174877_v()) <= 64;
    }

    @Override
    public ItemStack func_82846_b(EntityPlayer player, int index) {
        ItemStack result = ItemStack.field_190927_a;
        Slot slot = (Slot) this.field_75151_b.get(index);
        if (slot != null && slot.func_75216_d()) {
            ItemStack stack = slot.func_75211_c();
            result = stack.func_77946_l();
            if (index < 27) {
                if (!this.func_75135_a(stack, 27, 36, false)) return ItemStack.field_190927_a;
            } else {
                if (!this.func_75135_a(stack, 0, 27, false)) return ItemStack.field_190927_a;
            }
            if (stack.func_190926_b()) slot.func_75215_d(ItemStack.field_190927_a);
            else slot.func_75218_e();
        }
        return result;
    }
}
