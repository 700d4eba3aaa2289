package com.valledor.chunkminer.container;

import com.valledor.chunkminer.tile.TileChunkMiner;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.IContainerListener;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraftforge.items.SlotItemHandler;

public class ContainerChunkMiner extends Container {

    private final TileChunkMiner tile;

    private int lastEnergyLow = -1, lastEnergyHigh = -1;
    private int lastMaxLow = -1, lastMaxHigh = -1;
    private int lastActive = -1, lastFinished = -1;

    private int cEnergyLow, cEnergyHigh, cMaxLow, cMaxHigh;
    private int cActive, cFinished;

    public ContainerChunkMiner(InventoryPlayer playerInv, TileChunkMiner tile) {
        this.tile = tile;

        // Mined items: 10 x 8 (slots 0-79)
        for (int row = 0; row < 8; row++)
            for (int col = 0; col < 10; col++)
                this.func_75146_a(new SlotItemHandler(tile.getInventory(), col + row * 10, 8 + col * 18, 18 + row * 18));

        // Speed upgrades: 2 x 5 (slots 80-89)
        for (int row = 0; row < 5; row++)
            for (int col = 0; col < 2; col++)
                this.func_75146_a(new SlotItemHandler(tile.getUpgrades(), col + row * 2, 194 + col * 18, 18 + row * 18));

        // Player inventory (slots 90-125)
        for (int row = 0; row < 3; row++)
            for (int col = 0; col < 9; col++)
                this.func_75146_a(new Slot(playerInv, col + row * 9 + 9, 38 + col * 18, 176 + row * 18));
        for (int col = 0; col < 9; col++)
            this.func_75146_a(new Slot(playerInv, col, 38 + col * 18, 234));
    }

    public TileChunkMiner getTile() { return tile; }

    @Override
    public void func_75142_b() {
        super.func_75142_b();
        int energy = tile.getEnergyStored();
        int max = tile.getMaxEnergyStored();
        int active = tile.isActive() ? 1 : 0;
        int finished = tile.isFinished() ? 1 : 0;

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
            if (lastFinished != finished) l.func_71112_a(this, 5, finished);
        }

        lastEnergyLow = energyLow; lastEnergyHigh = energyHigh;
        lastMaxLow = maxLow; lastMaxHigh = maxHigh;
        lastActive = active; lastFinished = finished;
    }

    @Override
    public void func_75137_b(int id, int data) {
        switch (id) {
            case 0: cEnergyLow = data & 0xFFFF; break;
            case 1: cEnergyHigh = data & 0xFFFF; break;
            case 2: cMaxLow = data & 0xFFFF; break;
            case 3: cMaxHigh = data & 0xFFFF; break;
            case 4: cActive = data; break;
            case 5: cFinished = data; break;
        }
    }

    public int getClientEnergy() { return cEnergyLow | (cEnergyHigh << 16); }
    public int getClientMaxEnergy() { return cMaxLow | (cMaxHigh << 16); }
    public boolean isClientActive() { return cActive != 0; }
    public boolean isClientFinished() { return cFinished != 0; }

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
            if (index < 90) {
                if (!this.func_75135_a(stack, 90, 126, true)) return ItemStack.field_190927_a;
            } else if (tile.getUpgrades().isItemValid(0, stack)) {
                if (!this.func_75135_a(stack, 80, 90, false)) return ItemStack.field_190927_a;
            } else if (index < 117) {
                if (!this.func_75135_a(stack, 117, 126, false)) return ItemStack.field_190927_a;
            } else {
                if (!this.func_75135_a(stack, 90, 117, false)) return ItemStack.field_190927_a;
            }
            if (stack.func_190926_b()) slot.func_75215_d(ItemStack.field_190927_a);
            else slot.func_75218_e();
        }
        return result;
    }
}
