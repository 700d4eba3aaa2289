package com.valledor.chunkminer.container;

import com.valledor.chunkminer.tile.TilePlantGrower;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.IContainerListener;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraftforge.items.SlotItemHandler;

/**
 * Container for the Plant Grower GUI.
 * Seed slot, bonemeal slot, 3x3 harvest output + player inventory.
 */
public class ContainerPlantGrower extends Container {

    private final TilePlantGrower tile;

    private int lastEnergyLow = -1, lastEnergyHigh = -1;
    private int lastMaxLow = -1, lastMaxHigh = -1;
    private int lastProgress = -1, lastMaxProgress = -1;

    private int cEnergyLow, cEnergyHigh, cMaxLow, cMaxHigh;
    private int cProgress, cMaxProgress;

    public ContainerPlantGrower(InventoryPlayer playerInv, TilePlantGrower tile) {
        this.tile = tile;

        this.func_75146_a(new SlotItemHandler(tile.getInventory(), TilePlantGrower.SEED_SLOT, 44, 26));
        this.func_75146_a(new SlotItemHandler(tile.getInventory(), TilePlantGrower.BONEMEAL_SLOT, 44, 44));

        // Harvest output (3x3)
        for (int i = 0; i < 9; i++) {
            this.func_75146_a(new SlotItemHandler(tile.getInventory(), TilePlantGrower.OUTPUT_START + i, 98 + (i % 3) * 18, 17 + (i / 3) * 18));
        }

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
        }

        lastEnergyLow = energyLow; lastEnergyHigh = energyHigh;
        lastMaxLow = maxLow; lastMaxHigh = maxHigh;
        lastProgress = progress; lastMaxProgress = maxProgress;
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
        }
    }

    public int getClientEnergy() { return cEnergyLow | (cEnergyHigh << 16); }
    public int getClientMaxEnergy() { return cMaxLow | (cMaxHigh << 16); }
    public int getClientProgress() { return cProgress; }
    public int getClientMaxProgress() { return cMaxProgress; }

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
            if (index < 11) {
                if (!this.func_75135_a(stack, 11, 47, true)) return ItemStack.field_190927_a;
            } else if (!this.func_75135_a(stack, 0, 2, false)) {
                // Neither a seed nor bone meal: move within player inventory
                if (index < 38) {
                    if (!this.func_75135_a(stack, 38, 47, false)) return ItemStack.field_190927_a;
                } else {
                    if (!this.func_75135_a(stack, 11, 38, false)) return ItemStack.field_190927_a;
                }
            }
            if (stack.func_190926_b()) slot.func_75215_d(ItemStack.field_190927_a);
            else slot.func_75218_e();
        }
        return result;
    }
}
