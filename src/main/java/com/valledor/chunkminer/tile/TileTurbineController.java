/*
 * Checks every 40 ticks that a 3-tall, 3-wide, 5-deep box behind the controller holds only turbine
 * blocks, with exactly one steam input, one steam output and at least one energy port, and caches
 * those port positions. While the structure is formed, each tick pulls turbine steam from blocks
 * next to the input port into its tank. While it is also active, each tick moves up to 50 mB from
 * the input tank to the output port as the next lower pressure steam type, and splits the fluid's
 * RF rate, scaled by the amount moved, across the energy ports. The formed flag and the cached
 * positions link validation, processing, auto-build and the getters, and are saved to NBT; only
 * the three flags go into the client tag and packet.
 */
package com.valledor.chunkminer.tile;

import com.valledor.chunkminer.init.ModBlocks;
import com.valledor.chunkminer.init.ModFluids;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ITickable;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.fluids.Fluid;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.CapabilityFluidHandler;
import net.minecraftforge.fluids.capability.IFluidHandler;

/**
 * Steam Turbine Controller — validates steam turbine multiblock and processes
 * RF generation.
 * <p>
 * Consumed steam is passed on to the output port as the next lower pressure
 * steam type.
 */
public class TileTurbineController extends TileEntity implements ITickable {

    /**
     * Ticks between structure checks; the check runs on the tick where the counter reaches this
     * value, so the first check comes 40 ticks after load.
     */
    private static final int VALIDATION_INTERVAL = 40;
    /**
     * Largest amount moved per processing tick, and also the divisor that scales the per-fluid RF
     * rate when less than this is moved.
     */
    private static final int STEAM_CONSUME_RATE = 50; // mB per tick

    /**
     * Result of the last validation, also set by tryAutoBuild; gates both steam pulling and
     * processing.
     */
    private boolean formed = false;
    /**
     * Player switch, starting true, so a new controller runs as soon as it is formed.
     */
    private boolean active = true;
    /**
     * True only while the last processSteam call actually moved steam.
     */
    private boolean processing = false;
    private int validationCounter = 0;
    /**
     * Holds the fluid's full-rate figure from ModFluids, not the RF actually produced this tick.
     */
    private int energyPerTick = 0; // current RF rate

    /**
     * Set only by a successful validation and kept after a failed one, so users re-check the tile
     * entity type found at each position.
     */
    private BlockPos inputPortPos;
    private BlockPos outputPortPos;
    /**
     * Replaced as a whole on successful validation, never edited in place.
     */
    private List<BlockPos> energyPortPositions = new ArrayList<>();
    /**
     * Empty after a successful validation, otherwise the message from the first failed check.
     */
    private String lastFailReason = "";

    // ==================== TICKABLE ====================

    @Override
    public void func_73660_a() {
        // Nothing below runs when field_145850_b.field_72995_K is set; that copy takes its flags
        // from the update tag and packet methods at the bottom.
        if (field_145850_b.field_72995_K)
            return;

        validationCounter++;
        if (validationCounter >= VALIDATION_INTERVAL) {
            validationCounter = 0;
            // A sync is sent only when formed actually changes, so a structure that stays formed
            // causes no update every 40 ticks.
            boolean wasFormed = formed;
            formed = validateMultiblock();
            if (wasFormed != formed) {
                func_70296_d();
                syncToClient();
            }
        }

        // Pull steam from external pipes connected to input port
        if (formed) {
            // Steam is pulled whenever the structure is formed, even while switched off, so the
            // input tank keeps filling while inactive.
            pullExternalSteam();
        }

        if (formed && active) {
            // Snapshots let a sync go out only when the running state or the rate changes.
            boolean wasProcessing = processing;
            int oldEpt = energyPerTick;
            processSteam();
            if (wasProcessing != processing || oldEpt != energyPerTick) {
                syncToClient();
            }
        } else {
            // When unformed or switched off, the state is cleared once and synced only if it was
            // processing.
            if (processing) {
                processing = false;
                energyPerTick = 0;
                syncToClient();
            }
        }
    }

    // ==================== EXTERNAL AUTOMATION ====================

    /**
     * Pull Turbine Steam from any adjacent fluid sources into the internal input
     * port. This allows external pipes, tanks, etc. to supply steam for processing.
     * Only pulls from sources other than steam input ports and only Turbine Steam fluids.
     */
    private void pullExternalSteam() {
        // With no cached input position, as before the first successful validation, nothing is
        // pulled.
        if (inputPortPos == null)
            return;
        TileEntity te = field_145850_b.func_175625_s(inputPortPos);
        if (!(te instanceof TileTurbineSteamInput))
            return;
        TileTurbineSteamInput input = (TileTurbineSteamInput) te;

        // Each of the six neighbours of the input port is tried in turn; each one can give up to
        // 4000 mB per tick, limited by free tank space.
        for (EnumFacing f : EnumFacing.values()) {
            BlockPos neighborPos = inputPortPos.func_177972_a(f);
            TileEntity nte = field_145850_b.func_175625_s(neighborPos);
            // Neighbouring steam input ports are not drawn from.
            if (nte == null || nte instanceof TileTurbineSteamInput)
                continue;

            // The neighbour is asked on its face that points back at the input port.
            if (nte.hasCapability(CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY, f.func_176734_d())) {
                IFluidHandler src = nte.getCapability(CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY, f.func_176734_d());
                if (src != null) {
                    // A simulated drain shows what the source offers without changing it.
                    FluidStack avail = src.drain(4000, false);
                    // Only turbine steam types are taken; any other fluid stays in the source.
                    if (avail != null && avail.amount > 0 && ModFluids.isTurbineSteam(avail.getFluid())) {
                        // A simulated fill gives how much fits; for example 4000 mB offered with
                        // 1500 mB free gives 1500, and only that much is really drained.
                        int filled = input.getTank().fill(avail, false);
                        if (filled > 0) {
                            FluidStack drained = src.drain(filled, true);
                            if (drained != null) {
                                // Fills with what the source actually gave, which may be less than
                                // the simulated amount.
                                input.getTank().fill(drained, true);
                            }
                        }
                    }
                }
            }
        }
    }

    // ==================== STEAM PROCESSING ====================

    private void processSteam() {
        // Every early return clears processing and energyPerTick, so the tick method notices the
        // change and syncs.
        if (inputPortPos == null || outputPortPos == null) {
            processing = false;
            energyPerTick = 0;
            return;
        }

        TileEntity inputTE = field_145850_b.func_175625_s(inputPortPos);
        TileEntity outputTE = field_145850_b.func_175625_s(outputPortPos);

        // A port broken since the last check leaves a stale position; this type check halts
        // processing until the next validation runs.
        if (!(inputTE instanceof TileTurbineSteamInput) || !(outputTE instanceof TileTurbineSteamOutput)) {
            processing = false;
            energyPerTick = 0;
            return;
        }

        TileTurbineSteamInput inputPort = (TileTurbineSteamInput) inputTE;
        TileTurbineSteamOutput outputPort = (TileTurbineSteamOutput) outputTE;

        FluidStack inputFluid = inputPort.getTank().getFluid();
        if (inputFluid == null || inputFluid.amount <= 0) {
            processing = false;
            energyPerTick = 0;
            return;
        }

        Fluid inputType = inputFluid.getFluid();
        Fluid outputType = ModFluids.getNextLowerPressure(inputType);
        if (outputType == null) {
            // No lower pressure step — turbine halts
            processing = false;
            energyPerTick = 0;
            return;
        }

        // Determine how much to consume
        int consumable = Math.min(STEAM_CONSUME_RATE, inputFluid.amount);

        // Check if output can accept
        FluidStack outputFluid = new FluidStack(outputType, consumable);
        // A simulated fill of the output port caps the amount; for example 50 mB wanted with 20 mB
        // accepted moves 20 mB, and 0 accepted halts the turbine below.
        int outputSpace = outputPort.fillInternal(outputFluid, false);
        consumable = Math.min(consumable, outputSpace);

        if (consumable <= 0) {
            processing = false;
            energyPerTick = 0;
            return;
        }

        // Per-fluid energy rate at full consumption, scaled by the amount actually consumed
        int rfPerMbRate = ModFluids.getEnergyPerTick(inputType);
        // Multiplying before dividing keeps small amounts from rounding to zero early: a rate of
        // 100 with 20 mB moved gives 100 * 20 / 50 = 40 RF, and the full 50 mB gives the whole
        // rate.
        int totalRf = rfPerMbRate * consumable / STEAM_CONSUME_RATE;

        // Consume input steam and produce output steam
        inputPort.drainInternal(consumable, true);
        // Uses the same amount just drained from the input, which is at most the input amount and
        // what the output accepted, so steam passes 1:1 into the lower tier.
        outputPort.fillInternal(new FluidStack(outputType, consumable), true);

        // Distribute generated RF evenly across all energy ports
        if (totalRf > 0 && !energyPortPositions.isEmpty()) {
            // An even split with the remainder given one each to the first ports: 10 RF over 3
            // ports gives 4, 3, 3.
            int perPort = totalRf / energyPortPositions.size();
            int remainder = totalRf % energyPortPositions.size();

            for (int i = 0; i < energyPortPositions.size(); i++) {
                TileEntity te = field_145850_b.func_175625_s(energyPortPositions.get(i));
                // A position that no longer holds an energy port loses its share; that RF is not
                // given to the other ports.
                if (te instanceof TileTurbineEnergyPort) {
                    int amount = perPort + (i < remainder ? 1 : 0);
                    ((TileTurbineEnergyPort) te).getEnergy().addEnergy(amount);
                }
            }
        }

        // The full-rate figure is shown, so the reported rate does not drop when output space
        // limits the amount moved.
        energyPerTick = rfPerMbRate;
        processing = true;
        func_70296_d();
    }

    // ==================== MULTIBLOCK VALIDATION ====================

    /**
     * Validate the steam turbine multiblock structure.
     * <p>
     * 3-wide x 5-deep x 3-tall, controller at center front.
     * Every block must be a turbine block; requires exactly 1 input port,
     * exactly 1 output port and at least 1 energy port.
     */
    public boolean validateMultiblock() {
        // An unreadable facing fails at once, before any block is scanned.
        EnumFacing facing = getFacing();
        if (facing == null) {
            lastFailReason = "Cannot determine controller facing direction";
            return false;
        }

        // The box runs from the controller's front face back along inward for 5 blocks; the side
        // offset spans -1..1 along left, so the check gives the same result whichever way left
        // points.
        EnumFacing inward = facing.func_176734_d();
        EnumFacing left = facing.func_176735_f();

        List<BlockPos> newEnergyPorts = new ArrayList<>();
        BlockPos newInput = null;
        BlockPos newOutput = null;

        // 45 positions are scanned and 44 checked, since the controller's own spot is skipped; the
        // first bad block ends the scan, so only that one is reported, and a second controller
        // block is accepted like casing.
        for (int dy = -1; dy <= 1; dy++) {
            for (int dSide = -1; dSide <= 1; dSide++) {
                for (int dDepth = 0; dDepth <= 4; dDepth++) {
                    BlockPos checkPos = field_174879_c.func_177981_b(dy).func_177967_a(left, dSide).func_177967_a(inward, dDepth);

                    if (dy == 0 && dSide == 0 && dDepth == 0)
                        continue;

                    Block block = field_145850_b.func_180495_p(checkPos).func_177230_c();

                    if (!isValidTurbineBlock(block)) {
                        lastFailReason = "Invalid block at " + checkPos.func_177958_n() + ", " + checkPos.func_177956_o() + ", " + checkPos.func_177952_p()
                                + " (found " + block.func_149732_F() + ", need a turbine block)";
                        return false;
                    }

                    // A second input or output fails at once; energy ports may repeat freely.
                    if (block == ModBlocks.TURBINE_STEAM_INPUT) {
                        if (newInput != null) {
                            lastFailReason = "Only 1 Steam Input allowed (found extra at " + checkPos.func_177958_n() + ", " + checkPos.func_177956_o() + ", "
                                    + checkPos.func_177952_p() + ")";
                            return false;
                        }
                        newInput = checkPos;
                    } else if (block == ModBlocks.TURBINE_STEAM_OUTPUT) {
                        if (newOutput != null) {
                            lastFailReason = "Only 1 Steam Output allowed (found extra at " + checkPos.func_177958_n() + ", " + checkPos.func_177956_o() + ", "
                                    + checkPos.func_177952_p() + ")";
                            return false;
                        }
                        newOutput = checkPos;
                    } else if (block == ModBlocks.TURBINE_ENERGY_PORT) {
                        newEnergyPorts.add(checkPos);
                    }
                }
            }
        }

        // The port counts are checked only after the whole box has passed, so a wrong block is
        // reported before a missing port.
        if (newInput == null) {
            lastFailReason = "Need 1 Turbine Steam Input in the structure";
            return false;
        }

        if (newOutput == null) {
            lastFailReason = "Need 1 Turbine Steam Output in the structure";
            return false;
        }

        if (newEnergyPorts.isEmpty()) {
            lastFailReason = "Need at least 1 Turbine Energy Port in the structure";
            return false;
        }

        // All valid
        lastFailReason = "";
        // Cached positions change only here, on full success.
        inputPortPos = newInput;
        outputPortPos = newOutput;
        energyPortPositions = newEnergyPorts;
        return true;
    }

    private boolean isValidTurbineBlock(Block block) {
        return block == ModBlocks.TURBINE_CASING || block == ModBlocks.TURBINE_CONTROLLER || block == ModBlocks.TURBINE_STEAM_INPUT
                || block == ModBlocks.TURBINE_STEAM_OUTPUT || block == ModBlocks.TURBINE_ENERGY_PORT;
    }

    // ==================== AUTO-BUILD ====================

    /**
     * Get all positions that should be part of the multiblock structure.
     * Returns a map of BlockPos -> suggested Block type.
     * Casing positions are suggested as TURBINE_CASING; specific positions get
     * their ports.
     */
    public Map<BlockPos, Block> getExpectedPositions() {
        // LinkedHashMap keeps the scan order, so tryAutoBuild places blocks in the same dy, side,
        // depth order as validateMultiblock.
        Map<BlockPos, Block> positions = new LinkedHashMap<>();
        EnumFacing facing = getFacing();
        // An unreadable facing gives an empty map, which tryAutoBuild treats as nothing to build.
        if (facing == null)
            return positions;

        EnumFacing inward = facing.func_176734_d();
        EnumFacing left = facing.func_176735_f();

        for (int dy = -1; dy <= 1; dy++) {
            for (int dSide = -1; dSide <= 1; dSide++) {
                for (int dDepth = 0; dDepth <= 4; dDepth++) {
                    if (dy == 0 && dSide == 0 && dDepth == 0)
                        continue;

                    BlockPos checkPos = field_174879_c.func_177981_b(dy).func_177967_a(left, dSide).func_177967_a(inward, dDepth);

                    // Default: casing
                    Block suggested = ModBlocks.TURBINE_CASING;

                    // Specific port positions on the controller layer
                    if (dy == 0) {
                        // The suggested ports sit on the controller's layer: input and output on
                        // opposite sides at depth 2, and one energy port at the back centre, depth
                        // 4.
                        if (dSide == -1 && dDepth == 2) {
                            suggested = ModBlocks.TURBINE_STEAM_INPUT;
                        } else if (dSide == 1 && dDepth == 2) {
                            suggested = ModBlocks.TURBINE_STEAM_OUTPUT;
                        } else if (dSide == 0 && dDepth == 4) {
                            suggested = ModBlocks.TURBINE_ENERGY_PORT;
                        }
                    }

                    positions.put(checkPos, suggested);
                }
            }
        }
        return positions;
    }

    /**
     * Auto-build missing multiblock blocks by consuming from player's inventory.
     * Only places blocks in positions that are AIR or replaceable.
     *
     * @return true if any blocks were placed
     */
    public boolean tryAutoBuild(net.minecraft.entity.player.EntityPlayer player) {
        // A formed structure is never changed by auto-build.
        if (formed)
            return false;
        Map<BlockPos, Block> expected = getExpectedPositions();
        if (expected.isEmpty())
            return false;

        // Find positions that need building (air or replaceable)
        Map<BlockPos, Block> missing = new LinkedHashMap<>();
        for (Map.Entry<BlockPos, Block> entry : expected.entrySet()) {
            Block currentBlock = field_145850_b.func_180495_p(entry.getKey()).func_177230_c();
            // Check if block is already correct or a valid turbine block
            if (currentBlock != entry.getValue() && !isValidTurbineBlock(currentBlock)) {
                // Replaceable material or air counts as missing; any other foreign block stops the
                // whole build before anything is placed or taken.
                if (field_145850_b.func_180495_p(entry.getKey()).func_185904_a().func_76222_j()
                        || currentBlock == net.minecraft.init.Blocks.field_150350_a) {
                    missing.put(entry.getKey(), entry.getValue());
                } else {
                    return false; // blocked by non-replaceable block
                }
            }
        }

        if (missing.isEmpty())
            return false;

        // Check player has required items (skipped in creative)
        if (!player.func_184812_l_()) {
            Map<Block, Integer> needed = new LinkedHashMap<>();
            for (Block b : missing.values()) {
                needed.merge(b, 1, Integer::sum);
            }
            for (Map.Entry<Block, Integer> entry : needed.entrySet()) {
                if (countInInventory(player, entry.getKey()) < entry.getValue()) {
                    return false;
                }
            }
        }

        // Place blocks; items are consumed only outside creative
        for (Map.Entry<BlockPos, Block> entry : missing.entrySet()) {
            if (!player.func_184812_l_()) {
                // In survival, one item is taken per block placed; creative players place for
                // free.
                consumeFromInventory(player, entry.getValue(), 1);
            }
            field_145850_b.func_180501_a(entry.getKey(), entry.getValue().func_176223_P(), 3);
        }

        // Validates at once instead of waiting up to 40 ticks; this can still fail, for example
        // when a second input was already present, yet the method returns true because blocks were
        // placed.
        formed = validateMultiblock();
        func_70296_d();
        return true;
    }

    private int countInInventory(net.minecraft.entity.player.EntityPlayer player, Block block) {
        // Adds up stack sizes over every slot holding the block's item form; for example stacks of
        // 64 and 10 give 74.
        int count = 0;
        net.minecraft.item.Item itemBlock = net.minecraft.item.Item.func_150898_a(block);
        for (int i = 0; i < player.field_71071_by.func_70302_i_(); i++) {
            net.minecraft.item.ItemStack stack = player.field_71071_by.func_70301_a(i);
            if (!stack.func_190926_b() && stack.func_77973_b() == itemBlock) {
                count += stack.func_190916_E();
            }
        }
        return count;
    }

    private void consumeFromInventory(net.minecraft.entity.player.EntityPlayer player, Block block, int amount) {
        net.minecraft.item.Item itemBlock = net.minecraft.item.Item.func_150898_a(block);
        // Takes from slots in index order until the amount is gone; a stack left empty is replaced
        // with ItemStack.field_190927_a. If the inventory holds less, it takes what there is and
        // returns without signal.
        int remaining = amount;
        for (int i = 0; i < player.field_71071_by.func_70302_i_() && remaining > 0; i++) {
            net.minecraft.item.ItemStack stack = player.field_71071_by.func_70301_a(i);
            if (!stack.func_190926_b() && stack.func_77973_b() == itemBlock) {
                int take = Math.min(remaining, stack.func_190916_E());
                stack.func_190918_g(take);
                remaining -= take;
                if (stack.func_190926_b()) {
                    player.field_71071_by.func_70299_a(i, net.minecraft.item.ItemStack.field_190927_a);
                }
            }
        }
    }

    // ==================== CONTROLS ====================

    public void toggleActive() {
        // When switched off, the next tick clears processing and syncs it.
        active = !active;
        func_70296_d();
        syncToClient();
    }

    // ==================== GETTERS ====================

    public boolean isFormed() {
        return formed;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isProcessing() {
        return processing;
    }

    public int getEnergyPerTick() {
        return energyPerTick;
    }

    public String getLastFailReason() {
        return lastFailReason;
    }

    public int getStoredEnergy() {
        // Only positions that still hold an energy port are summed.
        int total = 0;
        for (BlockPos epPos : energyPortPositions) {
            TileEntity te = field_145850_b.func_175625_s(epPos);
            if (te instanceof TileTurbineEnergyPort) {
                total += ((TileTurbineEnergyPort) te).getEnergyStored();
            }
        }
        return total;
    }

    public int getMaxEnergy() {
        // Counts 1,000,000 for each cached port position, the same as TileTurbineEnergyPort's
        // capacity, even for positions that no longer hold a port.
        return energyPortPositions.size() * 1_000_000;
    }

    public int getInputSteamAmount() {
        if (inputPortPos == null)
            return 0;
        TileEntity te = field_145850_b.func_175625_s(inputPortPos);
        if (te instanceof TileTurbineSteamInput) {
            return ((TileTurbineSteamInput) te).getTank().getFluidAmount();
        }
        return 0;
    }

    public int getOutputSteamAmount() {
        if (outputPortPos == null)
            return 0;
        TileEntity te = field_145850_b.func_175625_s(outputPortPos);
        if (te instanceof TileTurbineSteamOutput) {
            return ((TileTurbineSteamOutput) te).getTank().getFluidAmount();
        }
        return 0;
    }

    public String getInputSteamName() {
        if (inputPortPos == null)
            return "None";
        TileEntity te = field_145850_b.func_175625_s(inputPortPos);
        if (te instanceof TileTurbineSteamInput) {
            net.minecraftforge.fluids.FluidStack fluid = ((TileTurbineSteamInput) te).getTank().getFluid();
            if (fluid == null)
                return "None";
            // Three known steam names get readable labels; any other fluid shows its name
            // unchanged.
            String name = fluid.getFluid().getName();
            // Pretty format
            if (name.equals("steam_extreme_high"))
                return "Extreme High";
            if (name.equals("steam_high"))
                return "High Pressure";
            if (name.equals("steam_pressurized"))
                return "Pressurized";
            return name;
        }
        return "None";
    }

    private EnumFacing getFacing() {
        try {
            // Any exception while reading FACING, for example when the block here lacks that
            // property, gives null and blocks validation and auto-build.
            return field_145850_b.func_180495_p(field_174879_c).func_177229_b(com.valledor.chunkminer.block.BlockTurbineController.FACING);
        } catch (Exception e) {
            return null;
        }
    }

    // ==================== NBT ====================

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound compound) {
        // Positions are saved as packed longs; lastFailReason and validationCounter are not saved,
        // so after load the first check comes 40 ticks later.
        super.func_189515_b(compound);
        compound.func_74757_a("formed", formed);
        compound.func_74757_a("active", active);
        compound.func_74757_a("processing", processing);
        compound.func_74768_a("energyPerTick", energyPerTick);

        if (inputPortPos != null)
            compound.func_74772_a("inputPortPos", inputPortPos.func_177986_g());
        if (outputPortPos != null)
            compound.func_74772_a("outputPortPos", outputPortPos.func_177986_g());

        compound.func_74782_a("energyPorts", posListToNBT(energyPortPositions));
        return compound;
    }

    @Override
    public void func_145839_a(NBTTagCompound compound) {
        super.func_145839_a(compound);
        formed = compound.func_74767_n("formed");
        active = compound.func_74767_n("active");
        processing = compound.func_74767_n("processing");
        energyPerTick = compound.func_74762_e("energyPerTick");

        // A missing key leaves the position as it was, which is null on a new tile.
        if (compound.func_74764_b("inputPortPos"))
            inputPortPos = BlockPos.func_177969_a(compound.func_74763_f("inputPortPos"));
        if (compound.func_74764_b("outputPortPos"))
            outputPortPos = BlockPos.func_177969_a(compound.func_74763_f("outputPortPos"));

        // Type 4 selects long tags, matching posListToNBT; a missing key gives an empty list.
        energyPortPositions = nbtToPosList(compound.func_150295_c("energyPorts", 4));
    }

    private net.minecraft.nbt.NBTTagList posListToNBT(List<BlockPos> positions) {
        net.minecraft.nbt.NBTTagList list = new net.minecraft.nbt.NBTTagList();
        for (BlockPos p : positions) {
            list.func_74742_a(new net.minecraft.nbt.NBTTagLong(p.func_177986_g()));
        }
        return list;
    }

    private List<BlockPos> nbtToPosList(net.minecraft.nbt.NBTTagList tagList) {
        List<BlockPos> list = new ArrayList<>();
        for (int i = 0; i < tagList.func_74745_c(); i++) {
            list.add(BlockPos.func_177969_a(((net.minecraft.nbt.NBTTagLong) tagList.func_179238_g(i)).func_150291_c()));
        }
        return list;
    }

    private void syncToClient() {
        // Acts only where field_72995_K is false, passing the current state as both old and new so
        // the block itself does not change.
        if (field_145850_b != null && !field_145850_b.field_72995_K) {
            IBlockState state = field_145850_b.func_180495_p(field_174879_c);
            field_145850_b.func_184138_a(field_174879_c, state, state, 3);
        }
    }

    @Override
    public NBTTagCompound func_189517_E_() {
        // The client tag carries only the three flags, so a client copy learns nothing else from
        // this path.
        NBTTagCompound tag = super.func_189517_E_();
        tag.func_74757_a("formed", formed);
        tag.func_74757_a("active", active);
        tag.func_74757_a("processing", processing);
        return tag;
    }

    @Override
    public net.minecraft.network.play.server.SPacketUpdateTileEntity func_189518_D_() {
        // The packet reuses the update tag, so both client paths read the same three keys.
        return new net.minecraft.network.play.server.SPacketUpdateTileEntity(field_174879_c, 1, func_189517_E_());
    }

    @Override
    public void onDataPacket(net.minecraft.network.NetworkManager net, net.minecraft.network.play.server.SPacketUpdateTileEntity pkt) {
        NBTTagCompound tag = pkt.func_148857_g();
        formed = tag.func_74767_n("formed");
        active = tag.func_74767_n("active");
        processing = tag.func_74767_n("processing");
    }

    @Override
    public void handleUpdateTag(NBTTagCompound tag) {
        // Only the flags are applied; the base class read is not called here.
        formed = tag.func_74767_n("formed");
        active = tag.func_74767_n("active");
        processing = tag.func_74767_n("processing");
    }
}
