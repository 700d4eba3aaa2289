/*
 * Controller block of the ACU multiblock. It gives the superclass its tile class and factory, GUI
 * id, title, the CUBE shape and a builder hint that places the IO Port, Databank and Energy Port
 * relative to the controller.
 */
package com.valledor.chunkminer.block;

import com.valledor.chunkminer.gui.ModGuiHandler;
import com.valledor.chunkminer.tile.TileACUController;

import net.minecraft.entity.player.EntityPlayer;

public class BlockACUController extends BlockMultiblockController<TileACUController> {

    public BlockACUController() {
        super("acu_controller", 10.0F, 1, TileACUController.class, TileACUController::new, ModGuiHandler.ACU_CONTROLLER, "ACU", CUBE,
            "ACU Frames, IO Port (your right as you face it), Databank (your left), Energy Port (above).");
    }

    /**
     * Formation state and auto-building live in the controller tile, and both hooks only forward
     * to it.
     */
    @Override
    protected boolean isFormed(TileACUController controller) {
        return controller.isFormed();
    }

    @Override
    protected boolean tryAutoBuild(TileACUController controller, EntityPlayer player) {
        return controller.tryAutoBuild(player);
    }
}
