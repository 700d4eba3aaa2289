/*
 * Reuses GuiSlotPanel unchanged for a reactor fuel port's slots, on a 166-pixel-tall panel.
 */
package com.valledor.chunkminer.gui;

import com.valledor.chunkminer.container.ContainerReactorFuelPort;

public class GuiReactorFuelPort extends GuiSlotPanel {

    public GuiReactorFuelPort(ContainerReactorFuelPort container) {
        super(container, "REACTOR FUEL PORT", 166);
    }
}
