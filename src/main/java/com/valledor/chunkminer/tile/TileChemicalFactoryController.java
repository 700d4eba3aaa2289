/*
 * Runs a multiblock machine that turns items in a four-slot input inventory into fluid in an
 * output tank, paid for with stored energy. On each tick where field_72995_K is false, the
 * controller rechecks its 3×3×3 casing cube every 40 ticks. While the cube is formed, each tick
 * looks up a recipe from the slot contents, checks that the tank can take the output, draws that
 * recipe's energy, and advances progress. When progress completes it removes the inputs and fills
 * the tank. The formed flag is shared by validation, auto-build, NBT and the update-packet
 * methods, and it is the only value written into the update tag.
 */
package com.valledor.chunkminer.tile;

import com.valledor.chunkminer.alloy.ChemicalFactoryRecipe;
import com.valledor.chunkminer.alloy.ChemicalFactoryRecipeRegistry;
import com.valledor.chunkminer.block.BlockChemicalFactoryController;
import com.valledor.chunkminer.energy.ConsumableEnergyStorage;
import com.valledor.chunkminer.init.ModBlocks;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.server.SPacketUpdateTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ITickable;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.energy.CapabilityEnergy;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.FluidTank;
import net.minecraftforge.fluids.capability.CapabilityFluidHandler;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.ItemStackHandler;

/**
 * Chemical Factory Controller TileEntity.
 *
 * Validates a solid 3×3×3 cube of Chemical Factory Casings. The controller sits at the
 * center of the cube's front face and the cube extends behind it (opposite to FACING).
 *
 * "Front" = the face the controller block is facing (BlockChemicalFactoryController.FACING).
 */
public class TileChemicalFactoryController extends TileEntity implements ITickable
{
    /**
     * Ticks between structure checks. validationCounter is not saved, so after loading, formed
     * keeps its saved value until 40 ticks have passed.
     */
    private static final int VALIDATION_INTERVAL = 40;
    private static final int ENERGY_CAPACITY = 2_000_000;
    /**
     * Tank size in millibuckets; the tick's full-tank check also compares against this constant.
     */
    private static final int FLUID_CAPACITY = 16_000;

    private boolean formed = false;
    private int validationCounter = 0;
    /**
     * Empty after a successful check; otherwise it holds the coordinates of the first casing
     * position that failed, or the facing error.
     */
    private String lastFailReason = "";

    // Recipe processing
    private int progress = 0;
    /**
     * Set from the recipe on each tick that passes the tank checks. It is not written to NBT, so
     * it reads 0 after loading until a recipe is being processed again.
     */
    private int currentTime = 0; // Process time of the active recipe

    // Inventories
    private final ItemStackHandler inputInv = new ItemStackHandler(4)
    {
        @Override
        protected void onContentsChanged(int slot)
        {
            func_70296_d();
        }
    };
    /**
     * The second argument matches the MAX_ENERGY_RECEIVE parameter that TileChunkMiner passes to
     * the same constructor.
     */
    private final ConsumableEnergyStorage energy = new ConsumableEnergyStorage(ENERGY_CAPACITY, 50_000);
    // Output fluid tank — exposed to pipes
    private final FluidTank outputTank = new FluidTank(FLUID_CAPACITY)
    {
        // Refuses fill through the handler, so pipes can only extract; the tick adds output with
        // fillInternal, which does not consult canFill.
        @Override public boolean canFill() { return false; }
        @Override public boolean canDrain() { return true; }
    };

    /* ===== Getters for Container & GUI ===== */

    public ItemStackHandler getInputInv() { return inputInv; }
    public boolean isFormed() { return formed; }
    public String getLastFailReason() { return lastFailReason; }

    public int getStoredEnergy() { return energy.getEnergyStored(); }
    public int getMaxEnergy() { return ENERGY_CAPACITY; }

    public int getProgress() { return progress; }
    public int getCurrentTime() { return currentTime; }

    public int getFluidAmount() { return outputTank.getFluidAmount(); }
    public int getFluidCapacity() { return FLUID_CAPACITY; }
    /**
     * Encodes the tank's fluid as an int: 0 for empty or no fluid, 1 for deuterium, 2 for tritium,
     * and 3 for any other fluid.
     */
    public int getFluidType()
    {
        FluidStack fs = outputTank.getFluid();
        if (fs == null || fs.getFluid() == null) return 0;
        String name = fs.getFluid().getName();
        if ("deuterium".equals(name)) return 1;
        if ("tritium".equals(name)) return 2;
        return 3;
    }

    /* ===== Server Tick ===== */

    @Override
    public void func_73660_a()
    {
        // When field_72995_K is true the method returns at once, so validation and processing run
        // only on the other side.
        if (field_145850_b.field_72995_K)
            return;

        // 1. Periodic validation
        validationCounter++;
        if (validationCounter >= VALIDATION_INTERVAL)
        {
            validationCounter = 0;
            boolean was = formed;
            formed = validateMultiblock();
            // syncToClient is called only when the result differs from the previous value, so
            // repeated checks with the same outcome send nothing.
            if (was != formed)
            {
                func_70296_d();
                syncToClient();
            }
        }

        if (!formed)
        {
            // An unformed structure discards any partial progress, so breaking a casing mid-recipe
            // loses the work done.
            resetProgress();
            return;
        }

        // 2. Find recipe
        ItemStack[] slots = new ItemStack[inputInv.getSlots()];
        // findRecipe receives the stacks in slot order; a null result clears progress.
        for (int i = 0; i < slots.length; i++) slots[i] = inputInv.getStackInSlot(i);

        ChemicalFactoryRecipe recipe = ChemicalFactoryRecipeRegistry.findRecipe(slots);
        if (recipe == null)
        {
            resetProgress();
            return;
        }

        // 3. Check tank space / existing fluid matches
        FluidStack out = recipe.getOutput();
        FluidStack cur = outputTank.getFluid();
        // A tank holding a different fluid blocks the recipe and resets progress. An empty tank
        // (null fluid) accepts any output.
        if (cur != null && !cur.isFluidEqual(out))
        {
            resetProgress();
            return; // Wrong fluid in tank
        }

        // Unlike the checks above, a full tank pauses without resetting progress, so the recipe
        // resumes once enough is drained. Example: 15,500 held plus a 1,000 output is 16,500,
        // which exceeds 16,000, so the tick stops here.
        if (outputTank.getFluidAmount() + out.amount > FLUID_CAPACITY)
            return; // Tank full

        // 4. Processing
        currentTime = recipe.getProcessTime();
        
        // Try to consume energy
        if (!energy.consumeEnergy(recipe.getRfPerTick()))
            return; // Out of energy

        // Energy is drawn before progress moves. A failed draw leaves progress unchanged, so an
        // unpowered machine stalls without losing work.
        progress++;

        // Example: a recipe with process time 200 completes on its 200th powered tick, having
        // drawn 200 times its RF per tick.
        if (progress >= currentTime)
        {
            // Finish recipe
            consumeInputs(recipe);
            // The capacity check above guarantees the whole output fits before this commit.
            outputTank.fillInternal(out, true);
            progress = 0;
        }

        func_70296_d();
    }

    /**
     * Calls func_70296_d only when progress actually changes, not on every idle tick.
     */
    private void resetProgress()
    {
        if (progress != 0)
        {
            progress = 0;
            func_70296_d();
        }
    }

    /**
     * For each required stack, removes its count from slots whose stack matches on func_77973_b
     * and func_77960_j, scanning from slot 0. A requirement can be spread across several slots.
     */
    private void consumeInputs(ChemicalFactoryRecipe recipe)
    {
        for (ItemStack req : recipe.getInputs())
        {
            int remaining = req.func_190916_E();
            for (int i = 0; i < inputInv.getSlots() && remaining > 0; i++)
            {
                ItemStack s = inputInv.getStackInSlot(i);
                if (!s.func_190926_b() && s.func_77973_b() == req.func_77973_b() && s.func_77960_j() == req.func_77960_j())
                {
                    // Example: needing 5 with 3 in slot 0 and 4 in slot 2 takes 3 from slot 0,
                    // then 2 from slot 2.
                    int take = Math.min(remaining, s.func_190916_E());
                    inputInv.extractItem(i, take, false);
                    remaining -= take;
                }
            }
        }
    }

    /* ================================================================
     *  MULTIBLOCK VALIDATION
     * ================================================================ */

    /**
     * Validate the 3×3×3 cube behind the controller.
     *
     * The controller is the center of the front face. All 26 other positions
     * of the cube must be Chemical Factory Casings.
     */
    public boolean validateMultiblock()
    {
        // The facing comes from the controller's block state. Without it, the cube's orientation
        // is unknown and the check fails.
        EnumFacing facing = getFacing();
        if (facing == null)
        {
            lastFailReason = "Cannot determine controller facing direction";
            return false;
        }

        // Get the "left" vector perpendicular to the facing direction
        EnumFacing left = facing.func_176735_f();
        // "Behind" is opposite of the facing direction (behind the controller)
        EnumFacing behind = facing.func_176734_d();

        // Check all positions in the 3×3×3 cube extending behind the controller
        for (int dy = -1; dy <= 1; dy++)
        {
            for (int dSide = -1; dSide <= 1; dSide++)
            {
                // dy and dSide span −1..1 and dDepth spans 0..2 away from the front, giving 27
                // positions; 26 are checked once the controller is skipped.
                for (int dDepth = 0; dDepth <= 2; dDepth++)
                {
                    // Skip the center of the front face (the controller itself)
                    if (dy == 0 && dSide == 0 && dDepth == 0) continue;

                    BlockPos checkPos = field_174879_c
                            .func_177981_b(dy)
                            .func_177967_a(left, dSide)
                            .func_177967_a(behind, dDepth);

                    // Only the block type is compared, so any state of the casing counts. Checking
                    // stops at the first mismatch in loop order.
                    if (field_145850_b.func_180495_p(checkPos).func_177230_c() != ModBlocks.CHEMICAL_FACTORY_CASING)
                    {
                        lastFailReason = "Need Chemical Factory Casing at " +
                                checkPos.func_177958_n() + ", " + checkPos.func_177956_o() + ", " + checkPos.func_177952_p();
                        return false;
                    }
                }
            }
        }

        lastFailReason = "";
        return true;
    }

    /**
     * Produces the same 26 positions in the same order as validateMultiblock, each mapped to the
     * casing block, and an empty map when the facing cannot be read. Both methods must use
     * matching offsets, or auto-build would place blocks the validator does not check.
     */
    public Map<BlockPos, Block> getExpectedPositions()
    {
        Map<BlockPos, Block> positions = new LinkedHashMap<>();
        EnumFacing facing = getFacing();
        if (facing == null) return positions;

        EnumFacing left = facing.func_176735_f();
        EnumFacing behind = facing.func_176734_d();

        for (int dy = -1; dy <= 1; dy++)
        {
            for (int dSide = -1; dSide <= 1; dSide++)
            {
                for (int dDepth = 0; dDepth <= 2; dDepth++)
                {
                    if (dy == 0 && dSide == 0 && dDepth == 0) continue; // Skip controller

                    BlockPos checkPos = field_174879_c
                            .func_177981_b(dy)
                            .func_177967_a(left, dSide)
                            .func_177967_a(behind, dDepth);

                    positions.put(checkPos, ModBlocks.CHEMICAL_FACTORY_CASING);
                }
            }
        }
        return positions;
    }

    /**
     * Scans every position first and returns false if any differing block fails both the
     * func_76222_j material test and the field_150350_a comparison, so nothing is placed when a
     * position is obstructed. It also returns false when the structure is already formed or
     * nothing is missing. Otherwise it returns true after placing.
     */
    public boolean tryAutoBuild(EntityPlayer player)
    {
        if (formed) return false;

        Map<BlockPos, Block> expected = getExpectedPositions();
        if (expected.isEmpty()) return false;

        Map<BlockPos, Block> missing = new LinkedHashMap<>();
        for (Map.Entry<BlockPos, Block> entry : expected.entrySet())
        {
            Block currentBlock = field_145850_b.func_180495_p(entry.getKey()).func_177230_c();
            if (currentBlock != entry.getValue())
            {
                if (field_145850_b.func_180495_p(entry.getKey()).func_185904_a().func_76222_j()
                        || currentBlock == Blocks.field_150350_a)
                {
                    missing.put(entry.getKey(), entry.getValue());
                }
                else
                {
                    return false; // Blocked by non-replaceable block
                }
            }
        }

        if (missing.isEmpty()) return false;

        // When func_184812_l_ is true, both the inventory check and item removal are skipped.
        if (!player.func_184812_l_())
        {
            // Counts are summed per block type. Every entry here is the casing, so five gaps need
            // five casing items in total before anything is placed.
            Map<Block, Integer> needed = new LinkedHashMap<>();
            for (Block b : missing.values())
                needed.merge(b, 1, Integer::sum);

            for (Map.Entry<Block, Integer> entry : needed.entrySet())
            {
                if (countInInventory(player, entry.getKey()) < entry.getValue())
                    return false;
            }
        }

        // Reached only after the counts passed, so each placement can take its one item.
        for (Map.Entry<BlockPos, Block> entry : missing.entrySet())
        {
            if (!player.func_184812_l_())
                consumeFromInventory(player, entry.getValue(), 1);
            field_145850_b.func_180501_a(entry.getKey(), entry.getValue().func_176223_P(), 3);
        }

        // Revalidates at once instead of waiting for the 40-tick cycle.
        formed = validateMultiblock();
        func_70296_d();
        return true;
    }

    /**
     * Sums stack sizes across all func_70302_i_ slots whose item equals the item form of the
     * block.
     */
    private int countInInventory(EntityPlayer player, Block block)
    {
        int count = 0;
        Item itemBlock = Item.func_150898_a(block);
        for (int i = 0; i < player.field_71071_by.func_70302_i_(); i++)
        {
            ItemStack stack = player.field_71071_by.func_70301_a(i);
            if (!stack.func_190926_b() && stack.func_77973_b() == itemBlock)
                count += stack.func_190916_E();
        }
        return count;
    }

    /**
     * Shrinks matching stacks in slot order until amount is removed. A stack that becomes empty
     * has its slot set to ItemStack.field_190927_a.
     */
    private void consumeFromInventory(EntityPlayer player, Block block, int amount)
    {
        Item itemBlock = Item.func_150898_a(block);
        int remaining = amount;
        for (int i = 0; i < player.field_71071_by.func_70302_i_() && remaining > 0; i++)
        {
            ItemStack stack = player.field_71071_by.func_70301_a(i);
            if (!stack.func_190926_b() && stack.func_77973_b() == itemBlock)
            {
                int take = Math.min(remaining, stack.func_190916_E());
                stack.func_190918_g(take);
                remaining -= take;
                if (stack.func_190926_b())
                    player.field_71071_by.func_70299_a(i, ItemStack.field_190927_a);
            }
        }
    }

    /* ===== Helpers ===== */

    private EnumFacing getFacing()
    {
        // Any exception while reading the property yields null, which both structure methods treat
        // as failure.
        try
        {
            return (EnumFacing) field_145850_b.func_180495_p(field_174879_c)
                    .func_177229_b((IProperty) BlockChemicalFactoryController.FACING);
        }
        catch (Exception e) { return null; }
    }

    /* ===== NBT ===== */

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound compound)
    {
        // currentTime, validationCounter and lastFailReason are not written, so they restart from
        // their field defaults after loading.
        super.func_189515_b(compound);
        compound.func_74757_a("formed", formed);
        compound.func_74768_a("progress", progress);
        compound.func_74782_a("inputInv", inputInv.serializeNBT());
        
        NBTTagCompound energyTag = new NBTTagCompound();
        energy.writeToNBT(energyTag);
        compound.func_74782_a("energy", energyTag);

        NBTTagCompound tankTag = new NBTTagCompound();
        outputTank.writeToNBT(tankTag);
        compound.func_74782_a("outputTank", tankTag);

        return compound;
    }

    @Override
    public void func_145839_a(NBTTagCompound compound)
    {
        super.func_145839_a(compound);
        // Restores the saved formed state, which the tick uses until the next periodic check.
        formed = compound.func_74767_n("formed");
        progress = compound.func_74762_e("progress");
        inputInv.deserializeNBT(compound.func_74775_l("inputInv"));
        energy.readFromNBT(compound.func_74775_l("energy"));
        outputTank.readFromNBT(compound.func_74775_l("outputTank"));
    }

    /* ===== Capabilities ===== */

    @Override
    public boolean hasCapability(@Nonnull Capability<?> capability, @Nullable EnumFacing facing)
    {
        // The three capabilities are reported for every side, including a null facing.
        if (capability == CapabilityEnergy.ENERGY) return true;
        if (capability == CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY) return true;
        if (capability == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY) return true;
        return super.hasCapability(capability, facing);
    }

    @Override
    @Nullable
    public <T> T getCapability(@Nonnull Capability<T> capability, @Nullable EnumFacing facing)
    {
        if (capability == CapabilityEnergy.ENERGY)
            return CapabilityEnergy.ENERGY.cast(energy);
        if (capability == CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY)
            return CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY.cast(outputTank);
        if (capability == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY)
            return CapabilityItemHandler.ITEM_HANDLER_CAPABILITY.cast(inputInv);

        return super.getCapability(capability, facing);
    }

    private void syncToClient()
    {
        if (field_145850_b != null && !field_145850_b.field_72995_K)
        {
            // Passes the same state as old and new, so the block stays as it is while an update is
            // sent.
            IBlockState state = field_145850_b.func_180495_p(field_174879_c);
            field_145850_b.func_184138_a(field_174879_c, state, state, 3);
        }
    }

    @Override
    public NBTTagCompound func_189517_E_() 
    {
        // Adds only formed to the base tag; progress, energy and the tank are not included.
        NBTTagCompound tag = super.func_189517_E_();
        tag.func_74757_a("formed", formed);
        return tag;
    }

    @Override
    @Nullable
    public SPacketUpdateTileEntity func_189518_D_() {
        // The packet carries the update tag, so onDataPacket reads only formed.
        return new SPacketUpdateTileEntity(field_174879_c, 1, func_189517_E_());
    }

    @Override
    public void onDataPacket(NetworkManager net, SPacketUpdateTileEntity pkt) {
        // Only formed is applied from the packet; the rest of the tile's state is left unchanged.
        formed = pkt.func_148857_g().func_74767_n("formed");
    }

    @Override
    public void handleUpdateTag(NBTTagCompound tag) 
    {
        formed = tag.func_74767_n("formed");
    }
}
