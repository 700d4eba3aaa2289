/*
 * Shared base for multiblock item ports. It holds an inventory with the slot count the subclass
 * passes, offers it as the Forge item capability on every side and saves it under "inventory". A
 * subclass limits what each slot accepts by overriding canHold, which the handler's validity check
 * calls.
 */
package com.valledor.chunkminer.tile;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.ItemStackHandler;

/**
 * Item input/output port of a multiblock: an inventory the controller reads from or fills,
 * exposed on every side as the item capability.
 */
public abstract class TileItemPort extends TileEntity {

    private final ItemStackHandler inventory;

    protected TileItemPort(int slots) {
        // The handler is built here so it can call back into this tile. Validity goes to canHold,
        // and every change marks the tile dirty so the new contents are saved.
        inventory = new ItemStackHandler(slots) {
            @Override
            public boolean isItemValid(int slot, @Nonnull ItemStack stack) {
                // Dispatches to the subclass override, such as the grower input's rule of seeds in
                // slots 0..5 and bone meal in slot 6.
                return canHold(slot, stack);
            }

            @Override
            protected void onContentsChanged(int slot) {
                func_70296_d();
            }
        };
    }

    /** Whether the slot takes the stack; any stack by default. */
    protected boolean canHold(int slot, ItemStack stack) {
        return true;
    }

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
        inventory.deserializeNBT(compound.func_74775_l("inventory"));
    }

    @Override
    public boolean hasCapability(@Nonnull Capability<?> capability, @Nullable EnumFacing facing) {
        // Claimed for every side and for null, always with the same handler, so anything attached
        // can both insert and extract.
        if (capability == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY)
            return true;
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
