/*
 * Recycles the item in a single input slot into its ingredient stacks, one operation per 100
 * powered server ticks. On each tick the update looks up and caches a reversed recipe for the
 * input. It then checks that the input holds enough items, that every ingredient fits into the
 * nine output slots, and that enough energy is stored for one tick. If all checks pass, it draws
 * energy and advances progress. On completion the input is shrunk and the ingredients are merged
 * into the outputs. Other blocks reach energy and inventory through capabilities, and progress and
 * status are readable through getters.
 */
package com.valledor.chunkminer.tile;

import com.valledor.chunkminer.energy.ConsumableEnergyStorage;
import com.valledor.chunkminer.recipe.RecipeReverser;

import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ITickable;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.energy.CapabilityEnergy;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.ItemStackHandler;

public class TileRecycler extends TileEntity implements ITickable
{
    private static final int ENERGY_CAPACITY = 100000;
    private static final int MAX_RECEIVE = 10000;
    /**
     * One operation costs 80 × 100 = 8000 energy, so a full store of 100000 covers 12 whole
     * operations.
     */
    private static final int RF_PER_TICK = 80;
    private static final int PROCESS_TIME = 100;

    /**
     * Status codes are chosen anew on each server tick, saved to NBT and read back through
     * getStatus.
     */
    public static final int STATUS_IDLE = 0;
    public static final int STATUS_WORKING = 1;
    public static final int STATUS_NO_RECIPE = 2;
    public static final int STATUS_FULL = 3;
    public static final int STATUS_NO_POWER = 4;

    /**
     * Capacity and receive limit are passed to the storage's constructor; energy is drawn only by
     * the update loop through consumeEnergy.
     */
    private final ConsumableEnergyStorage energy = new ConsumableEnergyStorage(ENERGY_CAPACITY, MAX_RECEIVE);
    /**
     * Slot 0 is the input and slots 1 to 9 are outputs. The overrides below stop outside handlers
     * from inserting into outputs or pulling from the input. This tile writes outputs itself,
     * through setStackInSlot and direct changes to stack sizes.
     */
    private final ItemStackHandler inventory = new ItemStackHandler(10)
    {
        @Override
        protected void onContentsChanged(int slot)
        {
            // Any change made through the handler flags the tile for saving.
            func_70296_d();
        }

        @Override
        public boolean isItemValid(int slot, @Nonnull ItemStack stack)
        {
            return slot == 0;
        }

        @Nonnull
        @Override
        public ItemStack insertItem(int slot, @Nonnull ItemStack stack, boolean simulate)
        {
            // Output slots refuse external insertion by returning the whole stack as the
            // uninserted remainder.
            if (slot >= 1) return stack;
            return super.insertItem(slot, stack, simulate);
        }

        @Nonnull
        @Override
        public ItemStack extractItem(int slot, int amount, boolean simulate)
        {
            // The input can't be pulled out through the handler; the empty stack means nothing was
            // extracted.
            if (slot == 0) return ItemStack.field_190927_a;
            return super.extractItem(slot, amount, simulate);
        }
    };

    private int progress = 0;
    private int status = STATUS_IDLE;
    /**
     * Last looked-up input and its reversal result (null means no recipe). Because sameItem
     * ignores count, a new lookup happens only when the item, metadata or tags change.
     */
    private ItemStack cachedStack = ItemStack.field_190927_a;
    private RecipeReverser.Result cached = null;

    @Override
    public void func_73660_a()
    {
        // Runs only on the server; the client copy does no work.
        if (field_145850_b.field_72995_K) return;

        ItemStack in = inventory.getStackInSlot(0);

        if (in.func_190926_b())
        {
            // An empty input clears the cache, so the next item placed gets a fresh lookup.
            setIdle();
            return;
        }

        if (!sameItem(in, cachedStack))
        {
            // A copy is cached because the live slot stack is shrunk later, and holding its
            // reference would make the comparison follow the slot.
            cachedStack = in.func_77946_l();
            cached = RecipeReverser.reverse(in);
        }

        // The count is checked every tick because the cache ignores counts. For example, with
        // requiredCount 4 and 3 items in the slot, status becomes NO_RECIPE and progress restarts.
        if (cached == null || in.func_190916_E() < cached.requiredCount)
        {
            status = STATUS_NO_RECIPE;
            progress = 0;
            return;
        }

        // Check if output fits
        if (!canFitOutput(cached.ingredients))
        {
            // A full output resets progress. Lack of power, below, only pauses and keeps progress.
            status = STATUS_FULL;
            progress = 0;
            return;
        }

        // Check power
        if (energy.getEnergyStored() < RF_PER_TICK)
        {
            status = STATUS_NO_POWER;
            return;
        }

        status = STATUS_WORKING;
        energy.consumeEnergy(RF_PER_TICK);
        progress++;

        if (progress >= PROCESS_TIME)
        {
            progress = 0;
            // The input is shrunk in place rather than through the handler, so no contents-changed
            // callback fires. The explicit dirty flag after the outputs covers this and the
            // in-place growth of output stacks.
            inventory.getStackInSlot(0).func_190918_g(cached.requiredCount);

            for (ItemStack ing : cached.ingredients)
            {
                // Each ingredient is copied so the cached result's stacks stay unchanged for the
                // next operation.
                insertOutput(ing.func_77946_l());
            }

            func_70296_d();
        }
    }

    /**
     * The tile is flagged dirty only when status or progress actually changes, so an empty machine
     * doesn't mark itself every tick. The cache is cleared every time.
     */
    private void setIdle()
    {
        if (status != STATUS_IDLE || progress != 0)
        {
            status = STATUS_IDLE;
            progress = 0;
            func_70296_d();
        }
        cachedStack = ItemStack.field_190927_a;
        cached = null;
    }

    /**
     * Stacks match only when item, metadata and NBT tags all agree; count is ignored.
     */
    private boolean sameItem(ItemStack a, ItemStack b)
    {
        return a.func_77973_b() == b.func_77973_b() && a.func_77960_j() == b.func_77960_j()
                && ItemStack.func_77970_a(a, b);
    }

    /**
     * Simulates placing every ingredient, in order, into copies of the output slots, so earlier
     * ingredients take space from later ones. Array index 0 is never set or read. A matching copy
     * fills up to its max stack size, and the first empty slot takes the whole remainder. Example:
     * 4 iron against slot 1 holding 62 of 64 moves 2, then empty slot 2 takes the other 2, giving
     * true. The method returns false as soon as one ingredient has items left over.
     */
    private boolean canFitOutput(List<ItemStack> ings)
    {
        // Create a virtual copy of the output slots to simulate inserting
        ItemStack[] virt = new ItemStack[inventory.getSlots()];
        for (int i = 1; i < inventory.getSlots(); i++)
        {
            virt[i] = inventory.getStackInSlot(i).func_77946_l();
        }

        for (ItemStack ing : ings)
        {
            ItemStack rem = ing.func_77946_l();
            for (int i = 1; i < virt.length && !rem.func_190926_b(); i++)
            {
                if (virt[i].func_190926_b())
                {
                    virt[i] = rem.func_77946_l();
                    rem = ItemStack.field_190927_a;
                    break;
                }
                if (sameItem(virt[i], rem))
                {
                    int sp = virt[i].func_77976_d() - virt[i].func_190916_E();
                    if (sp > 0)
                    {
                        int moved = Math.min(sp, rem.func_190916_E());
                        virt[i].func_190917_f(moved);
                        rem.func_190918_g(moved);
                    }
                }
            }
            if (!rem.func_190926_b()) return false; // Not enough room
        }
        return true;
    }

    /**
     * Works in two passes. It first tops up matching output stacks in slot order, growing them in
     * place. It then puts what remains into the first empty slot through setStackInSlot. The
     * update loop calls canFitOutput before reaching this.
     */
    private void insertOutput(ItemStack stack)
    {
        ItemStack rem = stack.func_77946_l();
        for (int i = 1; i < inventory.getSlots(); i++)
        {
            ItemStack ex = inventory.getStackInSlot(i);
            if (ex.func_190926_b()) continue;
            if (!sameItem(ex, rem)) continue;

            int sp = ex.func_77976_d() - ex.func_190916_E();
            if (sp > 0)
            {
                int moved = Math.min(sp, rem.func_190916_E());
                ex.func_190917_f(moved);
                rem.func_190918_g(moved);
                if (rem.func_190926_b()) return;
            }
        }
        for (int i = 1; i < inventory.getSlots(); i++)
        {
            if (inventory.getStackInSlot(i).func_190926_b())
            {
                inventory.setStackInSlot(i, rem);
                return;
            }
        }
    }

    /**
     * Returns the live handler, the same object handed out as the item capability.
     */
    public ItemStackHandler getInventory()
    {
        return inventory;
    }

    public int getEnergyStored()
    {
        return energy.getEnergyStored();
    }

    public int getMaxEnergyStored()
    {
        return energy.getMaxEnergyStored();
    }

    public int getProgress()
    {
        return progress;
    }

    public int getMaxProgress()
    {
        return PROCESS_TIME;
    }

    public int getStatus()
    {
        return status;
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound compound)
    {
        // Energy writes its own keys into the same compound. The recipe cache isn't saved; it is
        // rebuilt on the first tick because cachedStack starts empty.
        super.func_189515_b(compound);
        energy.writeToNBT(compound);
        compound.func_74782_a("inventory", inventory.serializeNBT());
        compound.func_74768_a("progress", progress);
        compound.func_74768_a("status", status);
        return compound;
    }

    @Override
    public void func_145839_a(NBTTagCompound compound)
    {
        super.func_145839_a(compound);
        energy.readFromNBT(compound);
        inventory.deserializeNBT(compound.func_74775_l("inventory"));
        progress = compound.func_74762_e("progress");
        status = compound.func_74762_e("status");
    }

    @Override
    public boolean hasCapability(@Nonnull Capability<?> cap, @Nullable EnumFacing facing)
    {
        // Both capabilities are offered on every side, including a null side.
        return cap == CapabilityEnergy.ENERGY || cap == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY
                || super.hasCapability(cap, facing);
    }

    @Nullable
    @Override
    public <T> T getCapability(@Nonnull Capability<T> cap, @Nullable EnumFacing facing)
    {
        if (cap == CapabilityEnergy.ENERGY) return CapabilityEnergy.ENERGY.cast(energy);
        if (cap == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY) return CapabilityItemHandler.ITEM_HANDLER_CAPABILITY.cast(inventory);
        return super.getCapability(cap, facing);
    }
}
