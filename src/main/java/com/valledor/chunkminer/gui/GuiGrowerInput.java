/*
 * Grower input screen, which is the plain slot panel with its title and a height of 166.
 */
package com.valledor.chunkminer.gui;

import com.valledor.chunkminer.container.ContainerGrowerInput;

public class GuiGrowerInput extends GuiSlotPanel {

    public GuiGrowerInput(ContainerGrowerInput container) {
        super(container, "GROWER INPUT", 166);
    }
}
