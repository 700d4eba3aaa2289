/*
 * Shows the databank container through the shared slot panel, titled ACU DATABANK.
 */
package com.valledor.chunkminer.gui;

import com.valledor.chunkminer.container.ContainerACUDatabank;

public class GuiACUDatabank extends GuiSlotPanel {

    public GuiACUDatabank(ContainerACUDatabank container) {
        super(container, "ACU DATABANK", 166);
    }
}
