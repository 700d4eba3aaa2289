package com.valledor.chunkminer.container;

import com.valledor.chunkminer.tile.TileCokeOvenController;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.IContainerListener;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

public class ContainerCokeOven extends Container {

    private final TileCokeOvenController tile;

    private int lastFormed = -1, lastProgress = -1;
    private int lastOutput = -1, lastCreosote = -1;

    private int cFormed, cProgress, cOutput, cCreosote;

    public ContainerCokeOven(InventoryPlayer playerInv, TileCokeOvenController tile) {
        this.tile = tile;
        // No machine slots (items live in the item port) — just player inventory
        for (int row = 0; row < 3; row++)
            for (int col = 0; col < 9; col++)
                this.func_75146_a(new Slot(playerInv, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
        for (int col = 0; col < 9; col++)
            this.func_75146_a(new Slot(playerInv, col, 8 + col * 18, 142));
    }

    public TileCokeOvenController getTile() { return tile; }

    @Override
    public void func_75142_b() {
        super.func_75142_b();
        int formed = tile.isFormed() ? 1 : 0;
        int progress = tile.getProgress();
        int output = tile.getOutputCount();
        int creosote = tile.getCreosoteAmount();

        for (IContainerListener l : this.field_75149_d) {
            if (lastFormed != formed) l.func_71112_a(this, 0, formed);
            if (lastProgress != progress) l.func_71112_a(this, 1, progress);
            if (lastOutput != output) l.func_71112_a(this, 2, output);
            if (lastCreosote != creosote) l.func_71112_a(this, 3, creosote);
        }

        lastFormed = formed; lastProgress = progress;
        lastOutput = output; lastCreosote = creosote;
    }

    @Override
    public void func_75137_b(int id, int data) {
        switch (id) {
            case 0: cFormed = data; break;
            case 1: cProgress = data; break;
            case 2: cOutput = data; break;
            case 3: cCreosote = data; break;
        }
    }

    public boolean isClientFormed() { return cFormed != 0; }
    public int getClientProgress() { return cProgress; }
    public int getClientOutputCount() { return cOutput; }
    public int getClientCreosoteAmount() { return cCreosote; }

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
