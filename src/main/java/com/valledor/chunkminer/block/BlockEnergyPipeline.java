package com.valledor.chunkminer.block;

import com.valledor.chunkminer.tile.TileEnergyPipeline;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.text.TextComponentString;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.energy.CapabilityEnergy;

/**
 * Energy Pipeline - moves energy between the blocks around it.
 * Right-click with an empty hand cycles the clicked side: None / Pull / Push.
 * Sneak-right-click with an empty hand steps the transfer rate tier.
 */
public class BlockEnergyPipeline extends BlockPipeline<TileEnergyPipeline> {

    public BlockEnergyPipeline() {
        super("energy_pipeline", TileEnergyPipeline.class, TileEnergyPipeline::new, "\u00a7c");
    }

    @Override
    protected Capability<?> getCarriedCapability() {
        return CapabilityEnergy.ENERGY;
    }

    @Override
    protected int cycleSideMode(TileEnergyPipeline pipe, EnumFacing side) {
        pipe.cycleSideMode(side);
        return pipe.getSideMode(side);
    }

    // Sneak: next rate tier
    @Override
    protected boolean onSneakClick(TileEnergyPipeline pipe, EntityPlayer player) {
        pipe.setRateTier((pipe.getRateTier() + 1) % TileEnergyPipeline.RATE_TIERS.length);
        player.func_146105_b(new TextComponentString(
            "\u00a7cRate: \u00a7f" + TileEnergyPipeline.RATE_TIER_NAMES[pipe.getRateTier()] + " RF/s"), true);
        return true;
    }
}
