/*
 * Dimensional controller screen built on GuiPortalController. It supplies that class's two hooks:
 * which entries count as destinations, and how a teleport is sent. It also adds a line showing the
 * current link and whether the portal is open.
 */
package com.valledor.chunkminer.gui;

import com.valledor.chunkminer.ChunkMinerMod;
import com.valledor.chunkminer.container.ContainerDimensionalPortal;
import com.valledor.chunkminer.network.PacketDimensionalTeleport;
import com.valledor.chunkminer.network.PacketPortalSync;
import com.valledor.chunkminer.tile.TileDimensionalPortalController;

/**
 * Mk2 portal list: destinations in every dimension, paid in energy, through the 5x5 frame.
 */
public class GuiDimensionalPortal extends GuiPortalController {

    private final ContainerDimensionalPortal container;

    public GuiDimensionalPortal(ContainerDimensionalPortal container) {
        super(container, "\u00a7bDIMENSIONAL PORTAL");
        this.container = container;
    }

    @Override
    protected boolean isDestination(PacketPortalSync.PortalSyncEntry entry) {
        // An entry is hidden only when both its position and its dimension match this controller.
        // A controller at the same coordinates in another dimension still counts as a destination.
        return !(entry.pos.equals(container.getTile().func_174877_v())
                && entry.dimension == this.field_146297_k.field_71439_g.field_71093_bK);
    }

    @Override
    protected void teleport(PacketPortalSync.PortalSyncEntry target, String passcode) {
        // The packet carries this controller's position, the target position and dimension, and
        // the passcode the base screen passes in.
        ChunkMinerMod.NETWORK.sendToServer(new PacketDimensionalTeleport(
                container.getTile().func_174877_v(), target.pos, target.dimension, passcode));
    }

    @Override
    protected void func_146979_b(int mouseX, int mouseY) {
        super.func_146979_b(mouseX, mouseY);
        TileDimensionalPortalController tile = container.getTile();
        String link = tile.hasDestination() ? "\u00a77Linked: \u00a7e" + tile.getTargetName() : "\u00a77No destination";
        // " (open)" is added only while the tile reports the portal as active.
        this.field_146289_q.func_78276_b(link + (tile.isPortalActive() ? " \u00a7a(open)" : ""), 8, 127, 0xCCCCCC);
    }
}
