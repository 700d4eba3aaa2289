package com.valledor.chunkminer.block;

import com.valledor.chunkminer.gui.ModGuiHandler;
import com.valledor.chunkminer.tile.TilePowerCell;

/**
 * Power Cell - stores RF; adjacent cells level their charge and act as one bank.
 */
public class BlockPowerCell extends BlockGuiMachine<TilePowerCell> {

    private final int tier;
    private final String displayName;

    public BlockPowerCell(String registryName, String displayName, int tier) {
        // Each placed cell gets a new TilePowerCell built with this block's tier, so each tier is
        // its own block.
        super(registryName, 5.0f, 15.0f, 2, TilePowerCell.class, () -> new TilePowerCell(tier), ModGuiHandler.POWER_CELL);
        this.tier = tier;
        this.displayName = displayName;
    }

    public int getTier() { return tier; }

    // The name structure checks print as "found ..."
    @Override
    public String func_149732_F() { return displayName; }
}
