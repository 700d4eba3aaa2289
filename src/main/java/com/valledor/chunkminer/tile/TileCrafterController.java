/*
 * Drives a multiblock crafting machine from the server side. Each ticking call periodically
 * re-checks the 3×3×3 structure around the controller; while it is formed and active, it clears
 * non-pattern items out of the input port and then advances a timed craft. The pattern disk in
 * diskSlot supplies the ingredient grid and the result. Ingredients are matched by a key of
 * registry name plus ":" plus func_77960_j(), counted across all input slots. validateMultiblock
 * is the single place that fills the port positions that crafting, excess handling and energy
 * queries read. Protected hooks let a subclass swap blocks, facing and an extra component, and
 * tryAutoBuild places missing blocks from a player's inventory.
 */
package com.valledor.chunkminer.tile;

import com.valledor.chunkminer.block.BlockCrafterController;
import com.valledor.chunkminer.init.ModBlocks;
import com.valledor.chunkminer.item.ItemPatternDisk;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nonnull;

import net.minecraft.block.Block;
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
import net.minecraftforge.items.ItemStackHandler;

/**
 * Macro Crafter Controller.
 * The controller sits in the middle of the front face of a 3×3×3 structure:
 * input port to its left, output port to its right, energy port two blocks
 * behind it, and frame blocks everywhere else.
 */
public class TileCrafterController extends TileEntity implements ITickable {

    /**
     * The counter is incremented before the comparison, so the structure is checked on the 40th
     * call after each reset, not on the first call.
     */
    private static final int VALIDATION_INTERVAL = 40;
    private static final int CRAFT_TIME = 40; // Ticks (2 seconds).
    /**
     * Together with CRAFT_TIME, an uninterrupted craft draws 40 × 80 = 3200 energy units spread
     * over its ticks.
     */
    private static final int RF_PER_TICK = 80;

    /**
     * Holds the result of the last validation and gates all crafting. It is restored from NBT, so
     * a loaded machine can craft before its first re-check.
     */
    protected boolean formed = false;
    /**
     * Defaults to true, so a fresh controller crafts as soon as it is formed.
     */
    private boolean active = true;
    /**
     * Selects what handleExcessItems does with non-pattern items: false moves them to the output
     * port, true deletes them.
     */
    private boolean trashExcess = false;
    private int validationCounter = 0;
    /**
     * Counts powered ticks toward CRAFT_TIME. It is kept while a craft stalls on output space,
     * ingredients or energy. It is reset to 0 only when the disk has no usable pattern or result,
     * or after a craft completes.
     */
    private int craftProgress = 0;

    /**
     * Set only by a successful validateMultiblock and not cleared when a later validation fails,
     * so these may point at blocks that are no longer ports. Every use re-checks the tile entity
     * type at the position.
     */
    protected BlockPos inputPortPos;
    protected BlockPos outputPortPos;
    protected BlockPos energyPortPos;

    /**
     * The disk is read fresh on each tick, so swapping disks takes effect immediately, while
     * craftProgress carries over to the new pattern.
     */
    private final ItemStackHandler diskSlot = new ItemStackHandler(1) {
        @Override
        protected void onContentsChanged(int slot) {
            // Calls the controller's func_70296_d() on every slot change, the same call the
            // controller makes after its own state changes.
            func_70296_d();
        }

        @Override
        public boolean isItemValid(int slot, @Nonnull ItemStack stack) {
            // Refuses insertion of any item other than an ItemPatternDisk.
            return stack.func_77973_b() instanceof ItemPatternDisk;
        }

        @Override
        public int getSlotLimit(int slot) {
            // Allows at most one disk, whatever the size of the offered stack.
            return 1;
        }
    };

    @Override
    public void func_73660_a() {
        // Everything below runs only when field_145850_b.field_72995_K is false; otherwise the
        // call returns before touching counters or inventories.
        if (field_145850_b.field_72995_K) return;

        validationCounter++;
        if (validationCounter >= VALIDATION_INTERVAL) {
            validationCounter = 0;
            // Comparing against the previous value limits func_70296_d() and syncToClient() to
            // validations where the formed state actually flips.
            boolean wasFormed = formed;
            formed = validateMultiblock();
            if (wasFormed != formed) {
                func_70296_d();
                syncToClient();
            }
        }

        // Excess handling and crafting stop while the structure is unformed or toggled off.
        // Validation above still runs, so the machine can become formed again.
        if (!formed || !active) return;

        // Move or trash items not in the pattern.
        handleExcessItems();

        // Process crafting.
        processCrafting();
    }

    /**
     * Advances a craft by one tick per call. Output space and ingredients are tested before energy
     * is consumed, so a blocked machine draws nothing. Example: with a disk, room in the output
     * and ingredients present, each of 40 calls draws 80 units. On the 40th call progress reaches
     * 40, the ingredients are consumed, the result is inserted and progress returns to 0.
     */
    private void processCrafting() {
        // Port positions stay null until the first successful validation, including after loading
        // a tag that holds no saved positions.
        if (inputPortPos == null || outputPortPos == null || energyPortPos == null) return;

        TileEntity inputTE = field_145850_b.func_175625_s(inputPortPos);
        TileEntity outputTE = field_145850_b.func_175625_s(outputPortPos);
        TileEntity energyTE = field_145850_b.func_175625_s(energyPortPos);
        // The blocks at the saved positions may have changed since validation; a type mismatch
        // skips the tick without touching progress.
        if (!(inputTE instanceof TileCrafterInputPort) ||
                !(outputTE instanceof TileCrafterOutputPort) ||
                !(energyTE instanceof TileCrafterEnergyPort)) return;

        TileCrafterInputPort inputPort = (TileCrafterInputPort) inputTE;
        TileCrafterOutputPort outputPort = (TileCrafterOutputPort) outputTE;
        TileCrafterEnergyPort energyPort = (TileCrafterEnergyPort) energyTE;

        ItemStack disk = diskSlot.getStackInSlot(0);
        // Having no disk, or a disk without a pattern, resets progress, so a disk inserted later
        // starts its craft from zero.
        if (disk.func_190926_b() || !ItemPatternDisk.hasPattern(disk)) {
            craftProgress = 0;
            return;
        }

        ItemStack[] pattern = ItemPatternDisk.readGrid(disk);
        ItemStack expectedOutput = ItemPatternDisk.readOutput(disk);

        // A pattern whose result reads as empty is treated the same as having no pattern.
        if (expectedOutput.func_190926_b()) {
            craftProgress = 0;
            return;
        }

        // Check if output can accept the result.
        if (!canInsertOutput(outputPort, expectedOutput)) {
            return; // Stall — output full.
        }

        // Check if we have the required ingredients.
        if (!hasRequiredItems(inputPort.getInventory(), pattern)) {
            return; // Stall — missing ingredients.
        }

        // Check and consume energy.
        if (!energyPort.getEnergy().consumeEnergy(RF_PER_TICK)) {
            return; // Stall — no energy.
        }

        // Reached only after energy was consumed, so progress equals the number of powered ticks
        // since the last reset.
        craftProgress++;

        if (craftProgress >= CRAFT_TIME) {
            // Consume ingredients.
            consumeItems(inputPort.getInventory(), pattern);
            // Insert result.
            insertOutput(outputPort, expectedOutput);
            craftProgress = 0;
        }

        // Runs on every powered tick, not only on completion, because craftProgress changes each
        // time and is part of the saved state.
        func_70296_d();
    }

    /**
     * Removes input stacks whose key matches no non-empty pattern cell. Items that appear in the
     * pattern stay even when in surplus. The method runs before processCrafting on every active
     * tick.
     */
    private void handleExcessItems() {
        if (inputPortPos == null || outputPortPos == null) return;
        TileEntity inputTE = field_145850_b.func_175625_s(inputPortPos);
        TileEntity outputTE = field_145850_b.func_175625_s(outputPortPos);
        if (!(inputTE instanceof TileCrafterInputPort) || !(outputTE instanceof TileCrafterOutputPort)) return;

        ItemStack disk = diskSlot.getStackInSlot(0);
        if (disk.func_190926_b() || !ItemPatternDisk.hasPattern(disk)) return;

        ItemStack[] pattern = ItemPatternDisk.readGrid(disk);
        // Items that share a registry name but differ in func_77960_j() count as different
        // ingredients. hasRequiredItems and consumeItems build the same key.
        Set<String> patternKeys = new HashSet<>();
        for (ItemStack p : pattern) {
            if (!p.func_190926_b()) {
                patternKeys.add(p.func_77973_b().getRegistryName().toString() + ":" + p.func_77960_j());
            }
        }

        ItemStackHandler inputInv = ((TileCrafterInputPort) inputTE).getInventory();
        ItemStackHandler outputInv = ((TileCrafterOutputPort) outputTE).getInventory();

        for (int i = 0; i < inputInv.getSlots(); i++) {
            ItemStack stack = inputInv.getStackInSlot(i);
            if (stack.func_190926_b()) continue;
            String key = stack.func_77973_b().getRegistryName().toString() + ":" + stack.func_77960_j();
            if (!patternKeys.contains(key)) {
                if (!trashExcess) {
                    // Move to output as overflow.
                    ItemStack toMove = inputInv.extractItem(i, stack.func_190916_E(), false);
                    for (int j = 0; j < outputInv.getSlots(); j++) {
                        toMove = outputInv.insertItem(j, toMove, false);
                        if (toMove.func_190926_b()) break;
                    }
                    if (!toMove.func_190926_b()) inputInv.insertItem(i, toMove, false);
                } else {
                    // Trash it.
                    inputInv.setStackInSlot(i, ItemStack.field_190927_a);
                }
            }
        }
    }

    /**
     * Sums pattern cells per key, with each non-empty cell counting as one item, and sums slot
     * counts per key; each requirement must be covered. Example: cells holding 3 planks and 2
     * sticks need {planks:3, sticks:2}. Slots holding 2 planks, 2 planks and 1 stick give
     * {planks:4, sticks:1}, so sticks fall short and the method returns false. An empty pattern
     * requires nothing and returns true.
     */
    private boolean hasRequiredItems(ItemStackHandler inv, ItemStack[] pattern) {
        Map<String, Integer> required = new LinkedHashMap<>();
        for (ItemStack p : pattern) {
            if (!p.func_190926_b()) {
                String key = p.func_77973_b().getRegistryName().toString() + ":" + p.func_77960_j();
                required.merge(key, 1, Integer::sum);
            }
        }

        Map<String, Integer> available = new LinkedHashMap<>();
        for (int i = 0; i < inv.getSlots(); i++) {
            ItemStack stack = inv.getStackInSlot(i);
            if (stack.func_190926_b()) continue;
            String key = stack.func_77973_b().getRegistryName().toString() + ":" + stack.func_77960_j();
            available.merge(key, stack.func_190916_E(), Integer::sum);
        }

        for (Map.Entry<String, Integer> entry : required.entrySet()) {
            if (available.getOrDefault(entry.getKey(), 0) < entry.getValue()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Relies on hasRequiredItems having passed on the same tick. It takes items per key from slots
     * in index order, shrinking the stacks in place with func_190918_g. Example: 3 planks needed,
     * slot 0 holds 2 and slot 2 holds 5; 2 come from slot 0 and 1 from slot 2, leaving slot 2 with
     * 4.
     */
    private void consumeItems(ItemStackHandler inv, ItemStack[] pattern) {
        Map<String, Integer> toConsume = new LinkedHashMap<>();
        for (ItemStack p : pattern) {
            if (!p.func_190926_b()) {
                String key = p.func_77973_b().getRegistryName().toString() + ":" + p.func_77960_j();
                toConsume.merge(key, 1, Integer::sum);
            }
        }

        for (Map.Entry<String, Integer> entry : toConsume.entrySet()) {
            int remaining = entry.getValue();
            for (int i = 0; i < inv.getSlots() && remaining > 0; i++) {
                ItemStack stack = inv.getStackInSlot(i);
                if (stack.func_190926_b()) continue;
                String key = stack.func_77973_b().getRegistryName().toString() + ":" + stack.func_77960_j();
                if (!key.equals(entry.getKey())) continue;
                int take = Math.min(remaining, stack.func_190916_E());
                stack.func_190918_g(take);
                remaining -= take;
            }
        }
    }

    /**
     * Simulated insertion (third argument true) walks the output slots in order, passing the
     * remainder from slot to slot, so no slot changes. The result may fit spread over several
     * slots.
     */
    private boolean canInsertOutput(TileCrafterOutputPort outputPort, ItemStack output) {
        ItemStackHandler inv = outputPort.getInventory();
        ItemStack remaining = output.func_77946_l();
        for (int i = 0; i < inv.getSlots(); i++) {
            remaining = inv.insertItem(i, remaining, true); // Simulate.
            if (remaining.func_190926_b()) return true;
        }
        return remaining.func_190926_b();
    }

    /**
     * Repeats the same walk as canInsertOutput with the simulate flag false.
     */
    private void insertOutput(TileCrafterOutputPort outputPort, ItemStack output) {
        ItemStackHandler inv = outputPort.getInventory();
        ItemStack remaining = output.func_77946_l();
        for (int i = 0; i < inv.getSlots(); i++) {
            remaining = inv.insertItem(i, remaining, false);
            if (remaining.func_190926_b()) return;
        }
    }

    // ── VALIDATION ──

    /**
     * Validates the multiblock structure and remembers the port positions when it is complete.
     */
    public boolean validateMultiblock() {
        // Without a readable facing the structure cannot be located, and the previously saved port
        // positions are left as they were.
        EnumFacing facing = getFacing();
        if (facing == null) return false;

        EnumFacing left = facing.func_176735_f();
        EnumFacing right = facing.func_176746_e();
        EnumFacing behind = facing.func_176734_d();

        // Input and output sit one step to either side on the front row. Energy sits two steps
        // behind at the controller's height, which is the center of the back face.
        BlockPos expectedInput = field_174879_c.func_177972_a(left);
        BlockPos expectedOutput = field_174879_c.func_177972_a(right);
        BlockPos expectedEnergy = field_174879_c.func_177967_a(behind, 2);

        // Validate input port.
        if (field_145850_b.func_180495_p(expectedInput).func_177230_c() != getInputPortBlock()) return false;
        // Validate output port.
        if (field_145850_b.func_180495_p(expectedOutput).func_177230_c() != getOutputPortBlock()) return false;
        // Validate energy port.
        if (field_145850_b.func_180495_p(expectedEnergy).func_177230_c() != getEnergyPortBlock()) return false;

        // Every other position of the 3×3×3 volume must be a frame block.
        BlockPos extra = getExtraComponentPos();
        // Walks all 27 positions: height -1..1, sideways -1..1 and depth 0..2. Skipping the
        // controller and three ports leaves 23 positions that must hold frames, or 22 when
        // getExtraComponentPos returns a position inside the volume.
        for (int dy = -1; dy <= 1; dy++) {
            for (int dSide = -1; dSide <= 1; dSide++) { // +1=left, 0=center, -1=right
                for (int dDepth = 0; dDepth <= 2; dDepth++) { // 0=front, 1=middle, 2=behind
                    BlockPos checkPos = field_174879_c.func_177981_b(dy).func_177967_a(left, dSide)
                            .func_177967_a(behind, dDepth);
                    if (checkPos.equals(field_174879_c)) continue; // Controller.
                    if (checkPos.equals(expectedInput)) continue;
                    if (checkPos.equals(expectedOutput)) continue;
                    if (checkPos.equals(expectedEnergy)) continue;
                    // The extra position is only exempted from the frame check here; the
                    // overriding validateMultiblock checks what block is there.
                    if (extra != null && checkPos.equals(extra)) continue;

                    if (field_145850_b.func_180495_p(checkPos).func_177230_c() != getFrameBlock()) return false;
                }
            }
        }

        // Positions are stored only after every check passes, so a failed validation keeps
        // whatever was stored before.
        inputPortPos = expectedInput;
        outputPortPos = expectedOutput;
        energyPortPos = expectedEnergy;
        return true;
    }

    // Override in MK2 to specify the extra component position (fluid input on top).
    protected BlockPos getExtraComponentPos() { return null; }

    // Override in subclasses for different blocks.
    protected Block getFrameBlock() { return ModBlocks.CRAFTER_FRAME; }
    /**
     * Both validation and getExpectedPositions read these getters, so overriding one changes both
     * what is accepted and what tryAutoBuild places.
     */
    protected Block getInputPortBlock() { return ModBlocks.CRAFTER_INPUT_PORT; }
    protected Block getOutputPortBlock() { return ModBlocks.CRAFTER_OUTPUT_PORT; }
    protected Block getEnergyPortBlock() { return ModBlocks.CRAFTER_ENERGY_PORT; }

    /**
     * Builds the block-per-position map for tryAutoBuild with the same geometry as validation,
     * ports first and then frames in loop order. It does not skip getExtraComponentPos, so that
     * position is listed as a frame. The MK2 override then puts the fluid input at the same key,
     * which replaces that entry. The map is empty when getFacing returns null.
     */
    public Map<BlockPos, Block> getExpectedPositions() {
        Map<BlockPos, Block> positions = new LinkedHashMap<>();
        EnumFacing facing = getFacing();
        if (facing == null) return positions;

        EnumFacing left = facing.func_176735_f();
        EnumFacing behind = facing.func_176734_d();

        BlockPos expectedInput = field_174879_c.func_177972_a(left);
        BlockPos expectedOutput = field_174879_c.func_177972_a(left.func_176734_d());
        BlockPos expectedEnergy = field_174879_c.func_177967_a(behind, 2);

        positions.put(expectedInput, getInputPortBlock());
        positions.put(expectedOutput, getOutputPortBlock());
        positions.put(expectedEnergy, getEnergyPortBlock());

        for (int dy = -1; dy <= 1; dy++) {
            for (int dSide = -1; dSide <= 1; dSide++) {
                for (int dDepth = 0; dDepth <= 2; dDepth++) {
                    BlockPos checkPos = field_174879_c.func_177981_b(dy).func_177967_a(left, dSide)
                            .func_177967_a(behind, dDepth);
                    if (checkPos.equals(field_174879_c)) continue;
                    if (checkPos.equals(expectedInput)) continue;
                    if (checkPos.equals(expectedOutput)) continue;
                    if (checkPos.equals(expectedEnergy)) continue;

                    positions.put(checkPos, getFrameBlock());
                }
            }
        }
        return positions;
    }

    /**
     * Returns false and changes nothing when the structure is already formed, the facing is
     * unknown, a mismatched position holds something not replaceable, or nothing is missing. It
     * also returns false when func_184812_l_() is false and the inventory lacks enough of any
     * block. All checks finish before the first placement, so a refused build never places blocks
     * or consumes items partway.
     */
    public boolean tryAutoBuild(EntityPlayer player) {
        if (formed) return false;

        Map<BlockPos, Block> expected = getExpectedPositions();
        if (expected.isEmpty()) return false;

        Map<BlockPos, Block> missing = new LinkedHashMap<>();
        for (Map.Entry<BlockPos, Block> entry : expected.entrySet()) {
            IBlockState currentState = field_145850_b.func_180495_p(entry.getKey());
            Block currentBlock = currentState.func_177230_c();

            if (currentBlock == entry.getValue()) continue;

            // A wrong block is tolerated only if func_185904_a().func_76222_j() is true for its
            // state or it is Blocks.field_150350_a; anything else aborts the whole build.
            if (!currentState.func_185904_a().func_76222_j() && currentBlock != Blocks.field_150350_a) {
                return false;
            }
            missing.put(entry.getKey(), entry.getValue());
        }

        if (missing.isEmpty()) return false;

        if (!player.func_184812_l_()) {
            // Totals each block type first, so 20 missing frames require 20 frame items in the
            // inventory at once.
            Map<Block, Integer> needed = new LinkedHashMap<>();
            for (Block b : missing.values()) {
                needed.merge(b, 1, Integer::sum);
            }
            for (Map.Entry<Block, Integer> entry : needed.entrySet()) {
                int available = countInInventory(player, entry.getKey());
                if (available < entry.getValue()) return false;
            }
        }

        // One item is taken just before each block is placed; the earlier per-type count ensures
        // every consumption finds an item.
        for (Map.Entry<BlockPos, Block> entry : missing.entrySet()) {
            if (!player.func_184812_l_()) {
                consumeFromInventory(player, entry.getValue(), 1);
            }
            field_145850_b.func_180501_a(entry.getKey(), entry.getValue().func_176223_P(), 3);
        }

        // Returns true whenever blocks were placed, whether or not the re-validation that sets
        // formed succeeds.
        formed = validateMultiblock();
        func_70296_d();
        return true;
    }

    /**
     * Counts every slot of player.field_71071_by whose item is the object Item.func_150898_a
     * returns for the block.
     */
    private int countInInventory(EntityPlayer player, Block block) {
        int count = 0;
        Item itemBlock = Item.func_150898_a(block);
        for (int i = 0; i < player.field_71071_by.func_70302_i_(); i++) {
            ItemStack stack = player.field_71071_by.func_70301_a(i);
            if (stack.func_190926_b()) continue;
            if (stack.func_77973_b() == itemBlock) count += stack.func_190916_E();
        }
        return count;
    }

    /**
     * Takes up to amount items in slot order, and writes ItemStack.field_190927_a into any slot
     * whose stack becomes empty.
     */
    private void consumeFromInventory(EntityPlayer player, Block block, int amount) {
        Item itemBlock = Item.func_150898_a(block);
        int remaining = amount;
        for (int i = 0; i < player.field_71071_by.func_70302_i_() && remaining > 0; i++) {
            ItemStack stack = player.field_71071_by.func_70301_a(i);
            if (stack.func_190926_b()) continue;
            if (stack.func_77973_b() == itemBlock) {
                int take = Math.min(remaining, stack.func_190916_E());
                stack.func_190918_g(take);
                remaining -= take;
                if (stack.func_190926_b()) player.field_71071_by.func_70299_a(i, ItemStack.field_190927_a);
            }
        }
    }

    /**
     * Any exception while reading FACING yields null, which callers treat as a structure that
     * cannot be located. The MK2 subclass reads its own block's FACING instead.
     */
    protected EnumFacing getFacing() {
        try {
            return field_145850_b.func_180495_p(field_174879_c).func_177229_b(BlockCrafterController.FACING);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Each toggle calls syncToClient, so the flag carried in the update tag is sent right away.
     */
    public void toggleActive() {
        active = !active;
        func_70296_d();
        syncToClient();
    }

    public void toggleTrashMode() {
        trashExcess = !trashExcess;
        func_70296_d();
        syncToClient();
    }

    public boolean isFormed() { return formed; }
    public boolean isActive() { return active; }
    public boolean isTrashExcess() { return trashExcess; }
    /**
     * True only after at least one powered tick of the current craft.
     */
    public boolean isCrafting() { return formed && active && craftProgress > 0; }
    public int getCraftProgress() { return craftProgress; }
    public int getCraftTime() { return CRAFT_TIME; }
    public int getRfPerTick() { return RF_PER_TICK; }
    public ItemStackHandler getDiskSlot() { return diskSlot; }

    public int getStoredEnergy() {
        if (energyPortPos != null) {
            TileEntity te = field_145850_b.func_175625_s(energyPortPos);
            if (te instanceof TileCrafterEnergyPort) return ((TileCrafterEnergyPort) te).getEnergyStored();
        }
        return 0;
    }

    public int getMaxEnergy() {
        if (energyPortPos != null) {
            TileEntity te = field_145850_b.func_175625_s(energyPortPos);
            if (te instanceof TileCrafterEnergyPort) return ((TileCrafterEnergyPort) te).getMaxEnergyStored();
        }
        // Fixed fallback capacity reported when no energy port is found at energyPortPos.
        return 500000;
    }

    // ═══════════════════════════════════════════════════════════
    //  NBT / SYNC
    // ═══════════════════════════════════════════════════════════

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound compound) {
        super.func_189515_b(compound);
        compound.func_74757_a("formed", formed);
        compound.func_74757_a("active", active);
        compound.func_74757_a("trashExcess", trashExcess);
        compound.func_74768_a("craftProgress", craftProgress);
        compound.func_74782_a("diskSlot", diskSlot.serializeNBT());
        // Port positions are written only when set, matching the key checks in func_145839_a.
        if (inputPortPos != null) compound.func_74772_a("inputPortPos", inputPortPos.func_177986_g());
        if (outputPortPos != null) compound.func_74772_a("outputPortPos", outputPortPos.func_177986_g());
        if (energyPortPos != null) compound.func_74772_a("energyPortPos", energyPortPos.func_177986_g());
        return compound;
    }

    @Override
    public void func_145839_a(NBTTagCompound compound) {
        super.func_145839_a(compound);
        // These key names must match those written in func_189515_b.
        formed = compound.func_74767_n("formed");
        active = compound.func_74767_n("active");
        trashExcess = compound.func_74767_n("trashExcess");
        craftProgress = compound.func_74762_e("craftProgress");
        diskSlot.deserializeNBT(compound.func_74775_l("diskSlot"));
        // A missing key leaves the field unchanged rather than setting it to null.
        if (compound.func_74764_b("inputPortPos")) inputPortPos = BlockPos.func_177969_a(compound.func_74763_f("inputPortPos"));
        if (compound.func_74764_b("outputPortPos")) outputPortPos = BlockPos.func_177969_a(compound.func_74763_f("outputPortPos"));
        if (compound.func_74764_b("energyPortPos")) energyPortPos = BlockPos.func_177969_a(compound.func_74763_f("energyPortPos"));
    }

    private void syncToClient() {
        // Does nothing when field_145850_b is unset or field_72995_K is true. Otherwise it passes
        // the current state as both old and new state, with flag 3.
        if (field_145850_b != null && !field_145850_b.field_72995_K) {
            IBlockState state = field_145850_b.func_180495_p(field_174879_c);
            field_145850_b.func_184138_a(field_174879_c, state, state, 3);
        }
    }

    @Override
    public NBTTagCompound func_189517_E_() {
        // Carries only the three flags; craftProgress, the disk and the port positions are not
        // included.
        NBTTagCompound tag = super.func_189517_E_();
        tag.func_74757_a("formed", formed);
        tag.func_74757_a("active", active);
        tag.func_74757_a("trashExcess", trashExcess);
        return tag;
    }

    @Override
    public SPacketUpdateTileEntity func_189518_D_() {
        // Wraps the same tag as func_189517_E_, and onDataPacket reads back exactly its three
        // keys.
        return new SPacketUpdateTileEntity(field_174879_c, 1, func_189517_E_());
    }

    @Override
    public void onDataPacket(NetworkManager net, SPacketUpdateTileEntity pkt) {
        NBTTagCompound tag = pkt.func_148857_g();
        formed = tag.func_74767_n("formed");
        active = tag.func_74767_n("active");
        trashExcess = tag.func_74767_n("trashExcess");
    }

    @Override
    public void handleUpdateTag(NBTTagCompound tag) {
        formed = tag.func_74767_n("formed");
        active = tag.func_74767_n("active");
        trashExcess = tag.func_74767_n("trashExcess");
    }
}
