package com.valledor.chunkminer.tile;

import com.valledor.chunkminer.block.BlockFusionController;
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
import net.minecraftforge.fluids.FluidStack;

/**
 * Fusion Reactor Controller — deuterium + tritium → RF.
 *
 * Accepts energy into a startup buffer. Once the buffer is full it is consumed
 * and the controller is charged; from then on it burns deuterium + tritium
 * to produce RF into the energy port while active.
 *
 * MULTIBLOCK STRUCTURE (toroidal ring):
 *
 * The casing forms a flat-lying torus whose centre is RING_CENTER blocks
 * behind the controller. The controller sits on the outer edge of the ring.
 *
 * Casing: Fusion Casing blocks.
 * Energy Port: top of the ring on the far side from the controller.
 * Fluid Port 1: outer edge of the ring on one side → Deuterium.
 * Fluid Port 2: outer edge of the ring on the opposite side → Tritium.
 */
public class TileFusionController extends TileEntity implements ITickable {

    private static final int VALIDATION_INTERVAL = 40; // ticks

    /** RF/t produced while deuterium and tritium are available. */
    public static final int RF_PER_TICK = 500_000;

    /** Maximum RF of the startup-energy buffer (what the controller consumes to start). */
    private static final int STARTUP_THRESHOLD = 10_000_000;

    /** Is the multiblock currently valid? */
    private boolean formed = false;

    /** Tick counter for periodic validation. */
    private int validationCounter = 0;

    /** Human-readable reason for the last failed validation (empty if formed). */
    private String lastFailReason = "";

    /** Is the fusion reaction currently producing energy? */
    private boolean ignited = false;

    /** Is the fusion controller toggled on (by the player)? */
    private boolean active = true;

    /** Is the startup-energy buffer charged enough to begin producing? */
    private boolean charged = false;

    /**
     * Startup energy buffer.
     * The controller needs 10M RF of energy to charge once, after which
     * it can burn fuel until it is toggled off or the multiblock breaks.
     */
    private final ConsumableEnergyStorage startupEnergy =
            new ConsumableEnergyStorage(STARTUP_THRESHOLD, 100_000);

    // ── Cached port positions (set during validation) ──────────────
    private BlockPos energyPortPos;
    private BlockPos fluidPortPos;
    private BlockPos fluidPort2Pos;

    // ── Toroidal geometry ──────────────────────────────────────────
    // The ring lies in the horizontal plane, centred RING_CENTER blocks
    // behind the controller. MAJOR_R is the distance from the ring centre
    // to the tube centre; the tube spans dy ∈ [−2, +2].

    /** Distance from the controller to the ring centre, in blocks behind it. */
    private static final int RING_CENTER = 7;
    private static final double MAJOR_R = 5.0;
    private static final double MINOR_R = 2.0;

    @Override
    public void func_73660_a() {
        // This returns under the same flag that syncToClient refuses to send from, so validation,
        // charging and fuel use run only on the sending side.
        if (field_145850_b.field_72995_K) return;

        // ── Periodic multiblock validation ────────────────────────
        validationCounter++;
        // The structure is rechecked only every VALIDATION_INTERVAL ticks, so broken or repaired
        // blocks are noticed up to 40 ticks late. Until then the cached formed value, including
        // one loaded from NBT, governs the tick.
        if (validationCounter >= VALIDATION_INTERVAL) {
            validationCounter = 0;
            boolean wasFormed = formed;
            formed = validateMultiblock();
            if (wasFormed != formed) {
                // Breaking the structure drops both ignited and charged, so a rebuilt reactor must
                // refill the startup buffer before producing again. Becoming formed changes
                // neither flag.
                if (!formed) {
                    ignited = false;
                    charged = false;
                }
                func_70296_d();
                syncToClient();
            }
        }

        if (!formed) return;

        // ── Toggled off by player → discharge and stop ──────────
        if (!active) {
            if (ignited || charged) {
                ignited = false;
                charged = false;
                func_70296_d();
                syncToClient();
            }
            return;
        }

        // ── Not yet charged → consume the startup buffer once full ─
        if (!charged) {
            // Charging happens once stored energy reaches STARTUP_THRESHOLD, and that whole amount
            // is spent on this single charge. If the charge is later lost, through a toggle off or
            // a broken structure, nothing is given back, so the next start needs the full amount
            // again.
            if (startupEnergy.getEnergyStored() >= STARTUP_THRESHOLD) {
                charged = true;
                startupEnergy.consumeEnergy(STARTUP_THRESHOLD);
                func_70296_d();
                syncToClient();
            }
            // An uncharged controller never counts as ignited, so any leftover ignited flag is
            // cleared here and clients are told.
            if (ignited) {
                ignited = false;
                syncToClient();
            }
            return;
        }

        // ── Charged + active → consume fuel, produce RF ─────────
        TilePowerGenFluidPort deutPort = findFuelPort("deuterium");
        TilePowerGenFluidPort tritPort = findFuelPort("tritium");

        int deut = fuelAmount(deutPort);
        int trit = fuelAmount(tritPort);

        boolean wasIgnited = ignited;

        // Both amounts at 50 or more also means both ports are non-null, because fuelAmount
        // returns 0 for a missing port. Each burning tick takes 50 mB of each fuel for
        // RF_PER_TICK. For example, 1,000 mB of each lasts 20 ticks and yields 10,000,000 RF.
        if (deut >= 50 && trit >= 50) {
            deutPort.drainInternal(50, true);
            tritPort.drainInternal(50, true);
            outputEnergy(RF_PER_TICK);
            ignited = true;
        } else {
            ignited = false;
        }

        // Sync ignited state to clients if it changed
        if (wasIgnited != ignited) syncToClient();
        func_70296_d();
    }

    // ── Helpers ────────────────────────────────────────────────────

    private TilePowerGenFluidPort portTE(BlockPos pos) {
        if (pos == null) return null;
        TileEntity te = field_145850_b.func_175625_s(pos);
        return te instanceof TilePowerGenFluidPort ? (TilePowerGenFluidPort) te : null;
    }

    private String fluidNameOf(TilePowerGenFluidPort port) {
        if (port == null) return "";
        FluidStack fs = port.getTank().getFluid();
        return (fs != null && fs.getFluid() != null) ? fs.getFluid().getName() : "";
    }

    private int fuelAmount(TilePowerGenFluidPort port) {
        if (port == null) return 0;
        FluidStack fs = port.getTank().getFluid();
        return fs != null ? fs.amount : 0;
    }

    /** Find the fluid port currently holding a fuel fluid. */
    private TilePowerGenFluidPort findFuelPort(String fluidName) {
        // Try port 1
        TilePowerGenFluidPort p1 = portTE(fluidPortPos);
        // Fuel roles follow what each tank holds, not where the port sits, so either port may hold
        // either fuel. Port 1 is checked first, so if both tanks hold the same fluid the other
        // fuel finds no port and nothing burns.
        if (fluidName.equals(fluidNameOf(p1))) return p1;
        // Try port 2
        TilePowerGenFluidPort p2 = portTE(fluidPort2Pos);
        if (fluidName.equals(fluidNameOf(p2))) return p2;
        return null;
    }

    private void outputEnergy(int amount) {
        // Fuel has already been drained by the time this runs, so when no energy port is cached,
        // or the tile there is not an energy port, that tick's output is dropped.
        if (energyPortPos == null) return;
        TileEntity te = field_145850_b.func_175625_s(energyPortPos);
        if (te instanceof TilePowerGenEnergyPort) {
            TilePowerGenEnergyPort ep = (TilePowerGenEnergyPort) te;
            ep.getEnergy().addEnergy(amount);
        }
    }

    // ── Geometry ───────────────────────────────────────────────────

    /**
     * Is this offset (relative to the ring centre) part of the torus?
     *
     * dDepth, dSide: horizontal offsets from the ring centre.
     * dy:            vertical offset.
     *
     * radial = horizontal distance from the ring centre.
     * tubeDistSq = (radial − MAJOR_R)² + dy²  →  squared distance from the tube centre.
     * The block belongs to the torus when tubeDistSq ≤ 4.25.
     */
    private boolean isTorusBlock(int dDepth, int dSide, int dy) {
        double radial = Math.sqrt((double)dDepth * dDepth + (double)dSide * dSide);
        double tubeDistSq = (radial - MAJOR_R) * (radial - MAJOR_R) + (double)dy * dy;
        // 4.25 is 2² + 0.5², so a block two layers up or down counts only when radial lies within
        // 0.5 of MAJOR_R. Offsets are (dDepth, dSide, dy) from the ring centre. The controller at
        // (−7, 0, 0) gives radial 7 and 4.0, so it is inside. The centre (0, 0, 0) gives 25, so it
        // is outside. (0, 7, 1) gives 5.0, so it is outside.
        return tubeDistSq <= 4.25;
    }

    /** ENERGY PORT position — top of the ring on the far side from the controller. */
    private BlockPos energyPort() {
        EnumFacing front = getFacing();
        // Going back 12 (RING_CENTER + MAJOR_R) and up 2 puts the port at centre offset (5, 0, 2).
        // That gives radial 5 and tubeDistSq 4, so it is a torus position the scans reach. The
        // side offset is 0 only while RING_CENTER is 7, and these numbers must change with
        // RING_CENTER or MAJOR_R.
        return field_174879_c
                .func_177967_a(front.func_176734_d(), 12)
                .func_177967_a(front.func_176735_f(), 7 - RING_CENTER)
                .func_177981_b(2);
    }

    /** FLUID PORT 1 — outer edge of the ring, level with the ring centre (deuterium). */
    private BlockPos fluidPort1() {
        EnumFacing front = getFacing();
        // This sits at centre offset (0, −7, 0), giving radial 7 and tubeDistSq 4, on the outer
        // rim at the centre's height.
        return field_174879_c
                .func_177967_a(front.func_176734_d(), RING_CENTER)
                .func_177967_a(front.func_176735_f(), -RING_CENTER);
    }

    /** FLUID PORT 2 — outer edge of the ring, opposite fluid port 1 (tritium). */
    private BlockPos fluidPort2() {
        EnumFacing front = getFacing();
        // This mirrors fluid port 1 at centre offset (0, 7, 0).
        return field_174879_c
                .func_177967_a(front.func_176734_d(), RING_CENTER)
                .func_177967_a(front.func_176735_f(), RING_CENTER);
    }

    // ── Validation ─────────────────────────────────────────────────

    /**
     * Validate the toroidal multiblock.
     *
     * 1. Every block in the torus must be Fusion Casing,
     *    except the controller and three ports: the Energy Port and
     *    two Fluid Ports.
     * 2. Each port must be at its expected position.
     */
    public boolean validateMultiblock() {
        EnumFacing front = getFacing();
        // getFacing returns null when reading the facing property from the block state throws.
        if (front == null) {
            lastFailReason = "Cannot determine controller facing direction";
            return false;
        }

        EnumFacing back = front.func_176734_d();
        EnumFacing left = front.func_176735_f();

        BlockPos expectedEnergyPort = energyPort();
        BlockPos expectedFluidPort1 = fluidPort1();
        BlockPos expectedFluidPort2 = fluidPort2();

        // ── Scan the torus ──────────────────────────────────────
        for (int dBehind = 0; dBehind <= 14; dBehind++) {
            for (int dSide = -7; dSide <= 7; dSide++) {
                for (int dy = -2; dy <= 2; dy++) {
                    int db = dBehind - RING_CENTER;
                    if (!isTorusBlock(db, dSide, dy)) continue;

                    BlockPos checkPos = field_174879_c
                            .func_177967_a(back, dBehind)
                            .func_177967_a(left, dSide)
                            .func_177981_b(dy);

                    // Skip the controller itself
                    if (checkPos.equals(field_174879_c)) continue;
                    // Skip the three ports
                    if (checkPos.equals(expectedEnergyPort)
                            || checkPos.equals(expectedFluidPort1)
                            || checkPos.equals(expectedFluidPort2)) continue;

                    // The scan runs dBehind, then dSide, then dy, so the reported failure is the
                    // first mismatch in that order. Ports are only checked after every casing
                    // passes.
                    Block block = field_145850_b.func_180495_p(checkPos).func_177230_c();
                    if (block != ModBlocks.FUSION_CASING) {
                        lastFailReason = "Need Fusion Casing at "
                                + checkPos.func_177958_n() + ", "
                                + checkPos.func_177956_o() + ", "
                                + checkPos.func_177952_p()
                                + " (found " + block.func_149732_F() + ")";
                        return false;
                    }
                }
            }
        }

        // ── Verify Energy Port at top ───────────────────────────
        Block blockEnergyPort = field_145850_b.func_180495_p(expectedEnergyPort).func_177230_c();
        if (blockEnergyPort != ModBlocks.FUSION_ENERGY_PORT) {
            lastFailReason = "Need Energy Port (top of ring) at "
                    + expectedEnergyPort.func_177958_n() + ", "
                    + expectedEnergyPort.func_177956_o() + ", "
                    + expectedEnergyPort.func_177952_p()
                    + " (found " + blockEnergyPort.func_149732_F() + ")";
            return false;
        }

        // ── Verify Fluid Port 1 (deuterium) ─────────────────────
        Block blockFluid1 = field_145850_b.func_180495_p(expectedFluidPort1).func_177230_c();
        if (blockFluid1 != ModBlocks.FUSION_FLUID_PORT) {
            lastFailReason = "Need Deuterium Fluid Port at "
                    + expectedFluidPort1.func_177958_n() + ", "
                    + expectedFluidPort1.func_177956_o() + ", "
                    + expectedFluidPort1.func_177952_p()
                    + " (found " + blockFluid1.func_149732_F() + ")";
            return false;
        }

        // ── Verify Fluid Port 2 (tritium) ───────────────────────
        Block blockFluid2 = field_145850_b.func_180495_p(expectedFluidPort2).func_177230_c();
        if (blockFluid2 != ModBlocks.FUSION_FLUID_PORT) {
            lastFailReason = "Need Tritium Fluid Port at "
                    + expectedFluidPort2.func_177958_n() + ", "
                    + expectedFluidPort2.func_177956_o() + ", "
                    + expectedFluidPort2.func_177952_p()
                    + " (found " + blockFluid2.func_149732_F() + ")";
            return false;
        }

        // ── All checks passed — cache port locations ────────────
        energyPortPos = expectedEnergyPort;
        fluidPortPos  = expectedFluidPort1;
        fluidPort2Pos = expectedFluidPort2;
        lastFailReason = "";

        return true;
    }

    // ── Auto-Build ────────────────────────────────────────────────

    /**
     * Returns a map of all positions that should contain casing or port blocks
     * in the expected multiblock shape, with the block that should be there.
     * Includes the three ports at their correct locations.
     */
    public Map<BlockPos, Block> getExpectedPositions() {
        // LinkedHashMap keeps scan order, so tryAutoBuild places blocks in that order. The map is
        // empty when facing is unknown, which tryAutoBuild treats as nothing to build.
        Map<BlockPos, Block> positions = new LinkedHashMap<>();
        EnumFacing front = getFacing();
        if (front == null) return positions;

        EnumFacing back = front.func_176734_d();
        EnumFacing left = front.func_176735_f();

        BlockPos expectedEnergyPort = energyPort();
        BlockPos expectedFluidPort1 = fluidPort1();
        BlockPos expectedFluidPort2 = fluidPort2();

        for (int dBehind = 0; dBehind <= 14; dBehind++) {
            for (int dSide = -7; dSide <= 7; dSide++) {
                for (int dy = -2; dy <= 2; dy++) {
                    int db = dBehind - RING_CENTER;
                    if (!isTorusBlock(db, dSide, dy)) continue;

                    BlockPos checkPos = field_174879_c
                            .func_177967_a(back, dBehind)
                            .func_177967_a(left, dSide)
                            .func_177981_b(dy);

                    // The controller is left out, so it is never replaced or charged for. Ports
                    // are torus positions too, so they map to their port block instead of casing.
                    if (checkPos.equals(field_174879_c)) continue;

                    if (checkPos.equals(expectedEnergyPort)) {
                        positions.put(checkPos, ModBlocks.FUSION_ENERGY_PORT);
                    } else if (checkPos.equals(expectedFluidPort1)) {
                        positions.put(checkPos, ModBlocks.FUSION_FLUID_PORT);
                    } else if (checkPos.equals(expectedFluidPort2)) {
                        positions.put(checkPos, ModBlocks.FUSION_FLUID_PORT);
                    } else {
                        positions.put(checkPos, ModBlocks.FUSION_CASING);
                    }
                }
            }
        }

        return positions;
    }

    /**
     * Auto-builds missing multiblock blocks by consuming them from the player's inventory.
     * Creative-mode players don't consume blocks.
     *
     * @return true if blocks were placed; false if already formed, obstructed,
     *         nothing is missing or the player lacks blocks
     */
    public boolean tryAutoBuild(EntityPlayer player) {
        if (formed) return false;

        Map<BlockPos, Block> expected = getExpectedPositions();
        if (expected.isEmpty()) return false;

        Map<BlockPos, Block> missing = new LinkedHashMap<>();
        for (Map.Entry<BlockPos, Block> entry : expected.entrySet()) {
            Block currentBlock = field_145850_b.func_180495_p(entry.getKey()).func_177230_c();
            if (currentBlock != entry.getValue()) {
                // Positions accepted by either test are queued as missing. Any other mismatched
                // block aborts the whole build before anything is taken or placed.
                if (field_145850_b.func_180495_p(entry.getKey()).func_185904_a().func_76222_j()
                        || currentBlock == Blocks.field_150350_a) {
                    missing.put(entry.getKey(), entry.getValue());
                } else {
                    return false;
                }
            }
        }

        if (missing.isEmpty()) return false;

        // Totals per block type are checked before anything is consumed, so a shortfall of any
        // type places nothing. For example, both fluid ports missing requires 2 fluid port items.
        if (!player.func_184812_l_()) {
            Map<Block, Integer> needed = new LinkedHashMap<>();
            for (Block b : missing.values()) {
                needed.merge(b, 1, Integer::sum);
            }
            for (Map.Entry<Block, Integer> entry : needed.entrySet()) {
                int have = countInInventory(player, entry.getKey());
                if (have < entry.getValue()) return false;
            }
        }

        // Each placed block takes exactly one matching item, which may come from whichever slot
        // holds it first.
        for (Map.Entry<BlockPos, Block> entry : missing.entrySet()) {
            if (!player.func_184812_l_()) {
                consumeFromInventory(player, entry.getValue(), 1);
            }
            field_145850_b.func_180501_a(
                    entry.getKey(),
                    entry.getValue().func_176223_P(),
                    3);
        }

        // This returns true once blocks were placed, even if the structure still fails validation.
        formed = validateMultiblock();
        func_70296_d();
        return true;
    }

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
        for (int i = 0; i < player.field_71071_by.func_70302_i_() && remaining > 0; i++) {
            ItemStack stack = player.field_71071_by.func_70301_a(i);
            if (!stack.func_190926_b() && stack.func_77973_b() == itemBlock) {
                int take = Math.min(remaining, stack.func_190916_E());
                stack.func_190918_g(take);
                remaining -= take;
                // An emptied stack is replaced with the shared empty stack.
                if (stack.func_190926_b()) {
                    player.field_71071_by.func_70299_a(i, ItemStack.field_190927_a);
                }
            }
        }
    }

    // ── Helpers ────────────────────────────────────────────────────

    /** Get the controller's facing direction from the block state. */
    private EnumFacing getFacing() {
        try {
            return field_145850_b.func_180495_p(field_174879_c)
                    .func_177229_b(BlockFusionController.FACING);
        } catch (Exception e) {
            return null;
        }
    }

    /** Is the multiblock currently formed and valid? */
    public boolean isFormed() {
        return formed;
    }

    /** Get the reason the last validation failed (empty string if formed). */
    public String getLastFailReason() {
        return lastFailReason;
    }

    /** Is the fusion reaction currently producing energy? */
    public boolean isIgnited() {
        return ignited;
    }

    /** Is the fusion controller toggled on? */
    public boolean isActive() { return active; }

    /** Is the startup-energy buffer charged? */
    public boolean isCharged() { return charged; }

    /** Toggle the controller on/off. */
    public void toggleActive() {
        active = !active;
        // Turning off drops the charge at once rather than on the next tick. The spent startup
        // energy is not returned, so switching back on waits for a full buffer.
        if (!active) {
            ignited = false;
            charged = false;
        }
        func_70296_d();
        syncToClient();
    }

    /** Get current deuterium amount in mB (0 if no deuterium port or wrong fluid). */
    public int getDeuteriumAmount() {
        return fuelAmount(findFuelPort("deuterium"));
    }

    /** Get current tritium amount in mB (0 if no tritium port or wrong fluid). */
    public int getTritiumAmount() {
        return fuelAmount(findFuelPort("tritium"));
    }

    /** Get current startup energy stored in the buffer. */
    public int getStartupEnergy() {
        return startupEnergy.getEnergyStored();
    }

    /** Get the energy stored in the connected energy port (output buffer). */
    public int getOutputEnergy() {
        if (energyPortPos == null) return 0;
        TileEntity te = field_145850_b.func_175625_s(energyPortPos);
        if (te instanceof TilePowerGenEnergyPort) {
            return ((TilePowerGenEnergyPort) te).getEnergy().getEnergyStored();
        }
        return 0;
    }

    // ── Capability ────────────────────────────────────────────────

    @Override
    public boolean hasCapability(@Nonnull Capability<?> capability, @Nullable EnumFacing facing) {
        // Energy is accepted on every side, with a null facing too, and whether or not the
        // structure is formed. Only the startup buffer is exposed, never the output port.
        if (capability == CapabilityEnergy.ENERGY) return true;
        return super.hasCapability(capability, facing);
    }

    @Nullable
    @Override
    public <T> T getCapability(@Nonnull Capability<T> capability, @Nullable EnumFacing facing) {
        if (capability == CapabilityEnergy.ENERGY) {
            return CapabilityEnergy.ENERGY.cast(startupEnergy);
        }
        return super.getCapability(capability, facing);
    }

    // ── Data persistence ───────────────────────────────────────────

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound compound) {
        super.func_189515_b(compound);
        compound.func_74757_a("formed", formed);
        compound.func_74757_a("ignited", ignited);
        compound.func_74757_a("active", active);
        compound.func_74757_a("charged", charged);

        NBTTagCompound startupTag = new NBTTagCompound();
        startupEnergy.writeToNBT(startupTag);
        compound.func_74782_a("startupEnergy", startupTag);

        if (energyPortPos != null) {
            compound.func_74768_a("energyPortX", energyPortPos.func_177958_n());
            compound.func_74768_a("energyPortY", energyPortPos.func_177956_o());
            compound.func_74768_a("energyPortZ", energyPortPos.func_177952_p());
        }
        if (fluidPortPos != null) {
            compound.func_74768_a("fluidPortX", fluidPortPos.func_177958_n());
            compound.func_74768_a("fluidPortY", fluidPortPos.func_177956_o());
            compound.func_74768_a("fluidPortZ", fluidPortPos.func_177952_p());
        }
        if (fluidPort2Pos != null) {
            compound.func_74768_a("fluidPort2X", fluidPort2Pos.func_177958_n());
            compound.func_74768_a("fluidPort2Y", fluidPort2Pos.func_177956_o());
            compound.func_74768_a("fluidPort2Z", fluidPort2Pos.func_177952_p());
        }
        return compound;
    }

    @Override
    public void func_145839_a(NBTTagCompound compound) {
        super.func_145839_a(compound);
        formed = compound.func_74767_n("formed");
        ignited = compound.func_74767_n("ignited");
        // A missing key defaults to true to match the field's initial value.
        active = compound.func_74764_b("active") ? compound.func_74767_n("active") : true;
        charged = compound.func_74767_n("charged");

        startupEnergy.readFromNBT(compound.func_74775_l("startupEnergy"));

        // Port positions are restored only when their keys exist; otherwise the fields keep their
        // current values.
        if (compound.func_74764_b("energyPortX")) {
            energyPortPos = new BlockPos(
                    compound.func_74762_e("energyPortX"),
                    compound.func_74762_e("energyPortY"),
                    compound.func_74762_e("energyPortZ"));
        }
        if (compound.func_74764_b("fluidPortX")) {
            fluidPortPos = new BlockPos(
                    compound.func_74762_e("fluidPortX"),
                    compound.func_74762_e("fluidPortY"),
                    compound.func_74762_e("fluidPortZ"));
        }
        if (compound.func_74764_b("fluidPort2X")) {
            fluidPort2Pos = new BlockPos(
                    compound.func_74762_e("fluidPort2X"),
                    compound.func_74762_e("fluidPort2Y"),
                    compound.func_74762_e("fluidPort2Z"));
        }
    }

    // ── Client sync ─────────────────────────────────────────────────

    private void syncToClient() {
        // This does nothing before the world is set, or under the flag the tick returns on.
        if (field_145850_b != null && !field_145850_b.field_72995_K) {
            IBlockState state = field_145850_b.func_180495_p(field_174879_c);
            field_145850_b.func_184138_a(field_174879_c, state, state, 3);
        }
    }

    @Override
    public NBTTagCompound func_189517_E_() {
        NBTTagCompound tag = super.func_189517_E_();
        // Only the four flags reach clients. Startup energy, fuel amounts and port positions are
        // not in this tag.
        tag.func_74757_a("formed", formed);
        tag.func_74757_a("ignited", ignited);
        tag.func_74757_a("active", active);
        tag.func_74757_a("charged", charged);
        return tag;
    }

    @Override
    public SPacketUpdateTileEntity func_189518_D_() {
        return new SPacketUpdateTileEntity(field_174879_c, 1, func_189517_E_());
    }

    @Override
    public void onDataPacket(NetworkManager net, SPacketUpdateTileEntity pkt) {
        NBTTagCompound tag = pkt.func_148857_g();
        formed = tag.func_74767_n("formed");
        ignited = tag.func_74767_n("ignited");
        active = tag.func_74767_n("active");
        charged = tag.func_74767_n("charged");
    }

    @Override
    public void handleUpdateTag(NBTTagCompound tag) {
        formed = tag.func_74767_n("formed");
        ignited = tag.func_74767_n("ignited");
        active = tag.func_74767_n("active");
        charged = tag.func_74767_n("charged");
    }
}
