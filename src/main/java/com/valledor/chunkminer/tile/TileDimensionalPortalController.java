/*
 * Runs a portal multiblock: a 5 by 5 upright wall whose bottom-middle cell is this controller,
 * laid out along the side axis taken from the controller's FACING. The 3 by 3 interior sits above
 * the controller, and frame blocks ring it. On the server a tick counter rechecks the wall every
 * 40 ticks and places or removes the nine interior portal blocks when formation changes;
 * setDestination and clearDestination do the same when the target changes. tryAutoBuild fills
 * missing frame cells from a player's inventory. Energy is offered through the energy capability
 * and saved in NBT with the destination and state flags.
 */
package com.valledor.chunkminer.tile;

import com.valledor.chunkminer.block.BlockDimensionalPortalController;
import com.valledor.chunkminer.energy.ConsumableEnergyStorage;
import com.valledor.chunkminer.init.ModBlocks;

import java.util.LinkedHashMap;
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
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.energy.CapabilityEnergy;

public class TileDimensionalPortalController extends TilePortalController implements ITickable {

    /**
     * At the normal 20 ticks per second this rechecks the wall about twice a second.
     */
    private static final int VALIDATION_INTERVAL = 40; // ticks between multiblock checks
    public static final int ENERGY_PER_TELEPORT = 100000;

    /**
     * This class only reads its stored and maximum values, consumes from it, saves it and exposes
     * it as the energy capability.
     */
    private final ConsumableEnergyStorage energy = new ConsumableEnergyStorage(500000, 10000);

    /**
     * Set by onLoad on the server and cleared on the next tick, which then calls registerPortal,
     * so registration runs from the tick rather than during loading.
     */
    private boolean needsRegistration = false;

    // Destination
    private BlockPos targetPos = null;
    /**
     * A null targetPos means no destination; hasDestination and the NBT writer test it, and this
     * field and targetName matter only while it is set.
     */
    private int targetDimension = 0;
    private String targetName = "";

    // Portal state
    private boolean portalActive = false;

    // Multiblock
    private boolean formed = false;
    /**
     * Server ticks since the last structure check, reset to 0 whenever it reaches
     * VALIDATION_INTERVAL.
     */
    private int validationCounter = 0;
    /**
     * Message from the latest failed validateMultiblock, or empty after a success.
     */
    private String lastFailReason = "";

    // --- Getters ---

    public boolean isFormed() { return formed; }
    public String getLastFailReason() { return lastFailReason; }
    public int getEnergyStored() { return energy.getEnergyStored(); }
    public int getMaxEnergy() { return energy.getMaxEnergyStored(); }
    public boolean hasDestination() { return targetPos != null; }
    public BlockPos getTargetPos() { return targetPos; }
    public int getTargetDimension() { return targetDimension; }
    public String getTargetName() { return targetName; }
    public boolean isPortalActive() { return portalActive; }

    // --- Destination ---

    public void setDestination(BlockPos targetPos, int targetDimension, String targetName) {
        // A formed wall gets its portal blocks as soon as a destination is set; an already active
        // portal is left in place.
        this.targetPos = targetPos;
        this.targetDimension = targetDimension;
        this.targetName = targetName;
        func_70296_d();

        if (formed && !portalActive) {
            activatePortal();
        }
        syncToClient();
    }

    /**
     * Removes active portal blocks, so a formed wall without a destination stays empty.
     */
    public void clearDestination() {
        this.targetPos = null;
        this.targetDimension = 0;
        this.targetName = "";
        if (portalActive) {
            deactivatePortal();
        }
        func_70296_d();
        syncToClient();
    }

    // --- Portal blocks ---

    private void activatePortal() {
        // Places nothing on the client or when the facing cannot be read, and in those cases
        // portalActive stays unchanged.
        if (field_145850_b == null || field_145850_b.field_72995_K) return;
        EnumFacing facing = getFacing();
        if (facing == null) return;
        EnumFacing left = facing.func_176735_f();

        // Interior: y offsets 1-3, side offsets -1 to 1
        for (int dy = 1; dy <= 3; dy++) {
            for (int dSide = -1; dSide <= 1; dSide++) {
                // Going dy up and dSide steps along left covers the nine interior cells, e.g.
                // dy=2, dSide=-1 is two blocks up and one step opposite to left.
                BlockPos portalPos = field_174879_c.func_177981_b(dy).func_177967_a(left, dSide);
                // Each cell is overwritten whatever it held, and the new portal tile is pointed
                // back at this controller.
                field_145850_b.func_180501_a(portalPos, ModBlocks.DIMENSIONAL_PORTAL.func_176223_P(), 3);
                TileEntity te = field_145850_b.func_175625_s(portalPos);
                if (te instanceof TileDimensionalPortal) {
                    ((TileDimensionalPortal) te).setControllerPos(field_174879_c);
                }
            }
        }
        portalActive = true;
        func_70296_d();
    }

    private void deactivatePortal() {
        // Mirrors activatePortal, but only cells still holding a portal block are set to air, so
        // anything else now in the interior stays.
        if (field_145850_b == null || field_145850_b.field_72995_K) return;
        EnumFacing facing = getFacing();
        if (facing == null) return;
        EnumFacing left = facing.func_176735_f();

        for (int dy = 1; dy <= 3; dy++) {
            for (int dSide = -1; dSide <= 1; dSide++) {
                BlockPos portalPos = field_174879_c.func_177981_b(dy).func_177967_a(left, dSide);
                if (field_145850_b.func_180495_p(portalPos).func_177230_c() == ModBlocks.DIMENSIONAL_PORTAL) {
                    field_145850_b.func_175698_g(portalPos);
                }
            }
        }
        portalActive = false;
        func_70296_d();
    }

    /**
     * Delegates to the storage and returns its answer unchanged.
     */
    public boolean consumeEnergy(int amount) {
        return energy.consumeEnergy(amount);
    }

    // --- Tick ---

    @Override
    public void func_73660_a() {
        // Server only: finish any pending registration first, then recheck the wall every
        // VALIDATION_INTERVAL ticks.
        if (field_145850_b.field_72995_K) return;

        if (needsRegistration) {
            needsRegistration = false;
            registerPortal();
        }

        validationCounter++;
        if (validationCounter >= VALIDATION_INTERVAL) {
            validationCounter = 0;
            boolean wasFormed = formed;
            formed = validateMultiblock();
            // Portal changes, dirty marking and client sync happen only when formation flips, so a
            // wall that stays formed costs just the scan. Losing the wall removes an active
            // portal, and gaining it places one if a destination exists.
            if (wasFormed != formed) {
                if (!formed && portalActive) {
                    deactivatePortal();
                }
                if (formed && hasDestination() && !portalActive) {
                    activatePortal();
                }
                func_70296_d();
                syncToClient();
            }
        }
    }

    @Override
    public void onLoad() {
        super.onLoad();
        // Only the server tile is flagged, so the client never calls registerPortal.
        if (!field_145850_b.field_72995_K) {
            needsRegistration = true;
        }
    }

    // --- Multiblock validation ---

    public boolean validateMultiblock() {
        // An unreadable facing fails validation with its own reason.
        EnumFacing facing = getFacing();
        if (facing == null) {
            lastFailReason = "Cannot determine controller facing direction";
            return false;
        }

        EnumFacing left = facing.func_176735_f();

        // Rows dy 0 to 4 and columns dSide -2 to 2, less the controller's own cell, give 24 cells:
        // nine interior and 15 frame. The scan stops at the first failure in row-then-column
        // order, so only the lowest row's smallest-dSide problem is reported.
        for (int dy = 0; dy <= 4; dy++) {
            for (int dSide = -2; dSide <= 2; dSide++) {
                if (dy == 0 && dSide == 0) continue;

                BlockPos checkPos = field_174879_c.func_177981_b(dy).func_177967_a(left, dSide);

                // Interior is rows 1 to 3 and columns -1 to 1; e.g. dy=4, dSide=0 is the frame
                // cell at the top middle.
                boolean isInterior = (dy >= 1 && dy <= 3 && dSide >= -1 && dSide <= 1);

                if (isInterior) {
                    Block block = field_145850_b.func_180495_p(checkPos).func_177230_c();
                    // An interior cell passes if it is air, an existing portal block or a
                    // replaceable material, so a wall with a lit portal still validates.
                    if (block != Blocks.field_150350_a && block != ModBlocks.DIMENSIONAL_PORTAL
                            && !field_145850_b.func_180495_p(checkPos).func_185904_a().func_76222_j()) {
                        // The reason gives the cell's coordinates and the found block's localized
                        // name.
                        lastFailReason = "Interior must be air at " + checkPos.func_177958_n() + ", " + checkPos.func_177956_o() + ", " + checkPos.func_177952_p()
                            + " (found " + block.func_149732_F() + ")";
                        return false;
                    }
                } else {
                    Block block = field_145850_b.func_180495_p(checkPos).func_177230_c();
                    if (block != ModBlocks.DIMENSIONAL_PORTAL_FRAME) {
                        lastFailReason = "Need Dimensional Portal Frame at " + checkPos.func_177958_n() + ", " + checkPos.func_177956_o() + ", " + checkPos.func_177952_p()
                            + " (found " + block.func_149732_F() + ")";
                        return false;
                    }
                }
            }
        }

        lastFailReason = "";
        return true;
    }

    /**
     * Returns the 15 frame cells of the same layout mapped to the frame block, in scan order; an
     * unreadable facing gives an empty map.
     */
    public Map<BlockPos, Block> getExpectedPositions() {
        Map<BlockPos, Block> positions = new LinkedHashMap<>();
        EnumFacing facing = getFacing();
        if (facing == null) return positions;

        EnumFacing left = facing.func_176735_f();

        for (int dy = 0; dy <= 4; dy++) {
            for (int dSide = -2; dSide <= 2; dSide++) {
                if (dy == 0 && dSide == 0) continue;
                BlockPos checkPos = field_174879_c.func_177981_b(dy).func_177967_a(left, dSide);
                boolean isInterior = (dy >= 1 && dy <= 3 && dSide >= -1 && dSide <= 1);
                if (!isInterior) {
                    positions.put(checkPos, ModBlocks.DIMENSIONAL_PORTAL_FRAME);
                }
            }
        }
        return positions;
    }

    /**
     * Returns false without changing anything if the wall is already formed, the facing is
     * unreadable, any frame cell holds another non-replaceable block, no cell is missing, or a
     * non-creative player lacks enough frame blocks. Blocks are placed only after every check
     * passes.
     */
    public boolean tryAutoBuild(EntityPlayer player) {
        if (formed) return false;

        Map<BlockPos, Block> expected = getExpectedPositions();
        if (expected.isEmpty()) return false;

        // Check all positions are valid (air/replaceable or already correct)
        Map<BlockPos, Block> missing = new LinkedHashMap<>();
        for (Map.Entry<BlockPos, Block> entry : expected.entrySet()) {
            Block currentBlock = field_145850_b.func_180495_p(entry.getKey()).func_177230_c();
            if (currentBlock == entry.getValue()) {
                continue; // already correct
            }
            // Must be air/replaceable to place there
            if (field_145850_b.func_180495_p(entry.getKey()).func_185904_a().func_76222_j() ||
                currentBlock == Blocks.field_150350_a) {
                // Reached only for air or replaceable cells; any other wrong block returns false
                // before anything is placed.
                missing.put(entry.getKey(), entry.getValue());
            } else {
                return false; // occupied by wrong block
            }
        }

        if (missing.isEmpty()) return false;

        // Check player has enough frame blocks (skip in creative)
        if (!player.func_184812_l_()) {
            // Every missing cell wants the frame block, so this map ends with one entry holding
            // the total, e.g. 15 around a bare controller.
            Map<Block, Integer> needed = new LinkedHashMap<>();
            for (Block b : missing.values()) {
                needed.merge(b, 1, Integer::sum);
            }
            for (Map.Entry<Block, Integer> entry : needed.entrySet()) {
                int available = countInInventory(player, entry.getKey());
                if (available < entry.getValue()) {
                    return false;
                }
            }
        }

        // Place blocks
        for (Map.Entry<BlockPos, Block> entry : missing.entrySet()) {
            // One item is taken per placed block, in placement order.
            if (!player.func_184812_l_()) {
                consumeFromInventory(player, entry.getValue(), 1);
            }
            field_145850_b.func_180501_a(entry.getKey(), entry.getValue().func_176223_P(), 3);
        }

        // Force re-validate
        formed = validateMultiblock();
        // Formation is rechecked at once rather than on the next tick; a blocked interior leaves
        // it unformed, yet the method still returns true because frames were placed.
        if (formed && hasDestination() && !portalActive) {
            activatePortal();
        }
        func_70296_d();
        return true;
    }

    /**
     * Sums stack sizes over every slot the inventory reports whose item is the block's item form.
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

    private void consumeFromInventory(EntityPlayer player, Block block, int amount) {
        Item itemBlock = Item.func_150898_a(block);
        int remaining = amount;
        // Takes from the lowest matching slots first until the amount is met, replacing any stack
        // shrunk to nothing with the empty stack.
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

    /**
     * Reading FACING throws if the state here lacks that property; this returns null then, and
     * every caller treats null as no usable layout.
     */
    private EnumFacing getFacing() {
        try {
            return field_145850_b.func_180495_p(field_174879_c).func_177229_b(
                BlockDimensionalPortalController.FACING);
        } catch (Exception e) {
            return null;
        }
    }

    // --- NBT ---

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound compound) {
        super.func_189515_b(compound);
        compound.func_74757_a("formed", formed);
        energy.writeToNBT(compound);
        compound.func_74757_a("portalActive", portalActive);

        // Destination keys are written only while targetPos is set.
        if (targetPos != null) {
            compound.func_74772_a("targetPos", targetPos.func_177986_g());
            compound.func_74768_a("targetDimension", targetDimension);
            compound.func_74778_a("targetName", targetName);
        }

        return compound;
    }

    @Override
    public void func_145839_a(NBTTagCompound compound) {
        super.func_145839_a(compound);
        // formed and portalActive come straight from the tag, so a loaded controller keeps them
        // until the next 40-tick check.
        formed = compound.func_74767_n("formed");
        energy.readFromNBT(compound);
        portalActive = compound.func_74767_n("portalActive");

        // Without a targetPos key the current destination fields are left as they are, not reset.
        if (compound.func_74764_b("targetPos")) {
            targetPos = BlockPos.func_177969_a(compound.func_74763_f("targetPos"));
            targetDimension = compound.func_74762_e("targetDimension");
            targetName = compound.func_74779_i("targetName");
        }
    }

    private void syncToClient() {
        if (field_145850_b != null && !field_145850_b.field_72995_K) {
            IBlockState state = field_145850_b.func_180495_p(field_174879_c);
            field_145850_b.func_184138_a(field_174879_c, state, state, 3);
        }
    }

    @Override
    public NBTTagCompound func_189517_E_() {
        // The update tag carries formed and both energy figures; the client handlers below read
        // back only formed.
        NBTTagCompound tag = super.func_189517_E_();
        tag.func_74757_a("formed", formed);
        tag.func_74768_a("energy", energy.getEnergyStored());
        tag.func_74768_a("maxEnergy", energy.getMaxEnergyStored());
        return tag;
    }

    @Override
    public void onDataPacket(NetworkManager net, SPacketUpdateTileEntity pkt) {
        super.onDataPacket(net, pkt);
        NBTTagCompound tag = pkt.func_148857_g();
        formed = tag.func_74767_n("formed");
    }

    @Override
    public void handleUpdateTag(NBTTagCompound tag) {
        super.handleUpdateTag(tag);
        formed = tag.func_74767_n("formed");
    }

    // --- Capabilities ---

    @Override
    public boolean hasCapability(@Nonnull Capability<?> capability, @Nullable EnumFacing facing) {
        // Claims the energy capability on every side, including a null side, all backed by the one
        // storage.
        if (capability == CapabilityEnergy.ENERGY) return true;
        return super.hasCapability(capability, facing);
    }

    @Nullable
    @Override
    public <T> T getCapability(@Nonnull Capability<T> capability, @Nullable EnumFacing facing) {
        if (capability == CapabilityEnergy.ENERGY)
            return CapabilityEnergy.ENERGY.cast(energy);
        return super.getCapability(capability, facing);
    }
}
