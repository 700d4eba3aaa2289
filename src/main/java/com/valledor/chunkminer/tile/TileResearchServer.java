/*
 * Controls the five-rack research multiblock. Every 40 ticks it checks that server racks occupy
 * the positions behind, above and below it, relative to its facing. While the multiblock is
 * formed, each tick it pulls energy from those racks into its own buffer. When the buffer covers
 * the per-tick cost, it burns that energy and, every 20 such ticks, adds research points equal to
 * the racks' summed tiers to the RP drives in its four slots. Research computers read and drain
 * those drives through getTotalStoredRP and consumeRP. Only the formed and generating flags are
 * synced to clients, through update tags and packets.
 */
package com.valledor.chunkminer.tile;

import com.valledor.chunkminer.block.BlockResearchServer;
import com.valledor.chunkminer.block.BlockServerRack;
import com.valledor.chunkminer.energy.ConsumableEnergyStorage;
import com.valledor.chunkminer.init.ModBlocks;
import com.valledor.chunkminer.item.ItemRPDrive;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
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
import net.minecraftforge.items.ItemStackHandler;

/**
 * Controller for the Research Centre multiblock.
 * Must be surrounded by 5 Server Racks and powered by RF.
 * When formed, generates research points stored in RP Drives.
 */
public class TileResearchServer extends TileEntity implements ITickable {

    private static final int ENERGY_CAPACITY = 50000;
    private static final int MAX_RECEIVE = 200;
    private static final int RF_PER_TICK = 10;
    /**
     * formed is not saved to NBT, so after loading the controller reports unformed until this
     * first re-check, up to 40 ticks later.
     */
    private static final int VALIDATION_INTERVAL = 40; // Re-check multiblock every 2 seconds
    private static final int RP_GENERATION_INTERVAL = 20; // Generate RP once per second

    private final ConsumableEnergyStorage energy = new ConsumableEnergyStorage(ENERGY_CAPACITY, MAX_RECEIVE);
    private boolean generating = false;
    private boolean formed = false;
    private int validationCounter = 0;
    private int rpCounter = 0;
    private int ambientSoundCounter = 0;
    private String lastFailReason = "";

    /**
     * Each slot holds at most one item and accepts only RP drives. Any content change marks the
     * tile dirty so drive data is saved.
     */
    private final ItemStackHandler driveSlots = new ItemStackHandler(4) {
        @Override
        protected void onContentsChanged(int slot) {
            func_70296_d();
        }

        @Override
        public boolean isItemValid(int slot, @Nonnull ItemStack stack) {
            return stack.func_77973_b() instanceof ItemRPDrive;
        }

        @Override
        public int getSlotLimit(int slot) {
            return 1;
        }
    };

    @Override
    public void func_73660_a() {
        if (field_145850_b.field_72995_K) return;

        // Periodic multiblock validation
        validationCounter++;
        if (validationCounter >= VALIDATION_INTERVAL) {
            validationCounter = 0;
            boolean wasFormed = formed;
            // The tile is marked dirty and synced only when the result changes, not on every
            // check.
            formed = validateMultiblock();
            if (wasFormed != formed) {
                func_70296_d();
                syncToClient();
            }
        }

        // Clearing generating here keeps clients from showing an idle multiblock as active.
        if (!formed) {
            if (generating) {
                generating = false;
                syncToClient();
            }
            return;
        }

        // Pull energy from the surrounding server racks
        pullEnergyFromRacks();

        // Scale RF consumption by total rack tier
        int totalTiers = calculateTotalRackTiers();
        // Five tier-1 racks sum to 5, giving max(10, 10) = 10 RF per tick. Five tier-8 racks sum
        // to 40, giving 80 RF per tick.
        int rfCost = Math.max(RF_PER_TICK, 2 * totalTiers);
        boolean wasGenerating = generating;
        generating = energy.getEnergyStored() >= rfCost;
        if (wasGenerating != generating) {
            syncToClient();
        }

        if (generating) {
            energy.consumeEnergy(rfCost);

            // rpCounter advances only on powered ticks and is not reset when power runs out, so
            // partial progress carries over.
            rpCounter++;

            if (rpCounter >= RP_GENERATION_INTERVAL) {
                rpCounter = 0;
                // The points added equal the summed rack tiers, e.g. five tier-3 racks add 15
                // points per 20 powered ticks.
                addRPToDrives(totalTiers);
            }
        }
    }

    /**
     * Pull energy from the server racks around the controller.
     */
    private void pullEnergyFromRacks() {
        IBlockState state = field_145850_b.func_180495_p(field_174879_c);
        if (state.func_177230_c() != ModBlocks.RESEARCH_SERVER) return;
        EnumFacing facing = state.func_177229_b(BlockResearchServer.FACING);

        // Get all 5 rack positions
        EnumFacing behind = facing.func_176734_d();
        // Five positions: directly behind, above, above-and-behind, below, and below-and-behind
        // the controller, relative to its FACING.
        BlockPos[] rackPositions = {
            field_174879_c.func_177972_a(behind),
            field_174879_c.func_177984_a(),
            field_174879_c.func_177984_a().func_177972_a(behind),
            field_174879_c.func_177977_b(),
            field_174879_c.func_177977_b().func_177972_a(behind)
        };

        int spaceInController = ENERGY_CAPACITY - energy.getEnergyStored();
        if (spaceInController <= 0) return;

        // Pull from each rack
        for (BlockPos rackPos : rackPositions) {
            TileEntity te = field_145850_b.func_175625_s(rackPos);
            if (te instanceof TileServerRack) {
                ConsumableEnergyStorage rackEnergy = ((TileServerRack) te).getEnergyStorage();
                int available = rackEnergy.getEnergyStored();
                // Each rack gives at most 200 per tick, and the total is capped by free space.
                // With 300 free, the first full rack gives 200 and the second gives 100, then the
                // loop stops.
                int toDrain = Math.min(available, Math.min(spaceInController, MAX_RECEIVE));

                if (toDrain > 0) {
                    rackEnergy.consumeEnergy(toDrain);
                    // The rack's energy is consumed and the controller's total raised by the same
                    // amount, so energy is moved rather than created.
                    energy.setEnergy(energy.getEnergyStored() + toDrain);
                    spaceInController -= toDrain;

                    if (spaceInController <= 0) break;
                }
            }
        }
    }

    /**
     * Fills drives in slot order. Points that no drive accepts are discarded, and the tile is
     * marked dirty only if something was added.
     */
    private void addRPToDrives(int amount) {
        int remaining = amount;
        for (int i = 0; i < driveSlots.getSlots(); i++) {
            ItemStack stack = driveSlots.getStackInSlot(i);
            if (!stack.func_190926_b() && stack.func_77973_b() instanceof ItemRPDrive) {
                int added = ItemRPDrive.addRP(stack, remaining);
                remaining -= added;
                if (remaining <= 0) break;
            }
        }
        if (remaining < amount) {
            func_70296_d();
        }
    }

    public int getTotalStoredRP() {
        int total = 0;
        for (int i = 0; i < driveSlots.getSlots(); i++) {
            ItemStack stack = driveSlots.getStackInSlot(i);
            if (!stack.func_190926_b()) {
                total += ItemRPDrive.getStoredRP(stack);
            }
        }
        return total;
    }

    public int getTotalRPCapacity() {
        int total = 0;
        for (int i = 0; i < driveSlots.getSlots(); i++) {
            ItemStack stack = driveSlots.getStackInSlot(i);
            if (!stack.func_190926_b() && stack.func_77973_b() instanceof ItemRPDrive) {
                // Each drive present counts as a flat 4,000, so three drives report 12,000
                // whatever their own contents.
                total += 4000;
            }
        }
        return total;
    }

    /**
     * Returns the points actually taken. Asking for 500 from drives holding 300 and 400 takes 300
     * from the first and 200 from the second, then returns 500.
     */
    public int consumeRP(int amount) {
        int remaining = amount;
        for (int i = 0; i < driveSlots.getSlots(); i++) {
            ItemStack stack = driveSlots.getStackInSlot(i);
            if (!stack.func_190926_b()) {
                int consumed = ItemRPDrive.consumeRP(stack, remaining);
                remaining -= consumed;
                if (remaining <= 0) break;
            }
        }
        if (remaining < amount) {
            func_70296_d();
        }
        return amount - remaining;
    }

    public ItemStackHandler getDriveSlots() { return driveSlots; }

    /**
     * Checks that a Server Rack sits at each of the 5 rack positions
     * around the controller, recording the reason on failure.
     */
    public boolean validateMultiblock() {
        IBlockState state = field_145850_b.func_180495_p(field_174879_c);
        if (state.func_177230_c() != ModBlocks.RESEARCH_SERVER) {
            lastFailReason = "Controller block missing";
            return false;
        }

        EnumFacing facing = state.func_177229_b(BlockResearchServer.FACING);
        EnumFacing behind = facing.func_176734_d();

        // Check the 5 server rack positions only
        BlockPos[] rackPositions = {
            field_174879_c.func_177972_a(behind),
            field_174879_c.func_177984_a(),
            field_174879_c.func_177984_a().func_177972_a(behind),
            field_174879_c.func_177977_b(),
            field_174879_c.func_177977_b().func_177972_a(behind)
        };

        // Stops at the first rack position that fails. Facing north, the position behind is south,
        // so a missing rack there reports offset (0, 0, 1).
        for (BlockPos rackPos : rackPositions) {
            Block block = field_145850_b.func_180495_p(rackPos).func_177230_c();
            if (!(block instanceof BlockServerRack)) {
                int dx = rackPos.func_177958_n() - field_174879_c.func_177958_n();
                int dy = rackPos.func_177956_o() - field_174879_c.func_177956_o();
                int dz = rackPos.func_177952_p() - field_174879_c.func_177952_p();
                lastFailReason = "Missing Server Rack at offset (" + dx + ", " + dy + ", " + dz + ")";
                return false;
            }
        }

        lastFailReason = "";
        return true;
    }

    /** Calculate the sum of all 5 server rack tiers for scaling. */
    private int calculateTotalRackTiers() {
        IBlockState state = field_145850_b.func_180495_p(field_174879_c);
        if (state.func_177230_c() != ModBlocks.RESEARCH_SERVER) return 0;
        EnumFacing facing = state.func_177229_b(BlockResearchServer.FACING);
        EnumFacing behind = facing.func_176734_d();

        BlockPos[] rackPositions = {
            field_174879_c.func_177972_a(behind),
            field_174879_c.func_177984_a(),
            field_174879_c.func_177984_a().func_177972_a(behind),
            field_174879_c.func_177977_b(),
            field_174879_c.func_177977_b().func_177972_a(behind)
        };

        int total = 0;
        for (BlockPos rackPos : rackPositions) {
            Block block = field_145850_b.func_180495_p(rackPos).func_177230_c();
            // The tier comes from the rack block itself, not from any TileServerRack tier value.
            if (block instanceof BlockServerRack) {
                total += ((BlockServerRack) block).getTier();
            }
        }
        return total;
    }

    /**
     * Returns a map of the expected block at each rack position of the multiblock.
     */
    public Map<BlockPos, Block> getExpectedPositions() {
        // A LinkedHashMap keeps the same position order used in validation. If the controller
        // block is absent, the map is empty.
        Map<BlockPos, Block> positions = new LinkedHashMap<>();
        IBlockState state = field_145850_b.func_180495_p(field_174879_c);
        if (state.func_177230_c() != ModBlocks.RESEARCH_SERVER) return positions;

        EnumFacing facing = state.func_177229_b(BlockResearchServer.FACING);
        EnumFacing behind = facing.func_176734_d();

        positions.put(field_174879_c.func_177972_a(behind), ModBlocks.SERVER_RACK);
        positions.put(field_174879_c.func_177984_a(), ModBlocks.SERVER_RACK);
        positions.put(field_174879_c.func_177984_a().func_177972_a(behind), ModBlocks.SERVER_RACK);
        positions.put(field_174879_c.func_177977_b(), ModBlocks.SERVER_RACK);
        positions.put(field_174879_c.func_177977_b().func_177972_a(behind), ModBlocks.SERVER_RACK);

        return positions;
    }

    public boolean isFormed() { return formed; }
    public boolean isGenerating() { return formed && generating; }
    public String getLastFailReason() { return lastFailReason; }
    public int getEnergyStored() { return energy.getEnergyStored(); }
    public int getMaxEnergyStored() { return energy.getMaxEnergyStored(); }

    @Override
    public boolean hasCapability(Capability<?> capability, @Nullable EnumFacing facing) {
        // Energy is exposed on every side, so external sources can fill the controller directly as
        // well as through rack pulls.
        if (capability == CapabilityEnergy.ENERGY) return true;
        return super.hasCapability(capability, facing);
    }

    @Nullable
    @Override
    public <T> T getCapability(Capability<T> capability, @Nullable EnumFacing facing) {
        if (capability == CapabilityEnergy.ENERGY) return CapabilityEnergy.ENERGY.cast(energy);
        return super.getCapability(capability, facing);
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound compound) {
        super.func_189515_b(compound);
        compound.func_74768_a("energy", energy.getEnergyStored());
        compound.func_74782_a("drives", driveSlots.serializeNBT());
        return compound;
    }

    @Override
    public void func_145839_a(NBTTagCompound compound) {
        super.func_145839_a(compound);
        energy.setEnergy(compound.func_74762_e("energy"));
        // If the drives key is missing, the slots are left as they are.
        if (compound.func_74764_b("drives")) {
            driveSlots.deserializeNBT(compound.func_74775_l("drives"));
        }
    }

    // ======================== CLIENT SYNC ========================

    private void syncToClient() {
        if (field_145850_b != null && !field_145850_b.field_72995_K) {
            IBlockState state = field_145850_b.func_180495_p(field_174879_c);
            // Sending the same old and new state asks the world to push this tile's update packet
            // to clients without changing the block.
            field_145850_b.func_184138_a(field_174879_c, state, state, 3);
        }
    }

    @Override
    public NBTTagCompound func_189517_E_() {
        NBTTagCompound tag = super.func_189517_E_();
        // Only formed and generating reach clients; energy and drive contents are not synced here.
        tag.func_74757_a("formed", formed);
        tag.func_74757_a("generating", generating);
        return tag;
    }

    @Override
    public SPacketUpdateTileEntity func_189518_D_() {
        return new SPacketUpdateTileEntity(field_174879_c, 1, func_189517_E_());
    }

    @Override
    public void onDataPacket(NetworkManager net, SPacketUpdateTileEntity pkt) {
        // The packet carries the tag from getUpdateTag, so both flags are read straight from it.
        NBTTagCompound tag = pkt.func_148857_g();
        formed = tag.func_74767_n("formed");
        generating = tag.func_74767_n("generating");
    }

    @Override
    public void handleUpdateTag(NBTTagCompound tag) {
        formed = tag.func_74767_n("formed");
        generating = tag.func_74767_n("generating");
    }
}
