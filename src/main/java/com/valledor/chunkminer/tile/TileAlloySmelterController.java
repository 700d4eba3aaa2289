/*
 * Drives a 3x3x3 alloy smelter multiblock from its controller block, working only when the world's
 * field_72995_K flag is false. Every 40 ticks it re-checks the structure. While the structure is
 * formed and switched on, it matches the input port's three slots against a recipe for the current
 * upgrade tier. It draws that recipe's RF each tick from the energy port and moves the result into
 * the output port. validateMultiblock caches the three port positions that processSmelting and the
 * energy getters read. tryAutoBuild uses getExpectedPositions to place missing blocks. Progress,
 * tier slot and port positions are saved to NBT, but only formed and active are sent to clients.
 */
package com.valledor.chunkminer.tile;

import com.valledor.chunkminer.alloy.AlloySmelterRecipe;
import com.valledor.chunkminer.alloy.AlloySmelterRecipeRegistry;
import com.valledor.chunkminer.block.BlockAlloySmelterController;
import com.valledor.chunkminer.init.ModBlocks;
import com.valledor.chunkminer.init.ModItems;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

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

public class TileAlloySmelterController extends TileEntity implements ITickable {
    /**
     * Ticks between structure re-checks; a broken frame can keep smelting for up to this many
     * ticks before formed turns false.
     */
    private static final int VALIDATION_INTERVAL = 40;

    private boolean formed = false;
    private boolean active = true;  // on/off toggle
    private int validationCounter = 0;

    // Port positions
    private BlockPos inputPortPos;
    private BlockPos outputPortPos;
    private BlockPos energyPortPos;

    // Smelting state - progress increments 1 per tick
    private int smeltProgress = 0;       // current ticks elapsed
    /**
     * Zero whenever no smelt is in progress; isSmelting and the progress getters read it together
     * with smeltProgress.
     */
    private int currentSmeltTime = 0;    // total ticks needed (from recipe)
    private int currentRfPerTick = 0;    // RF/t of active recipe
    /**
     * Not saved to NBT, so after a load it starts null and the next matched recipe is compared by
     * smelt time and RF/t instead.
     */
    private AlloySmelterRecipe activeRecipe = null; // recipe the current progress belongs to

    // Upgrade slot (single slot)
    private final ItemStackHandler upgradeSlot = new ItemStackHandler(1) {
        @Override
        protected void onContentsChanged(int slot) {
            func_70296_d();
        }

        @Override
        public boolean isItemValid(int slot, @Nonnull ItemStack stack) {
            Item item = stack.func_77973_b();
            // Only the four upgrade items are accepted; an empty slot means tier 1.
            return item == ModItems.SMELTER_UPGRADE_MK2 ||
                    item == ModItems.SMELTER_UPGRADE_MK3 ||
                    item == ModItems.SMELTER_UPGRADE_MK4 ||
                    item == ModItems.SMELTER_UPGRADE_MK5;
        }

        @Override
        public int getSlotLimit(int slot) {
            return 1;
        }
    };

    @Override
    public void func_73660_a() {
        // Smelting and validation run only where field_72995_K is false; the other side just
        // receives formed/active.
        if (field_145850_b.field_72995_K) return;

        validationCounter++;
        if (validationCounter >= VALIDATION_INTERVAL) {
            validationCounter = 0;
            boolean wasFormed = formed;
            formed = validateMultiblock();
            // Clients are updated only when formed actually flips, not on every check.
            if (wasFormed != formed) {
                func_70296_d();
                syncToClient();
            }
        }

        // Returning here leaves smeltProgress untouched, so switching the smelter off pauses a
        // smelt rather than resetting it.
        if (!formed || !active) {
            return;
        }

        processSmelting();
    }

    /**
     * Runs one tick of smelting. Port lookups use the cached positions, so it depends on
     * validateMultiblock having succeeded at least once, either in this session or restored from
     * NBT. Energy is taken only after the output is known to fit, so a blocked output costs no RF.
     */
    private void processSmelting() {
        TileEntity inputTE = field_145850_b.func_175625_s(inputPortPos);
        TileEntity outputTE = field_145850_b.func_175625_s(outputPortPos);
        TileEntity energyTE = field_145850_b.func_175625_s(energyPortPos);

        // Returns silently if any port block was replaced by something without the expected tile
        // entity.
        if (!(inputTE instanceof TileAlloySmelterInputPort) ||
                !(outputTE instanceof TileAlloySmelterOutputPort) ||
                !(energyTE instanceof TileAlloySmelterEnergyPort)) {
            return;
        }

        TileAlloySmelterInputPort inputPort = (TileAlloySmelterInputPort) inputTE;
        TileAlloySmelterOutputPort outputPort = (TileAlloySmelterOutputPort) outputTE;
        TileAlloySmelterEnergyPort energyPort = (TileAlloySmelterEnergyPort) energyTE;

        // Get input slots
        ItemStackHandler inputInv = inputPort.getInventory();
        ItemStack slot0 = inputInv.getStackInSlot(0);
        ItemStack slot1 = inputInv.getStackInSlot(1);
        ItemStack slot2 = inputInv.getStackInSlot(2);

        // Find matching recipe for current tier
        int tier = getTier();
        // The lookup passes all three slots together with the tier, so the upgrade item can decide
        // whether a recipe is found at all.
        AlloySmelterRecipe recipe = AlloySmelterRecipeRegistry.findRecipe(slot0, slot1, slot2, tier);

        // Inputs no longer match anything, so partial progress is discarded instead of carrying
        // over to a later recipe.
        if (recipe == null) {
            // No recipe match - reset progress if items changed
            if (smeltProgress > 0) {
                smeltProgress = 0;
                currentSmeltTime = 0;
                currentRfPerTick = 0;
                func_70296_d();
            }
            return;
        }

        // Restart progress if the inputs now match a different recipe
        if (recipe != activeRecipe) {
            // A new recipe object normally restarts progress. When activeRecipe is null, as after
            // loading, the restored progress is kept only if the saved time and RF/t equal the new
            // recipe's.
            if (activeRecipe != null || currentSmeltTime != recipe.getSmeltTime()
                    || currentRfPerTick != recipe.getRfPerTick()) {
                smeltProgress = 0;
            }
            activeRecipe = recipe;
        }

        // Check if output can accept the result
        if (!canInsertOutput(outputPort, recipe.getOutput())) {
            return;
        }

        // Check if energy is available for this tick
        if (!energyPort.getEnergy().consumeEnergy(recipe.getRfPerTick())) {
            return; // Not enough RF this tick
        }

        // Set active recipe info
        currentSmeltTime = recipe.getSmeltTime();
        currentRfPerTick = recipe.getRfPerTick();

        // Advance progress by 1 tick
        smeltProgress++;

        // Example: a recipe with smelt time 200 completes on the 200th powered tick, then progress
        // returns to 0 for the next batch.
        if (smeltProgress >= recipe.getSmeltTime()) {
            // Smelting complete - consume inputs and produce output
            consumeInputs(inputInv, recipe);
            insertOutput(outputPort, recipe.getOutput());

            // Reset for next cycle
            smeltProgress = 0;
            currentSmeltTime = 0;
            currentRfPerTick = 0;
        }

        func_70296_d();
    }

    /**
     * Takes each required stack from a distinct input slot, first match by item, metadata and
     * count, shrinking the slot stacks in place. Example: required [copper x2, tin x1] with slots
     * [tin x5, copper x3, empty] leaves slot 0 at tin x4 and slot 1 at copper x1.
     */
    private void consumeInputs(ItemStackHandler inputInv, AlloySmelterRecipe recipe) {
        List<ItemStack> required = recipe.getInputs();
        ItemStack[] slots = new ItemStack[3];
        for (int i = 0; i < 3; i++) {
            slots[i] = inputInv.getStackInSlot(i);
        }

        // Marks slots already claimed so two requirements for the same item must come from two
        // different slots.
        boolean[] used = new boolean[3];

        for (ItemStack req : required) {
            for (int i = 0; i < 3; i++) {
                if (!used[i] && !slots[i].func_190926_b() &&
                        slots[i].func_77973_b() == req.func_77973_b() &&
                        slots[i].func_77960_j() == req.func_77960_j() &&
                        slots[i].func_190916_E() >= req.func_190916_E()) {
                    slots[i].func_190918_g(req.func_190916_E());
                    used[i] = true;
                    break;
                }
            }
        }
    }

    /**
     * Dry-runs the insert across the output slots in order, handing each slot's leftover to the
     * next. It returns true only if the whole stack would fit.
     */
    private boolean canInsertOutput(TileAlloySmelterOutputPort outputPort, ItemStack output) {
        ItemStackHandler inv = outputPort.getInventory();
        // Works on a copy so the recipe's own output stack is never handed to the inventory.
        ItemStack remaining = output.func_77946_l();

        for (int i = 0; i < inv.getSlots(); i++) {
            remaining = inv.insertItem(i, remaining, true); // simulate only
            if (remaining.func_190926_b()) {
                return true;
            }
        }
        return remaining.func_190926_b();
    }

    /**
     * Repeats canInsertOutput's slot walk for real. It is only called after that check passed, so
     * the stack is expected to fit completely.
     */
    private void insertOutput(TileAlloySmelterOutputPort outputPort, ItemStack output) {
        ItemStackHandler inv = outputPort.getInventory();
        ItemStack remaining = output.func_77946_l();

        for (int i = 0; i < inv.getSlots(); i++) {
            remaining = inv.insertItem(i, remaining, false);
            if (remaining.func_190926_b()) {
                return;
            }
        }
    }

    /**
     * Maps the upgrade item to tier 2 to 5; an empty slot or any other item gives 1.
     */
    public int getTier() {
        ItemStack upgrade = upgradeSlot.getStackInSlot(0);
        if (upgrade.func_190926_b()) return 1;
        if (upgrade.func_77973_b() == ModItems.SMELTER_UPGRADE_MK2) return 2;
        if (upgrade.func_77973_b() == ModItems.SMELTER_UPGRADE_MK3) return 3;
        if (upgrade.func_77973_b() == ModItems.SMELTER_UPGRADE_MK4) return 4;
        if (upgrade.func_77973_b() == ModItems.SMELTER_UPGRADE_MK5) return 5;
        return 1;
    }

    public void toggleActive() {
        active = !active;
        func_70296_d();
        syncToClient();
    }

    // ── Upgrade slot ──

    public ItemStackHandler getUpgradeSlot() {
        return upgradeSlot;
    }

    // ── Multiblock validation ──

    public boolean validateMultiblock() {
        // Without a readable facing there is no orientation to check against, so the structure
        // counts as unformed.
        EnumFacing facing = getFacing();
        if (facing == null) return false;

        EnumFacing left = facing.func_176735_f();
        EnumFacing right = facing.func_176746_e();
        EnumFacing behind = facing.func_176734_d();

        BlockPos controllerPos = field_174879_c;

        // Ports sit beside the controller on its left and right and directly above it, all in the
        // front layer of the cube.
        BlockPos expectedInputPort = controllerPos.func_177972_a(left);
        BlockPos expectedOutputPort = controllerPos.func_177972_a(right);
        BlockPos expectedEnergyPort = controllerPos.func_177984_a();

        // Verify port blocks
        if (field_145850_b.func_180495_p(expectedInputPort).func_177230_c() != ModBlocks.SMELTER_INPUT_PORT) return false;
        if (field_145850_b.func_180495_p(expectedOutputPort).func_177230_c() != ModBlocks.SMELTER_OUTPUT_PORT) return false;
        if (field_145850_b.func_180495_p(expectedEnergyPort).func_177230_c() != ModBlocks.SMELTER_ENERGY_PORT) return false;

        // Validate 3x3x3 frame
        for (int dy = -1; dy <= 1; dy++) {
            for (int dSide = -1; dSide <= 1; dSide++) {
                for (int dDepth = 0; dDepth <= 2; dDepth++) {
                    BlockPos checkPos = controllerPos
                            .func_177981_b(dy)
                            .func_177967_a(left, dSide)
                            .func_177967_a(behind, dDepth);

                    if (checkPos.equals(controllerPos)) continue;
                    if (checkPos.equals(expectedInputPort)) continue;
                    if (checkPos.equals(expectedOutputPort)) continue;
                    if (checkPos.equals(expectedEnergyPort)) continue;

                    if (field_145850_b.func_180495_p(checkPos).func_177230_c() != ModBlocks.SMELTER_FRAME) {
                        return false;
                    }
                }
            }
        }

        // Port positions are cached only on success; after a failed check the previous values stay
        // in place.
        this.inputPortPos = expectedInputPort;
        this.outputPortPos = expectedOutputPort;
        this.energyPortPos = expectedEnergyPort;
        return true;
    }

    /**
     * Builds the same layout validateMultiblock checks, as a position-to-block map in insertion
     * order: three ports first, then the 23 frame positions. It returns an empty map when the
     * facing cannot be read.
     */
    public Map<BlockPos, Block> getExpectedPositions() {
        Map<BlockPos, Block> positions = new LinkedHashMap<>();
        EnumFacing facing = getFacing();
        if (facing == null) return positions;

        EnumFacing left = facing.func_176735_f();
        EnumFacing behind = facing.func_176734_d();

        BlockPos controllerPos = field_174879_c;

        BlockPos expectedInputPort = controllerPos.func_177972_a(left);
        // The opposite of left, the same position validateMultiblock calls right.
        BlockPos expectedOutputPort = controllerPos.func_177972_a(left.func_176734_d());
        BlockPos expectedEnergyPort = controllerPos.func_177984_a();

        positions.put(expectedInputPort, ModBlocks.SMELTER_INPUT_PORT);
        positions.put(expectedOutputPort, ModBlocks.SMELTER_OUTPUT_PORT);
        positions.put(expectedEnergyPort, ModBlocks.SMELTER_ENERGY_PORT);

        for (int dy = -1; dy <= 1; dy++) {
            for (int dSide = -1; dSide <= 1; dSide++) {
                for (int dDepth = 0; dDepth <= 2; dDepth++) {
                    BlockPos checkPos = controllerPos
                            .func_177981_b(dy)
                            .func_177967_a(left, dSide)
                            .func_177967_a(behind, dDepth);

                    if (checkPos.equals(controllerPos)) continue;
                    if (checkPos.equals(expectedInputPort)) continue;
                    if (checkPos.equals(expectedOutputPort)) continue;
                    if (checkPos.equals(expectedEnergyPort)) continue;

                    positions.put(checkPos, ModBlocks.SMELTER_FRAME);
                }
            }
        }

        return positions;
    }

    /**
     * Places every missing block of the layout at once. It refuses when the structure is already
     * formed, the facing is unknown, nothing is missing, or any spot holds a different block that
     * is neither air nor replaceable. Outside the mode checked by func_184812_l_, all required
     * blocks are checked before anything is placed.
     */
    public boolean tryAutoBuild(EntityPlayer player) {
        if (formed) return false;

        Map<BlockPos, Block> expected = getExpectedPositions();
        if (expected.isEmpty()) return false;

        Map<BlockPos, Block> missing = new LinkedHashMap<>();
        for (Map.Entry<BlockPos, Block> entry : expected.entrySet()) {
            Block currentBlock = field_145850_b.func_180495_p(entry.getKey()).func_177230_c();
            if (currentBlock != entry.getValue()) {
                // One solid foreign block aborts the whole build before any inventory change or
                // placement.
                if (!field_145850_b.func_180495_p(entry.getKey()).func_185904_a().func_76222_j()
                        && currentBlock != Blocks.field_150350_a) {
                    return false;
                }
                missing.put(entry.getKey(), entry.getValue());
            }
        }

        if (missing.isEmpty()) return false;

        // Counts needs per block type first. Example: 20 missing frames and one missing input port
        // need at least 20 frame items and one input port item in the inventory.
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

        // Each placement takes exactly one item; the counts were already confirmed, so no
        // placement runs short partway.
        for (Map.Entry<BlockPos, Block> entry : missing.entrySet()) {
            if (!player.func_184812_l_()) {
                consumeFromInventory(player, entry.getValue(), 1);
            }
            field_145850_b.func_180501_a(entry.getKey(), entry.getValue().func_176223_P(), 3);
        }

        // Formed is set immediately instead of waiting for the next 40-tick check.
        formed = validateMultiblock();
        func_70296_d();
        return true;
    }

    /**
     * Sums every inventory slot holding the block's item form, across several partial stacks.
     */
    private int countInInventory(EntityPlayer player, Block block) {
        int count = 0;
        net.minecraft.item.Item itemBlock = net.minecraft.item.Item.func_150898_a(block);
        for (int i = 0; i < player.field_71071_by.func_70302_i_(); i++) {
            ItemStack stack = player.field_71071_by.func_70301_a(i);
            if (!stack.func_190926_b() && stack.func_77973_b() == itemBlock) {
                count += stack.func_190916_E();
            }
        }
        return count;
    }

    /**
     * Removes items slot by slot until the amount is met and clears slots that become empty.
     */
    private void consumeFromInventory(EntityPlayer player, Block block, int amount) {
        net.minecraft.item.Item itemBlock = net.minecraft.item.Item.func_150898_a(block);
        int remaining = amount;
        for (int i = 0; i < player.field_71071_by.func_70302_i_() && remaining > 0; i++) {
            ItemStack stack = player.field_71071_by.func_70301_a(i);
            if (!stack.func_190926_b() && stack.func_77973_b() == itemBlock) {
                int take = Math.min(remaining, stack.func_190916_E());
                stack.func_190918_g(take);
                remaining -= take;
                if (stack.func_190926_b()) {
                    player.field_71071_by.func_70299_a(i, ItemStack.field_190927_a);
                }
            }
        }
    }

    @Nullable
    private EnumFacing getFacing() {
        // Any failure reading the facing property, for example a different block now at this
        // position, is reported as null.
        try {
            return field_145850_b.func_180495_p(field_174879_c).func_177229_b(BlockAlloySmelterController.FACING);
        } catch (Exception e) {
            return null;
        }
    }

    // ── Getters ──

    public boolean isFormed() {
        return formed;
    }

    public boolean isActive() {
        return active;
    }

    // ── Progress getters ──

    public boolean isSmelting() {
        // All four must hold, so a paused, unformed or idle smelter reports not smelting even if
        // progress was saved.
        return formed && active && smeltProgress > 0 && currentSmeltTime > 0;
    }

    public int getSmeltProgress() {
        return smeltProgress;
    }

    public int getCurrentSmeltTime() {
        return currentSmeltTime;
    }

    public int getCurrentRfPerTick() {
        return currentRfPerTick;
    }

    // ── Energy reference ──

    public int getStoredEnergy() {
        // Returns 0 until ports are known or if the energy port's tile entity is gone.
        if (energyPortPos != null) {
            TileEntity te = field_145850_b.func_175625_s(energyPortPos);
            if (te instanceof TileAlloySmelterEnergyPort) {
                return ((TileAlloySmelterEnergyPort) te).getEnergyStored();
            }
        }
        return 0;
    }

    public int getMaxEnergy() {
        if (energyPortPos != null) {
            TileEntity te = field_145850_b.func_175625_s(energyPortPos);
            if (te instanceof TileAlloySmelterEnergyPort) {
                return ((TileAlloySmelterEnergyPort) te).getMaxEnergyStored();
            }
        }
        // Fallback capacity used when the energy port cannot be read.
        return 500_000;
    }

    // ── Persistence ──

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound compound) {
        // Port positions are written as packed longs and only when known, so an unformed
        // controller saves no port keys.
        super.func_189515_b(compound);
        compound.func_74757_a("formed", formed);
        compound.func_74757_a("active", active);
        compound.func_74768_a("smeltProgress", smeltProgress);
        compound.func_74768_a("currentSmeltTime", currentSmeltTime);
        compound.func_74768_a("currentRfPerTick", currentRfPerTick);
        compound.func_74782_a("upgradeSlot", upgradeSlot.serializeNBT());

        if (inputPortPos != null)
            compound.func_74772_a("inputPortPos", inputPortPos.func_177986_g());
        if (outputPortPos != null)
            compound.func_74772_a("outputPortPos", outputPortPos.func_177986_g());
        if (energyPortPos != null)
            compound.func_74772_a("energyPortPos", energyPortPos.func_177986_g());

        return compound;
    }

    @Override
    public void func_145839_a(NBTTagCompound compound) {
        super.func_145839_a(compound);
        formed = compound.func_74767_n("formed");
        active = compound.func_74767_n("active");
        smeltProgress = compound.func_74762_e("smeltProgress");
        currentSmeltTime = compound.func_74762_e("currentSmeltTime");
        currentRfPerTick = compound.func_74762_e("currentRfPerTick");
        upgradeSlot.deserializeNBT(compound.func_74775_l("upgradeSlot"));

        // Missing keys leave the positions as they were, null on a fresh tile entity.
        if (compound.func_74764_b("inputPortPos"))
            inputPortPos = BlockPos.func_177969_a(compound.func_74763_f("inputPortPos"));
        if (compound.func_74764_b("outputPortPos"))
            outputPortPos = BlockPos.func_177969_a(compound.func_74763_f("outputPortPos"));
        if (compound.func_74764_b("energyPortPos"))
            energyPortPos = BlockPos.func_177969_a(compound.func_74763_f("energyPortPos"));
    }

    /**
     * Only the server side sends; flag 3 is passed together with the unchanged state so clients
     * pick up the new formed/active values.
     */
    private void syncToClient() {
        if (field_145850_b != null && !field_145850_b.field_72995_K) {
            IBlockState state = field_145850_b.func_180495_p(field_174879_c);
            field_145850_b.func_184138_a(field_174879_c, state, state, 3);
        }
    }

    @Nonnull
    @Override
    public NBTTagCompound func_189517_E_() {
        // Only formed and active are shared with clients; progress and energy are not part of this
        // tag.
        NBTTagCompound tag = super.func_189517_E_();
        tag.func_74757_a("formed", formed);
        tag.func_74757_a("active", active);
        return tag;
    }

    @Nullable
    @Override
    public SPacketUpdateTileEntity func_189518_D_() {
        // The packet wraps the same update tag, so onDataPacket reads the same two keys.
        return new SPacketUpdateTileEntity(field_174879_c, 1, func_189517_E_());
    }

    @Override
    public void onDataPacket(NetworkManager net, SPacketUpdateTileEntity pkt) {
        NBTTagCompound tag = pkt.func_148857_g();
        formed = tag.func_74767_n("formed");
        active = tag.func_74767_n("active");
    }

    @Override
    public void handleUpdateTag(@Nonnull NBTTagCompound tag) {
        // Mirrors onDataPacket, so the initial chunk data and later packets set the same two
        // fields.
        formed = tag.func_74767_n("formed");
        active = tag.func_74767_n("active");
    }
}
