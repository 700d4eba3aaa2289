package com.valledor.chunkminer.tile;

/** Energy input port of the Grower multiblock. */
public class TileGrowerEnergyPort extends TileConsumerEnergyPort {
}
