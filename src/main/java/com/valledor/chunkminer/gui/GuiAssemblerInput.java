/*
 * Screen of the assembler input container: a 166-pixel-high slot panel titled ASSEMBLER INPUT.
 */
package com.valledor.chunkminer.gui;

import com.valledor.chunkminer.container.ContainerAssemblerInput;

public class GuiAssemblerInput extends GuiSlotPanel {

    public GuiAssemblerInput(ContainerAssemblerInput container) {
        super(container, "ASSEMBLER INPUT", 166);
    }
}
