package com.valledor.chunkminer.tile;

/** Energy input port of the Assembler multiblock. */
public class TileAssemblerEnergyPort extends TileConsumerEnergyPort {
}
