/*
 * Runs a fuel-burning generator built as a 3-wide, 2-tall, 3-deep structure behind this
 * controller. Every 40 ticks the structure is rechecked. While it is formed, coal-type items are
 * burned from the controller's own two slots or from the item port, and a fixed 200 per tick goes
 * into the energy port whenever that port is below capacity. validateMultiblock caches both port
 * positions; the tick, the fuel lookup and the energy getters read that cache. tryAutoBuild uses
 * getExpectedPositions to fill in missing blocks from the player's inventory. Only formed and
 * active travel in the sync tag; burnTime, the fuel inventory and the port positions are kept in
 * saved NBT alone.
 */
package com.valledor.chunkminer.tile;

import com.valledor.chunkminer.block.BlockCoalBurnerController;
import com.valledor.chunkminer.init.ModBlocks;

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
import net.minecraftforge.items.ItemStackHandler;

public class TileCoalBurnerController extends TileEntity implements ITickable {

    /**
     * The counter reaches this value on the 40th call, so a broken structure keeps its old formed
     * state for up to 39 more ticks.
     */
    private static final int VALIDATION_INTERVAL = 40;

    /** RF generated per tick while burning. */
    public static final int RF_PER_TICK = 200;

    /**
     * Set by validation, by tryAutoBuild and from NBT or sync data, so a structure saved as formed
     * runs before its first recheck.
     */
    private boolean formed = false;
    private boolean active = false;
    private int validationCounter = 0;
    /**
     * Holds the text from the first failed check and is cleared on success; it is neither saved
     * nor synced.
     */
    private String lastFailReason = "";

    /** Remaining coal burn ticks in the internal buffer. */
    private int burnTime = 0;

    /** Internal fuel inventory — 2 slots for coal. */
    private final ItemStackHandler fuelInv = new ItemStackHandler(2);

    /** Cached item input port position. */
    private BlockPos itemPortPos;
    /** Cached energy output port position. */
    private BlockPos energyPortPos;

    /**
     * Returns the live handler itself, so anything a caller inserts is burned by tryConsumeFuel
     * before port items.
     */
    public ItemStackHandler getFuelInv() { return fuelInv; }

    @Override
    public void func_73660_a() {
        // All logic below runs only where field_72995_K is false.
        if (field_145850_b.field_72995_K) return;

        // Periodic validation
        validationCounter++;
        if (validationCounter >= VALIDATION_INTERVAL) {
            validationCounter = 0;
            boolean was = formed;
            formed = validateMultiblock();
            // Marks dirty and syncs only when the result flips, not on every recheck.
            if (was != formed) {
                func_70296_d();
                syncToClient();
            }
        }

        // setActive syncs only on a change, so calling it on every unformed tick costs nothing
        // after the first.
        if (!formed) {
            setActive(false);
            return;
        }

        // Get energy port
        TilePowerGenEnergyPort ePort = null;
        // Uses the cached position, which comes from the last successful validation or from NBT.
        TileEntity energyTe = field_145850_b.func_175625_s(energyPortPos);
        if (energyTe instanceof TilePowerGenEnergyPort) ePort = (TilePowerGenEnergyPort) energyTe;
        // Room means the port is merely below its maximum, not that 200 units are free.
        boolean hasRoom = ePort != null && ePort.getEnergyStored() < ePort.getMaxEnergyStored();

        // With a full port, burnTime is held rather than wasted, yet the machine still reports
        // active. For example, one 1600-tick coal item yields 1600 × 200 = 320,000 units if the
        // port always has room.
        if (burnTime > 0) {
            // Currently burning — generate power
            if (hasRoom) {
                ePort.getEnergy().addEnergy(RF_PER_TICK);
                burnTime--;
            }
            setActive(true);
        } else if (hasRoom && tryConsumeFuel()) {
            setActive(true);
        } else {
            setActive(false);
        }

        // Marks dirty on every formed tick because burnTime or the inventories may have changed.
        func_70296_d();
    }

    /**
     * Try to consume one fuel item from the internal fuel inv or the item input port.
     * Adds its value to burnTime on success.
     */
    private boolean tryConsumeFuel() {
        // Check internal slots first
        for (int i = 0; i < fuelInv.getSlots(); i++) {
            // The first slot holding fuel wins, and only one item is used per call. The internal
            // slots are scanned before the port.
            int bt = fuelValue(fuelInv.getStackInSlot(i));
            if (bt > 0) {
                // A non-simulated extract of one item, so the item is really removed before
                // burnTime grows.
                fuelInv.extractItem(i, 1, false);
                burnTime += bt;
                return true;
            }
        }

        // Check external item port
        TileEntity te = field_145850_b.func_175625_s(itemPortPos);
        // If the cached position does not hold an item-port tile, port fuel is ignored and the
        // method falls through to false.
        if (te instanceof TilePowerGenItemPort) {
            ItemStackHandler inv = ((TilePowerGenItemPort) te).getInventory();
            for (int i = 0; i < inv.getSlots(); i++) {
                int bt = fuelValue(inv.getStackInSlot(i));
                if (bt > 0) {
                    inv.extractItem(i, 1, false);
                    burnTime += bt;
                    return true;
                }
            }
        }
        return false;
    }

    /** Returns burn time in ticks for one item of the stack (0 if not fuel). */
    public static int fuelValue(ItemStack stack) {
        // Empty stacks return 0 before the item is read.
        if (stack.func_190926_b()) return 0;
        if (stack.func_77973_b() == Items.field_151044_h) {
            // Items.field_151044_h gives 800 ticks when its metadata is 1 and 1600 for any other
            // metadata.
            return stack.func_77960_j() == 1 ? 800 : 1600;
        }
        // The item form of Blocks.field_150402_ci gives 16000 ticks, which is 3,200,000 units at
        // 200 per tick.
        if (stack.func_77973_b() == Item.func_150898_a(Blocks.field_150402_ci)) {
            return 16000;
        }
        return 0;
    }

    /**
     * Syncs only on a real change, which avoids sending an update every tick.
     */
    private void setActive(boolean newActive) {
        if (active != newActive) {
            active = newActive;
            syncToClient();
        }
    }

    /**
     * Validate 3-wide x 2-tall x 3-deep Iron Boiler Casing multiblock relative to controller facing.
     *
     * Grid: behind 0-2, side -1 to 1, y 0 to 1 = 18 positions.
     * Special: behind+0/side0/y0 = controller; behind+1/side0/y1 = Item Input Port;
     *          behind+2/side0/y0 = Energy Output Port. Rest: Boiler Casing.
     */
    public boolean validateMultiblock() {
        EnumFacing facing = getFacing();
        // getFacing returns null when the state's facing cannot be read.
        if (facing == null) { lastFailReason = "Cannot determine controller facing direction"; return false; }

        EnumFacing behind = facing.func_176734_d();
        // dSide runs symmetrically from -1 to 1, so the rotation direction of left does not change
        // which positions are checked.
        EnumFacing left   = facing.func_176735_f();

        // The loop order is depth, then side, then height, so lastFailReason names the first
        // missing casing in that order. Fifteen of the 18 cells are casings.
        for (int dBehind = 0; dBehind <= 2; dBehind++) {
            for (int dSide = -1; dSide <= 1; dSide++) {
                for (int dy = 0; dy <= 1; dy++) {
                    if (isSpecialSlot(dBehind, dSide, dy)) continue;
                    // Example: dBehind=2, dSide=-1, dy=1 means two steps opposite the facing, one
                    // step opposite to left, and one up.
                    BlockPos checkPos = field_174879_c.func_177967_a(behind, dBehind).func_177967_a(left, dSide).func_177981_b(dy);
                    if (field_145850_b.func_180495_p(checkPos).func_177230_c() != ModBlocks.IRON_BOILER_CASING) {
                        lastFailReason = "Need Boiler Casing at " + checkPos.func_177958_n() + ", " + checkPos.func_177956_o() + ", " + checkPos.func_177952_p();
                        return false;
                    }
                }
            }
        }

        // Item Input Port at behind+1/side0/y+1
        BlockPos iPos = field_174879_c.func_177967_a(behind, 1).func_177981_b(1);
        // Energy Output Port at behind+2/side0/y0
        BlockPos ePos = field_174879_c.func_177967_a(behind, 2);

        // The ports are checked only after every casing has passed.
        if (field_145850_b.func_180495_p(iPos).func_177230_c() != ModBlocks.IRON_ITEM_PORT) {
            lastFailReason = "Need Item Input Port (coal) at " + iPos.func_177958_n() + ", " + iPos.func_177956_o() + ", " + iPos.func_177952_p();
            return false;
        }
        if (field_145850_b.func_180495_p(ePos).func_177230_c() != ModBlocks.IRON_ENERGY_PORT) {
            lastFailReason = "Need Energy Output Port at " + ePos.func_177958_n() + ", " + ePos.func_177956_o() + ", " + ePos.func_177952_p();
            return false;
        }

        // The port positions are cached only on success, so a failed check leaves the previous
        // positions in place.
        itemPortPos   = iPos;
        energyPortPos = ePos;
        lastFailReason = "";
        return true;
    }

    /**
     * Shared by validation and getExpectedPositions so both skip the same three offsets.
     */
    private boolean isSpecialSlot(int dBehind, int dSide, int dy) {
        if (dBehind == 0 && dSide == 0 && dy == 0) return true; // controller
        if (dBehind == 1 && dSide == 0 && dy == 1) return true; // Item Input Port
        if (dBehind == 2 && dSide == 0 && dy == 0) return true; // Energy Output Port
        return false;
    }

    // ===================================================================
    //  AUTO-BUILD
    // ===================================================================

    /**
     * Returns the expected multiblock positions mapped to their block, excluding the controller.
     */
    public Map<BlockPos, Block> getExpectedPositions() {
        // Insertion order is kept: casings in loop order, then the item port, then the energy
        // port. Placement follows the same order, and the map has 17 entries.
        Map<BlockPos, Block> positions = new LinkedHashMap<>();
        EnumFacing facing = getFacing();
        // An empty map tells tryAutoBuild there is nothing it can build.
        if (facing == null) return positions;
        EnumFacing behind = facing.func_176734_d();
        EnumFacing left   = facing.func_176735_f();

        for (int dBehind = 0; dBehind <= 2; dBehind++) {
            for (int dSide = -1; dSide <= 1; dSide++) {
                for (int dy = 0; dy <= 1; dy++) {
                    if (isSpecialSlot(dBehind, dSide, dy)) continue;
                    positions.put(field_174879_c.func_177967_a(behind, dBehind).func_177967_a(left, dSide).func_177981_b(dy),
                            ModBlocks.IRON_BOILER_CASING);
                }
            }
        }
        positions.put(field_174879_c.func_177967_a(behind, 1).func_177981_b(1), ModBlocks.IRON_ITEM_PORT);
        positions.put(field_174879_c.func_177967_a(behind, 2), ModBlocks.IRON_ENERGY_PORT);
        return positions;
    }

    /**
     * Auto-build: place missing multiblock blocks from player inventory (creative = free).
     *
     * @return true if at least one block was placed
     */
    public boolean tryAutoBuild(EntityPlayer player) {
        // A formed structure is never rebuilt.
        if (formed) return false;

        Map<BlockPos, Block> expected = getExpectedPositions();
        if (expected.isEmpty()) return false;

        Map<BlockPos, Block> missing = new LinkedHashMap<>();
        for (Map.Entry<BlockPos, Block> entry : expected.entrySet()) {
            Block currentBlock = field_145850_b.func_180495_p(entry.getKey()).func_177230_c();
            if (currentBlock != entry.getValue()) {
                // A wrong block counts as missing only if its material passes func_76222_j or the
                // block is Blocks.field_150350_a. Any other wrong block aborts the build before
                // anything is placed.
                if (!field_145850_b.func_180495_p(entry.getKey()).func_185904_a().func_76222_j()
                        && currentBlock != Blocks.field_150350_a) {
                    return false; // obstruction
                }
                missing.put(entry.getKey(), entry.getValue());
            }
        }

        // Returns false when every expected block is already present, even though the structure is
        // not formed.
        if (missing.isEmpty()) return false;

        // Unless func_184812_l_ is true, every block type's total is checked before anything is
        // consumed, so the build is all-or-nothing. Example: 3 missing casings plus the energy
        // port give {casing=3, energy port=1}.
        if (!player.func_184812_l_()) {
            Map<Block, Integer> needed = new LinkedHashMap<>();
            for (Block b : missing.values()) needed.merge(b, 1, Integer::sum);
            for (Map.Entry<Block, Integer> entry : needed.entrySet()) {
                if (countInInventory(player, entry.getKey()) < entry.getValue()) return false;
            }
        }

        for (Map.Entry<BlockPos, Block> entry : missing.entrySet()) {
            // Each placement uses one item and sets the block's default state with flag 3.
            if (!player.func_184812_l_()) consumeFromInventory(player, entry.getValue(), 1);
            field_145850_b.func_180501_a(entry.getKey(), entry.getValue().func_176223_P(), 3);
        }

        // Revalidates at once so the tick does not wait for the next 40-tick check. The method
        // returns true even if this validation still fails.
        formed = validateMultiblock();
        func_70296_d();
        return true;
    }

    /**
     * Sums stack sizes over every slot reported by func_70302_i_.
     */
    private int countInInventory(EntityPlayer player, Block block) {
        int count = 0;
        Item itemBlock = Item.func_150898_a(block);
        for (int i = 0; i < player.field_71071_by.func_70302_i_(); i++) {
            ItemStack stack = player.field_71071_by.func_70301_a(i);
            if (!stack.func_190926_b() && stack.func_77973_b() == itemBlock) count += stack.func_190916_E();
        }
        return count;
    }

    private void consumeFromInventory(EntityPlayer player, Block block, int amount) {
        Item itemBlock = Item.func_150898_a(block);
        int remaining = amount;
        // Takes from the lowest slots first and stops once remaining reaches 0. Any shortfall is
        // left unreported, which is why tryAutoBuild counts the items first.
        for (int i = 0; i < player.field_71071_by.func_70302_i_() && remaining > 0; i++) {
            ItemStack stack = player.field_71071_by.func_70301_a(i);
            if (stack.func_190926_b() || stack.func_77973_b() != itemBlock) continue;
            int take = Math.min(remaining, stack.func_190916_E());
            stack.func_190918_g(take);
            remaining -= take;
            // An emptied stack is replaced with ItemStack.field_190927_a.
            if (stack.func_190926_b()) player.field_71071_by.func_70299_a(i, ItemStack.field_190927_a);
        }
    }

    private EnumFacing getFacing() {
        try {
            // Any exception yields null, which validation and getExpectedPositions treat as an
            // unbuildable, unformed structure.
            return field_145850_b.func_180495_p(field_174879_c).func_177229_b(BlockCoalBurnerController.FACING);
        } catch (Exception e) {
            return null;
        }
    }

    // --- Getters ---

    public boolean isFormed()      { return formed; }
    public boolean isActive()      { return active; }
    public int getBurnTime()       { return burnTime; }
    public String getLastFailReason() { return lastFailReason; }
    public int getRfPerTick()      { return RF_PER_TICK; }

    public int getEnergyStored() {
        // Returns 0 when no position is cached or when the tile there is not an energy port;
        // getMaxEnergy follows the same rule.
        if (energyPortPos == null) return 0;
        TileEntity te = field_145850_b.func_175625_s(energyPortPos);
        return te instanceof TilePowerGenEnergyPort ? ((TilePowerGenEnergyPort) te).getEnergyStored() : 0;
    }

    public int getMaxEnergy() {
        if (energyPortPos == null) return 0;
        TileEntity te = field_145850_b.func_175625_s(energyPortPos);
        return te instanceof TilePowerGenEnergyPort ? ((TilePowerGenEnergyPort) te).getMaxEnergyStored() : 0;
    }

    // --- NBT ---

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound compound) {
        super.func_189515_b(compound);
        compound.func_74757_a("formed", formed);
        compound.func_74757_a("active", active);
        compound.func_74768_a("burnTime", burnTime);
        compound.func_74782_a("fuelInv", fuelInv.serializeNBT());
        // Port positions are written as longs only when cached, so an unvalidated structure saves
        // no port keys.
        if (itemPortPos != null) compound.func_74772_a("itemPort", itemPortPos.func_177986_g());
        if (energyPortPos != null) compound.func_74772_a("energyPort", energyPortPos.func_177986_g());
        return compound;
    }

    @Override
    public void func_145839_a(NBTTagCompound compound) {
        super.func_145839_a(compound);
        // validationCounter is not saved and restarts at 0, so the first recheck after loading
        // comes 40 ticks later.
        formed    = compound.func_74767_n("formed");
        active    = compound.func_74767_n("active");
        burnTime  = compound.func_74762_e("burnTime");
        fuelInv.deserializeNBT(compound.func_74775_l("fuelInv"));
        // When a key is absent, the existing cached position is kept rather than cleared.
        if (compound.func_74764_b("itemPort"))   itemPortPos   = BlockPos.func_177969_a(compound.func_74763_f("itemPort"));
        if (compound.func_74764_b("energyPort")) energyPortPos = BlockPos.func_177969_a(compound.func_74763_f("energyPort"));
    }

    private void syncToClient() {
        // Does nothing when no world is attached or when field_72995_K is true. It passes the same
        // state as both old and new.
        if (field_145850_b != null && !field_145850_b.field_72995_K) {
            IBlockState state = field_145850_b.func_180495_p(field_174879_c);
            field_145850_b.func_184138_a(field_174879_c, state, state, 3);
        }
    }

    @Override
    public NBTTagCompound func_189517_E_() {
        // Adds only the two flags to the base tag, so the receiving side never sees burnTime or
        // the inventory.
        NBTTagCompound tag = super.func_189517_E_();
        tag.func_74757_a("formed", formed);
        tag.func_74757_a("active", active);
        return tag;
    }

    @Override
    public SPacketUpdateTileEntity func_189518_D_() {
        // The packet wraps the same tag as the update tag, with id 1.
        return new SPacketUpdateTileEntity(field_174879_c, 1, func_189517_E_());
    }

    @Override
    public void onDataPacket(NetworkManager net, SPacketUpdateTileEntity pkt) {
        // Copies only the two flags, matching the keys written into the update tag.
        NBTTagCompound tag = pkt.func_148857_g();
        formed = tag.func_74767_n("formed");
        active = tag.func_74767_n("active");
    }

    @Override
    public void handleUpdateTag(NBTTagCompound tag) {
        // Reads the same two keys as onDataPacket, so the initial tag and later packets set the
        // flags the same way.
        formed = tag.func_74767_n("formed");
        active = tag.func_74767_n("active");
    }
}
