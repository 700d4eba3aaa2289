/*
 * Drives a fluid-refining multiblock from its controller block. Every 40 server ticks it checks
 * the surrounding structure against the layout, which also caches the positions of the input,
 * output and energy ports. While formed and switched on, each tick draws energy from the energy
 * port and advances progress. On completion it drains the input tank and fills the output tank for
 * the selected recipe. Players can have missing blocks placed from their inventory. Only formed
 * and active reach clients; everything else lives in saved NBT.
 */
package com.valledor.chunkminer.tile;

import com.valledor.chunkminer.alloy.RefineryRecipe;
import com.valledor.chunkminer.alloy.RefineryRecipeRegistry;
import com.valledor.chunkminer.init.ModBlocks;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.server.SPacketUpdateTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ITickable;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.fluids.FluidStack;

/**
 * Refinery Controller - Multiblock refinery that processes fluids.
 *
 * The structure is a 3x3x3 cube of refinery frames. The controller sits in the
 * center of the front face, the fluid input directly to its left, the fluid
 * output directly to its right and the energy port two blocks behind it.
 */
public class TileRefineryController extends TileEntity implements ITickable
{
    /**
     * Validation runs when the counter reaches 40, so after loading, the saved formed flag is used
     * until then.
     */
    private static final int VALIDATION_INTERVAL = 40; // Ticks between validation

    private boolean formed = false;
    /**
     * A new controller starts switched on.
     */
    private boolean active = true;
    private int validationCounter = 0;
    private int processProgress = 0;
    /**
     * Both are copied from the recipe on each working tick and saved; currentProcessTime returns
     * to 0 when an operation completes.
     */
    private int currentProcessTime = 0;
    private int currentRfPerTick = 0;
    private int selectedRecipeIndex = 0;

    // Cached positions of multiblock parts
    private BlockPos fluidInputPos;
    private BlockPos fluidOutputPos;
    private BlockPos energyPortPos;

    @Override
    public void func_73660_a()
    {
        if (field_145850_b.field_72995_K) return;

        // Periodic validation
        validationCounter++;
        if (validationCounter >= VALIDATION_INTERVAL)
        {
            validationCounter = 0;
            boolean wasFormed = formed;
            formed = validateMultiblock();
            // The dirty flag and client sync happen only when formed status changes, not on every
            // validation.
            if (wasFormed != formed)
            {
                func_70296_d();
                syncToClient();
            }
        }

        // Process refining
        if (formed && active)
        {
            processRefining();
        }
    }

    private void processRefining()
    {
        if (fluidInputPos == null || fluidOutputPos == null || energyPortPos == null)
            return;

        // Port tiles are fetched and type-checked each tick, so a port broken between validations
        // stops processing at once.
        TileEntity inputTE = field_145850_b.func_175625_s(fluidInputPos);
        TileEntity outputTE = field_145850_b.func_175625_s(fluidOutputPos);
        TileEntity energyTE = field_145850_b.func_175625_s(energyPortPos);

        if (!(inputTE instanceof TileRefineryFluidInput) ||
                !(outputTE instanceof TileRefineryFluidOutput) ||
                !(energyTE instanceof TileRefineryEnergyPort))
        {
            return;
        }

        TileRefineryFluidInput inputPort = (TileRefineryFluidInput) inputTE;
        TileRefineryFluidOutput outputPort = (TileRefineryFluidOutput) outputTE;
        TileRefineryEnergyPort energyPort = (TileRefineryEnergyPort) energyTE;

        // Get selected recipe
        RefineryRecipe recipe = RefineryRecipeRegistry.getByIndex(selectedRecipeIndex);
        // A missing recipe for the index discards progress.
        if (recipe == null)
        {
            processProgress = 0;
            return;
        }

        // Check if we have the right input fluid
        FluidStack inputFluid = inputPort.getTank().getFluid();
        if (!recipe.matches(inputFluid))
        {
            processProgress = 0;
            return;
        }

        // Check if output has space
        FluidStack outputFluid = recipe.getOutputFluid();
        // If the output tank holds a different fluid, progress resets. If it holds the same fluid
        // but lacks room for one full batch, progress only pauses. Example: capacity 8000 holding
        // 7500 leaves 500, so a recipe producing 1000 waits.
        int canFill = outputPort.getTank().getCapacity() -
                outputPort.getTank().getFluidAmount();
        if (outputPort.getTank().getFluid() != null &&
                !outputPort.getTank().getFluid().isFluidEqual(outputFluid))
        {
            processProgress = 0;
            return;
        }
        if (canFill < outputFluid.amount)
        {
            return; // Output full, wait
        }

        // Check energy
        if (!energyPort.getEnergy().consumeEnergy(recipe.getRfPerTick()))
        {
            return; // No energy, wait
        }

        currentProcessTime = recipe.getProcessTime();
        currentRfPerTick = recipe.getRfPerTick();
        processProgress++;

        // Check if done
        if (processProgress >= recipe.getProcessTime())
        {
            // Consume input, produce output
            inputPort.getTank().drain(recipe.getInputFluid().amount, true);
            // A copy is filled so the recipe's own output stack stays unchanged.
            outputPort.fillInternal(recipe.getOutputFluid().copy());
            processProgress = 0;
            currentProcessTime = 0;
        }

        // Flags the tile dirty on every tick that gets past all checks.
        func_70296_d();
    }

    /**
     * Returns false when facing can't be read or any required block is missing. The three ports
     * are checked first, so a wrong port fails before the 27-position scan. The scan covers 3
     * heights, 3 across and 3 deep from the controller backward; dSide steps along the left
     * direction, so -1 lies to the right. The controller and three ports are skipped, and the
     * other 23 positions must be frames, including the middle one directly behind the controller.
     */
    public boolean validateMultiblock()
    {
        EnumFacing facing = getFacing();
        if (facing == null)
            return false;

        // Direction vectors relative to controller
        EnumFacing left = facing.func_176735_f(); // Left when facing away
        EnumFacing right = facing.func_176746_e(); // Right when facing away
        EnumFacing behind = facing.func_176734_d(); // Behind the controller

        // Required positions
        BlockPos expectedInput = field_174879_c.func_177972_a(left);
        BlockPos expectedOutput = field_174879_c.func_177972_a(right);
        BlockPos expectedEnergy = field_174879_c.func_177967_a(behind, 2); // 2 blocks behind

        // Verify ports exist
        if (field_145850_b.func_180495_p(expectedInput).func_177230_c() != ModBlocks.REFINERY_FLUID_INPUT)
            return false;
        if (field_145850_b.func_180495_p(expectedOutput).func_177230_c() != ModBlocks.REFINERY_FLUID_OUTPUT)
            return false;
        if (field_145850_b.func_180495_p(expectedEnergy).func_177230_c() != ModBlocks.REFINERY_ENERGY_PORT)
            return false;

        // Check all frame positions (3x3x3 from the controller's face backward, Y from -1 to +1)
        for (int dy = -1; dy <= 1; dy++)
        {
            for (int dSide = -1; dSide <= 1; dSide++)
            {
                for (int dDepth = 0; dDepth <= 2; dDepth++)
                {
                    BlockPos checkPos = field_174879_c
                            .func_177981_b(dy)
                            .func_177967_a(left, dSide)
                            .func_177967_a(behind, dDepth);

                    // Skip center (controller) and ports
                    if (checkPos.equals(field_174879_c) ||
                            checkPos.equals(expectedInput) ||
                            checkPos.equals(expectedOutput) ||
                            checkPos.equals(expectedEnergy))
                    {
                        continue;
                    }

                    // Must be frame
                    if (field_145850_b.func_180495_p(checkPos).func_177230_c() != ModBlocks.REFINERY_FRAME)
                    {
                        return false;
                    }
                }
            }
        }

        // Cache positions
        fluidInputPos = expectedInput;
        fluidOutputPos = expectedOutput;
        energyPortPos = expectedEnergy;

        return true;
    }

    /**
     * Returns a map of expected positions for building and their required blocks.
     */
    public java.util.Map<BlockPos, net.minecraft.block.Block> getExpectedPositions()
    {
        // Insertion order is kept: the three ports first, then the 23 frames in loop order, 26
        // entries in all. tryAutoBuild places blocks in this order, and the map stays empty when
        // facing can't be read.
        java.util.Map<BlockPos, net.minecraft.block.Block> positions = new java.util.LinkedHashMap<>();
        EnumFacing facing = getFacing();
        if (facing == null)
            return positions;

        EnumFacing left = facing.func_176735_f();
        EnumFacing right = facing.func_176746_e();
        EnumFacing behind = facing.func_176734_d();

        BlockPos expectedInput = field_174879_c.func_177972_a(left);
        BlockPos expectedOutput = field_174879_c.func_177972_a(right);
        BlockPos expectedEnergy = field_174879_c.func_177967_a(behind, 2);

        positions.put(expectedInput, ModBlocks.REFINERY_FLUID_INPUT);
        positions.put(expectedOutput, ModBlocks.REFINERY_FLUID_OUTPUT);
        positions.put(expectedEnergy, ModBlocks.REFINERY_ENERGY_PORT);

        for (int dy = -1; dy <= 1; dy++)
        {
            for (int dSide = -1; dSide <= 1; dSide++)
            {
                for (int dDepth = 0; dDepth <= 2; dDepth++)
                {
                    BlockPos checkPos = field_174879_c.func_177981_b(dy).func_177967_a(left, dSide).func_177967_a(behind, dDepth);
                    if (!checkPos.equals(field_174879_c) && !checkPos.equals(expectedInput) &&
                            !checkPos.equals(expectedOutput) && !checkPos.equals(expectedEnergy))
                    {
                        positions.put(checkPos, ModBlocks.REFINERY_FRAME);
                    }
                }
            }
        }
        return positions;
    }

    /**
     * Tries to auto-build the multiblock by checking player inventory for materials.
     * Works for both creative and survival players.
     * @return true if the multiblock was built
     */
    public boolean tryAutoBuild(EntityPlayer player)
    {
        // Returns false without placing anything when the structure is already formed.
        if (formed)
            return false;

        java.util.Map<BlockPos, net.minecraft.block.Block> expected = getExpectedPositions();
        if (expected.isEmpty())
            return false;

        // Find only positions that are air or replaceable (not already correct blocks)
        java.util.Map<BlockPos, net.minecraft.block.Block> missing = new java.util.LinkedHashMap<>();
        for (java.util.Map.Entry<BlockPos, net.minecraft.block.Block> entry : expected.entrySet())
        {
            net.minecraft.block.Block currentBlock = field_145850_b.func_180495_p(entry.getKey()).func_177230_c();
            // Positions already holding the right block are skipped. A position holding another
            // block that is neither air nor replaceable aborts the build before anything is
            // placed.
            if (currentBlock != entry.getValue())
            {
                // Check if position is air or replaceable (like tall grass)
                if (field_145850_b.func_180495_p(entry.getKey()).func_185904_a().func_76222_j() ||
                        currentBlock == net.minecraft.init.Blocks.field_150350_a)
                {
                    missing.put(entry.getKey(), entry.getValue());
                }
                else
                {
                    // Position is occupied by another block - can't auto-build
                    return false;
                }
            }
        }

        // A complete but not yet validated structure has nothing missing and returns false.
        if (missing.isEmpty())
            return false;

        // For survival players, check if we have enough materials
        if (!player.func_184812_l_())
        {
            // Count needed materials by block type
            java.util.Map<net.minecraft.block.Block, Integer> needed = new java.util.LinkedHashMap<>();
            for (net.minecraft.block.Block b : missing.values())
            {
                needed.merge(b, 1, Integer::sum);
            }

            // Check inventory has all materials
            for (java.util.Map.Entry<net.minecraft.block.Block, Integer> entry : needed.entrySet())
            {
                if (countInInventory(player, entry.getKey()) < entry.getValue())
                {
                    return false; // Not enough materials
                }
            }
        }

        // Build all missing blocks
        for (java.util.Map.Entry<BlockPos, net.minecraft.block.Block> entry : missing.entrySet())
        {
            // One item is removed per placed block; creative players place blocks for free.
            if (!player.func_184812_l_())
            {
                consumeFromInventory(player, entry.getValue(), 1);
            }
            field_145850_b.func_180501_a(entry.getKey(), entry.getValue().func_176223_P(), 3);
        }

        // Formed is recomputed at once instead of waiting for the next periodic check. True is
        // returned once blocks are placed, whatever this validation yields.
        formed = validateMultiblock();
        func_70296_d();
        return true;
    }

    /**
     * Sums stack sizes across every slot the player inventory reports, matching only the item form
     * of the block, not its metadata.
     */
    private int countInInventory(EntityPlayer player, net.minecraft.block.Block block)
    {
        int count = 0;
        net.minecraft.item.Item itemBlock = net.minecraft.item.Item.func_150898_a(block);
        for (int i = 0; i < player.field_71071_by.func_70302_i_(); i++)
        {
            net.minecraft.item.ItemStack stack = player.field_71071_by.func_70301_a(i);
            if (!stack.func_190926_b() && stack.func_77973_b() == itemBlock)
            {
                count += stack.func_190916_E();
            }
        }
        return count;
    }

    /**
     * Takes items slot by slot until the amount is met, replacing any emptied slot with the empty
     * stack.
     */
    private void consumeFromInventory(EntityPlayer player, net.minecraft.block.Block block, int amount)
    {
        net.minecraft.item.Item itemBlock = net.minecraft.item.Item.func_150898_a(block);
        int remaining = amount;
        for (int i = 0; i < player.field_71071_by.func_70302_i_() && remaining > 0; i++)
        {
            net.minecraft.item.ItemStack stack = player.field_71071_by.func_70301_a(i);
            if (!stack.func_190926_b() && stack.func_77973_b() == itemBlock)
            {
                int take = Math.min(remaining, stack.func_190916_E());
                stack.func_190918_g(take);
                remaining -= take;
                if (stack.func_190926_b())
                {
                    player.field_71071_by.func_70299_a(i, net.minecraft.item.ItemStack.field_190927_a);
                }
            }
        }
    }

    /**
     * If reading the facing property throws, e.g. because the block here lacks that property, null
     * is returned. That makes validation fail and the expected-position map come back empty.
     */
    private net.minecraft.util.EnumFacing getFacing()
    {
        try
        {
            return field_145850_b.func_180495_p(field_174879_c).func_177229_b(com.valledor.chunkminer.block.BlockRefineryController.FACING);
        }
        catch (Exception e)
        {
            return null;
        }
    }

    public void toggleActive()
    {
        // The flag is synced at once so clients see the change.
        active = !active;
        func_70296_d();
        syncToClient();
    }

    public void setSelectedRecipeIndex(int index)
    {
        // Example: with 5 recipes, 9 becomes 4 and -2 becomes 0; with no recipes the upper bound
        // is -1 and the result is 0. Nonzero progress is discarded even when the same index is set
        // again.
        this.selectedRecipeIndex = Math.max(0, Math.min(index, RefineryRecipeRegistry.getRecipes().size() - 1));
        if (processProgress > 0)
        {
            // Reset progress if changing recipe mid-process
            processProgress = 0;
        }
        func_70296_d();
    }

    // Getters
    public boolean isFormed()
    {
        return formed;
    }

    public boolean isActive()
    {
        return active;
    }

    public boolean isProcessing()
    {
        // True only between the first working tick of an operation and its completion.
        return formed && active && processProgress > 0;
    }

    public int getProcessProgress()
    {
        return processProgress;
    }

    public int getCurrentProcessTime()
    {
        return currentProcessTime;
    }

    public int getSelectedRecipeIndex()
    {
        return selectedRecipeIndex;
    }

    public int getStoredEnergy()
    {
        // Read live from the port tile; 0 when no port is cached or the tile there is not an
        // energy port.
        if (energyPortPos != null)
        {
            TileEntity te = field_145850_b.func_175625_s(energyPortPos);
            if (te instanceof TileRefineryEnergyPort)
            {
                return ((TileRefineryEnergyPort) te).getEnergyStored();
            }
        }
        return 0;
    }

    public int getMaxEnergy()
    {
        if (energyPortPos != null)
        {
            TileEntity te = field_145850_b.func_175625_s(energyPortPos);
            if (te instanceof TileRefineryEnergyPort)
            {
                return ((TileRefineryEnergyPort) te).getMaxEnergyStored();
            }
        }
        // Fallback maximum used when no energy port tile can be found.
        return 500000;
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound compound)
    {
        super.func_189515_b(compound);
        compound.func_74757_a("formed", formed);
        compound.func_74757_a("active", active);
        compound.func_74768_a("processProgress", processProgress);
        compound.func_74768_a("currentProcessTime", currentProcessTime);
        compound.func_74768_a("currentRfPerTick", currentRfPerTick);
        compound.func_74768_a("selectedRecipeIndex", selectedRecipeIndex);

        // Positions are stored as packed longs, and only when set.
        if (fluidInputPos != null)
            compound.func_74772_a("fluidInputPos", fluidInputPos.func_177986_g());
        if (fluidOutputPos != null)
            compound.func_74772_a("fluidOutputPos", fluidOutputPos.func_177986_g());
        if (energyPortPos != null)
            compound.func_74772_a("energyPortPos", energyPortPos.func_177986_g());

        return compound;
    }

    @Override
    public void func_145839_a(NBTTagCompound compound)
    {
        super.func_145839_a(compound);
        formed = compound.func_74767_n("formed");
        active = compound.func_74767_n("active");
        processProgress = compound.func_74762_e("processProgress");
        currentProcessTime = compound.func_74762_e("currentProcessTime");
        currentRfPerTick = compound.func_74762_e("currentRfPerTick");
        selectedRecipeIndex = compound.func_74762_e("selectedRecipeIndex");

        // A missing key leaves the field as it was rather than clearing it.
        if (compound.func_74764_b("fluidInputPos"))
            fluidInputPos = BlockPos.func_177969_a(compound.func_74763_f("fluidInputPos"));
        if (compound.func_74764_b("fluidOutputPos"))
            fluidOutputPos = BlockPos.func_177969_a(compound.func_74763_f("fluidOutputPos"));
        if (compound.func_74764_b("energyPortPos"))
            energyPortPos = BlockPos.func_177969_a(compound.func_74763_f("energyPortPos"));
    }

    /**
     * Sends a block update with identical old and new state so clients receive this tile's update
     * packet. It does nothing on the client or when the tile has no world.
     */
    private void syncToClient()
    {
        if (field_145850_b != null && !field_145850_b.field_72995_K)
        {
            IBlockState state = field_145850_b.func_180495_p(field_174879_c);
            field_145850_b.func_184138_a(field_174879_c, state, state, 3);
        }
    }

    @Override
    public NBTTagCompound func_189517_E_()
    {
        // Only formed and active are added on top of the base tile data.
        NBTTagCompound tag = super.func_189517_E_();
        tag.func_74757_a("formed", formed);
        tag.func_74757_a("active", active);
        return tag;
    }

    @Override
    public SPacketUpdateTileEntity func_189518_D_()
    {
        return new SPacketUpdateTileEntity(field_174879_c, 1, func_189517_E_());
    }

    @Override
    public void onDataPacket(NetworkManager net, SPacketUpdateTileEntity pkt)
    {
        // The client reads only formed and active; its other fields keep their values.
        formed = pkt.func_148857_g().func_74767_n("formed");
        active = pkt.func_148857_g().func_74767_n("active");
    }

    @Override
    public void handleUpdateTag(NBTTagCompound tag)
    {
        formed = tag.func_74767_n("formed");
        active = tag.func_74767_n("active");
    }
}
