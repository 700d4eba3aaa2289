package com.valledor.chunkminer.tile;

/** Energy input port of the Alloy Smelter multiblock. */
public class TileAlloySmelterEnergyPort extends TileConsumerEnergyPort {
}
