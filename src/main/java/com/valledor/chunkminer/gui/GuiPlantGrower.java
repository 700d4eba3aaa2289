/*
 * Shows a plant grower's energy and growth progress using values the container keeps on the
 * client. The background pass draws two bars, and the foreground pass adds a status line, a
 * shortened RF readout and a tooltip with the exact energy.
 */
package com.valledor.chunkminer.gui;

import com.valledor.chunkminer.container.ContainerPlantGrower;

public class GuiPlantGrower extends GuiTexturedScreen {

    private final ContainerPlantGrower container;

    public GuiPlantGrower(ContainerPlantGrower container) {
        super(container, "plant_grower_gui", 176, 166);
        this.container = container;
    }

    @Override
    protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
        super.func_146976_a(partialTicks, mouseX, mouseY);
        drawBar(8, 14, 12, 56, container.getClientEnergy(), container.getClientMaxEnergy(), 0xFFCC6600);

        // Growth progress, from the seed towards the harvest slots
        drawBar(68, 38, 24, 6, container.getClientProgress(), container.getClientMaxProgress(), 0xFF00CC44);
    }

    @Override
    protected void func_146979_b(int mouseX, int mouseY) {
        field_146289_q.func_78276_b("PLANT GROWER", 22, 4, 0xAEF090);

        String status;
        // The status is "Growing" only when a maximum progress exists and progress has started.
        // With progress at 0, any stored energy gives "Waiting" and zero energy gives "No Power".
        if (container.getClientMaxProgress() > 0 && container.getClientProgress() > 0) {
            status = "\u00a7aGrowing...";
        } else if (container.getClientEnergy() > 0) {
            status = "\u00a7eWaiting";
        } else {
            status = "\u00a7eNo Power";
        }
        field_146289_q.func_78276_b(status, 26, 72, 0x404040);

        int energy = container.getClientEnergy();
        int maxEnergy = container.getClientMaxEnergy();
        field_146289_q.func_78276_b(formatEnergy(energy) + " RF", 100, 72, 0xC8D0DC);

        // The tooltip shows the exact stored and maximum values, while the label beside it uses
        // the shortened formatEnergy form.
        tooltip(mouseX, mouseY, 7, 13, 21, 71, energy + " / " + maxEnergy + " RF");
    }
}
