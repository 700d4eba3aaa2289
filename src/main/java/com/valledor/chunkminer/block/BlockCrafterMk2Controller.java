package com.valledor.chunkminer.block;

import com.valledor.chunkminer.tile.TileCrafterMk2Controller;

/**
 * MK2 Macro Crafter Controller: the base crafter structure plus a Crafter Fluid Input above the controller.
 */
public class BlockCrafterMk2Controller extends BlockCrafterController {
    public BlockCrafterMk2Controller() {
        super("crafter_mk2_controller", TileCrafterMk2Controller::new, " Plus a Crafter Fluid Input (above).");
    }
}
