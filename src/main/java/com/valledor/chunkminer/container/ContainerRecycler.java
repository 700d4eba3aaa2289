package com.valledor.chunkminer.container;

import com.valledor.chunkminer.tile.TileRecycler;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.IContainerListener;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraftforge.items.SlotItemHandler;

public class ContainerRecycler extends Container {

    private final TileRecycler tile;

    private int lastEnergyLow = -1, lastEnergyHigh = -1;
    private int lastMaxLow = -1, lastMaxHigh = -1;
    private int lastProgress = -1, lastMaxProgress = -1, lastStatus = -1;

    private int cEnergyLow, cEnergyHigh, cMaxLow, cMaxHigh;
    private int cProgress, cMaxProgress, cStatus;

    public ContainerRecycler(InventoryPlayer playerInv, TileRecycler tile) {
        this.tile = tile;

        // Input slot: the tile refuses extraction from it (automation), but the player may take it back
        this.func_75146_a(new SlotItemHandler(tile.getInventory(), 0, 24, 30) {
            @Override
            public boolean func_82869_a(EntityPlayer player) { return true; }

            @Override
            public ItemStack func_75209_a(int amount) {
                ItemStack stack = func_75211_c().func_77946_l();
                ItemStack taken = stack.func_77979_a(amount);
                func_75215_d(stack);
                return taken;
            }
        });

        // Output grid 3x3
        for (int row = 0; row < 3; row++)
            for (int col = 0; col < 3; col++)
                this.func_75146_a(new SlotItemHandler(tile.getInventory(), 1 + col + row * 3, 106 + col * 18, 17 + row * 18));

        // Player inventory
        for (int row = 0; row < 3; row++)
            for (int col = 0; col < 9; col++)
                this.func_75146_a(new Slot(playerInv, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
        for (int col = 0; col < 9; col++)
            this.func_75146_a(new Slot(playerInv, col, 8 + col * 18, 142));
    }

    @Override
    public void func_75142_b() {
        super.func_75142_b();
        int energy = tile.getEnergyStored();
        int max = tile.getMaxEnergyStored();
        int progress = tile.getProgress();
        int maxProgress = tile.getMaxProgress();
        int status = tile.getStatus();

        int energyLow = energy & 0xFFFF;
        int energyHigh = (energy >> 16) & 0xFFFF;
        int maxLow = max & 0xFFFF;
        int maxHigh = (max >> 16) & 0xFFFF;

        for (IContainerListener l : this.field_75149_d) {
            if (lastEnergyLow != energyLow) l.func_71112_a(this, 0, energyLow);
            if (lastEnergyHigh != energyHigh) l.func_71112_a(this, 1, energyHigh);
            if (lastMaxLow != maxLow) l.func_71112_a(this, 2, maxLow);
            if (lastMaxHigh != maxHigh) l.func_71112_a(this, 3, maxHigh);
            if (lastProgress != progress) l.func_71112_a(this, 4, progress);
            if (lastMaxProgress != maxProgress) l.func_71112_a(this, 5, maxProgress);
            if (lastStatus != status) l.func_71112_a(this, 6, status);
        }

        lastEnergyLow = energyLow; lastEnergyHigh = energyHigh;
        lastMaxLow = maxLow; lastMaxHigh = maxHigh;
        lastProgress = progress; lastMaxProgress = maxProgress; lastStatus = status;
    }

    @Override
    public void func_75137_b(int id, int data) {
        switch (id) {
            case 0: cEnergyLow = data & 0xFFFF; break;
            case 1: cEnergyHigh = data & 0xFFFF; break;
            case 2: cMaxLow = data & 0xFFFF; break;
            case 3: cMaxHigh = data & 0xFFFF; break;
            case 4: cProgress = data; break;
            case 5: cMaxProgress = data; break;
            case 6: cStatus = data; break;
        }
    }

    public int getClientEnergy() { return cEnergyLow | (cEnergyHigh << 16); }
    public int getClientMaxEnergy() { return cMaxLow | (cMaxHigh << 16); }
    public int getClientProgress() { return cProgress; }
    public int getClientMaxProgress() { return cMaxProgress; }
    public int getClientStatus() { return cStatus; }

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
            if (index < 10) {
                if (!this.func_75135_a(stack, 10, 46, true)) return ItemStack.field_190927_a;
            } else if (!this.func_75135_a(stack, 0, 1, false)) {
                if (index < 37) {
                    if (!this.func_75135_a(stack, 37, 46, false)) return ItemStack.field_190927_a;
                } else {
                    if (!this.func_75135_a(stack, 10, 37, false)) return ItemStack.field_190927_a;
                }
            }
            if (stack.func_190926_b()) slot.func_75215_d(ItemStack.field_190927_a);
            else slot.func_75218_e();
        }
        return result;
    }
}
