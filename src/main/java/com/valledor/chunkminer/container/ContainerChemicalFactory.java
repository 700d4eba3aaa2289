package com.valledor.chunkminer.container;

import com.valledor.chunkminer.tile.TileChemicalFactoryController;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.IContainerListener;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraftforge.items.SlotItemHandler;

public class ContainerChemicalFactory extends Container {

    private final TileChemicalFactoryController tile;

    private int lastEnergyLow = -1, lastEnergyHigh = -1;
    private int lastMaxLow = -1, lastMaxHigh = -1;
    private int lastFormed = -1;
    private int lastProgress = -1, lastTime = -1;
    private int lastFluid = -1, lastFluidCap = -1, lastFluidType = -1;

    private int cEnergyLow, cEnergyHigh, cMaxLow, cMaxHigh;
    private int cFormed, cProgress, cTime;
    private int cFluid, cFluidCap, cFluidType;

    public ContainerChemicalFactory(InventoryPlayer playerInv, TileChemicalFactoryController tile) {
        this.tile = tile;

        // Input slots (2x2)
        for (int i = 0; i < 4; i++)
            this.func_75146_a(new SlotItemHandler(tile.getInputInv(), i, 44 + (i % 2) * 18, 26 + (i / 2) * 18));

        // Player inventory
        for (int row = 0; row < 3; row++)
            for (int col = 0; col < 9; col++)
                this.func_75146_a(new Slot(playerInv, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
        for (int col = 0; col < 9; col++)
            this.func_75146_a(new Slot(playerInv, col, 8 + col * 18, 142));
    }

    public TileChemicalFactoryController getTile() { return tile; }

    @Override
    public void func_75142_b() {
        super.func_75142_b();
        int energy = tile.getStoredEnergy();
        int max = tile.getMaxEnergy();
        int formed = tile.isFormed() ? 1 : 0;
        int progress = tile.getProgress();
        int time = tile.getCurrentTime();
        int fluid = tile.getFluidAmount();
        int fluidCap = tile.getFluidCapacity();
        int fluidType = tile.getFluidType();

        int energyLow = energy & 0xFFFF;
        int energyHigh = (energy >> 16) & 0xFFFF;
        int maxLow = max & 0xFFFF;
        int maxHigh = (max >> 16) & 0xFFFF;

        for (IContainerListener l : this.field_75149_d) {
            if (lastEnergyLow != energyLow) l.func_71112_a(this, 0, energyLow);
            if (lastEnergyHigh != energyHigh) l.func_71112_a(this, 1, energyHigh);
            if (lastMaxLow != maxLow) l.func_71112_a(this, 2, maxLow);
            if (lastMaxHigh != maxHigh) l.func_71112_a(this, 3, maxHigh);
            if (lastFormed != formed) l.func_71112_a(this, 4, formed);
            if (lastProgress != progress) l.func_71112_a(this, 5, progress);
            if (lastTime != time) l.func_71112_a(this, 6, time);
            if (lastFluid != fluid) l.func_71112_a(this, 7, fluid);
            if (lastFluidCap != fluidCap) l.func_71112_a(this, 8, fluidCap);
            if (lastFluidType != fluidType) l.func_71112_a(this, 9, fluidType);
        }

        lastEnergyLow = energyLow; lastEnergyHigh = energyHigh;
        lastMaxLow = maxLow; lastMaxHigh = maxHigh;
        lastFormed = formed;
        lastProgress = progress; lastTime = time;
        lastFluid = fluid; lastFluidCap = fluidCap; lastFluidType = fluidType;
    }

    @Override
    public void func_75137_b(int id, int data) {
        switch (id) {
            case 0: cEnergyLow = data & 0xFFFF; break;
            case 1: cEnergyHigh = data & 0xFFFF; break;
            case 2: cMaxLow = data & 0xFFFF; break;
            case 3: cMaxHigh = data & 0xFFFF; break;
            case 4: cFormed = data; break;
            case 5: cProgress = data; break;
            case 6: cTime = data; break;
            case 7: cFluid = data; break;
            case 8: cFluidCap = data; break;
            case 9: cFluidType = data; break;
        }
    }

    public int getClientEnergy() { return cEnergyLow | (cEnergyHigh << 16); }
    public int getClientMaxEnergy() { return cMaxLow | (cMaxHigh << 16); }
    public boolean isClientFormed() { return cFormed != 0; }
    public int getClientProgress() { return cProgress; }
    public int getClientTime() { return cTime; }
    public int getClientFluidAmount() { return cFluid; }
    public int getClientFluidCapacity() { return cFluidCap; }
    /** 0 = empty, 1 = deuterium, 2 = tritium, 3 = other */
    public int getClientFluidType() { return cFluidType; }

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
            if (index < 4) {
                if (!this.func_75135_a(stack, 4, 40, true)) return ItemStack.field_190927_a;
            } else if (!this.func_75135_a(stack, 0, 4, false)) {
                if (index < 31) {
                    if (!this.func_75135_a(stack, 31, 40, false)) return ItemStack.field_190927_a;
                } else {
                    if (!this.func_75135_a(stack, 4, 31, false)) return ItemStack.field_190927_a;
                }
            }
            if (stack.func_190926_b()) slot.func_75215_d(ItemStack.field_190927_a);
            else slot.func_75218_e();
        }
        return result;
    }
}
