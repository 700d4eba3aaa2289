/*
 * Controller block of the Macro Crafter multiblock. The public constructor registers the base
 * crafter. The protected one lets subclasses such as the MK2 crafter change the registry name and
 * tile factory and extend the requirements hint, while the tile class, GUI id and title stay
 * fixed.
 */
package com.valledor.chunkminer.block;

import com.valledor.chunkminer.gui.ModGuiHandler;
import com.valledor.chunkminer.tile.TileCrafterController;

import java.util.function.Supplier;

import net.minecraft.entity.player.EntityPlayer;

public class BlockCrafterController extends BlockMultiblockController<TileCrafterController> {

    /**
     * An empty suffix leaves the base hint ending at the Energy Port entry.
     */
    public BlockCrafterController() {
        this("crafter_controller", TileCrafterController::new, "");
    }

    /**
     * The suffix is appended directly with no separator, so it must bring its own leading space
     * (the MK2 passes " Plus a Crafter Fluid Input (above)."). The factory must build a
     * TileCrafterController or a subtype of it.
     */
    protected BlockCrafterController(String name, Supplier<? extends TileCrafterController> tile, String moreRequirements) {
        super(name, 10.0F, 1, TileCrafterController.class, tile, ModGuiHandler.CRAFTER, "Macro Crafter", CUBE,
            "Crafter Frames, Input Port (your right as you face it), Output Port (your left), Energy Port (back center)."
                + moreRequirements);
    }

    @Override
    protected boolean isFormed(TileCrafterController controller) {
        return controller.isFormed();
    }

    @Override
    protected boolean tryAutoBuild(TileCrafterController controller, EntityPlayer player) {
        return controller.tryAutoBuild(player);
    }
}
