/*
 * Runs one seed through repeated grow-and-harvest cycles on the server tick: each tick with a seed
 * in slot 0 and enough energy advances progress, and reaching the grow time puts the drops of the
 * fully grown plant into slots 2-10. The inventory is reached two ways: the screen's container
 * uses it directly, while the item capability exposes a wrapper that refuses extraction from the
 * seed and bone meal slots. The insertingOutput flag, raised only around the grower's own inserts,
 * is what lets the output slots accept items.
 */
package com.valledor.chunkminer.tile;

import com.valledor.chunkminer.energy.ConsumableEnergyStorage;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyInteger;
import net.minecraft.block.state.IBlockState;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ITickable;
import net.minecraft.util.NonNullList;
import net.minecraftforge.common.IPlantable;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.energy.CapabilityEnergy;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;

/**
 * Single-block crop grower: grows the seed in slot 0 with energy, bone meal in slot 1
 * speeds it up, and each harvest's drops (minus the replanted seed) go to slots 2-10.
 */
public class TilePlantGrower extends TileEntity implements ITickable
{
    public static final int SEED_SLOT = 0;
    public static final int BONEMEAL_SLOT = 1;
    public static final int OUTPUT_START = 2;
    private static final int SLOTS = 11;

    private static final int ENERGY_CAPACITY = 100000;
    private static final int MAX_RECEIVE = 10000;
    /**
     * Integer division gives 33 RF per powered tick, so a plain harvest costs 120 x 33 = 3960 RF
     * and a bone-meal one 40 x 33 = 1320 RF.
     */
    private static final int RF_PER_TICK = 200 / 6;       // the Grower multiblock's rate per seed slot
    private static final int BASE_GROW_TIME = 120;        // ticks to grow (6 seconds)
    private static final int BONEMEAL_GROW_TIME = 40;     // ticks to grow with bone meal (2 seconds)

    private final ConsumableEnergyStorage energy = new ConsumableEnergyStorage(ENERGY_CAPACITY, MAX_RECEIVE);
    /**
     * True only while insertOutput runs; isItemValid reads it, so every other insert into slots
     * 2-10 is refused.
     */
    private boolean insertingOutput = false;
    private final ItemStackHandler inventory = new ItemStackHandler(SLOTS)
    {
        @Override
        public boolean isItemValid(int slot, @Nonnull ItemStack stack)
        {
            if (slot == SEED_SLOT) return isSeed(stack);
            if (slot == BONEMEAL_SLOT) return isBonemeal(stack);
            return insertingOutput; // output slots are filled only by the grower
        }

        @Override
        protected void onContentsChanged(int slot)
        {
            // Marks the tile dirty on every slot change so the inventory is saved.
            func_70296_d();
        }
    };

    // Automation takes only the harvest; the screen's slots use the inventory itself, so the player can take back seeds
    private final IItemHandler automation = new IItemHandler()
    {
        @Override public int getSlots() { return SLOTS; }
        @Override public ItemStack getStackInSlot(int slot) { return inventory.getStackInSlot(slot); }
        // Inserts go straight to the inventory, so its isItemValid rules apply: seeds and bone
        // meal may be piped into slots 0 and 1, nothing into the outputs.
        @Override public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) { return inventory.insertItem(slot, stack, simulate); }
        @Override public int getSlotLimit(int slot) { return inventory.getSlotLimit(slot); }
        @Override public boolean isItemValid(int slot, ItemStack stack) { return inventory.isItemValid(slot, stack); }

        @Override
        public ItemStack extractItem(int slot, int amount, boolean simulate)
        {
            if (slot < OUTPUT_START) return ItemStack.field_190927_a;
            return inventory.extractItem(slot, amount, simulate);
        }
    };

    private int progress = 0;
    /**
     * Saved with the tile and reported by getMaxProgress, so the screen's bar keeps its scale
     * between ticks.
     */
    private int growTime = BASE_GROW_TIME;

    @Override
    public void func_73660_a()
    {
        // Growth and harvest run only on the server; the client sees progress through the
        // container's synced values.
        if (field_145850_b.field_72995_K) return;

        ItemStack seedStack = inventory.getStackInSlot(SEED_SLOT);
        if (!isSeed(seedStack))
        {
            // Removing the seed or holding a non-plantable item restarts the cycle from zero.
            progress = 0;
            return;
        }

        // Growth stalls without energy
        if (!energy.consumeEnergy(RF_PER_TICK)) return;

        boolean hasBoneMeal = isBonemeal(inventory.getStackInSlot(BONEMEAL_SLOT));
        // Chosen again every tick, so adding bone meal midway shortens the current cycle: at
        // progress 50 with bone meal newly present, progress becomes 51, which already reaches 40
        // and harvests.
        growTime = hasBoneMeal ? BONEMEAL_GROW_TIME : BASE_GROW_TIME;
        progress++;
        func_70296_d();
        if (progress < growTime) return;

        // Harvest complete
        progress = 0;
        // One bone meal is used per harvest, taken only when bone meal is still in slot 1 on the
        // harvest tick.
        if (hasBoneMeal) inventory.getStackInSlot(BONEMEAL_SLOT).func_190918_g(1);

        // The planted seed stays in its slot, so one matching drop is skipped; the rest go to output
        boolean keptSeed = false;
        for (ItemStack drop : getCropDrops(seedStack))
        {
            // Matches by item and metadata; the whole first matching stack is skipped whatever its
            // count, and any later match goes to output.
            if (!keptSeed && drop.func_77973_b() == seedStack.func_77973_b() && drop.func_77960_j() == seedStack.func_77960_j())
            {
                keptSeed = true;
            }
            else
            {
                insertOutput(drop);
            }
        }
    }

    private void insertOutput(ItemStack stack)
    {
        // Opens the output slots to inserts for this loop only; slots 2 to 10 each take what they
        // can of the copy in turn.
        insertingOutput = true;
        ItemStack remaining = stack.func_77946_l();
        for (int i = OUTPUT_START; i < SLOTS && !remaining.func_190926_b(); i++)
        {
            remaining = inventory.insertItem(i, remaining, false);
        }
        insertingOutput = false;
        // Drops that do not fit in the output slots are spilled above the grower
        if (!remaining.func_190926_b()) Block.func_180635_a(field_145850_b, field_174879_c.func_177984_a(), remaining);
    }

    /**
     * Drops of the seed's plant at its highest age.
     */
    private NonNullList<ItemStack> getCropDrops(ItemStack seedStack)
    {
        Item item = seedStack.func_77973_b();
        // The tick calls this only after isSeed passed, so either the item or its block is
        // IPlantable and one of the casts holds.
        IPlantable plantable = item instanceof IPlantable ? (IPlantable) item : (IPlantable) Block.func_149634_a(item);
        IBlockState plant = plantable.getPlant(field_145850_b, field_174879_c.func_177984_a());
        Block block = plant.func_177230_c();

        // Any integer property named age is set to its largest allowed value, e.g. wheat's 0-7
        // becomes 7; plants without one keep the state getPlant returned.
        for (IProperty<?> prop : block.func_176194_O().func_177623_d())
        {
            if (prop instanceof PropertyInteger && prop.func_177701_a().equals("age"))
            {
                PropertyInteger ageProp = (PropertyInteger) prop;
                int maxAge = 0;
                for (int v : ageProp.func_177700_c()) if (v > maxAge) maxAge = v;
                plant = plant.func_177226_a(ageProp, maxAge);
            }
        }

        NonNullList<ItemStack> drops = NonNullList.func_191196_a();
        // Fortune 0, using the mature state built above at the grower's own position.
        block.getDrops(drops, field_145850_b, field_174879_c, plant, 0);
        return drops;
    }

    /**
     * Checks if a stack is a plantable seed (the item or its block is IPlantable).
     */
    public static boolean isSeed(ItemStack stack)
    {
        return !stack.func_190926_b() && (stack.func_77973_b() instanceof IPlantable
                || Block.func_149634_a(stack.func_77973_b()) instanceof IPlantable);
    }

    static boolean isBonemeal(ItemStack stack)
    {
        // Bone meal is the dye item at metadata 15.
        return !stack.func_190926_b() && stack.func_77973_b() == Items.field_151100_aR && stack.func_77960_j() == 15;
    }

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

    /**
     * Ticks the current harvest takes (shorter while bone meal is present).
     */
    public int getMaxProgress()
    {
        return growTime;
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound compound)
    {
        super.func_189515_b(compound);
        energy.writeToNBT(compound);
        compound.func_74782_a("inventory", inventory.serializeNBT());
        compound.func_74768_a("progress", progress);
        compound.func_74768_a("growTime", growTime);
        return compound;
    }

    @Override
    public void func_145839_a(NBTTagCompound compound)
    {
        super.func_145839_a(compound);
        energy.readFromNBT(compound);
        inventory.deserializeNBT(compound.func_74775_l("inventory"));
        progress = compound.func_74762_e("progress");
        growTime = compound.func_74762_e("growTime");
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
        // Hands out the extraction-limited wrapper, never the raw inventory that getInventory
        // gives the screen.
        if (cap == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY) return CapabilityItemHandler.ITEM_HANDLER_CAPABILITY.cast(automation);
        return super.getCapability(cap, facing);
    }
}
