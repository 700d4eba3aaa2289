/*
 * Drives a multiblock assembler from its controller block. At fixed intervals it checks that a
 * 3x3x3 block of frame and port blocks surrounds the controller, and it caches where the three
 * ports sit. While the structure is formed and active, each call runs the selected recipe. Inputs
 * come from the input port's inventory, energy is drawn per tick from the energy port, and results
 * go into the output port. The upgrade slot sets a tier that limits which recipes may run. The
 * class can also place missing structure blocks for a player, saves its state to NBT, and sends
 * only the formed and active flags to clients.
 */
package com.valledor.chunkminer.tile;

import com.valledor.chunkminer.alloy.AssemblerRecipe;
import com.valledor.chunkminer.alloy.AssemblerRecipeRegistry;
import com.valledor.chunkminer.block.BlockAssemblerController;
import com.valledor.chunkminer.init.ModBlocks;
import com.valledor.chunkminer.init.ModItems;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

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

public class TileAssemblerController extends TileEntity implements ITickable {

    /**
     * Counted in calls to func_73660_a. The counter resets to zero when it reaches this value, so
     * a structure check runs once every 40 calls.
     */
    private static final int VALIDATION_INTERVAL = 40; // Re-validate every 2 seconds

    /**
     * Stays false until the first successful check or an NBT load sets it, so nothing is assembled
     * before then.
     */
    private boolean formed = false;
    private boolean active = true;
    private int validationCounter = 0;

    // Craft state
    private int assembleProgress = 0;
    /**
     * Copied from the recipe on each call that makes progress and zeroed when idle or finished.
     * Only the getters and isAssembling read it.
     */
    private int currentAssembleTime = 0;
    /**
     * Follows the same lifecycle as currentAssembleTime.
     */
    private int currentRfPerTick = 0;
    /**
     * setSelectedRecipeIndex keeps this at -1 or above.
     */
    private int selectedRecipeIndex = -1; // -1 = no recipe selected

    // Cached port positions (set during validation)
    private BlockPos inputPortPos;
    /**
     * Stays null until a check succeeds or NBT supplies it. A later failed check does not clear
     * it.
     */
    private BlockPos outputPortPos;
    private BlockPos energyPortPos;

    // Upgrade slot (1 slot)
    private final ItemStackHandler upgradeSlot = new ItemStackHandler(1) {
        // Runs func_70296_d whenever the slot's contents change.
        @Override
        protected void onContentsChanged(int slot) {
            func_70296_d();
        }

        @Override
        public boolean isItemValid(int slot, @Nonnull ItemStack stack) {
            // Only the three upgrade items are accepted; getTier maps them to tiers 2 to 4.
            Item item = stack.func_77973_b();
            return item == ModItems.ASSEMBLER_UPGRADE_MK2
                    || item == ModItems.ASSEMBLER_UPGRADE_MK3
                    || item == ModItems.ASSEMBLER_UPGRADE_MK4;
        }

        @Override
        public int getSlotLimit(int slot) {
            // Holds at most one upgrade item, so the tier depends on a single stack.
            return 1;
        }
    };

    private int ambientSoundCounter = 0;

    @Override
    public void func_73660_a() {
        // Nothing runs while field_72995_K is set, so checking and assembling happen on one side
        // only.
        if (field_145850_b.field_72995_K)
            return;

        validationCounter++;
        if (validationCounter >= VALIDATION_INTERVAL) {
            validationCounter = 0;
            // The old value is kept so that func_70296_d and client sync run only when the formed
            // state actually changes.
            boolean wasFormed = formed;
            formed = validateMultiblock();
            if (wasFormed != formed) {
                func_70296_d();
                syncToClient();
            }
        }

        // Crafting runs every call, not only on the checking calls. The cached port positions set
        // during a successful check are used here.
        if (formed && active) {
            processAssembling();
        }
    }

    // ==================== PROCESSING ====================

    private void processAssembling() {
        // Get ports
        TileEntity inputTE = field_145850_b.func_175625_s(inputPortPos);
        TileEntity outputTE = field_145850_b.func_175625_s(outputPortPos);
        TileEntity energyTE = field_145850_b.func_175625_s(energyPortPos);

        // A cached position may no longer hold the right tile, for example when a port is broken
        // between checks. In that case this call is skipped and progress is left as it was.
        if (!(inputTE instanceof TileAssemblerInputPort) ||
                !(outputTE instanceof TileAssemblerOutputPort) ||
                !(energyTE instanceof TileAssemblerEnergyPort)) {
            return;
        }

        TileAssemblerInputPort inputPort = (TileAssemblerInputPort) inputTE;
        TileAssemblerOutputPort outputPort = (TileAssemblerOutputPort) outputTE;
        TileAssemblerEnergyPort energyPort = (TileAssemblerEnergyPort) energyTE;

        ItemStackHandler inputInv = inputPort.getInventory();
        // Only slots 0 to 2 of the input inventory take part in matching.
        ItemStack slot0 = inputInv.getStackInSlot(0);
        ItemStack slot1 = inputInv.getStackInSlot(1);
        ItemStack slot2 = inputInv.getStackInSlot(2);

        // Use the selected recipe if the tier allows it and the inputs match
        int tier = getTier();
        AssemblerRecipe recipe = getSelectedRecipe();
        // A recipe above the current tier is treated as absent. For example, a tier-3 recipe with
        // an MK2 upgrade (tier 2) leaves the machine idle.
        if (recipe != null && (recipe.getTier() > tier || !recipe.matches(slot0, slot1, slot2))) {
            recipe = null; // Selected recipe doesn't match current inputs
        }

        // Progress is reset only when it was positive, so an idle machine does not run
        // func_70296_d on every call.
        if (recipe == null) {
            // No matching recipe — idle
            if (assembleProgress > 0) {
                assembleProgress = 0;
                currentAssembleTime = 0;
                currentRfPerTick = 0;
                func_70296_d();
            }
            return;
        }

        // Check output space
        if (!canInsertOutput(outputPort, recipe.getOutput())) {
            // With no room for the output, the machine stalls but keeps its progress. This check
            // runs before energy is drawn, so a blocked output costs no energy.
            return;
        }

        // Check and consume energy
        if (!energyPort.getEnergy().consumeEnergy(recipe.getRfPerTick())) {
            // Energy is drawn before progress advances. If the draw fails, progress stays where it
            // is and nothing is reset.
            return; // Not enough energy
        }

        // Refreshed every call, so getters always report the recipe that is currently running.
        currentAssembleTime = recipe.getAssembleTime();
        currentRfPerTick = recipe.getRfPerTick();

        // Progress
        assembleProgress++;

        // With an assemble time of 100 and 50 RF per tick, the craft finishes on the 100th powered
        // call, after 5000 RF in total. Because the test is >=, an assemble time of 0 finishes on
        // the first powered call.
        if (assembleProgress >= recipe.getAssembleTime()) {
            // Craft complete!
            consumeInputs(inputInv, recipe);
            // Inputs are taken before the output is placed. The room for the output was tested, as
            // a simulation, earlier in this same call.
            insertOutput(outputPort, recipe.getOutput());
            assembleProgress = 0;
            currentAssembleTime = 0;
            currentRfPerTick = 0;
        }

        // Runs after every powered step, whether or not a craft finished.
        func_70296_d();
    }

    /**
     * Matches greedily: each required stack takes the first unused slot with the same item, the
     * same metadata and at least the required count. That slot is then shrunk by the required
     * count. For example, required [2 iron, 1 gold] against slots [gold x5, iron x3, empty] turns
     * slot 1 into iron x1 and slot 0 into gold x4.
     */
    private void consumeInputs(ItemStackHandler inputInv, AssemblerRecipe recipe) {
        List<ItemStack> required = recipe.getInputs();
        ItemStack[] slots = new ItemStack[3];
        for (int i = 0; i < 3; i++) {
            slots[i] = inputInv.getStackInSlot(i);
        }

        // Match each required input to a distinct slot and consume the required count from it
        boolean[] used = new boolean[3];
        for (ItemStack req : required) {
            for (int i = 0; i < 3; i++) {
                if (!used[i] && !slots[i].func_190926_b()
                        && slots[i].func_77973_b() == req.func_77973_b()
                        && slots[i].func_77960_j() == req.func_77960_j()
                        && slots[i].func_190916_E() >= req.func_190916_E()) {
                    slots[i].func_190918_g(req.func_190916_E());
                    used[i] = true;
                    break;
                }
            }
        }
    }

    /**
     * Works on a copy of the recipe output and carries the leftover from slot to slot in simulate
     * mode. The result is true as soon as a slot would absorb the rest.
     */
    private boolean canInsertOutput(TileAssemblerOutputPort outputPort, ItemStack output) {
        ItemStackHandler inv = outputPort.getInventory();
        ItemStack remaining = output.func_77946_l();
        for (int i = 0; i < inv.getSlots(); i++) {
            remaining = inv.insertItem(i, remaining, true); // simulate
            if (remaining.func_190926_b())
                return true;
        }
        return remaining.func_190926_b();
    }

    /**
     * Runs the same slot walk as canInsertOutput, but for real. It stops once the copy has been
     * fully inserted.
     */
    private void insertOutput(TileAssemblerOutputPort outputPort, ItemStack output) {
        ItemStackHandler inv = outputPort.getInventory();
        ItemStack remaining = output.func_77946_l();
        for (int i = 0; i < inv.getSlots(); i++) {
            remaining = inv.insertItem(i, remaining, false);
            if (remaining.func_190926_b())
                return;
        }
    }

    // ==================== TIER / UPGRADES ====================

    public int getTier() {
        // An empty slot, or any item other than the three upgrades, gives tier 1.
        ItemStack upgrade = upgradeSlot.getStackInSlot(0);
        if (upgrade.func_190926_b())
            return 1;
        if (upgrade.func_77973_b() == ModItems.ASSEMBLER_UPGRADE_MK2)
            return 2;
        if (upgrade.func_77973_b() == ModItems.ASSEMBLER_UPGRADE_MK3)
            return 3;
        if (upgrade.func_77973_b() == ModItems.ASSEMBLER_UPGRADE_MK4)
            return 4;
        return 1;
    }

    public void toggleActive() {
        // Flipping the flag pauses or resumes crafting without touching progress. The sync lets
        // clients see the new state.
        active = !active;
        func_70296_d();
        syncToClient();
    }

    public ItemStackHandler getUpgradeSlot() {
        return upgradeSlot;
    }

    public int getSelectedRecipeIndex() {
        return selectedRecipeIndex;
    }

    public void setSelectedRecipeIndex(int index) {
        // Clamps the index into the range -1 to size-1. With five recipes, 9 becomes 4 and -7
        // becomes -1; with an empty registry, any index becomes -1. Progress is cleared so a
        // partly done craft never carries over to another recipe.
        List<AssemblerRecipe> recipes = AssemblerRecipeRegistry.getRecipes();
        if (index < -1)
            index = -1;
        if (index >= recipes.size())
            index = recipes.size() - 1;
        this.selectedRecipeIndex = index;
        this.assembleProgress = 0;
        this.currentAssembleTime = 0;
        this.currentRfPerTick = 0;
        func_70296_d();
    }

    public AssemblerRecipe getSelectedRecipe() {
        // Returns null for -1, and also for an index past the end of the registry, such as one
        // restored from NBT.
        if (selectedRecipeIndex < 0)
            return null;
        List<AssemblerRecipe> recipes = AssemblerRecipeRegistry.getRecipes();
        if (selectedRecipeIndex >= recipes.size())
            return null;
        return recipes.get(selectedRecipeIndex);
    }

    // ==================== MULTIBLOCK VALIDATION ====================

    /**
     * Validate the multiblock structure. 3x3x3 cube extending behind the controller:
     * - Controller at the center of the front face
     * - Input Port directly left of the controller
     * - Output Port directly right of the controller
     * - Energy Port directly above the controller
     * - Everything else = Assembler Frame
     */
    public boolean validateMultiblock() {
        // If the facing cannot be read, the structure counts as not formed. The three port checks
        // run first, so a misplaced port fails before any frame is scanned.
        EnumFacing facing = getFacing();
        if (facing == null)
            return false;

        EnumFacing left = facing.func_176735_f();
        EnumFacing right = facing.func_176746_e();
        EnumFacing behind = facing.func_176734_d();

        BlockPos controllerPos = this.field_174879_c;

        BlockPos expectedInputPort = controllerPos.func_177972_a(left);
        BlockPos expectedOutputPort = controllerPos.func_177972_a(right);
        BlockPos expectedEnergyPort = controllerPos.func_177984_a();

        if (field_145850_b.func_180495_p(expectedInputPort).func_177230_c() != ModBlocks.ASSEMBLER_INPUT_PORT)
            return false;
        if (field_145850_b.func_180495_p(expectedOutputPort).func_177230_c() != ModBlocks.ASSEMBLER_OUTPUT_PORT)
            return false;
        if (field_145850_b.func_180495_p(expectedEnergyPort).func_177230_c() != ModBlocks.ASSEMBLER_ENERGY_PORT)
            return false;

        // dy covers rows -1 to 1, dSide covers -1 to 1 toward the left (so -1 is the right side),
        // and dDepth covers 0 to 2 going backwards. That gives 27 positions; after skipping the
        // controller and three ports, 23 must be frames.
        for (int dy = -1; dy <= 1; dy++) {
            for (int dSide = -1; dSide <= 1; dSide++) {
                for (int dDepth = 0; dDepth <= 2; dDepth++) {
                    BlockPos checkPos = controllerPos
                            .func_177981_b(dy)
                            .func_177967_a(left, dSide)
                            .func_177967_a(behind, dDepth);

                    if (checkPos.equals(controllerPos))
                        continue;
                    if (checkPos.equals(expectedInputPort))
                        continue;
                    if (checkPos.equals(expectedOutputPort))
                        continue;
                    if (checkPos.equals(expectedEnergyPort))
                        continue;

                    if (field_145850_b.func_180495_p(checkPos).func_177230_c() != ModBlocks.ASSEMBLER_FRAME) {
                        return false;
                    }
                }
            }
        }

        // Positions are cached only after every block has matched, so a failed check leaves the
        // earlier values in place.
        inputPortPos = expectedInputPort;
        outputPortPos = expectedOutputPort;
        energyPortPos = expectedEnergyPort;

        return true;
    }

    /**
     * Get all positions that should be part of the multiblock and what block
     * types should be there.
     */
    public Map<BlockPos, Block> getExpectedPositions() {
        // Insertion order is kept: ports first, then frames in loop order. tryAutoBuild places
        // blocks in this order.
        Map<BlockPos, Block> positions = new LinkedHashMap<>();

        EnumFacing facing = getFacing();
        // An empty map means the facing could not be read; tryAutoBuild then returns false.
        if (facing == null) return positions;

        EnumFacing left = facing.func_176735_f();
        EnumFacing behind = facing.func_176734_d();
        BlockPos controllerPos = this.field_174879_c;

        BlockPos expectedInputPort = controllerPos.func_177972_a(left); // left side
        BlockPos expectedOutputPort = controllerPos.func_177972_a(left.func_176734_d()); // right side
        BlockPos expectedEnergyPort = controllerPos.func_177984_a();

        // Ports
        positions.put(expectedInputPort, ModBlocks.ASSEMBLER_INPUT_PORT);
        positions.put(expectedOutputPort, ModBlocks.ASSEMBLER_OUTPUT_PORT);
        positions.put(expectedEnergyPort, ModBlocks.ASSEMBLER_ENERGY_PORT);

        // Frame blocks (all other positions)
        for (int dy = -1; dy <= 1; dy++) {
            for (int dSide = -1; dSide <= 1; dSide++) {
                for (int dDepth = 0; dDepth <= 2; dDepth++) {
                    BlockPos checkPos = controllerPos.func_177981_b(dy).func_177967_a(left, dSide).func_177967_a(behind, dDepth);
                    if (checkPos.equals(controllerPos)) continue;
                    if (checkPos.equals(expectedInputPort)) continue;
                    if (checkPos.equals(expectedOutputPort)) continue;
                    if (checkPos.equals(expectedEnergyPort)) continue;
                    positions.put(checkPos, ModBlocks.ASSEMBLER_FRAME);
                }
            }
        }

        return positions;
    }

    /**
     * Auto-build multiblock: place missing expected blocks from player's
     * inventory or creative mode. Returns true if anything was placed.
     */
    public boolean tryAutoBuild(EntityPlayer player) {
        // Any expected position holding some other block that is neither replaceable nor air
        // cancels the whole build before anything is placed.
        if (formed) return false;

        Map<BlockPos, Block> expected = getExpectedPositions();
        if (expected.isEmpty()) return false;

        java.util.Map<BlockPos, Block> missing = new java.util.LinkedHashMap<>();
        for (Map.Entry<BlockPos, Block> entry : expected.entrySet()) {
            Block currentBlock = field_145850_b.func_180495_p(entry.getKey()).func_177230_c();
            if (currentBlock != entry.getValue()) {
                // Only replaceable blocks or air can be overwritten
                if (!field_145850_b.func_180495_p(entry.getKey()).func_185904_a().func_76222_j()
                        && currentBlock != Blocks.field_150350_a) {
                    return false;
                }
                missing.put(entry.getKey(), entry.getValue());
            }
        }

        // Nothing is placed when every expected block is already correct.
        if (missing.isEmpty()) return false;

        // Check creative or inventory
        boolean isCreative = player.func_184812_l_();
        // In survival mode, every block type is counted before anything is placed, so a shortage
        // of any one type stops the build completely. For example, 20 missing frames and 1 missing
        // input port need 20 frame items and 1 port item.
        if (!isCreative) {
            // Count required blocks from player inventory
            java.util.Map<Block, Integer> needed = new java.util.LinkedHashMap<>();
            for (Block b : missing.values()) {
                needed.merge(b, 1, Integer::sum);
            }
            // Verify player has all needed blocks
            for (Map.Entry<Block, Integer> entry : needed.entrySet()) {
                int count = countInInventory(player, entry.getKey());
                if (count < entry.getValue()) return false;
            }
        }

        // Place blocks
        for (Map.Entry<BlockPos, Block> entry : missing.entrySet()) {
            // Exactly one item is consumed for each block placed; creative players place for free.
            if (!isCreative) {
                consumeFromInventory(player, entry.getValue(), 1);
            }
            field_145850_b.func_180501_a(entry.getKey(), entry.getValue().func_176223_P(), 3);
        }

        // Re-validate
        formed = validateMultiblock();
        // formed is set straight away here instead of waiting for the next periodic check.
        func_70296_d();
        // Returns true because blocks were placed, even if the re-check still fails.
        return true;
    }

    /**
     * Adds up stack sizes across every slot of field_71071_by whose item equals the result of
     * func_150898_a for the block.
     */
    private int countInInventory(EntityPlayer player, Block block) {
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

    /**
     * Takes from slots in index order until the amount is covered, and sets each emptied slot to
     * field_190927_a.
     */
    private void consumeFromInventory(EntityPlayer player, Block block, int amount) {
        net.minecraft.item.Item itemBlock = net.minecraft.item.Item.func_150898_a(block);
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

    private EnumFacing getFacing() {
        try {
            // Any exception while reading FACING from the state at this position is turned into
            // null.
            return field_145850_b.func_180495_p(field_174879_c).func_177229_b(BlockAssemblerController.FACING);
        } catch (Exception e) {
            return null;
        }
    }

    // ==================== GETTERS ====================

    public boolean isFormed() {
        return formed;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isAssembling() {
        // Both progress and time are zeroed when a craft finishes, so this is false right after
        // completion until the next powered call.
        return formed && active && assembleProgress > 0 && currentAssembleTime > 0;
    }

    public int getAssembleProgress() {
        return assembleProgress;
    }

    public int getCurrentAssembleTime() {
        return currentAssembleTime;
    }

    public int getCurrentRfPerTick() {
        return currentRfPerTick;
    }

    public int getStoredEnergy() {
        // Reports 0 when no position is cached or the tile there is not an energy port.
        if (energyPortPos != null) {
            TileEntity te = field_145850_b.func_175625_s(energyPortPos);
            if (te instanceof TileAssemblerEnergyPort) {
                return ((TileAssemblerEnergyPort) te).getEnergyStored();
            }
        }
        return 0;
    }

    public int getMaxEnergy() {
        if (energyPortPos != null) {
            TileEntity te = field_145850_b.func_175625_s(energyPortPos);
            if (te instanceof TileAssemblerEnergyPort) {
                return ((TileAssemblerEnergyPort) te).getMaxEnergyStored();
            }
        }
        // Fallback maximum used when the energy port cannot be reached.
        return 500000;
    }

    // ==================== NBT ====================

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound compound) {
        super.func_189515_b(compound);
        // Saves the crafting state, the selected recipe and the upgrade slot. Port positions are
        // written as longs, and only when they are not null.
        compound.func_74757_a("formed", formed);
        compound.func_74757_a("active", active);
        compound.func_74768_a("assembleProgress", assembleProgress);
        compound.func_74768_a("currentAssembleTime", currentAssembleTime);
        compound.func_74768_a("currentRfPerTick", currentRfPerTick);
        compound.func_74768_a("selectedRecipeIndex", selectedRecipeIndex);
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
        // Any key missing from the compound reads back as false or 0. Port positions are replaced
        // only when their keys exist.
        super.func_145839_a(compound);
        formed = compound.func_74767_n("formed");
        active = compound.func_74767_n("active");
        assembleProgress = compound.func_74762_e("assembleProgress");
        currentAssembleTime = compound.func_74762_e("currentAssembleTime");
        currentRfPerTick = compound.func_74762_e("currentRfPerTick");
        selectedRecipeIndex = compound.func_74762_e("selectedRecipeIndex");
        upgradeSlot.deserializeNBT(compound.func_74775_l("upgradeSlot"));

        if (compound.func_74764_b("inputPortPos"))
            inputPortPos = BlockPos.func_177969_a(compound.func_74763_f("inputPortPos"));
        if (compound.func_74764_b("outputPortPos"))
            outputPortPos = BlockPos.func_177969_a(compound.func_74763_f("outputPortPos"));
        if (compound.func_74764_b("energyPortPos"))
            energyPortPos = BlockPos.func_177969_a(compound.func_74763_f("energyPortPos"));
    }

    // ==================== NETWORK SYNC ====================

    private void syncToClient() {
        // Only runs on the side where field_72995_K is false and when a world is present. The same
        // state is passed as both the old and the new state.
        if (field_145850_b != null && !field_145850_b.field_72995_K) {
            IBlockState state = field_145850_b.func_180495_p(field_174879_c);
            field_145850_b.func_184138_a(field_174879_c, state, state, 3);
        }
    }

    @Override
    public NBTTagCompound func_189517_E_() {
        // Only formed and active are added to the update tag; progress, recipe and upgrade are not
        // sent through it.
        NBTTagCompound tag = super.func_189517_E_();
        tag.func_74757_a("formed", formed);
        tag.func_74757_a("active", active);
        return tag;
    }

    @Override
    public SPacketUpdateTileEntity func_189518_D_() {
        // The packet carries the same tag as func_189517_E_, with 1 as the type argument.
        return new SPacketUpdateTileEntity(this.field_174879_c, 1, func_189517_E_());
    }

    @Override
    public void onDataPacket(NetworkManager net, SPacketUpdateTileEntity pkt) {
        // The receiving side applies just the two flags and ignores everything else in the tag.
        NBTTagCompound tag = pkt.func_148857_g();
        formed = tag.func_74767_n("formed");
        active = tag.func_74767_n("active");
    }

    @Override
    public void handleUpdateTag(NBTTagCompound tag) {
        formed = tag.func_74767_n("formed");
        active = tag.func_74767_n("active");
    }
}
