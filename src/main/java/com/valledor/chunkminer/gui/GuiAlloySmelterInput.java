/*
 * Shows the alloy smelter input container through the shared slot panel under its title.
 */
package com.valledor.chunkminer.gui;

import com.valledor.chunkminer.container.ContainerAlloySmelterInput;

public class GuiAlloySmelterInput extends GuiSlotPanel {

    public GuiAlloySmelterInput(ContainerAlloySmelterInput container) {
        super(container, "ALLOY SMELTER INPUT", 166);
    }
}
