package com.valledor.chunkminer.tile;

import com.valledor.chunkminer.item.ItemPatternDisk;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.CraftingManager;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.ItemStackHandler;

/**
 * Pattern encoder. A 3x3 grid plus a blank disk in slot 9 produce a preview encoded disk in slot
 * 10, and taking that disk consumes the blank.
 */
public class TilePCU extends TileEntity {
    // 0-8: crafting grid, 9: input disk (blank disk), 10: output disk (encoded pattern)
    private final ItemStackHandler inventory = new ItemStackHandler(11) {
        @Override
        public boolean isItemValid(int slot, @Nonnull ItemStack stack) {
            if (slot == 9) {
                // Input disk: accept blank disks only
                return stack.func_77973_b() instanceof ItemPatternDisk &&
                       !ItemPatternDisk.hasPattern(stack);
            }
            // updateOutput fills this slot with setStackInSlot, which does not go through
            // isItemValid.
            if (slot == 10) {
                // Output disk: no direct insertion
                return false;
            }
            // Slots 0-8 accept any item, one per slot.
            return slot < 9;
        }

        @Override
        public int getSlotLimit(int slot) {
            if (slot >= 9) return 1; // Disk slots only hold 1
            return 1;
        }

        @Override
        @Nonnull
        public ItemStack extractItem(int slot, int amount, boolean simulate) {
            ItemStack extracted = super.extractItem(slot, amount, simulate);
            // Only a real, non-empty take from slot 10 consumes the blank. Clearing slot 9 reruns
            // updateOutput, which leaves slot 10 empty.
            if (slot == 10 && !simulate && !extracted.func_190926_b()) {
                // Taking the encoded disk uses up the blank disk
                setStackInSlot(9, ItemStack.field_190927_a);
            }
            return extracted;
        }

        @Override
        protected void onContentsChanged(int slot) {
            // Update output disk whenever the grid or input disk changes
            if (slot < 10) {
                // Slot 10 is left out because updateOutput sets slot 10 itself, and recomputing on
                // that change would recurse.
                updateOutput();
            }
            func_70296_d();
        }
    };

    public ItemStackHandler getInventory() {
        return inventory;
    }

    /**
     * Called when the crafting grid changes. Computes the crafting result
     * and places an encoded pattern disk in the output slot,
     * but only if the blank disk input slot is occupied.
     */
    public void updateOutput() {
        // Does nothing before the world is set or when field_72995_K is true.
        if (field_145850_b == null || field_145850_b.field_72995_K) return;

        // Require a blank disk in the input slot before encoding
        ItemStack diskIn = inventory.getStackInSlot(9);
        if (diskIn.func_190926_b() || !(diskIn.func_77973_b() instanceof ItemPatternDisk) || ItemPatternDisk.hasPattern(diskIn)) {
            inventory.setStackInSlot(10, ItemStack.field_190927_a);
            return;
        }

        // Read the 3x3 grid contents
        boolean hasItem = false;
        ItemStack[] grid = new ItemStack[9];
        for (int i = 0; i < 9; i++) {
            grid[i] = inventory.getStackInSlot(i);
            if (!grid[i].func_190926_b()) hasItem = true;
        }

        if (!hasItem) {
            inventory.setStackInSlot(10, ItemStack.field_190927_a);
            return;
        }

        // Find matching crafting recipe
        ItemStack output = findCraftingResult(grid);
        if (output.func_190926_b()) {
            inventory.setStackInSlot(10, ItemStack.field_190927_a);
            return;
        }

        // Encode pattern onto a new disk of the same item
        ItemStack encodedDisk = new ItemStack(diskIn.func_77973_b());
        ItemPatternDisk.writePattern(encodedDisk, grid, output);
        inventory.setStackInSlot(10, encodedDisk);
    }

    private ItemStack findCraftingResult(ItemStack[] grid) {
        // Create an inventory crafting from the grid
        InventoryCrafting craftMatrix = new InventoryCrafting(new Container() {
            @Override
            public boolean func_75145_c(EntityPlayer player) { return false; }
        }, 3, 3);

        for (int i = 0; i < 9; i++) {
            if (!grid[i].func_190926_b()) {
                craftMatrix.func_70299_a(i, grid[i].func_77946_l());
            }
        }

        // Search recipes for a match
        for (IRecipe recipe : CraftingManager.field_193380_a) {
            if (recipe.func_77569_a(craftMatrix, field_145850_b)) {
                return recipe.func_77572_b(craftMatrix);
            }
        }

        return ItemStack.field_190927_a;
    }

    /**
     * Consumes the blank disk from the input slot once an encoded disk
     * is present in the output slot.
     */
    public void encodePattern() {
        // If the output slot is empty we just do nothing.
        ItemStack output = inventory.getStackInSlot(10);
        // The output is held in a local first. Putting it back fires onContentsChanged(10), which
        // does not recompute, so it stays.
        if (output.func_190926_b()) return;

        // Consume the blank disk from the input slot
        inventory.setStackInSlot(9, ItemStack.field_190927_a);
        // Clearing the input resets the output slot, so put the encoded disk back
        inventory.setStackInSlot(10, output);
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound compound) {
        super.func_189515_b(compound);
        compound.func_74782_a("inventory", inventory.serializeNBT());
        return compound;
    }

    @Override
    public void func_145839_a(NBTTagCompound compound) {
        super.func_145839_a(compound);
        inventory.deserializeNBT(compound.func_74775_l("inventory"));
    }

    @Override
    public boolean hasCapability(@Nonnull Capability<?> capability, @Nullable EnumFacing facing) {
        // The whole 11-slot inventory is offered on every side. isItemValid limits inserts, and
        // extracting slot 10 this way also consumes the blank disk.
        if (capability == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY) return true;
        return super.hasCapability(capability, facing);
    }

    @Override
    @Nullable
    public <T> T getCapability(@Nonnull Capability<T> capability, @Nullable EnumFacing facing) {
        if (capability == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY)
            return CapabilityItemHandler.ITEM_HANDLER_CAPABILITY.cast(inventory);
        return super.getCapability(capability, facing);
    }
}
