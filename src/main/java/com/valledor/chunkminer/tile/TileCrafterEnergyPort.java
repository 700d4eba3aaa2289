package com.valledor.chunkminer.tile;

/** Energy input port of the Macro Crafter multiblock. */
public class TileCrafterEnergyPort extends TileConsumerEnergyPort {
}
