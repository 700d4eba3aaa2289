package com.valledor.chunkminer.container;

import com.valledor.chunkminer.tile.TileReactorController;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.IContainerListener;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraftforge.items.SlotItemHandler;

public class ContainerReactorController extends Container {

    private final TileReactorController tile;

    private int lastActive = -1, lastFormed = -1;
    private int lastHeat = -1, lastStability = -1, lastContainment = -1;
    private int lastEptLow = -1, lastEptHigh = -1;
    private int lastFuelTier = -1, lastFailureStage = -1;
    private int lastCoolantLow = -1, lastCoolantHigh = -1;
    private int lastCoolantCapLow = -1, lastCoolantCapHigh = -1;

    private int cActive, cFormed, cHeat, cStability, cContainment;
    private int cEptLow, cEptHigh, cFuelTier, cFailureStage;
    private int cCoolantLow, cCoolantHigh, cCoolantCapLow, cCoolantCapHigh;

    public ContainerReactorController(InventoryPlayer playerInv, TileReactorController tile) {
        this.tile = tile;

        // Upgrade slots (5 slots, right of the "Upgrades" label)
        for (int i = 0; i < 5; i++)
            this.func_75146_a(new SlotItemHandler(tile.getUpgradeSlots(), i, 62 + i * 18, 118));

        // Player inventory
        for (int row = 0; row < 3; row++)
            for (int col = 0; col < 9; col++)
                this.func_75146_a(new Slot(playerInv, col + row * 9 + 9, 30 + col * 18, 154 + row * 18));
        for (int col = 0; col < 9; col++)
            this.func_75146_a(new Slot(playerInv, col, 30 + col * 18, 212));
    }

    public TileReactorController getTile() { return tile; }

    @Override
    public void func_75142_b() {
        super.func_75142_b();
        int active = tile.isActive() ? 1 : 0;
        int formed = tile.isFormed() ? 1 : 0;
        int heat = tile.getHeat();
        int stability = tile.getStability();
        int containment = tile.getContainment();
        int ept = tile.getEnergyPerTick();
        int fuelTier = tile.getCurrentFuelTier();
        int failureStage = tile.getFailureStage();
        int coolant = tile.getTotalCoolantLevel();
        int coolantCap = tile.getTotalCoolantCapacity();

        int eptLow = ept & 0xFFFF;
        int eptHigh = (ept >> 16) & 0xFFFF;
        int coolantLow = coolant & 0xFFFF;
        int coolantHigh = (coolant >> 16) & 0xFFFF;
        int coolantCapLow = coolantCap & 0xFFFF;
        int coolantCapHigh = (coolantCap >> 16) & 0xFFFF;

        for (IContainerListener l : this.field_75149_d) {
            if (lastActive != active) l.func_71112_a(this, 0, active);
            if (lastFormed != formed) l.func_71112_a(this, 1, formed);
            if (lastHeat != heat) l.func_71112_a(this, 2, heat);
            if (lastStability != stability) l.func_71112_a(this, 3, stability);
            if (lastContainment != containment) l.func_71112_a(this, 4, containment);
            if (lastEptLow != eptLow) l.func_71112_a(this, 5, eptLow);
            if (lastEptHigh != eptHigh) l.func_71112_a(this, 6, eptHigh);
            if (lastFuelTier != fuelTier) l.func_71112_a(this, 7, fuelTier);
            if (lastFailureStage != failureStage) l.func_71112_a(this, 8, failureStage);
            if (lastCoolantLow != coolantLow) l.func_71112_a(this, 9, coolantLow);
            if (lastCoolantHigh != coolantHigh) l.func_71112_a(this, 10, coolantHigh);
            if (lastCoolantCapLow != coolantCapLow) l.func_71112_a(this, 11, coolantCapLow);
            if (lastCoolantCapHigh != coolantCapHigh) l.func_71112_a(this, 12, coolantCapHigh);
        }

        lastActive = active; lastFormed = formed;
        lastHeat = heat; lastStability = stability; lastContainment = containment;
        lastEptLow = eptLow; lastEptHigh = eptHigh;
        lastFuelTier = fuelTier; lastFailureStage = failureStage;
        lastCoolantLow = coolantLow; lastCoolantHigh = coolantHigh;
        lastCoolantCapLow = coolantCapLow; lastCoolantCapHigh = coolantCapHigh;
    }

    @Override
    public void func_75137_b(int id, int data) {
        switch (id) {
            case 0: cActive = data; break;
            case 1: cFormed = data; break;
            case 2: cHeat = data; break;
            case 3: cStability = data; break;
            case 4: cContainment = data; break;
            case 5: cEptLow = data & 0xFFFF; break;
            case 6: cEptHigh = data & 0xFFFF; break;
            case 7: cFuelTier = data; break;
            case 8: cFailureStage = data; break;
            case 9: cCoolantLow = data & 0xFFFF; break;
            case 10: cCoolantHigh = data & 0xFFFF; break;
            case 11: cCoolantCapLow = data & 0xFFFF; break;
            case 12: cCoolantCapHigh = data & 0xFFFF; break;
        }
    }

    public boolean isClientActive() { return cActive != 0; }
    public boolean isClientFormed() { return cFormed != 0; }
    public int getClientHeat() { return cHeat; }
    public int getClientStability() { return cStability; }
    public int getClientContainment() { return cContainment; }
    public int getClientEnergyPerTick() { return cEptLow | (cEptHigh << 16); }
    public int getClientFuelTier() { return cFuelTier; }
    public int getClientFailureStage() { return cFailureStage; }
    public int getClientCoolantLevel() { return cCoolantLow | (cCoolantHigh << 16); }
    public int getClientCoolantCapacity() { return cCoolantCapLow | (cCoolantCapHigh << 16); }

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
            if (index < 5) {
                if (!this.func_75135_a(stack, 5, 41, true)) return ItemStack.field_190927_a;
            } else if (tile.getUpgradeSlots().isItemValid(0, stack)) {
                if (!this.func_75135_a(stack, 0, 5, false)) return ItemStack.field_190927_a;
            } else if (index < 32) {
                if (!this.func_75135_a(stack, 32, 41, false)) return ItemStack.field_190927_a;
            } else {
                if (!this.func_75135_a(stack, 5, 32, false)) return ItemStack.field_190927_a;
            }
            if (stack.func_190926_b()) slot.func_75215_d(ItemStack.field_190927_a);
            else slot.func_75218_e();
        }
        return result;
    }
}
