/*
 * Runs a coke-oven multiblock on the server. Every 40 ticks the controller checks that a 3x3x3
 * shell of bricks, a fluid port and an item port sits behind it. While that shell is formed, coal
 * in slot 0 of the item port becomes coal coke in slot 1 over 200 ticks, each piece adding 100 mB
 * of creosote to the fluid port's tank, and every tick that tank's contents are pushed into
 * neighbouring fluid handlers. The port positions are set by a successful validation or read from
 * NBT, then reused by the tick, ejection and getter methods. Clients receive only the formed flag
 * and progress, and tryAutoBuild uses the same layout through getExpectedPositions to place
 * missing blocks from a player's inventory.
 */
package com.valledor.chunkminer.tile;

import com.valledor.chunkminer.block.BlockCokeOvenController;
import com.valledor.chunkminer.init.ModBlocks;
import com.valledor.chunkminer.init.ModFluids;
import com.valledor.chunkminer.init.ModItems;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.block.Block;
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
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.CapabilityFluidHandler;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.items.ItemStackHandler;

/**
 * Tile Entity for the Coke Oven Controller block.
 * Handles multiblock validation and coal-to-coke processing.
 */
public class TileCokeOvenController extends TileEntity implements ITickable {

    /**
     * Counted in ticks by validationCounter, so at 20 ticks per second a change to the structure
     * is noticed at most 40 ticks later.
     */
    private static final int VALIDATION_INTERVAL = 40; // Check structure every 2 seconds
    /**
     * progress must reach this many consecutive ticks with coal present and room for output before
     * one coke is produced.
     */
    private static final int PROCESS_TIME = 200;        // 10 seconds for 1 coal → 1 coke
    /**
     * In mB and added once per coke, so a full stack of 64 coke offers 6400 mB to the tank.
     */
    private static final int CREOSOTE_PER_COAL = 100;

    /**
     * Result of the last validation; it gates all processing in the tick, is saved to NBT and is
     * synced to clients.
     */
    private boolean formed = false;
    private int validationCounter = 0;
    /**
     * Empty after a success; otherwise a readable message naming the first failing position and
     * the block found there.
     */
    private String lastFailReason = "";

    // Processing state
    private int progress = 0;

    // Linked block positions
    private BlockPos fluidPortPos;
    /**
     * Both port positions stay null until validateMultiblock succeeds or NBT holding them is read.
     */
    private BlockPos itemPortPos;

    @Override
    public void func_73660_a() {
        // Client copies only mirror formed and progress, so validation and processing run on the
        // server alone.
        if (field_145850_b.field_72995_K) return;

        // Periodic structure validation
        validationCounter++;
        if (validationCounter >= VALIDATION_INTERVAL) {
            validationCounter = 0;
            boolean wasFormed = formed;
            formed = validateMultiblock();
            // Dirty-marking and client sync happen only when the formed state flips, not on every
            // check.
            if (wasFormed != formed) {
                func_70296_d();
                syncToClient();
            }
        }

        // Losing the structure discards partial progress, so a coal halfway done starts over after
        // re-forming.
        if (!formed) {
            if (progress > 0) {
                progress = 0;
                func_70296_d();
                syncToClient();
            }
            return;
        }

        // Eject creosote into adjacent tanks
        ejectCreosote();

        // Get item port for reading input / writing output
        TileEntity itemTE = field_145850_b.func_175625_s(itemPortPos);
        if (!(itemTE instanceof TilePowerGenItemPort)) return;
        ItemStackHandler portInv = ((TilePowerGenItemPort) itemTE).getInventory();

        ItemStack input = portInv.getStackInSlot(0);
        ItemStack currentOutput = portInv.getStackInSlot(1);
        // Output is possible when slot 1 is empty or holds fewer than 64 coke; any other item in
        // slot 1 blocks production.
        boolean canOutput = currentOutput.func_190926_b()
                || (currentOutput.func_77973_b() == ModItems.COAL_COKE && currentOutput.func_190916_E() < 64);

        // Check if we have coal to process
        if (!input.func_190926_b() && input.func_77973_b() == Items.field_151044_h && canOutput) {
            // Progress rises by one per tick. Example: progress 199 becomes 200, resets to 0, the
            // coal count goes 5 to 4 and the coke count goes 10 to 11.
            progress++;
            if (progress >= PROCESS_TIME) {
                progress = 0;

                // Consume 1 coal
                portInv.extractItem(0, 1, false);

                // Produce 1 coke in output slot
                ItemStack output = portInv.getStackInSlot(1);
                if (output.func_190926_b()) {
                    portInv.setStackInSlot(1, new ItemStack(ModItems.COAL_COKE, 1));
                } else if (output.func_77973_b() == ModItems.COAL_COKE && output.func_190916_E() < 64) {
                    output.func_190917_f(1);
                }

                // Fill creosote tank
                TileEntity fluidTE = field_145850_b.func_175625_s(fluidPortPos);
                // Creosote is added only if a fluid port tile is found there, and coke production
                // goes on whatever amount the tank takes.
                if (fluidTE instanceof TilePowerGenFluidPort) {
                    FluidStack creosote = new FluidStack(ModFluids.CREOSOTE_OIL, CREOSOTE_PER_COAL);
                    ((TilePowerGenFluidPort) fluidTE).getTank().fillInternal(creosote, true);
                }
            }
            // Marks dirty and syncs on every tick of active processing, since progress changes
            // each tick.
            func_70296_d();
            syncToClient();
        } else {
            // Missing or wrong input, or a blocked output slot, resets progress to zero.
            if (progress > 0) {
                progress = 0;
                func_70296_d();
                syncToClient();
            }
        }
    }

    /**
     * Try to push creosote to adjacent fluid handlers from the fluid port.
     */
    private void ejectCreosote() {
        // Returns quietly before the first successful validation, when no port position is known.
        if (fluidPortPos == null) return;
        TileEntity te = field_145850_b.func_175625_s(fluidPortPos);
        if (!(te instanceof TilePowerGenFluidPort)) return;

        TilePowerGenFluidPort port = (TilePowerGenFluidPort) te;
        if (port.getTank().getFluidAmount() <= 0) return;

        // Try each side
        for (EnumFacing f : EnumFacing.values()) {
            // The six faces around the fluid port are tried in EnumFacing order, and each
            // neighbour is asked for its handler on the face pointing back at the port.
            TileEntity nte = field_145850_b.func_175625_s(fluidPortPos.func_177972_a(f));
            if (nte == null) continue;
            // Other fluid ports are skipped, so creosote is never pushed from port to port.
            if (nte instanceof TilePowerGenFluidPort) continue;

            if (nte.hasCapability(CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY, f.func_176734_d())) {
                IFluidHandler dest = nte.getCapability(CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY, f.func_176734_d());
                if (dest == null) continue;

                // A simulated drain of up to 2000 mB finds what is available, and the loop ends
                // once the port is empty. The real drain then takes only what the destination
                // reported filled, so a neighbour accepting 300 of 2000 mB removes 300 mB.
                FluidStack avail = port.drainInternal(2000, false);
                if (avail == null || avail.amount <= 0) break;

                int filled = dest.fill(avail, true);
                if (filled > 0) {
                    port.drainInternal(filled, true);
                }
            }
        }
    }

    /**
     * Validate the multiblock structure.
     *
     * Layout: a 3x3x3 cube extending behind the controller, one layer below
     * to one layer above the controller.
     *
     * Specifically:
     * - Controller at the front center of the middle layer
     * - Fluid port at the back center of the middle layer (2 behind the controller)
     * - Item port beside the controller on the middle layer
     * - All other positions must be Coke Oven Bricks
     *
     * Total: 3 layers * 9 positions = 27
     *   Minus controller(1) + fluid port(1) + item port(1) = 24 brick positions
     *
     * "Front" direction is determined by the controller's FACING.
     */
    public boolean validateMultiblock() {
        // Facing comes from the controller's block state, and getFacing returns null when that
        // state cannot supply it.
        EnumFacing facing = getFacing();
        if (facing == null) {
            lastFailReason = "Cannot determine controller facing direction";
            return false;
        }

        // Get the direction vectors
        // "front" = direction the controller faces
        // "back" = opposite of front
        // "left" = perpendicular to front
        EnumFacing behind = facing.func_176734_d();
        // dBehind steps away from the controller's face, dSide across it and dy vertically.
        // Example: facing north gives behind = south, so dBehind = 2 is two blocks south of the
        // controller.
        EnumFacing left = facing.func_176735_f(); // 90 degrees

        // Check all 27 positions (3x3x3 cube)
        for (int dBehind = 0; dBehind <= 2; dBehind++) {
            for (int dSide = -1; dSide <= 1; dSide++) {
                for (int dy = -1; dy <= 1; dy++) {
                    // Skip controller position (0,0,0)
                    if (dBehind == 0 && dSide == 0 && dy == 0) continue;

                    // Skip fluid port position: 2 behind, center side, y=0
                    if (dBehind == 2 && dSide == 0 && dy == 0) continue;

                    // Skip item port position: 0 behind, side -1, y=0
                    if (dBehind == 0 && dSide == -1 && dy == 0) continue;

                    // Calculate actual world position
                    BlockPos checkPos = field_174879_c
                            .func_177967_a(behind, dBehind)
                            .func_177967_a(left, dSide)
                            .func_177981_b(dy);

                    // The first mismatch in loop order ends the check, so only one missing brick
                    // is reported at a time.
                    Block block = field_145850_b.func_180495_p(checkPos).func_177230_c();
                    if (block != ModBlocks.COKE_OVEN_BRICK) {
                        lastFailReason = "Need Coke Oven Brick at " +
                                checkPos.func_177958_n() + ", " + checkPos.func_177956_o() + ", " + checkPos.func_177952_p() +
                                " (found " + block.func_149732_F() + ")";
                        return false;
                    }
                }
            }
        }

        // Verify fluid port position
        BlockPos fluidPos = field_174879_c.func_177967_a(behind, 2).func_177967_a(left, 0).func_177981_b(0);
        // The ports are checked only after all 24 brick positions pass.
        Block fluidBlock = field_145850_b.func_180495_p(fluidPos).func_177230_c();
        if (fluidBlock != ModBlocks.COKE_OVEN_FLUID_PORT) {
            lastFailReason = "Need Fluid Port at " +
                    fluidPos.func_177958_n() + ", " + fluidPos.func_177956_o() + ", " + fluidPos.func_177952_p() +
                    " (found " + fluidBlock.func_149732_F() + ")";
            return false;
        }

        // Verify item port position
        BlockPos itemPos = field_174879_c.func_177967_a(behind, 0).func_177967_a(left, -1).func_177981_b(0);
        Block itemBlock = field_145850_b.func_180495_p(itemPos).func_177230_c();
        if (itemBlock != ModBlocks.COKE_OVEN_ITEM_PORT) {
            lastFailReason = "Need Item Port at " +
                    itemPos.func_177958_n() + ", " + itemPos.func_177956_o() + ", " + itemPos.func_177952_p() +
                    " (found " + itemBlock.func_149732_F() + ")";
            return false;
        }

        // Store port positions
        fluidPortPos = fluidPos;
        itemPortPos = itemPos;
        lastFailReason = "";
        return true;
    }

    /**
     * Get all positions that need to be in place for this multiblock.
     * Used for auto-build functionality.
     */
    public Map<BlockPos, Block> getExpectedPositions() {
        // Insertion order is kept, so tryAutoBuild meets the bricks before the two ports when it
        // walks the map.
        Map<BlockPos, Block> positions = new LinkedHashMap<>();
        EnumFacing facing = getFacing();
        // An unknown facing yields an empty map, which tryAutoBuild treats as a failure.
        if (facing == null) return positions;

        EnumFacing behind = facing.func_176734_d();
        EnumFacing left = facing.func_176735_f();

        // Add all 24 brick positions
        for (int dBehind = 0; dBehind <= 2; dBehind++) {
            for (int dSide = -1; dSide <= 1; dSide++) {
                for (int dy = -1; dy <= 1; dy++) {
                    if (dBehind == 0 && dSide == 0 && dy == 0) continue;
                    if (dBehind == 2 && dSide == 0 && dy == 0) continue;
                    if (dBehind == 0 && dSide == -1 && dy == 0) continue;

                    BlockPos checkPos = field_174879_c.func_177967_a(behind, dBehind).func_177967_a(left, dSide).func_177981_b(dy);
                    positions.put(checkPos, ModBlocks.COKE_OVEN_BRICK);
                }
            }
        }

        // Fluid and item port positions
        positions.put(field_174879_c.func_177967_a(behind, 2).func_177967_a(left, 0).func_177981_b(0), ModBlocks.COKE_OVEN_FLUID_PORT);
        positions.put(field_174879_c.func_177967_a(behind, 0).func_177967_a(left, -1).func_177981_b(0), ModBlocks.COKE_OVEN_ITEM_PORT);

        return positions;
    }

    /**
     * Try to auto-build the multiblock structure for a player.
     * Places blocks from their inventory (or free in creative).
     *
     * @return true if the missing blocks were placed
     */
    public boolean tryAutoBuild(EntityPlayer player) {
        // A formed structure is never rebuilt; the method returns false at once.
        if (formed) return false;

        Map<BlockPos, Block> expected = getExpectedPositions();
        if (expected.isEmpty()) return false;

        // Count what we need
        Map<Block, Integer> missing = new LinkedHashMap<>();
        Map<BlockPos, Block> missingPositions = new LinkedHashMap<>();

        for (Map.Entry<BlockPos, Block> entry : expected.entrySet()) {
            BlockPos p = entry.getKey();
            Block expectedBlock = entry.getValue();
            Block currentBlock = field_145850_b.func_180495_p(p).func_177230_c();
            // Each mismatched position must hold air or a replaceable material. Any other block
            // aborts the whole build before anything is placed or consumed.
            if (currentBlock != expectedBlock) {
                // Check if position is empty or is replaceable
                if (!field_145850_b.func_180495_p(p).func_185904_a().func_76222_j() &&
                    currentBlock != Blocks.field_150350_a) {
                    // Something non-replaceable there already
                    return false;
                }
                missingPositions.put(p, expectedBlock);
                missing.merge(expectedBlock, 1, Integer::sum);
            }
        }

        // Returns false when every expected block is already present.
        if (missingPositions.isEmpty()) return false; // Already complete

        // Check if player has materials (or is creative)
        if (!player.func_184812_l_()) {
            for (Map.Entry<Block, Integer> entry : missing.entrySet()) {
                int needed = entry.getValue();
                int have = countInInventory(player, entry.getKey());
                if (have < needed) {
                    return false; // Not enough materials
                }
            }
        }

        // Place the blocks and consume materials
        for (Map.Entry<BlockPos, Block> entry : missingPositions.entrySet()) {
            // Creative players place blocks without any items being removed.
            if (!player.func_184812_l_()) {
                consumeFromInventory(player, entry.getValue(), 1);
            }
            // Flag 3 triggers neighbour updates and sends the change to clients.
            field_145850_b.func_180501_a(entry.getKey(), entry.getValue().func_176223_P(), 3);
        }

        // Re-validate
        formed = validateMultiblock();
        // Returns true once blocks are placed, even if the re-validation still reports the
        // structure unformed.
        func_70296_d();
        return true;
    }

    /**
     * Sums the stack sizes of every inventory slot whose item is the block's item form.
     */
    private int countInInventory(EntityPlayer player, Block block) {
        int count = 0;
        Item itemBlock = Item.func_150898_a(block);
        for (int i = 0; i < player.field_71071_by.func_70302_i_(); i++) {
            ItemStack stack = player.field_71071_by.func_70301_a(i);
            if (!stack.func_190926_b() && stack.func_77973_b() == itemBlock) {
                count += stack.func_190916_E();
            }
        }
        return count;
    }

    /**
     * Takes from slots in index order until the amount is covered, and is called only after
     * countInInventory confirmed enough.
     */
    private void consumeFromInventory(EntityPlayer player, Block block, int amount) {
        Item itemBlock = Item.func_150898_a(block);
        int remaining = amount;
        for (int i = 0; i < player.field_71071_by.func_70302_i_() && remaining > 0; i++) {
            ItemStack stack = player.field_71071_by.func_70301_a(i);
            if (!stack.func_190926_b() && stack.func_77973_b() == itemBlock) {
                int take = Math.min(remaining, stack.func_190916_E());
                stack.func_190918_g(take);
                remaining -= take;
                // An emptied stack is replaced by the shared empty stack in its slot.
                if (stack.func_190926_b()) {
                    player.field_71071_by.func_70299_a(i, ItemStack.field_190927_a);
                }
            }
        }
    }

    // =====================
    // Getters
    // =====================

    public boolean isFormed() {
        return formed;
    }

    public String getLastFailReason() {
        return lastFailReason;
    }

    public int getProgress() {
        return progress;
    }

    /**
     * Reads slot 1 of the item port, giving 0 before any port position is known or if the tile
     * there is not an item port.
     */
    public int getOutputCount() {
        if (itemPortPos == null) return 0;
        TileEntity te = field_145850_b.func_175625_s(itemPortPos);
        if (te instanceof TilePowerGenItemPort) {
            ItemStack output = ((TilePowerGenItemPort) te).getInventory().getStackInSlot(1);
            return output.func_190926_b() ? 0 : output.func_190916_E();
        }
        return 0;
    }

    public int getCreosoteAmount() {
        if (fluidPortPos == null) return 0;
        TileEntity te = field_145850_b.func_175625_s(fluidPortPos);
        if (te instanceof TilePowerGenFluidPort) {
            return ((TilePowerGenFluidPort) te).getTank().getFluidAmount();
        }
        return 0;
    }

    /**
     * Reading the FACING property throws when the block at this position lacks it, for example
     * after the block was replaced, and the catch turns any exception into null.
     */
    private EnumFacing getFacing() {
        try {
            return field_145850_b.func_180495_p(field_174879_c).func_177229_b(BlockCokeOvenController.FACING);
        } catch (Exception e) {
            return null;
        }
    }

    // =====================
    // NBT Persistence
    // =====================

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound compound) {
        // Port positions are written as packed longs and left out while still null.
        super.func_189515_b(compound);
        compound.func_74757_a("formed", formed);
        compound.func_74768_a("progress", progress);
        if (fluidPortPos != null) {
            compound.func_74772_a("fluidPortPos", fluidPortPos.func_177986_g());
        }
        if (itemPortPos != null) {
            compound.func_74772_a("itemPortPos", itemPortPos.func_177986_g());
        }
        return compound;
    }

    @Override
    public void func_145839_a(NBTTagCompound compound) {
        super.func_145839_a(compound);
        formed = compound.func_74767_n("formed");
        progress = compound.func_74762_e("progress");
        // Missing keys leave the current port positions untouched.
        if (compound.func_74764_b("fluidPortPos")) {
            fluidPortPos = BlockPos.func_177969_a(compound.func_74763_f("fluidPortPos"));
        }
        if (compound.func_74764_b("itemPortPos")) {
            itemPortPos = BlockPos.func_177969_a(compound.func_74763_f("itemPortPos"));
        }
    }

    // =====================
    // Client Sync
    // =====================

    private void syncToClient() {
        // Only the server sends updates, and the world may be null before the tile is placed in
        // one.
        if (field_145850_b != null && !field_145850_b.field_72995_K) {
            IBlockState state = field_145850_b.func_180495_p(field_174879_c);
            // Passing the same state as both old and new with flag 3 makes the world send this
            // tile's update packet to watching clients.
            field_145850_b.func_184138_a(field_174879_c, state, state, 3);
        }
    }

    @Override
    public NBTTagCompound func_189517_E_() {
        // The update tag carries formed and progress only, not port positions or inventory.
        NBTTagCompound tag = super.func_189517_E_();
        tag.func_74757_a("formed", formed);
        tag.func_74768_a("progress", progress);
        return tag;
    }

    @Override
    public SPacketUpdateTileEntity func_189518_D_() {
        return new SPacketUpdateTileEntity(field_174879_c, 1, func_189517_E_());
    }

    @Override
    public void onDataPacket(NetworkManager net, SPacketUpdateTileEntity pkt) {
        NBTTagCompound tag = pkt.func_148857_g();
        // Applies the same two fields as handleUpdateTag. Packets follow syncToClient calls, and
        // the update tag arrives with chunk data.
        formed = tag.func_74767_n("formed");
        progress = tag.func_74762_e("progress");
    }

    @Override
    public void handleUpdateTag(NBTTagCompound tag) {
        formed = tag.func_74767_n("formed");
        progress = tag.func_74762_e("progress");
    }
}
