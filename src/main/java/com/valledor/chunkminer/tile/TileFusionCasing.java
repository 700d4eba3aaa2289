/*
 * A tile entity with no state or behaviour of its own.
 */
package com.valledor.chunkminer.tile;

import net.minecraft.tileentity.TileEntity;

public class TileFusionCasing extends TileEntity {
}
