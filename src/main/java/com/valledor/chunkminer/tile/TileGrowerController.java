package com.valledor.chunkminer.tile;

import com.valledor.chunkminer.block.BlockGrowerController;
import com.valledor.chunkminer.init.ModBlocks;

import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.BlockCrops;
import net.minecraft.block.BlockNetherWart;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyInteger;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.server.SPacketUpdateTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ITickable;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.common.IPlantable;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.fluids.FluidRegistry;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.FluidTank;
import net.minecraftforge.fluids.capability.CapabilityFluidHandler;
import net.minecraftforge.items.ItemStackHandler;

/**
 * Controller block for the Grower multiblock crop farm.
 * Validates the multiblock structure, manages grow progress for 6 crop slots,
 * consumes energy per growing slot, and auto-harvests to the output port.
 * Also holds an internal water tank; each completed harvest consumes a small amount of water.
 *
 * Layout relative to the controller's FACING:
 *   Input port  = one block to the left of the controller
 *   Output port = one block to the right of the controller
 *   Energy port = one block above the controller
 * Every other position in the 3 wide, 3 high, 3 deep box (controller on the front face,
 * middle of the width and height) must be a frame block or a fluid port.
 */
public class TileGrowerController extends TileEntity implements ITickable
{
    private static final int VALIDATION_INTERVAL = 40; // ticks between re-validation
    private static final int SEED_SLOTS = 6;
    private static final int RF_PER_TICK = 200;           // energy per tick, split across the seed slots
    private static final int BASE_GROW_TIME = 120;        // ticks to grow (6 seconds)
    private static final int BONEMEAL_GROW_TIME = 40;     // ticks to grow with bone meal (2 seconds)
    private static final int WATER_PER_HARVEST = 50;      // mB of water consumed per completed harvest
    private static final int WATER_CAPACITY = 16000;      // mB of storable water

    private boolean formed = false;
    private boolean active = true; // Whether growing is enabled (toggled in GUI)
    /**
     * Not saved, so the first revalidation after loading comes 40 ticks in. Until then the saved
     * formed flag and port positions drive growth.
     */
    private int validationCounter = 0;

    // Per-slot grow progress and current grow time (depends on whether bone meal is present)
    private final int[] growProgress = new int[SEED_SLOTS];
    private final int[] currentGrowTime = new int[SEED_SLOTS];

    // Cached port positions from last validation
    private BlockPos inputPortPos;
    private BlockPos outputPortPos;
    private BlockPos energyPortPos;

    // Internal water tank, exposed through the fluid handler capability.
    // canDrain == false prevents external extraction; only water can be filled.
    private final FluidTank waterTank = new FluidTank(WATER_CAPACITY)
    {
        // Any fluid other than water is refused, including a null stack.
        @Override
        public boolean canFillFluidType(FluidStack fluid)
        {
            // Only accept water
            return fluid != null && fluid.getFluid() == FluidRegistry.WATER;
        }

        @Override
        public boolean canDrain()
        {
            // Prevent automation/external tools from extracting water
            return false;
        }
    };

    @Override
    public void func_73660_a()
    {
        if (field_145850_b.field_72995_K) return;

        // Periodic validation
        validationCounter++;
        // A broken structure is noticed up to 40 ticks late. During that time growth carries on,
        // guarded only by the port tile check in processGrowing.
        if (validationCounter >= VALIDATION_INTERVAL)
        {
            validationCounter = 0;
            boolean wasFormed = formed;
            formed = validateMultiblock();
            if (wasFormed != formed)
            {
                func_70296_d();
                syncToClient();
            }
        }

        // While inactive, validation keeps running but progress is frozen, not reset.
        if (!formed || !active) return;

        processGrowing();
    }

    // ==================== GROW LOGIC ====================

    private void processGrowing()
    {
        // Get port tile entities
        TileEntity inputTE = field_145850_b.func_175625_s(inputPortPos);
        TileEntity outputTE = field_145850_b.func_175625_s(outputPortPos);
        TileEntity energyTE = field_145850_b.func_175625_s(energyPortPos);

        // If any port tile is missing or of the wrong type, the whole tick is skipped and all
        // progress is kept until the next validation.
        if (!(inputTE instanceof TileGrowerInputPort) || !(outputTE instanceof TileGrowerOutputPort) || !(energyTE instanceof TileGrowerEnergyPort))
        {
            return;
        }

        TileGrowerInputPort inputPort = (TileGrowerInputPort) inputTE;
        TileGrowerOutputPort outputPort = (TileGrowerOutputPort) outputTE;
        TileGrowerEnergyPort energyPort = (TileGrowerEnergyPort) energyTE;

        ItemStackHandler inputInv = inputPort.getInventory();
        // Slot 6 of the input inventory is the bone meal slot, so that inventory needs at least 7
        // slots; slots 0 to 5 hold seeds.
        boolean hasBoneMeal = isBonemeal(inputInv.getStackInSlot(6));

        boolean anyActive = false;

        for (int i = 0; i < SEED_SLOTS; i++)
        {
            ItemStack seedStack = inputInv.getStackInSlot(i);
            // A non-seed item counts the same as an empty slot, so it resets that slot's progress.
            if (seedStack.func_190926_b() || !isSeed(seedStack))
            {
                // Reset progress if no seed
                if (growProgress[i] > 0)
                {
                    growProgress[i] = 0;
                    currentGrowTime[i] = 0;
                }
                continue;
            }

            // Consume energy for this tick of growing; growth stalls without energy or water
            if (!energyPort.getEnergy().consumeEnergy(RF_PER_TICK / 6)) continue;
            // A harvest only needs the tank to be above zero. With 30 mB left, the next harvest
            // still goes ahead and drains at most what the tank holds.
            if (waterTank.getFluidAmount() <= 0) continue; // no water = stall growth

            anyActive = true;
            // Pick grow time based on whether bone meal is available in slot 6
            currentGrowTime[i] = hasBoneMeal ? BONEMEAL_GROW_TIME : BASE_GROW_TIME;
            growProgress[i]++;

            if (growProgress[i] >= currentGrowTime[i])
            {
                // Harvest complete -- consume water
                growProgress[i] = 0;
                // A full tank of 16000 mB covers 320 harvests. That is about 53 rounds of six
                // slots, or about 6400 ticks at the base grow time.
                waterTank.drainInternal(WATER_PER_HARVEST, true);

                // Consume one bone meal from slot 6 after each harvest if bone meal was used
                if (hasBoneMeal)
                {
                    // One bone meal is used per harvest in any slot. Six slots on the 40-tick time
                    // use six bone meal every 40 ticks. If the stack runs out partway through the
                    // loop, later slots fall back to the base time on that same tick.
                    inputInv.getStackInSlot(6).func_190918_g(1);
                    hasBoneMeal = isBonemeal(inputInv.getStackInSlot(6)); // refresh flag
                }

                // Get drops from the crop
                NonNullList<ItemStack> drops = getCropDrops(seedStack);

                // The planted seed stays in its slot, so one matching drop is skipped; the rest go to output
                boolean keptSeed = false;
                for (ItemStack drop : drops)
                {
                    // Only the first matching drop counts as the replanted seed. When getCropDrops
                    // falls back to returning just the seed, nothing reaches the output.
                    if (!keptSeed && canStackAsSeed(drop, seedStack))
                    {
                        keptSeed = true;
                    }
                    else
                    {
                        // Insert into output port
                        insertOutput(outputPort, drop);
                    }
                }
            }
        }

        if (anyActive)
        {
            func_70296_d();
        }
    }

    /**
     * Inserts an output stack into the first available output slot.
     */
    private void insertOutput(TileGrowerOutputPort outputPort, ItemStack stack)
    {
        ItemStackHandler inv = outputPort.getInventory();
        // The drop is copied, so inserting it never changes the list from getCropDrops.
        ItemStack remaining = stack.func_77946_l();

        for (int i = 0; i < inv.getSlots(); i++)
        {
            remaining = inv.insertItem(i, remaining, false);
            if (remaining.func_190926_b()) return;
        }
        // Drops that do not fit in the output port are spilled above it
        Block.func_180635_a(field_145850_b, outputPort.func_174877_v().func_177984_a(), remaining);
    }

    /**
     * Attempts to get drop items from the crop being grown.
     */
    @SuppressWarnings("deprecation")
    private NonNullList<ItemStack> getCropDrops(ItemStack seedStack)
    {
        NonNullList<ItemStack> drops = NonNullList.func_191196_a();
        try
        {
            // Determine the plant block from the seed
            Item seedItem = seedStack.func_77973_b();
            Block plantBlock = null;

            if (seedItem instanceof IPlantable)
            {
                // Get the plant state from the seed at the position above the controller
                IBlockState plantState = ((IPlantable) seedItem).getPlant(field_145850_b, field_174879_c.func_177984_a());
                plantBlock = plantState.func_177230_c();
            }

            if (plantBlock == null || plantBlock == Blocks.field_150350_a)
            {
                // Fallback mapping for common seeds
                plantBlock = getPlantBlockFallback(seedStack);
            }

            if (plantBlock == null || plantBlock == Blocks.field_150350_a)
            {
                // Last resort: return the seed itself
                drops.add(seedStack.func_77946_l());
                return drops;
            }

            // Get max-age state for proper crop drops
            IBlockState maxAgeState = getMaxAgeState(plantBlock);
            if (maxAgeState == null) maxAgeState = plantBlock.func_176223_P();

            // Get drops from the crop block
            plantBlock.getDrops(drops, field_145850_b, field_174879_c, maxAgeState, 0);

            // Keep at least 1 seed
            if (drops.isEmpty())
            {
                drops.add(seedStack.func_77946_l());
            }
        }
        catch (Exception e)
        {
            // Fail gracefully: return seed back
            drops.add(seedStack.func_77946_l());
        }
        return drops;
    }

    /**
     * Finds the maximum-age block state for a given plant block.
     * Handles an integer "age" property, BlockCrops getMaxAge(), and BlockNetherWart.
     */
    private IBlockState getMaxAgeState(Block block)
    {
        // Strategy 1: Look for a PropertyInteger named "age" in the block's state container.
        for (IProperty<?> prop : block.func_176194_O().func_177623_d())
        {
            // Any block with an integer property named "age" uses its highest allowed value, even
            // if it is not a crop class.
            if (prop instanceof PropertyInteger && prop.func_177701_a().equals("age"))
            {
                PropertyInteger ageProp = (PropertyInteger) prop;
                int maxAge = 0;
                // The highest value is searched for rather than the last one, so the order of
                // allowed values does not matter.
                for (int v : ageProp.func_177700_c()) if (v > maxAge) maxAge = v;
                return block.func_176223_P().func_177226_a(ageProp, maxAge);
            }
        }

        // Strategy 2: Try BlockCrops.getMaxAge() via reflection for crops whose
        // age property has a different name.
        if (block instanceof BlockCrops)
        {
            try
            {
                // getMaxAge() is protected in BlockCrops; access it reflectively once per call
                Method m = BlockCrops.class.getDeclaredMethod("getMaxAge");
                m.setAccessible(true);
                int maxAge = (int) m.invoke(block);
                // Find the age property to rebuild the state with the correct max age
                PropertyInteger ageProp = null;
                for (IProperty<?> prop : block.func_176194_O().func_177623_d())
                {
                    // The first integer property found is used, since its name is not "age" or
                    // Strategy 1 would already have returned.
                    if (prop instanceof PropertyInteger) { ageProp = (PropertyInteger) prop; break; }
                }
                if (ageProp != null)
                {
                    return block.func_176223_P().func_177226_a(ageProp, maxAge);
                }
            }
            catch (Exception e)
            {
                // getMaxAge not accessible -- fall through to Strategy 3
            }
        }

        // Strategy 3: BlockNetherWart does not extend BlockCrops; use the highest value
        // of its first integer property.
        if (block instanceof BlockNetherWart)
        {
            for (IProperty<?> prop : block.func_176194_O().func_177623_d())
            {
                if (prop instanceof PropertyInteger)
                {
                    PropertyInteger ageProp = (PropertyInteger) prop;
                    int maxAge = 0;
                    for (int v : ageProp.func_177700_c()) if (v > maxAge) maxAge = v;
                    return block.func_176223_P().func_177226_a(ageProp, maxAge);
                }
            }
        }

        // A null here makes getCropDrops fall back to the block's default state.
        return null; // No grow state found; the caller uses the default state
    }

    /**
     * Fallback mapping from common seeds to their plant blocks.
     */
    private Block getPlantBlockFallback(ItemStack seed)
    {
        Item item = seed.func_77973_b();

        // Vanilla crops
        if (item == Items.field_151014_N) return Blocks.field_150464_aj;
        if (item == Items.field_151172_bF) return Blocks.field_150459_bM;
        if (item == Items.field_151174_bG) return Blocks.field_150469_bN;
        if (item == Items.field_185163_cU) return Blocks.field_185773_cZ;
        if (item == Items.field_151081_bc) return Blocks.field_150394_bc;
        if (item == Items.field_151080_bb) return Blocks.field_150393_bb;
        if (item == Items.field_151075_bm) return Blocks.field_150388_bm;

        // Try to get the block from the item via generic block item
        Block block = Block.func_149634_a(item);
        if (block != Blocks.field_150350_a) return block;

        return null;
    }

    /**
     * Checks if a dropped item is the same kind as the planted seed.
     */
    private boolean canStackAsSeed(ItemStack drop, ItemStack seed)
    {
        // Simple: same item = same seed type
        return drop.func_77973_b() == seed.func_77973_b() && drop.func_77960_j() == seed.func_77960_j();
    }

    /**
     * Checks if a stack is a plantable seed.
     */
    public static boolean isSeed(ItemStack stack)
    {
        return TilePlantGrower.isSeed(stack);
    }

    /**
     * Checks if a stack is bone meal (used as growth accelerator in slot 6).
     */
    private static boolean isBonemeal(ItemStack stack)
    {
        return !stack.func_190926_b() && stack.func_77973_b() == Items.field_151100_aR && stack.func_77960_j() == 15;
    }

    // ==================== TOGGLE ACTIVE ====================

    /**
     * Toggles the active state (whether growing is enabled).
     */
    public void toggleActive()
    {
        active = !active;
        func_70296_d();
        syncToClient();
    }

    // ==================== MULTIBLOCK VALIDATION ====================

    /**
     * Validates the multiblock structure.
     * Checks that the input, output and energy ports are at their positions relative
     * to the controller, and that frame blocks fill the rest.
     */
    public boolean validateMultiblock()
    {
        EnumFacing facing = getFacing();
        if (facing == null) return false;

        EnumFacing left = facing.func_176735_f();
        EnumFacing right = facing.func_176746_e();
        EnumFacing behind = facing.func_176734_d();

        BlockPos controllerPos = this.field_174879_c;

        BlockPos expectedInputPort = controllerPos.func_177972_a(left);
        BlockPos expectedOutputPort = controllerPos.func_177972_a(right);
        BlockPos expectedEnergyPort = controllerPos.func_177984_a();

        // Validate key structural block types without requiring exact rotation match
        if (field_145850_b.func_180495_p(expectedInputPort).func_177230_c() != ModBlocks.GROWER_INPUT_PORT)
        {
            return false;
        }
        if (field_145850_b.func_180495_p(expectedOutputPort).func_177230_c() != ModBlocks.GROWER_OUTPUT_PORT)
        {
            return false;
        }
        if (field_145850_b.func_180495_p(expectedEnergyPort).func_177230_c() != ModBlocks.GROWER_ENERGY_PORT)
        {
            return false;
        }

        // Validate the remaining positions of the 3x3x3 box.
        for (int dy = -1; dy <= 1; dy++)
        {
            for (int dSide = -1; dSide <= 1; dSide++)
            {
                for (int dDepth = 0; dDepth <= 2; dDepth++)
                {
                    BlockPos checkPos = controllerPos.func_177981_b(dy)
                            .func_177967_a(left, dSide)
                            .func_177967_a(behind, dDepth);

                    // Skip controller position
                    if (checkPos.equals(controllerPos)) continue;
                    // Skip port positions (already validated above)
                    if (checkPos.equals(expectedInputPort)) continue;
                    if (checkPos.equals(expectedOutputPort)) continue;
                    if (checkPos.equals(expectedEnergyPort)) continue;

                    // All non-special positions: accept GROWER_FRAME or GROWER_FLUID_PORT
                    Block fb = field_145850_b.func_180495_p(checkPos).func_177230_c();
                    if (fb != ModBlocks.GROWER_FRAME && fb != ModBlocks.GROWER_FLUID_PORT)
                    {
                        return false;
                    }
                }
            }
        }

        // Cache port positions
        this.inputPortPos = expectedInputPort;
        this.outputPortPos = expectedOutputPort;
        this.energyPortPos = expectedEnergyPort;

        return true;
    }

    /**
     * Gets a map of all expected structure positions -> block types for the ghost preview.
     * Uses FACING to compute orientation-aware positions.
     */
    public Map<BlockPos, Block> getExpectedPositions()
    {
        Map<BlockPos, Block> positions = new LinkedHashMap<>();
        EnumFacing facing = getFacing();
        if (facing == null) return positions;

        EnumFacing left = facing.func_176735_f();
        EnumFacing right = facing.func_176746_e();
        EnumFacing behind = facing.func_176734_d();

        BlockPos controllerPos = this.field_174879_c;

        BlockPos expectedInputPort = controllerPos.func_177972_a(left);
        BlockPos expectedOutputPort = controllerPos.func_177972_a(right);
        BlockPos expectedEnergyPort = controllerPos.func_177984_a();

        positions.put(expectedInputPort, ModBlocks.GROWER_INPUT_PORT);
        positions.put(expectedOutputPort, ModBlocks.GROWER_OUTPUT_PORT);
        positions.put(expectedEnergyPort, ModBlocks.GROWER_ENERGY_PORT);

        // All other non-controller, non-port positions should be frame
        for (int dy = -1; dy <= 1; dy++)
        {
            for (int dSide = -1; dSide <= 1; dSide++)
            {
                for (int dDepth = 0; dDepth <= 2; dDepth++)
                {
                    BlockPos checkPos = controllerPos.func_177981_b(dy)
                            .func_177967_a(left, dSide)
                            .func_177967_a(behind, dDepth);

                    if (checkPos.equals(controllerPos)) continue;
                    if (checkPos.equals(expectedInputPort)) continue;
                    if (checkPos.equals(expectedOutputPort)) continue;
                    if (checkPos.equals(expectedEnergyPort)) continue;

                    // Every remaining position is listed as frame, although validation also
                    // accepts a fluid port there.
                    positions.put(checkPos, ModBlocks.GROWER_FRAME);
                }
            }
        }

        return positions;
    }

    /**
     * Attempts to auto-build the multiblock by consuming matching blocks from the player's inventory.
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
                // An occupied position that cannot be replaced cancels the whole build before
                // anything is placed.
                if (!field_145850_b.func_180495_p(entry.getKey()).func_185904_a().func_76222_j()
                        && currentBlock != Blocks.field_150350_a)
                {
                    return false;
                }
                missing.put(entry.getKey(), entry.getValue());
            }
        }

        if (missing.isEmpty()) return false;

        if (!player.func_184812_l_())
        {
            // All required blocks are counted up front, for example 20 missing frames need 20
            // frame items, so placement never stops partway for lack of items.
            Map<Block, Integer> needed = new LinkedHashMap<>();
            for (Block b : missing.values())
            {
                needed.merge(b, 1, Integer::sum);
            }
            for (Map.Entry<Block, Integer> entry : needed.entrySet())
            {
                if (countInInventory(player, entry.getKey()) < entry.getValue()) return false;
            }
        }

        for (Map.Entry<BlockPos, Block> entry : missing.entrySet())
        {
            if (!player.func_184812_l_())
            {
                consumeFromInventory(player, entry.getValue(), 1);
            }
            field_145850_b.func_180501_a(entry.getKey(), entry.getValue().func_176223_P(), 3);
        }

        // The method returns true once blocks are placed, whether or not the new structure
        // validates.
        formed = validateMultiblock();
        func_70296_d();
        return true;
    }

    private int countInInventory(EntityPlayer player, Block block)
    {
        int count = 0;
        Item itemBlock = Item.func_150898_a(block);
        for (int i = 0; i < player.field_71071_by.func_70302_i_(); i++)
        {
            ItemStack stack = player.field_71071_by.func_70301_a(i);
            if (!stack.func_190926_b() && stack.func_77973_b() == itemBlock)
            {
                count += stack.func_190916_E();
            }
        }
        return count;
    }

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
                // An emptied stack is swapped for the empty stack so the slot reads as empty.
                if (stack.func_190926_b()) player.field_71071_by.func_70299_a(i, ItemStack.field_190927_a);
            }
        }
    }

    /**
     * Returns null whenever the state here cannot supply FACING. Validation and the preview then
     * treat the structure as absent.
     */
    private EnumFacing getFacing()
    {
        try
        {
            IBlockState state = field_145850_b.func_180495_p(field_174879_c);
            return state.func_177229_b(BlockGrowerController.FACING);
        }
        catch (Exception e)
        {
            return null;
        }
    }

    // ==================== GETTERS ====================

    public boolean isFormed()
    {
        return formed;
    }

    public boolean isActive()
    {
        return active;
    }

    public boolean isGrowing()
    {
        for (int i = 0; i < SEED_SLOTS; i++)
        {
            if (growProgress[i] > 0) return true;
        }
        return false;
    }

    public int getGrowProgress(int slot)
    {
        if (slot >= 0 && slot < SEED_SLOTS) return growProgress[slot];
        return 0;
    }

    /**
     * Returns the current grow time for a slot (reflects whether bone meal was active).
     */
    public int getCurrentGrowTime(int slot)
    {
        // Slots that have never grown report 0; only out-of-range slots report the base time.
        if (slot >= 0 && slot < SEED_SLOTS) return currentGrowTime[slot];
        return BASE_GROW_TIME;
    }

    /**
     * Returns energy port's internal storage (controller doesn't store energy itself).
     */
    public int getStoredEnergy()
    {
        // This uses the last cached position, so energy can still be reported while the structure
        // is unformed.
        if (energyPortPos != null)
        {
            TileEntity te = field_145850_b.func_175625_s(energyPortPos);
            if (te instanceof TileGrowerEnergyPort)
            {
                return ((TileGrowerEnergyPort) te).getEnergyStored();
            }
        }
        return 0;
    }

    /**
     * Returns energy port's max capacity.
     */
    public int getMaxEnergy()
    {
        if (energyPortPos != null)
        {
            TileEntity te = field_145850_b.func_175625_s(energyPortPos);
            if (te instanceof TileGrowerEnergyPort)
            {
                return ((TileGrowerEnergyPort) te).getMaxEnergyStored();
            }
        }
        // Fallback shown when the energy port cannot be reached.
        return 500000;
    }

    /**
     * Returns the current amount of water in the internal tank (mB).
     */
    public int getWaterAmount()
    {
        return waterTank.getFluidAmount();
    }

    /**
     * Returns the water tank's maximum capacity (mB).
     */
    public int getWaterCapacity()
    {
        return WATER_CAPACITY;
    }

    // ==================== NBT ====================

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound compound)
    {
        super.func_189515_b(compound);
        compound.func_74757_a("formed", formed);
        compound.func_74757_a("active", active);
        for (int i = 0; i < SEED_SLOTS; i++)
        {
            compound.func_74768_a("growProgress" + i, growProgress[i]);
            compound.func_74768_a("currentGrowTime" + i, currentGrowTime[i]);
        }
        // Save water tank
        waterTank.writeToNBT(compound);
        // Port positions are saved so that a loaded, formed controller can grow before its first
        // revalidation.
        if (inputPortPos != null) compound.func_74772_a("inputPortPos", inputPortPos.func_177986_g());
        if (outputPortPos != null) compound.func_74772_a("outputPortPos", outputPortPos.func_177986_g());
        if (energyPortPos != null) compound.func_74772_a("energyPortPos", energyPortPos.func_177986_g());
        return compound;
    }

    @Override
    public void func_145839_a(NBTTagCompound compound)
    {
        super.func_145839_a(compound);
        formed = compound.func_74767_n("formed");
        active = compound.func_74767_n("active");
        for (int i = 0; i < SEED_SLOTS; i++)
        {
            growProgress[i] = compound.func_74762_e("growProgress" + i);
            currentGrowTime[i] = compound.func_74762_e("currentGrowTime" + i);
        }
        // Restore water tank
        waterTank.readFromNBT(compound);
        if (compound.func_74764_b("inputPortPos")) inputPortPos = BlockPos.func_177969_a(compound.func_74763_f("inputPortPos"));
        if (compound.func_74764_b("outputPortPos")) outputPortPos = BlockPos.func_177969_a(compound.func_74763_f("outputPortPos"));
        if (compound.func_74764_b("energyPortPos")) energyPortPos = BlockPos.func_177969_a(compound.func_74763_f("energyPortPos"));
    }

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
        NBTTagCompound tag = super.func_189517_E_();
        // Only formed and active go to the client. Progress and water are not part of this tag,
        // and onDataPacket and handleUpdateTag read these same two keys.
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
        NBTTagCompound tag = pkt.func_148857_g();
        formed = tag.func_74767_n("formed");
        active = tag.func_74767_n("active");
    }

    @Override
    public void handleUpdateTag(NBTTagCompound tag)
    {
        formed = tag.func_74767_n("formed");
        active = tag.func_74767_n("active");
    }

    // ==================== CAPABILITIES ====================

    @Override
    public boolean hasCapability(@Nonnull Capability<?> capability,
                                 @Nullable EnumFacing facing)
    {
        // Offered on every side, including a null side. Fills accept water only, and canDrain
        // stops every drain.
        if (capability == CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY) return true;
        return super.hasCapability(capability, facing);
    }

    @SuppressWarnings("unchecked")
    @Override
    @Nullable
    public <T> T getCapability(@Nonnull Capability<T> capability,
                               @Nullable EnumFacing facing)
    {
        if (capability == CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY)
        {
            return CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY.cast(waterTank);
        }
        return super.getCapability(capability, facing);
    }
}
