/*
 * A TileEntity subclass that adds no state or behaviour of its own.
 */
package com.valledor.chunkminer.tile;

import net.minecraft.tileentity.TileEntity;

public class TileMarketplace extends TileEntity {
}
