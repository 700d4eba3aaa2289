package com.valledor.chunkminer.container;

import com.valledor.chunkminer.tile.TileRefineryController;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.IContainerListener;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

public class ContainerRefinery extends Container {

    private final TileRefineryController tile;

    private int lastEnergyLow = -1, lastEnergyHigh = -1;
    private int lastMaxLow = -1, lastMaxHigh = -1;
    private int lastActive = -1, lastFormed = -1;
    private int lastProgress = -1, lastProcessTime = -1;
    private int lastSelectedRecipe = -2;

    private int cEnergyLow, cEnergyHigh, cMaxLow, cMaxHigh;
    private int cActive, cFormed, cProgress, cProcessTime;
    private int cSelectedRecipe = -1;

    public ContainerRefinery(InventoryPlayer playerInv, TileRefineryController tile) {
        this.tile = tile;
        // No machine slots — just player inventory
        for (int row = 0; row < 3; row++)
            for (int col = 0; col < 9; col++)
                this.func_75146_a(new Slot(playerInv, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
        for (int col = 0; col < 9; col++)
            this.func_75146_a(new Slot(playerInv, col, 8 + col * 18, 142));
    }

    public TileRefineryController getTile() { return tile; }

    @Override
    public void func_75142_b() {
        super.func_75142_b();
        int energy = tile.getStoredEnergy();
        int max = tile.getMaxEnergy();
        int active = tile.isActive() ? 1 : 0;
        int formed = tile.isFormed() ? 1 : 0;
        int progress = tile.getProcessProgress();
        int processTime = tile.getCurrentProcessTime();
        int selectedRecipe = tile.getSelectedRecipeIndex();

        int energyLow = energy & 0xFFFF;
        int energyHigh = (energy >> 16) & 0xFFFF;
        int maxLow = max & 0xFFFF;
        int maxHigh = (max >> 16) & 0xFFFF;

        for (IContainerListener l : this.field_75149_d) {
            if (lastEnergyLow != energyLow) l.func_71112_a(this, 0, energyLow);
            if (lastEnergyHigh != energyHigh) l.func_71112_a(this, 1, energyHigh);
            if (lastMaxLow != maxLow) l.func_71112_a(this, 2, maxLow);
            if (lastMaxHigh != maxHigh) l.func_71112_a(this, 3, maxHigh);
            if (lastActive != active) l.func_71112_a(this, 4, active);
            if (lastFormed != formed) l.func_71112_a(this, 5, formed);
            if (lastProgress != progress) l.func_71112_a(this, 6, progress);
            if (lastProcessTime != processTime) l.func_71112_a(this, 7, processTime);
            if (lastSelectedRecipe != selectedRecipe) l.func_71112_a(this, 8, selectedRecipe);
        }

        lastEnergyLow = energyLow; lastEnergyHigh = energyHigh;
        lastMaxLow = maxLow; lastMaxHigh = maxHigh;
        lastActive = active; lastFormed = formed;
        lastProgress = progress; lastProcessTime = processTime;
        lastSelectedRecipe = selectedRecipe;
    }

    @Override
    public void func_75137_b(int id, int data) {
        switch (id) {
            case 0: cEnergyLow = data & 0xFFFF; break;
            case 1: cEnergyHigh = data & 0xFFFF; break;
            case 2: cMaxLow = data & 0xFFFF; break;
            case 3: cMaxHigh = data & 0xFFFF; break;
            case 4: cActive = data; break;
            case 5: cFormed = data; break;
            case 6: cProgress = data; break;
            case 7: cProcessTime = data; break;
            case 8: cSelectedRecipe = data; break;
        }
    }

    public int getClientEnergy() { return cEnergyLow | (cEnergyHigh << 16); }
    public int getClientMaxEnergy() { return cMaxLow | (cMaxHigh << 16); }
    public boolean isClientActive() { return cActive != 0; }
    public boolean isClientFormed() { return cFormed != 0; }
    public int getClientProcessProgress() { return cProgress; }
    public int getClientProcessTime() { return cProcessTime; }
    public int getClientSelectedRecipeIndex() { return cSelectedRecipe; }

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
