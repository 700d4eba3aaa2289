/*
 * Cools fluids in a tower multiblock. Once a second the controller checks for three tower blocks
 * directly above it, topped by a steam vent four blocks up. While the tower is formed, each server
 * tick moves up to 50 mB from the input tank into the output tank as the fluid's cooled variant,
 * with smoke over the vent every fifth tick. Both 8000 mB tanks are exposed through the fluid
 * capability, the input on the bottom face and the output on every other face. Saved NBT and the
 * client update packet share one tag, so clients receive full tank contents.
 */
package com.valledor.chunkminer.tile;

import com.valledor.chunkminer.init.ModBlocks;
import com.valledor.chunkminer.init.ModFluids;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.server.SPacketUpdateTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.ITickable;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.fluids.Fluid;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.FluidTank;
import net.minecraftforge.fluids.capability.CapabilityFluidHandler;

/**
 * Tile Entity for the Cooling Tower.
 * Converts input fluids into their cooled variants while the tower structure is formed.
 */
public class TileCoolingTower extends TileEntity implements ITickable {

    /**
     * With PROCESS_RATE 50, a full input tank empties in 160 formed ticks if the output has room.
     */
    private static final int TANK_CAPACITY = 8000;
    private static final int PROCESS_RATE = 50; // mB per tick when formed

    /**
     * Recomputed only on ticks where world time is a multiple of 20, so a broken tower keeps
     * working until the next such tick.
     */
    private boolean formed = false;

    // Input tank: receives fluids that have a cooled variant
    private final FluidTank inputTank = new FluidTank(TANK_CAPACITY) {
        // External fills are limited to fluids that ModFluids maps to a cooled variant, using the
        // same name lookup as the tick.
        @Override
        public boolean canFillFluidType(FluidStack fluid) {
            // Accept only fluids that have a cooled variant
            if (fluid == null) return false;
            String name = fluid.getFluid().getName();
            return ModFluids.getCooledVariant(name) != null;
        }

        // External drains are refused, while the tick removes fluid with drainInternal, which
        // skips this check.
        @Override
        public boolean canDrain() {
            return false; // Can't drain from input
        }

        // Every content change marks the tower tile dirty so both tanks get saved.
        @Override
        protected void onContentsChanged() {
            TileCoolingTower.this.func_70296_d();
        }
    };

    // Output tank: stores the cooled fluid
    private final FluidTank outputTank = new FluidTank(TANK_CAPACITY) {
        // External fills are refused, while the tick adds fluid with fillInternal, which skips
        // this check.
        @Override
        public boolean canFill() {
            return false; // Can't fill directly - only from processing
        }

        @Override
        protected void onContentsChanged() {
            TileCoolingTower.this.func_70296_d();
        }
    };

    @Override
    public void func_73660_a() {
        if (field_145850_b.field_72995_K) return;

        // Check structure validity periodically
        if (field_145850_b.func_82737_E() % 20 == 0) { // Every second
            // Refreshed when world time is divisible by 20, once a second.
            formed = checkStructure();
        }

        if (!formed) return;

        // Cool the input fluid into the output tank
        FluidStack input = inputTank.getFluid();
        if (input == null || input.amount <= 0) return;

        // Get the cooled variant of the input fluid
        Fluid cooled = ModFluids.getCooledVariant(input.getFluid().getName());
        if (cooled == null) return; // Not a cooling-able fluid

        // Calculate how much to process
        int toProcess = Math.min(PROCESS_RATE, input.amount);
        FluidStack cooledStack = new FluidStack(cooled, toProcess);

        // Check if output can accept
        FluidStack existing = outputTank.getFluid();
        // The output holds one cooled fluid at a time, so a different fluid there stalls cooling
        // until it is removed.
        if (existing != null && existing.getFluid() != cooled) {
            return; // Output tank has different fluid
        }

        // The amount is capped by rate, input and free output space. Example: 120 mB in the input
        // and 30 mB free gives min(50, 120) = 50, then min(50, 30) = 30 mB moved.
        int space = outputTank.getCapacity() - outputTank.getFluidAmount();
        toProcess = Math.min(toProcess, space);

        if (toProcess <= 0) return;

        cooledStack.amount = toProcess;

        // Perform transfer
        inputTank.drainInternal(toProcess, true);
        // toProcess never exceeds the free space, so the fill accepts the full amount just
        // drained.
        outputTank.fillInternal(cooledStack, true);

        // Visual effect: smoke above the vent
        if (field_145850_b.func_82737_E() % 5 == 0) {
            // Each burst spawns three large smoke particles, scattered up to 0.2 blocks sideways
            // and 0.3 blocks up from the top centre of the vent, drifting slowly upward.
            BlockPos ventPos = field_174879_c.func_177981_b(4);
            double x = ventPos.func_177958_n() + 0.5;
            double y = ventPos.func_177956_o() + 1.0;
            double z = ventPos.func_177952_p() + 0.5;
            for (int i = 0; i < 3; i++) {
                field_145850_b.func_175688_a(EnumParticleTypes.SMOKE_LARGE,
                    x + (field_145850_b.field_73012_v.nextDouble() - 0.5) * 0.4,
                    y + field_145850_b.field_73012_v.nextDouble() * 0.3,
                    z + (field_145850_b.field_73012_v.nextDouble() - 0.5) * 0.4,
                    0, 0.05 + field_145850_b.field_73012_v.nextDouble() * 0.03, 0);
            }
        }
    }

    private boolean checkStructure() {
        // Check 3 tower blocks above controller
        Block towerBlock = ModBlocks.COOLING_TOWER;
        // Tower blocks at heights 1 to 3 must all match before the vent at height 4 is checked.
        for (int i = 1; i <= 3; i++) {
            if (field_145850_b.func_180495_p(field_174879_c.func_177981_b(i)).func_177230_c() != towerBlock) {
                return false;
            }
        }
        // Check steam vent at top
        return field_145850_b.func_180495_p(field_174879_c.func_177981_b(4)).func_177230_c() == ModBlocks.STEAM_VENT;
    }

    public boolean isFormed() {
        return formed;
    }

    public FluidTank getInputTank() {
        return inputTank;
    }

    public FluidTank getOutputTank() {
        return outputTank;
    }

    // =====================
    // NBT Persistence
    // =====================

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound compound) {
        super.func_189515_b(compound);
        NBTTagCompound inputTag = new NBTTagCompound();
        inputTank.writeToNBT(inputTag);
        compound.func_74782_a("InputTank", inputTag);

        NBTTagCompound outputTag = new NBTTagCompound();
        outputTank.writeToNBT(outputTag);
        compound.func_74782_a("OutputTank", outputTag);

        compound.func_74757_a("Formed", formed);
        return compound;
    }

    @Override
    public void func_145839_a(NBTTagCompound compound) {
        super.func_145839_a(compound);
        // A tank is replaced only when its tag exists.
        if (compound.func_74764_b("InputTank")) {
            inputTank.readFromNBT(compound.func_74775_l("InputTank"));
        }
        if (compound.func_74764_b("OutputTank")) {
            outputTank.readFromNBT(compound.func_74775_l("OutputTank"));
        }
        formed = compound.func_74767_n("Formed");
    }

    // =====================
    // Client Sync
    // =====================

    @Override
    public SPacketUpdateTileEntity func_189518_D_() {
        return new SPacketUpdateTileEntity(field_174879_c, 0, func_189517_E_());
    }

    @Override
    public void onDataPacket(NetworkManager net, SPacketUpdateTileEntity pkt) {
        // Reuses the full NBT read, so clients get both tanks and the formed flag.
        func_145839_a(pkt.func_148857_g());
    }

    @Override
    public NBTTagCompound func_189517_E_() {
        // The update tag is the complete save tag.
        return func_189515_b(new NBTTagCompound());
    }

    // =====================
    // Capability
    // =====================

    @Override
    public boolean hasCapability(@Nonnull Capability<?> capability, @Nullable EnumFacing facing) {
        if (capability == CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY) {
            // Reported for every face, including a null facing.
            return true;
        }
        return super.hasCapability(capability, facing);
    }

    @Override
    @Nullable
    public <T> T getCapability(@Nonnull Capability<T> capability, @Nullable EnumFacing facing) {
        if (capability == CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY) {
            // Input tank on bottom, output tank on sides/top
            if (facing == EnumFacing.DOWN) {
                return CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY.cast(inputTank);
            } else {
                // Any facing other than down, null included, gets the output tank, so an unsided
                // query cannot reach the input.
                return CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY.cast(outputTank);
            }
        }
        return super.getCapability(capability, facing);
    }
}
