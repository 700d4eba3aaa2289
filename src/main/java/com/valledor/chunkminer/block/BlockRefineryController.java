/*
 * Controller block of the Refinery multiblock with a CUBE layout. Its hint places the fluid input
 * right, the fluid output left and the energy port at the back center.
 */
package com.valledor.chunkminer.block;

import com.valledor.chunkminer.gui.ModGuiHandler;
import com.valledor.chunkminer.tile.TileRefineryController;

import net.minecraft.entity.player.EntityPlayer;

public class BlockRefineryController extends BlockMultiblockController<TileRefineryController> {

    public BlockRefineryController() {
        super("refinery_controller", 10.0F, 1, TileRefineryController.class, TileRefineryController::new, ModGuiHandler.REFINERY, "Refinery", CUBE,
            "Refinery Frames, Fluid Input (your right as you face it), Fluid Output (your left), Energy Port (back center).");
    }

    /**
     * These hooks only forward to the controller tile, which owns formation state and
     * auto-building.
     */
    @Override
    protected boolean isFormed(TileRefineryController controller) {
        return controller.isFormed();
    }

    @Override
    protected boolean tryAutoBuild(TileRefineryController controller, EntityPlayer player) {
        return controller.tryAutoBuild(player);
    }
}
