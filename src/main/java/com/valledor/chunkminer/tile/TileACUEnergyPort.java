package com.valledor.chunkminer.tile;

/** Energy input port of the ACU multiblock. */
public class TileACUEnergyPort extends TileConsumerEnergyPort {
}
