/*
 * Controller block of the Fusion Reactor. It describes its layout as a flat torus of Fusion Casing
 * of radius 5, centered 7 blocks behind the controller, and lists the energy and fluid port
 * positions. Formation, auto-build and the last failure text all come from the controller tile.
 */
package com.valledor.chunkminer.block;

import com.valledor.chunkminer.gui.ModGuiHandler;
import com.valledor.chunkminer.tile.TileFusionController;

import net.minecraft.entity.player.EntityPlayer;

public class BlockFusionController extends BlockMultiblockController<TileFusionController> {

    public BlockFusionController() {
        super("fusion_controller", 15.0F, 2, TileFusionController.class, TileFusionController::new, ModGuiHandler.FUSION, "Fusion Reactor",
            "Build a flat torus of Fusion Casing (radius 5) centered 7 blocks behind the controller.",
            "Fusion Casings, Fusion Energy Port (top of the far side), 2 Fusion Fluid Ports (outer left and right edges).");
    }

    @Override
    protected boolean isFormed(TileFusionController controller) {
        return controller.isFormed();
    }

    @Override
    protected boolean tryAutoBuild(TileFusionController controller, EntityPlayer player) {
        return controller.tryAutoBuild(player);
    }

    /**
     * Forwards the tile's stored failure text; the tile decides its contents.
     */
    @Override
    protected String getLastFailReason(TileFusionController controller) {
        return controller.getLastFailReason();
    }
}
