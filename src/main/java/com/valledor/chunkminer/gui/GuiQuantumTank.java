/*
 * Reuses GuiSlotPanel unchanged, with a 293-pixel-tall panel for its slots.
 */
package com.valledor.chunkminer.gui;

import com.valledor.chunkminer.container.ContainerQuantumTank;

public class GuiQuantumTank extends GuiSlotPanel {

    public GuiQuantumTank(ContainerQuantumTank container) {
        super(container, "QUANTUM TANK", 293);
    }
}
