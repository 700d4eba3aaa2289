package com.valledor.chunkminer.tile;

/** Energy input port of the Refinery multiblock. */
public class TileRefineryEnergyPort extends TileConsumerEnergyPort {
}
