/*
 * Fuel port block of the reactor, with a tile factory and the REACTOR_FUEL_PORT GUI id passed to
 * BlockGuiPort.
 */
package com.valledor.chunkminer.block;

import com.valledor.chunkminer.gui.ModGuiHandler;
import com.valledor.chunkminer.tile.TileReactorFuelPort;

public class BlockReactorFuelPort extends BlockGuiPort {

    public BlockReactorFuelPort() {
        super("reactor_fuel_port", 5.0F, 15.0F, 2, TileReactorFuelPort::new, ModGuiHandler.REACTOR_FUEL_PORT);
    }
}
