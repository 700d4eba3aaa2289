/*
 * Holds a nine-slot Forge item handler that accepts only mob disk items and saves it with the tile
 * entity; the controller reads these slots each cycle to decide which mobs to process.
 */
package com.valledor.chunkminer.tile;

import com.valledor.chunkminer.init.ModItems;

import javax.annotation.Nonnull;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraftforge.items.ItemStackHandler;

public class TileACUDatabank extends TileEntity {

    /**
     * isItemValid gates insertion through the handler, and onContentsChanged marks the tile dirty
     * so slot changes are written on the next save.
     */
    private final ItemStackHandler inventory = new ItemStackHandler(9) {
        @Override
        public boolean isItemValid(int slot, @Nonnull ItemStack stack) {
            return stack.func_77973_b() == ModItems.MOB_DISK;
        }

        @Override
        protected void onContentsChanged(int slot) {
            TileACUDatabank.this.func_70296_d();
        }
    };

    public ItemStackHandler getInventory() {
        return inventory;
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
        // Reads back under the same "inventory" key that the write method uses.
        inventory.deserializeNBT(compound.func_74775_l("inventory"));
    }
}
