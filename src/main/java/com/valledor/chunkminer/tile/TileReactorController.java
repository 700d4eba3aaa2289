/*
 * Runs the server-side logic for a 5×5×5 reactor multiblock whose controller is this tile. Every
 * 40 ticks it rescans the volume behind the controller and caches the positions of the core and of
 * the energy, fuel and coolant ports. While formed and active, each tick it reads the best fuel,
 * drains coolant, updates heat, stability and containment, and pushes energy, steam and heated
 * coolant into the cached ports. Containment then picks a failure stage whose effects escalate to
 * a blast that demolishes the shell and resets all state. It can also place missing structure
 * blocks from a player's inventory, and it persists its state to NBT while sending only formed,
 * active and stability to clients.
 */
package com.valledor.chunkminer.tile;

import com.valledor.chunkminer.block.BlockReactorController;
import com.valledor.chunkminer.init.ModBlocks;
import com.valledor.chunkminer.init.ModFluids;
import com.valledor.chunkminer.init.ModItems;
import com.valledor.chunkminer.init.ModPotions;
import com.valledor.chunkminer.reactor.ReactorFuelData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.MobEffects;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.nbt.NBTTagLong;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.server.SPacketUpdateTileEntity;
import net.minecraft.potion.PotionEffect;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ITickable;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentString;
import net.minecraftforge.fluids.Fluid;
import net.minecraftforge.fluids.FluidRegistry;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.items.ItemStackHandler;

/**
 * Veinite Fusion Reactor Controller — The brain of the multiblock.
 * 
 * Responsibilities:
 * - Validates the multiblock structure every N ticks
 * - Simulates reactor physics (heat, stability, containment)
 * - Consumes fuel from inserted fuel rods
 * - Distributes FE to energy ports
 * - Handles failure cascade
 * - Stores upgrade modules
 */
public class TileReactorController extends TileEntity implements ITickable {

    /**
     * Number of ticks between structure rescans, counted by validationCounter; with 40, a broken
     * or completed structure is noticed on the 40th tick after the last scan at the latest.
     */
    private static final int VALIDATION_INTERVAL = 40;
    /**
     * Upper bound for heat, stability and containment, and the divisor that turns stability into a
     * 0..1 energy multiplier.
     */
    private static final int MAX_VALUE = 10000;

    // ── State ──
    private boolean formed = false;
    /**
     * Flipped only by toggleActive and cleared when the structure breaks or breaches; the
     * simulation runs only when both this and formed are true.
     */
    private boolean active = false;
    /**
     * Kept in 0..MAX_VALUE by the min and max calls in simulateReactor.
     */
    private int heat = 0;
    /**
     * Starts at the midpoint and is reset to it whenever the structure breaks.
     */
    private int stability = 5000;
    /**
     * Starts full; processFailure maps its value to a failure stage each tick.
     */
    private int containment = 10000;
    /**
     * Output computed on the latest simulated tick; set to zero on ticks with no usable fuel.
     */
    private int energyPerTick = 0;
    /**
     * Recomputed from containment on every formed tick, so it falls back to 0 once containment
     * recovers to 2500 or more.
     */
    private int failureStage = 0;
    /**
     * Ticks since a fuel item was last taken; it is saved to NBT and continues across fuel
     * changes.
     */
    private int fuelConsumptionCounter = 0;
    /**
     * Tier of the fuel used on the latest simulated tick, or 0 when none was found.
     */
    private int currentFuelTier = 0;
    /**
     * Not saved to NBT, so after a reload the next rescan comes a full interval later.
     */
    private int validationCounter = 0;
    /**
     * Advanced only while in stage 1, so it paces the warning sound to one play per 40 ticks spent
     * in that stage.
     */
    private int failureSoundCounter = 0;
    private int ambientSoundCounter = 0;

    // ── Connected components ──
    private List<BlockPos> energyPortPositions = new ArrayList<>();
    /**
     * These lists are replaced as a whole by a successful validateMultiblock, cleared on breach
     * and rebuilt from NBT; the energy, fuel and cooling loops read them instead of rescanning the
     * structure.
     */
    private List<BlockPos> fuelPortPositions = new ArrayList<>();
    private List<BlockPos> coolantInputPositions = new ArrayList<>();
    private List<BlockPos> coolantOutputPositions = new ArrayList<>();
    /**
     * Null until a validation succeeds and again after a breach; the breach code falls back to the
     * controller position when it is null.
     */
    private BlockPos corePosition;

    // ── Upgrade slots (5 slots, 1 item each) ──
    private final ItemStackHandler upgradeSlots = new ItemStackHandler(5) {
        // Each slot change calls the tile's func_70296_d, the same call made after every state
        // change in this class, so that inserted or removed upgrades are recorded with the tile.
        @Override
        protected void onContentsChanged(int slot) {
            func_70296_d();
        }

        // Only the five upgrade items are accepted. hasUpgrade checks presence alone, so putting
        // the same upgrade in two slots gives no more effect than one.
        @Override
        public boolean isItemValid(int slot, @Nonnull ItemStack stack) {
            // Only allow reactor upgrade items
            Item item = stack.func_77973_b();
            return item == ModItems.STABILIZER_MATRIX
                || item == ModItems.REINFORCED_CONTAINMENT
                || item == ModItems.QUANTUM_COOLING_SYSTEM
                || item == ModItems.CRYSTALIX_AI_GOVERNOR
                || item == ModItems.WARDEN_CONTAINMENT_PACKAGE;
        }

        // One item per slot, so five slots hold at most five upgrades.
        @Override
        public int getSlotLimit(int slot) {
            return 1; // Only 1 upgrade per slot
        }
    };

    // ══════════════════════════════════════
    // Tick Logic
    // ══════════════════════════════════════

    @Override
    public void func_73660_a() {
        // Returns at once when the world's field_72995_K flag is set, so validation, simulation
        // and failure effects run only when it is clear.
        if (field_145850_b.field_72995_K) return;

        // The rescan happens on the tick the counter reaches the interval, and the counter then
        // restarts from zero.
        validationCounter++;
        if (validationCounter >= VALIDATION_INTERVAL) {
            validationCounter = 0;
            // The previous value is kept so that the reset, the save mark and the client sync
            // happen only on a change between formed and unformed, not on every rescan.
            boolean wasFormed = formed;
            formed = validateMultiblock();
            if (wasFormed != formed) {
                if (!formed) {
                    // Reset state when structure breaks
                    active = false;
                    heat = 0;
                    stability = 5000;
                    containment = 10000;
                    energyPerTick = 0;
                    failureStage = 0;
                    currentFuelTier = 0;
                }
                func_70296_d();
                syncToClient();
            }
        }

        // When unformed, no simulation, failure stage or core update runs, so stale heat or
        // containment cannot hurt anything.
        if (!formed) return;

        // Failure processing below runs even when inactive, so a reactor that is switched off with
        // low containment still damages, corrupts or breaches.
        if (active) {
            simulateReactor();
            distributeEnergy();
        }

        processFailure();
        updateCore();
    }

    // ══════════════════════════════════════
    // Reactor Simulation
    // ══════════════════════════════════════

    private void simulateReactor() {
        // Find the best fuel tier from inserted fuel rods
        ReactorFuelData.FuelStats fuel = findBestFuel();
        // With no recognized fuel, each tick removes 2 stability and 1 containment and passively
        // sheds 10 heat, each floored at 0. From full containment it takes 7500 such ticks to fall
        // below 2500 and enter the warning stage.
        if (fuel == null) {
            // No fuel — reactor is running but producing nothing
            stability = Math.max(0, stability - 2);
            containment = Math.max(0, containment - 1);
            heat = Math.max(0, heat - 10); // Passive cooling
            energyPerTick = 0;
            currentFuelTier = 0;
            func_70296_d();
            return;
        }
        // Set before consumption, so the tier reported is that of the fuel whose stats drive this
        // tick even if this tick uses up the last item.
        currentFuelTier = fuel.tier;

        // ── Fuel consumption ──
        fuelConsumptionCounter++;
        // One item is taken every consumptionRate ticks. Both fuel scans keep the first port
        // holding the highest tier, so the rod consumed is the one whose stats were used.
        if (fuelConsumptionCounter >= fuel.consumptionRate) {
            fuelConsumptionCounter = 0;
            consumeOneFuel();
        }

        // ── Heat ──
        heat = Math.min(MAX_VALUE, heat + fuel.heatPerTick);
        
        // Coolant reduces heat — modifier varies by fluid type
        int[] coolingResult = calculateCooling();
        // Index 0 is the cooling from all inputs and index 1 the part from water, which
        // produceSteam turns into steam. Heat was capped before cooling, so heat 9990 with 50
        // added and 30 of cooling ends at 9970, not 10010.
        int coolingAmount = coolingResult[0];
        int waterCooling = coolingResult[1];
        heat = Math.max(0, heat - coolingAmount);

        // ── Stability ──
        int stabilityGain = fuel.stabilityPerTick;
        // Above 7000 heat, stability loses 1 per 100 heat over that mark; heat 8500 costs 15 per
        // tick.
        int stabilityLoss = heat > 7000 ? (heat - 7000) / 100 : 0; // Heat above 7000 causes instability
        // The stabilizer adds a flat 3, and the governor adds 10 only above 8000 heat. With heat
        // 8500, fuel gain 5 and both upgrades, stability changes by 5 + 3 + 10 − 15 = +3.
        if (hasUpgrade(ModItems.STABILIZER_MATRIX)) stabilityGain += 3;
        if (hasUpgrade(ModItems.CRYSTALIX_AI_GOVERNOR) && heat > 8000) stabilityGain += 10;
        stability = clamp(stability + stabilityGain - stabilityLoss, 0, MAX_VALUE);

        // ── Containment ──
        int containGain = fuel.containmentPerTick;
        // Containment always loses 3 per tick, plus 1 per 500 heat above 5000; heat 7000 gives 3 +
        // 4 = 7.
        int containLoss = 3 + (heat > 5000 ? (heat - 5000) / 500 : 0);
        // Low stability adds more loss: stability 1500 adds (3000 − 1500) / 300 = 5.
        if (stability < 3000) containLoss += (3000 - stability) / 300;
        // Integer halving, so a loss of 7 becomes 3 and a loss of 1 becomes 0.
        if (hasUpgrade(ModItems.REINFORCED_CONTAINMENT)) containLoss /= 2;
        // The package adds 5 to the gain and, while heat is under 9000, first raises containment
        // to at least 5000, so the value after this tick is at least 5000 + gain − loss.
        if (hasUpgrade(ModItems.WARDEN_CONTAINMENT_PACKAGE)) {
            containGain += 5;
            if (heat < 9000) containment = Math.max(containment, 5000); // Floor at 5000 before this tick's change
        }
        containment = clamp(containment + containGain - containLoss, 0, MAX_VALUE);

        // ── Energy output ──
        int baseEnergy = fuel.baseFEPerTick;
        // Stability scales output linearly: 5000 gives 0.5, 10000 gives 1.0.
        double stabilityMult = stability / (double) MAX_VALUE;
        // Above 7000 heat, output drops by 2% per 100 heat: heat 8000 gives 0.8, heat 10000 gives
        // 0.4.
        double heatPenalty = heat > 7000 ? 1.0 - (heat - 7000) / 10000.0 * 2.0 : 1.0;
        heatPenalty = Math.max(0.1, heatPenalty);

        // Halved with integer division before the multipliers are applied, so a base of 1001
        // becomes 500.
        if (hasUpgrade(ModItems.CRYSTALIX_AI_GOVERNOR) && heat > 8000) {
            baseEnergy /= 2; // Crystalix intentionally reduces output when overheating
        }

        // Truncated toward zero: base 1000 at stability 5000 and heat 8000 gives 1000 × 0.5 × 0.8
        // = 400.
        energyPerTick = (int) (baseEnergy * stabilityMult * heatPenalty);

        // Distribute energy to ports
        int totalEnergy = energyPerTick;
        // Energy is only pushed when something was produced and at least one port is cached, which
        // also keeps the division below from dividing by zero.
        if (totalEnergy > 0 && !energyPortPositions.isEmpty()) {
            // Equal shares plus a remainder: 10 FE over 3 ports gives 3 each with remainder 1.
            int perPort = totalEnergy / energyPortPositions.size();
            int remainder = totalEnergy % energyPortPositions.size();
            for (int i = 0; i < energyPortPositions.size(); i++) {
                TileEntity te = field_145850_b.func_175625_s(energyPortPositions.get(i));
                if (te instanceof TileReactorEnergyPort) {
                    // The first remainder ports get one extra unit each, so 10 over 3 ports
                    // becomes 4, 3, 3 and the whole output is handed out.
                    int amount = perPort + (i < remainder ? 1 : 0);
                    ((TileReactorEnergyPort) te).getEnergy().addEnergy(amount);
                }
            }
        }

        // Produce steam from water coolant and return heated coolants
        produceSteam(waterCooling);

        // Called on every simulated tick because heat, stability, containment and energy change
        // each tick.
        func_70296_d();
    }

    // ── Fuel ──

    private ReactorFuelData.FuelStats findBestFuel() {
        // Returns null when no cached fuel port holds an item that ReactorFuelData gives stats
        // for; only slot 0 of each port is read.
        ReactorFuelData.FuelStats best = null;
        for (BlockPos fuelPos : fuelPortPositions) {
            TileEntity te = field_145850_b.func_175625_s(fuelPos);
            if (te instanceof TileReactorFuelPort) {
                ItemStack stack = ((TileReactorFuelPort) te).getInventory().getStackInSlot(0);
                if (!stack.func_190926_b()) {
                    ReactorFuelData.FuelStats stats = ReactorFuelData.getFuelStats(stack.func_77973_b());
                    // A strict comparison keeps the first port found when several share the best
                    // tier.
                    if (stats != null && (best == null || stats.tier > best.tier)) {
                        best = stats;
                    }
                }
            }
        }
        return best;
    }

    /**
     * Rescans the ports instead of reusing findBestFuel's result, using the same strict
     * highest-tier rule so the same port is picked.
     */
    private void consumeOneFuel() {
        // Find the highest tier fuel and consume one
        TileReactorFuelPort bestPort = null;
        int bestTier = -1;
        for (BlockPos fuelPos : fuelPortPositions) {
            TileEntity te = field_145850_b.func_175625_s(fuelPos);
            if (te instanceof TileReactorFuelPort) {
                ItemStack stack = ((TileReactorFuelPort) te).getInventory().getStackInSlot(0);
                if (!stack.func_190926_b()) {
                    ReactorFuelData.FuelStats stats = ReactorFuelData.getFuelStats(stack.func_77973_b());
                    if (stats != null && stats.tier > bestTier) {
                        bestTier = stats.tier;
                        bestPort = (TileReactorFuelPort) te;
                    }
                }
            }
        }
        // No matching port means nothing is taken; extractItem is called with simulate set to
        // false, so one item is really removed.
        if (bestPort != null) {
            bestPort.getInventory().extractItem(0, 1, false);
        }
    }

    // ── Cooling ──
    // Coolants are drained from the input ports each tick; water is turned into steam,
    // other coolants return as their heated variants through the output ports.

    // Track which fluids were drained this tick for return flow
    private final Map<String, Integer> drainedCoolants = new HashMap<>();
    /**
     * Used as the half-width of the entity search box, the distance limit and falloff scale for
     * blast damage, and the scatter radius for corruption.
     */
    private static final int EXPLOSION_RADIUS = 35; // Radius of the containment failure blast

    /**
     * Each cached input with fluid gives up at most 50 mB per tick. Cooling is rate × drained / 50
     * in integers, so a full 50 mB gives the rate itself while 20 mB of cryo_gel gives 12 × 20 /
     * 50 = 4. Drains of the same fluid from several inputs are summed into drainedCoolants.
     */
    private int[] calculateCooling() {
        int totalCooling = 0;
        int waterCooling = 0;
        // Read once per call; the doubling is applied after the integer division, so 20 mB of
        // cryo_gel gives 8, not 9.
        boolean hasQuantumCooling = hasUpgrade(ModItems.QUANTUM_COOLING_SYSTEM);
        // Cleared first so that produceSteam, called later in the same tick, returns only the
        // coolant drained on this tick.
        drainedCoolants.clear();

        for (BlockPos inputPos : coolantInputPositions) {
            TileEntity te = field_145850_b.func_175625_s(inputPos);
            if (te instanceof TileReactorCoolantInput) {
                TileReactorCoolantInput input = (TileReactorCoolantInput) te;
                FluidStack fluidInTank = input.getTank().getFluid();
                // A null or empty tank is skipped, so it neither cools nor appears in the return
                // flow.
                if (fluidInTank != null && fluidInTank.amount > 0) {
                    int drainAmount = Math.min(50, fluidInTank.amount);
                    String fluidName = fluidInTank.getFluid().getName();

                    int cooling;
                    // Matched on the fluid's registry name; any name not listed, water included,
                    // uses rate 5.
                    switch (fluidName) {
                        case "quantum_coolant":
                            cooling = 15 * drainAmount / 50;
                            break;
                        case "cryo_gel":
                            cooling = 12 * drainAmount / 50;
                            break;
                        case "cryotheum":
                            cooling = 10 * drainAmount / 50;
                            break;
                        case "veinite_coolant":
                            cooling = 8 * drainAmount / 50;
                            break;
                        case "liquid_nitrogen":
                            cooling = 10 * drainAmount / 50;
                            break;
                        case "heavy_water":
                            cooling = 7 * drainAmount / 50;
                            break;
                        case "purified_water":
                            cooling = 6 * drainAmount / 50;
                            break;
                        default:
                            cooling = 5 * drainAmount / 50;
                            break;
                    }

                    // Doubles the whole per-input figure, so the water part sent to steam doubles
                    // as well.
                    if (hasQuantumCooling) cooling *= 2;
                    totalCooling += cooling;
                    // Counted after doubling, so it carries the same value that was subtracted
                    // from heat.
                    if (fluidName.equals("water")) waterCooling += cooling;

                    // Drain from tank
                    input.getTank().drainInternal(drainAmount, true);
                    // Track for return flow
                    drainedCoolants.merge(fluidName, drainAmount, Integer::sum);
                }
            }
        }

        return new int[]{totalCooling, waterCooling};
    }

    /**
     * Without cached output ports this returns before any steam or heated coolant is made, though
     * the inputs have already been drained.
     */
    private void produceSteam(int waterCooling) {
        if (coolantOutputPositions.isEmpty()) return;

        // ── Water → steam ──
        if (waterCooling > 0) {
            // Ten units of steam per point of water cooling, split evenly: two full water inputs
            // give 10 cooling, so 100 steam over 3 ports is 33 per port.
            int steamPerPort = (waterCooling * 10) / coolantOutputPositions.size();
            // Looked up by name each call; if no fluid is registered under it, no steam is made.
            Fluid steam = FluidRegistry.getFluid("steam_extreme_high");
            if (steam != null) {
                // Each port is filled with its own copy of the stack instead of sharing one
                // instance.
                FluidStack steamStack = new FluidStack(steam, steamPerPort);
                for (BlockPos outputPos : coolantOutputPositions) {
                    TileEntity te = field_145850_b.func_175625_s(outputPos);
                    if (te instanceof TileReactorCoolantOutput) {
                        ((TileReactorCoolantOutput) te).fillInternal(steamStack.copy(), true);
                    }
                }
            }
        }

        // ── Return Flow: All non-water coolants come back HOT ──
        for (Map.Entry<String, Integer> entry : drainedCoolants.entrySet()) {
            String coolantName = entry.getKey();
            // Water was already handled as steam above, so it is not returned as a heated variant.
            if (coolantName.equals("water")) continue; // Water returns as the steam above

            int drained = entry.getValue();
            // Coolants that ModFluids maps to no heated variant produce no return flow.
            Fluid hotVariant = ModFluids.getHeatedVariant(coolantName);
            if (hotVariant == null) continue;

            // Return 100% as hot coolant — the full volume goes back
            int returnAmount = drained;
            // Integer split: 50 mB over 3 ports gives 16 each, 48 in total, and 1 mB over 2 ports
            // gives 0, which is skipped.
            int perPort = returnAmount / coolantOutputPositions.size();
            if (perPort <= 0) continue;

            FluidStack hotStack = new FluidStack(hotVariant, perPort);
            for (BlockPos outputPos : coolantOutputPositions) {
                TileEntity te = field_145850_b.func_175625_s(outputPos);
                if (te instanceof TileReactorCoolantOutput) {
                    ((TileReactorCoolantOutput) te).fillInternal(hotStack.copy(), true);
                }
            }
        }
    }

    private void distributeEnergy() {
        // Energy is already distributed to the ports in simulateReactor
    }

    // ── Failure Cascade ──

    private void processFailure() {
        if (!formed) return;

        int newStage = 0;
        // Containment 2000 gives stage 1, 1000 gives 2, 300 gives 3 and exactly 0 gives 4; the
        // bounds are checked from the top, so each value gets one stage.
        if (containment >= 2500) newStage = 0; // Safe
        else if (containment >= 1500) newStage = 1; // Warning — sound
        else if (containment >= 500) newStage = 2; // Damage — entity damage
        else if (containment > 0) newStage = 3; // Critical — block corruption
        else newStage = 4; // Breach — catastrophic failure

        // Overwritten on every formed tick, so the stage follows containment up and down.
        failureStage = newStage;

        switch (failureStage) {
            case 1: // Warning
                // The sound plays on every 40th tick spent in stage 1.
                failureSoundCounter++;
                if (failureSoundCounter >= 40) { // Every 2 seconds
                    failureSoundCounter = 0;
                    // Played at the controller position with volume 1.0 and pitch 0.5.
                    field_145850_b.func_184133_a(null, field_174879_c, SoundEvents.field_189107_dL,
                        SoundCategory.BLOCKS, 1.0f, 0.5f);
                }
                break;

            case 2: // Damage stage
                // A 1-in-20 chance per tick, so on average one burst of 4 damage every 20 ticks
                // inside a radius of 5.
                if (field_145850_b.field_73012_v.nextInt(20) == 0) {
                    damageNearbyEntities(5, 4.0f);
                }
                break;

            case 3: // Critical
                // Damage hits every tick in this stage, while a block is corrupted with a 1-in-10
                // chance per tick within 8 blocks.
                damageNearbyEntities(10, 6.0f);
                if (field_145850_b.field_73012_v.nextInt(10) == 0) {
                    corruptRandomBlock(8);
                }
                break;

            case 4: // Breach — TOTAL CATASTROPHIC FAILURE
                // Runs the full failure, which resets containment, so the stage is 0 again on the
                // next tick unless the facing cannot be read.
                triggerContainmentFailure();
                break;
        }
    }

    /**
     * The area is a box around the controller grown by the radius, so corner entities further than
     * the radius still count; every entity found takes the same fixed damage whatever its
     * distance.
     */
    private void damageNearbyEntities(int radius, float damage) {
        AxisAlignedBB area = new AxisAlignedBB(field_174879_c).func_186662_g(radius);
        List<Entity> entities = field_145850_b.func_72872_a(Entity.class, area);
        for (Entity entity : entities) {
            entity.func_70097_a(DamageSource.field_76376_m, damage);
        }
    }

    /**
     * Each axis offset is nextInt(2r + 1) − r, uniform in [−r, r]; with r = 8 that is −8..8. It
     * makes a single attempt, so a pick that lands on an excluded block changes nothing.
     */
    private void corruptRandomBlock(int radius) {
        int rx = field_174879_c.func_177958_n() + field_145850_b.field_73012_v.nextInt(radius * 2 + 1) - radius;
        int ry = field_174879_c.func_177956_o() + field_145850_b.field_73012_v.nextInt(radius * 2 + 1) - radius;
        int rz = field_174879_c.func_177952_p() + field_145850_b.field_73012_v.nextInt(radius * 2 + 1) - radius;
        BlockPos target = new BlockPos(rx, ry, rz);
        Block block = field_145850_b.func_180495_p(target).func_177230_c();
        // Blocks.field_150350_a, Blocks.field_150357_h and blocks that are already corrupted are
        // left as they are; anything else is replaced, with update flag 3.
        if (block != Blocks.field_150350_a && block != Blocks.field_150357_h && block != ModBlocks.CORRUPTED_VEINITE) {
            field_145850_b.func_180501_a(target, ModBlocks.CORRUPTED_VEINITE.func_176223_P(), 3);
        }
    }

    /**
     * Without a readable facing this returns before any effect or reset, and the breach is
     * attempted again on the next tick.
     */
    private void triggerContainmentFailure() {
        EnumFacing facing = getFacing();
        if (facing == null) return;

        // Effects center on the core when it is cached, otherwise on the controller.
        BlockPos center = corePosition != null ? corePosition : field_174879_c;
        
        // ── 1. AUDIO ──
        field_145850_b.func_184133_a(null, center, SoundEvents.field_187754_de, SoundCategory.BLOCKS, 5.0f, 0.3f);
        // Two sounds play together at volume 5.0 with different pitches.
        field_145850_b.func_184133_a(null, center, SoundEvents.field_187539_bB, SoundCategory.BLOCKS, 5.0f, 0.4f);

        // ── 2. DAMAGING EXPLOSION MECHANIC ──
        field_145850_b.func_72876_a(null, center.func_177958_n() + 0.5, center.func_177956_o() + 0.5,
            center.func_177952_p() + 0.5, 6.0f, true);
        
        // The box reaches EXPLOSION_RADIUS in each axis direction; the distance check below drops
        // its corners, which are beyond the radius.
        AxisAlignedBB blastZone = new AxisAlignedBB(center).func_186662_g(EXPLOSION_RADIUS);
        List<Entity> nearbyEntities = field_145850_b.func_72872_a(Entity.class, blastZone);
        for (Entity entity : nearbyEntities) {
            double distance = entity.func_70011_f(center.func_177958_n() + 0.5, center.func_177956_o() + 0.5,
                center.func_177952_p() + 0.5);
            if (distance > EXPLOSION_RADIUS) continue;

            // Damage falls linearly from 40 at the center to 0 at the edge and is floored at 10:
            // distance 17.5 gives 20, and distance 30 gives 5.7, raised to 10.
            float damage = (float)(40.0 * (1.0 - (distance / EXPLOSION_RADIUS)));
            damage = Math.max(10.0f, damage);
            entity.func_70097_a(DamageSource.field_76376_m, damage);
            
            if (entity instanceof EntityPlayer) {
                EntityPlayer player = (EntityPlayer) entity;
                // Blindness lasts 300 ticks at the center, falling linearly and floored at 60:
                // distance 10 gives 214, distance 30 gives 60.
                int blindTime = (int)(300 * (1.0 - (distance / EXPLOSION_RADIUS)));
                blindTime = Math.max(60, blindTime);
                player.func_70690_d(new PotionEffect(MobEffects.field_76440_q, blindTime, 0));
                
                // Poisoning lasts 1200 ticks with amplifier 2 within 10 blocks, 1 within 20, and 0
                // beyond.
                int poisoningAmp = (distance < 10) ? 2 : (distance < 20 ? 1 : 0);
                player.func_70690_d(new PotionEffect(ModPotions.VEINITE_POISONING, 1200, poisoningAmp));
                
                // Each player in range also gets the failure message.
                player.func_145747_a(new TextComponentString(
                    "\u00a74\u00a7l*** VEINITE REACTOR CONTAINMENT FAILURE ***"));
            }
        }

        // ── 3. CORRUPT CORE & DEMOLISH SHELL ──
        if (corePosition != null) {
            // The core becomes corrupted veinite before the shell loop below runs.
            field_145850_b.func_180501_a(corePosition, ModBlocks.CORRUPTED_VEINITE.func_176223_P(), 3);
        }

        // The positions come from the facing-based layout in getExpectedPositions, not from the
        // blocks actually scanned, and each is passed to func_175698_g.
        Map<BlockPos, Block> expected = getExpectedPositions();
        for (BlockPos shellPos : expected.keySet()) {
            if (shellPos.equals(field_174879_c)) continue; // Do not destroy the Controller tile
            field_145850_b.func_175698_g(shellPos);
        }

        // ── 4. SPREAD CORRUPTED VEINITE ──
        int corruptCount = 80 + field_145850_b.field_73012_v.nextInt(121);
        // Between 80 and 200 attempts, each at a random spot within 35 blocks on every axis;
        // attempts on excluded blocks do nothing, so fewer blocks may change.
        for (int i = 0; i < corruptCount; i++) {
            corruptRandomBlock(EXPLOSION_RADIUS);
        }

        // ── 5. LOOT DROPS ──
        if (field_145850_b.field_73012_v.nextInt(10) == 0) {
            // A 1-in-10 chance of dropping one salvage item at the blast center.
            EntityItem drop = new EntityItem(field_145850_b,
                center.func_177958_n() + 0.5, center.func_177956_o() + 0.5, center.func_177952_p() + 0.5,
                new ItemStack(ModItems.REACTOR_SALVAGE));
            field_145850_b.func_72838_d(drop);
        }

        // Reset reactor state
        formed = false;
        // The same reset as a structure break, plus the fuel counter; the position lists are
        // cleared so the energy, cooling and fuel loops find nothing until a later validation
        // succeeds.
        active = false;
        heat = 0;
        stability = 5000;
        containment = 10000;
        energyPerTick = 0;
        failureStage = 0;
        currentFuelTier = 0;
        fuelConsumptionCounter = 0;

        energyPortPositions.clear();
        fuelPortPositions.clear();
        coolantInputPositions.clear();
        coolantOutputPositions.clear();
        corePosition = null;

        // No client sync is sent here.
        func_70296_d();
    }

    // ── Core ──

    private void updateCore() {
        // Runs on every formed tick, so the core is told it is inactive as soon as the reactor is
        // switched off, and critical exactly while heat is above 8000.
        if (corePosition != null) {
            TileEntity te = field_145850_b.func_175625_s(corePosition);
            if (te instanceof TileVeiniteCore) {
                ((TileVeiniteCore) te).setActive(formed && active);
                ((TileVeiniteCore) te).setCritical(heat > 8000);
            }
        }
    }

    // ══════════════════════════════════════
    // Multiblock Validation
    // ══════════════════════════════════════

    /** Last reason validation failed (for debugging) */
    private String lastFailReason = "";

    /**
     * Validates the 5×5×5 multiblock structure behind the controller.
     * Populates cached positions of special blocks.
     * Called every VALIDATION_INTERVAL ticks.
     */
    public boolean validateMultiblock() {
        // The layout is oriented from the controller's facing, so a state without one cannot be
        // validated.
        EnumFacing facing = getFacing();
        if (facing == null) {
            lastFailReason = "Cannot determine controller facing direction";
            return false;
        }

        // Each scanned position is the controller position moved v blocks vertically, h steps
        // along left and d steps along backward, with the controller at v = 0, h = 0, d = 0.
        EnumFacing backward = facing.func_176734_d();
        EnumFacing left = facing.func_176735_f();

        // The new positions are collected locally and only assigned on success, so a failed scan
        // leaves the old cached lists as they were.
        List<BlockPos> newEnergyPorts = new ArrayList<>();
        List<BlockPos> newFuelPorts = new ArrayList<>();
        List<BlockPos> newCoolantInputs = new ArrayList<>();
        List<BlockPos> newCoolantOutputs = new ArrayList<>();
        BlockPos newCorePos = null;

        // Scan the whole volume: shell, core at the center, air everywhere else
        for (int v = -2; v <= 2; v++) {
            for (int h = -2; h <= 2; h++) {
                for (int d = 0; d <= 4; d++) {
                    // Of the 125 positions, the 98 on the box faces form the shell, the center at
                    // depth 2 must hold the core, and the 26 others must be air.
                    BlockPos checkPos = field_174879_c.func_177981_b(v).func_177967_a(left, h).func_177967_a(backward, d);
                    // A position is shell when any offset is at its limit; d runs from 0 to 4, so
                    // the controller sits in the front face at d = 0.
                    boolean isShell = (v == -2 || v == 2 || h == -2 || h == 2 || d == 0 || d == 4);
                    boolean isCenter = (v == 0 && h == 0 && d == 2);

                    if (isShell) {
                        // Skip the controller position itself (it's always in the shell)
                        if (v == 0 && h == 0 && d == 0) continue;

                        Block block = field_145850_b.func_180495_p(checkPos).func_177230_c();
                        // Any reactor block may fill any shell spot, so ports may sit anywhere on
                        // the shell and several of one kind are all cached.
                        if (!isValidReactorBlock(block)) {
                            // The first bad block ends the scan and its coordinates and name are
                            // kept for getLastFailReason.
                            lastFailReason = "Invalid block at " + checkPos.func_177958_n() + ", " + checkPos.func_177956_o()
                                + ", " + checkPos.func_177952_p() + " (found " + block.func_149732_F() + ", need a reactor block)";
                            return false;
                        }

                        // Cache special blocks
                        if (block == ModBlocks.REACTOR_ENERGY_PORT) newEnergyPorts.add(checkPos);
                        else if (block == ModBlocks.REACTOR_FUEL_PORT) newFuelPorts.add(checkPos);
                        else if (block == ModBlocks.REACTOR_COOLANT_INPUT) newCoolantInputs.add(checkPos);
                        else if (block == ModBlocks.REACTOR_COOLANT_OUTPUT) newCoolantOutputs.add(checkPos);
                    } else if (isCenter) {
                        // Center must be the core
                        if (field_145850_b.func_180495_p(checkPos).func_177230_c() != ModBlocks.VEINITE_CORE) {
                            // Anything other than the core at the center fails the scan.
                            lastFailReason = "Missing Veinite Core at center (" + checkPos.func_177958_n() + ", "
                                + checkPos.func_177956_o() + ", " + checkPos.func_177952_p() + ")";
                            return false;
                        }
                        newCorePos = checkPos;
                    } else {
                        // The rest of the interior must be air
                        if (!field_145850_b.func_175623_d(checkPos)) {
                            // Only read to name the block in the failure message.
                            Block block = field_145850_b.func_180495_p(checkPos).func_177230_c();
                            lastFailReason = "Interior must be air at " + checkPos.func_177958_n() + ", "
                                + checkPos.func_177956_o() + ", " + checkPos.func_177952_p()
                                + " (found " + block.func_149732_F() + ")";
                            return false;
                        }
                    }
                }
            }
        }

        // Must have a core
        if (newCorePos == null) {
            lastFailReason = "Missing Veinite Core at center of structure";
            return false;
        }

        // Minimum requirements
        if (newEnergyPorts.isEmpty()) {
            // At least one energy port and one fuel port are required; coolant ports are optional,
            // and with none there is no cooling or return flow.
            lastFailReason = "Need at least 1 Reactor Energy Port in the shell";
            return false;
        }
        if (newFuelPorts.isEmpty()) {
            lastFailReason = "Need at least 1 Reactor Fuel Port in the shell";
            return false;
        }

        // Clear failure reason and update state
        lastFailReason = "";
        // All five cached positions are replaced together, only after every check has passed.
        this.energyPortPositions = newEnergyPorts;
        this.fuelPortPositions = newFuelPorts;
        this.coolantInputPositions = newCoolantInputs;
        this.coolantOutputPositions = newCoolantOutputs;
        this.corePosition = newCorePos;

        return true;
    }

    /** Get the reason the last validation failed */
    public String getLastFailReason() { return lastFailReason; }

    private boolean isValidReactorBlock(Block block) {
        // The core is not in this set, so a core placed in the shell fails validation; another
        // controller block is accepted.
        return block == ModBlocks.REACTOR_CASING
            || block == ModBlocks.REINFORCED_REACTOR_GLASS
            || block == ModBlocks.REACTOR_ENERGY_PORT
            || block == ModBlocks.REACTOR_FUEL_PORT
            || block == ModBlocks.REACTOR_COOLANT_INPUT
            || block == ModBlocks.REACTOR_COOLANT_OUTPUT
            || block == ModBlocks.REACTOR_CONTROLLER;
    }

    // ══════════════════════════════════════
    // Auto-Build System
    // ══════════════════════════════════════

    /**
     * Returns the layout of the 5x5x5 multiblock as a map of
     * BlockPos → Block: the shell (excluding the controller) and the core.
     * Used by auto-build and shell demolition.
     */
    public Map<BlockPos, Block> getExpectedPositions() {
        // A LinkedHashMap keeps scan order for the build loop. It holds the 97 shell spots other
        // than the controller plus the core, 98 entries in all, and is empty when the facing
        // cannot be read.
        Map<BlockPos, Block> positions = new LinkedHashMap<>();
        EnumFacing facing = getFacing();
        if (facing == null) return positions;

        EnumFacing backward = facing.func_176734_d();
        EnumFacing left = facing.func_176735_f();

        for (int v = -2; v <= 2; v++) {
            for (int h = -2; h <= 2; h++) {
                for (int d = 0; d <= 4; d++) {
                    BlockPos checkPos = field_174879_c.func_177981_b(v).func_177967_a(left, h).func_177967_a(backward, d);
                    boolean isShell = (v == -2 || v == 2 || h == -2 || h == 2 || d == 0 || d == 4);
                    boolean isCenter = (v == 0 && h == 0 && d == 2);

                    // Skip controller position
                    if (v == 0 && h == 0 && d == 0) continue;

                    if (isShell) {
                        // Every shell spot defaults to casing, except four that get one functional
                        // block each.
                        Block suggested = ModBlocks.REACTOR_CASING; // Default
                        // Suggested positions for the functional blocks
                        if (v == 0 && h == 0 && d == 4) {
                            // Energy port at the back-face center, fuel port just above the
                            // controller on the front face, and the coolant input and output at
                            // the centers of the two side faces.
                            suggested = ModBlocks.REACTOR_ENERGY_PORT;
                        } else if (v == 1 && h == 0 && d == 0) {
                            suggested = ModBlocks.REACTOR_FUEL_PORT;
                        } else if (v == 0 && h == -2 && d == 2) {
                            suggested = ModBlocks.REACTOR_COOLANT_INPUT;
                        } else if (v == 0 && h == 2 && d == 2) {
                            suggested = ModBlocks.REACTOR_COOLANT_OUTPUT;
                        }

                        positions.put(checkPos, suggested);
                    } else if (isCenter) {
                        positions.put(checkPos, ModBlocks.VEINITE_CORE);
                    }
                }
            }
        }

        return positions;
    }

    /**
     * Auto-builds the reactor structure using blocks from the player's inventory.
     * Only places blocks that are missing (not already placed).
     * Returns true if the missing blocks were placed.
     */
    public boolean tryAutoBuild(EntityPlayer player) {
        // A formed reactor is never rebuilt.
        if (formed) return false; // Already built

        // Get the expected layout
        Map<BlockPos, Block> expected = getExpectedPositions();
        // An empty layout means the facing could not be read.
        if (expected.isEmpty()) return false;

        // Only place at positions that are empty/air or match expected block
        Map<BlockPos, Block> missing = new LinkedHashMap<>();
        // A position counts as present when it already holds the expected block, any reactor block
        // or a core. Positions whose block passes the material check or is Blocks.field_150350_a
        // are queued; any other block aborts the whole build before anything is placed.
        for (Map.Entry<BlockPos, Block> entry : expected.entrySet()) {
            Block currentBlock = field_145850_b.func_180495_p(entry.getKey()).func_177230_c();
            if (currentBlock == entry.getValue()) continue; // Already correct
            if (isValidReactorBlock(currentBlock)) continue; // Already a reactor block (might be different type)
            if (currentBlock == ModBlocks.VEINITE_CORE) continue; // Already a core
            if (field_145850_b.func_180495_p(entry.getKey()).func_185904_a().func_76222_j() || currentBlock == Blocks.field_150350_a) {
                missing.put(entry.getKey(), entry.getValue());
            } else {
                // There's a non-air, non-replaceable block that's not reactor-related — can't build
                return false;
            }
        }

        // Verify no solid blocks in the interior (depth 1-3) that aren't air
        EnumFacing facing = getFacing();
        if (facing == null) return false;
        EnumFacing backward = facing.func_176734_d();
        EnumFacing left = facing.func_176735_f();
        // The 3×3×3 interior minus the core spot, 26 positions, must each be air or pass the same
        // material check.
        for (int v = -1; v <= 1; v++) {
            for (int h = -1; h <= 1; h++) {
                for (int d = 1; d <= 3; d++) {
                    // Skip the core position
                    if (v == 0 && h == 0 && d == 2) continue;
                    BlockPos checkPos = field_174879_c.func_177981_b(v).func_177967_a(left, h).func_177967_a(backward, d);
                    if (!field_145850_b.func_175623_d(checkPos)
                            && !field_145850_b.func_180495_p(checkPos).func_185904_a().func_76222_j()) {
                        return false; // Solid block in interior
                    }
                }
            }
        }

        // Returns false when nothing is missing, even if the present blocks would form a valid
        // structure.
        if (missing.isEmpty()) return false; // Nothing to build

        // Check if player has all the needed materials (creative mode = skip check)
        if (!player.func_184812_l_()) {
            // Needed counts are grouped by block, so 90 missing casings require 90 casing items;
            // every type is checked before anything is placed, so a shortage places nothing.
            Map<Block, Integer> needed = new LinkedHashMap<>();
            for (Block b : missing.values()) {
                needed.merge(b, 1, Integer::sum);
            }

            for (Map.Entry<Block, Integer> entry : needed.entrySet()) {
                int count = countInInventory(player, entry.getKey());
                if (count < entry.getValue()) {
                    return false; // Not enough blocks
                }
            }
        }

        // Build each missing position
        for (Map.Entry<BlockPos, Block> entry : missing.entrySet()) {
            // Exactly one item is taken per placed block, and creative players pay nothing.
            if (!player.func_184812_l_()) {
                consumeFromInventory(player, entry.getValue(), 1);
            }
            // Placed with update flag 3, one position at a time in layout order.
            field_145850_b.func_180501_a(entry.getKey(), entry.getValue().func_176223_P(), 3);
        }

        // Trigger multiblock validation
        formed = validateMultiblock();
        func_70296_d();
        // Returns true once blocks are placed, whether or not the validation above succeeded.
        return true;
    }

    /** Count how many of a specific block are in the player's inventory */
    private int countInInventory(EntityPlayer player, Block block) {
        // Sums the stack sizes of the block's item form over every inventory slot.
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

    /** Remove exactly `amount` of `block` from the player's inventory */
    private void consumeFromInventory(EntityPlayer player, Block block, int amount) {
        // Walks the slots in order, shrinking matching stacks until the amount is taken; an
        // emptied slot is set to ItemStack.field_190927_a. If the slots run out first, the rest
        // stays untaken, so the caller checks counts first.
        Item itemBlock = Item.func_150898_a(block);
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

    // ── Helpers ──

    private boolean hasUpgrade(Item item) {
        // Answers only whether the item is present in any slot.
        for (int i = 0; i < upgradeSlots.getSlots(); i++) {
            if (upgradeSlots.getStackInSlot(i).func_77973_b() == item) return true;
        }
        return false;
    }

    private static int clamp(int value, int min, int max) {
        // Bounds a value to [min, max]; heat, stability and containment are all kept in
        // 0..MAX_VALUE with it.
        return Math.max(min, Math.min(max, value));
    }

    private EnumFacing getFacing() {
        try {
            // Reads the FACING property from this position's block state; any exception yields
            // null, which every caller treats as a structure that cannot be oriented.
            return field_145850_b.func_180495_p(field_174879_c).func_177229_b(BlockReactorController.FACING);
        } catch (Exception e) {
            return null;
        }
    }

    // ══════════════════════════════════════
    // Activation
    // ══════════════════════════════════════

    public void toggleActive() {
        // Flips even when the structure is not formed; the tick loop then simply skips the
        // simulation until it forms.
        this.active = !this.active;
        func_70296_d();
        syncToClient();
    }

    // ══════════════════════════════════════
    // Getters
    // ══════════════════════════════════════

    public boolean isFormed() { return formed; }
    /**
     * On the client only formed, active and stability are refreshed by the update tag and packet;
     * the other values hold whatever the client tile last had.
     */
    public boolean isActive() { return active; }
    public int getHeat() { return heat; }
    public int getStability() { return stability; }
    public int getContainment() { return containment; }
    public int getEnergyPerTick() { return energyPerTick; }
    public int getFailureStage() { return failureStage; }
    public int getCurrentFuelTier() { return currentFuelTier; }
    public ItemStackHandler getUpgradeSlots() { return upgradeSlots; }

    /** Total coolant available across all input ports */
    public int getTotalCoolantLevel() {
        // Sums the fluid amounts in the tanks of the cached input ports; inputs with no fluid add
        // nothing.
        int total = 0;
        for (BlockPos inputPos : coolantInputPositions) {
            TileEntity te = field_145850_b.func_175625_s(inputPos);
            if (te instanceof TileReactorCoolantInput) {
                FluidStack fluid = ((TileReactorCoolantInput) te).getTank().getFluid();
                if (fluid != null) total += fluid.amount;
            }
        }
        return total;
    }

    public int getTotalCoolantCapacity() {
        // Computed as 16000 per cached input position rather than read from the tanks.
        return coolantInputPositions.size() * 16000;
    }

    // ══════════════════════════════════════
    // NBT
    // ══════════════════════════════════════

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound compound) {
        // Saves the simulation values, the upgrade slots and the cached positions under string
        // keys that the reading method uses too; the validation and sound counters and the
        // drained-coolant map are not saved.
        super.func_189515_b(compound);
        compound.func_74757_a("formed", formed);
        compound.func_74757_a("active", active);
        compound.func_74768_a("heat", heat);
        compound.func_74768_a("stability", stability);
        compound.func_74768_a("containment", containment);
        compound.func_74768_a("energyPerTick", energyPerTick);
        compound.func_74768_a("failureStage", failureStage);
        compound.func_74768_a("fuelConsumptionCounter", fuelConsumptionCounter);
        compound.func_74768_a("currentFuelTier", currentFuelTier);
        compound.func_74782_a("upgradeSlots", upgradeSlots.serializeNBT());
        // The core is written only when cached, as one packed long.
        if (corePosition != null) compound.func_74772_a("corePosition", corePosition.func_177986_g());
        compound.func_74782_a("energyPorts", posListToNBT(energyPortPositions));
        compound.func_74782_a("fuelPorts", posListToNBT(fuelPortPositions));
        compound.func_74782_a("coolantInputs", posListToNBT(coolantInputPositions));
        compound.func_74782_a("coolantOutputs", posListToNBT(coolantOutputPositions));
        return compound;
    }

    @Override
    public void func_145839_a(NBTTagCompound compound) {
        // Reads back the same keys; keys missing from the compound come back as false or 0.
        super.func_145839_a(compound);
        formed = compound.func_74767_n("formed");
        active = compound.func_74767_n("active");
        heat = compound.func_74762_e("heat");
        stability = compound.func_74762_e("stability");
        containment = compound.func_74762_e("containment");
        energyPerTick = compound.func_74762_e("energyPerTick");
        failureStage = compound.func_74762_e("failureStage");
        fuelConsumptionCounter = compound.func_74762_e("fuelConsumptionCounter");
        currentFuelTier = compound.func_74762_e("currentFuelTier");
        upgradeSlots.deserializeNBT(compound.func_74775_l("upgradeSlots"));
        // The core position is replaced only when the key exists, so otherwise the current value
        // stays.
        if (compound.func_74764_b("corePosition")) corePosition = BlockPos.func_177969_a(compound.func_74763_f("corePosition"));
        // Type 4 is the NBT long tag id, matching the NBTTagLong entries written by posListToNBT.
        energyPortPositions = nbtToPosList(compound.func_150295_c("energyPorts", 4));
        fuelPortPositions = nbtToPosList(compound.func_150295_c("fuelPorts", 4));
        coolantInputPositions = nbtToPosList(compound.func_150295_c("coolantInputs", 4));
        coolantOutputPositions = nbtToPosList(compound.func_150295_c("coolantOutputs", 4));
    }

    /**
     * Each position is packed into one long with func_177986_g.
     */
    private NBTTagList posListToNBT(List<BlockPos> positions) {
        NBTTagList list = new NBTTagList();
        for (BlockPos p : positions) list.func_74742_a(new NBTTagLong(p.func_177986_g()));
        return list;
    }

    private List<BlockPos> nbtToPosList(NBTTagList tagList) {
        List<BlockPos> list = new ArrayList<>();
        for (int i = 0; i < tagList.func_74745_c(); i++) {
            // Each long is turned back into a position with func_177969_a, the counterpart of the
            // packing in posListToNBT.
            list.add(BlockPos.func_177969_a(((NBTTagLong) tagList.func_179238_g(i)).func_150291_c()));
        }
        return list;
    }

    private void syncToClient() {
        // Sends a block update for this position with the same state as both old and new and flag
        // 3, and only when a world is set and its field_72995_K flag is clear.
        if (field_145850_b != null && !field_145850_b.field_72995_K) {
            IBlockState state = field_145850_b.func_180495_p(field_174879_c);
            field_145850_b.func_184138_a(field_174879_c, state, state, 3);
        }
    }

    @Override
    public NBTTagCompound func_189517_E_() {
        // Only formed, active and stability are added to the base tag; the client never receives
        // heat, containment or energy this way.
        NBTTagCompound tag = super.func_189517_E_();
        tag.func_74757_a("formed", formed);
        tag.func_74757_a("active", active);
        tag.func_74768_a("stability", stability);
        return tag;
    }

    @Override
    public SPacketUpdateTileEntity func_189518_D_() {
        // The packet carries the same tag as the update tag, with type 1.
        return new SPacketUpdateTileEntity(field_174879_c, 1, func_189517_E_());
    }

    @Override
    public void onDataPacket(NetworkManager net, SPacketUpdateTileEntity pkt) {
        // Reads the same three keys written into the update tag; the other client-side values are
        // left as they are.
        NBTTagCompound tag = pkt.func_148857_g();
        formed = tag.func_74767_n("formed");
        active = tag.func_74767_n("active");
        stability = tag.func_74762_e("stability");
    }

    @Override
    public void handleUpdateTag(NBTTagCompound tag) {
        // Applies the same three keys as onDataPacket and does not call the superclass method.
        formed = tag.func_74767_n("formed");
        active = tag.func_74767_n("active");
        stability = tag.func_74762_e("stability");
    }
}
