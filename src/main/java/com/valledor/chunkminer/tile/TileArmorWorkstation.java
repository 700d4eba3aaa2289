/*
 * Tile entity with no fields or behaviour beyond the base class.
 */
package com.valledor.chunkminer.tile;

import net.minecraft.tileentity.TileEntity;

public class TileArmorWorkstation extends TileEntity {}
