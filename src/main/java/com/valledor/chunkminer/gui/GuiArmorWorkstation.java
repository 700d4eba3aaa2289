/*
 * Draws the workstation screen. An Install button asks the server to fit the upgrade, and up to
 * MAX_UPGRADES remove buttons each stand for one upgrade installed on the item in workstation slot
 * 0. The remove buttons are refreshed from that item's upgrade list on every tick, so their
 * visibility and labels follow the synced slot. A click sends the chosen upgrade's id to the
 * server, and hovering a button shows the upgrade's full name and description.
 */
package com.valledor.chunkminer.gui;

import com.valledor.chunkminer.ChunkMinerMod;
import com.valledor.chunkminer.armor.ArmorUpgrade;
import com.valledor.chunkminer.container.ContainerArmorWorkstation;
import com.valledor.chunkminer.item.ItemVeiniteTechArmor;
import com.valledor.chunkminer.network.PacketInstallUpgrade;
import com.valledor.chunkminer.network.PacketRemoveUpgrade;

import java.io.IOException;
import java.util.List;

import net.minecraft.client.gui.GuiButton;

/**
 * GUI for the Armor Workstation - installs the upgrade in the right slot into the armor in the left slot,
 * and removes installed upgrades back into the upgrade slot.
 */
public class GuiArmorWorkstation extends GuiTexturedScreen {

    private final ContainerArmorWorkstation container;
    /**
     * Button ids run from 1 to MAX_UPGRADES, and id minus 1 is the index into the installed list.
     */
    private final GuiButton[] removeButtons = new GuiButton[ItemVeiniteTechArmor.MAX_UPGRADES];

    public GuiArmorWorkstation(ContainerArmorWorkstation container) {
        super(container, "armor_workstation_gui", 176, 166);
        this.container = container;
    }

    @Override
    public void func_73866_w_() {
        super.func_73866_w_();
        int x = this.field_147003_i, y = this.field_147009_r;

        // Install button between the armor and upgrade slots
        this.func_189646_b(new GuiThemeButton(0, x + 64, y + 35, 46, 16, "Install"));

        // One remove button per installed upgrade, 2 x 2
        for (int i = 0; i < removeButtons.length; i++) {
            // Two columns 82 pixels apart and rows 13 pixels apart: index 0 sits at (8,56), 1 at
            // (90,56), 2 at (8,69), 3 at (90,69).
            removeButtons[i] = this.func_189646_b(new GuiThemeButton(1 + i, x + 8 + (i % 2) * 82, y + 56 + (i / 2) * 13, 78, 12, ""));
        }
        // This first refresh sets visibility and labels before the first tick runs.
        updateRemoveButtons();
    }

    @Override
    public void func_73876_c() {
        super.func_73876_c();
        updateRemoveButtons();
    }

    private List<ArmorUpgrade> installed() {
        // The list is read again from slot 0 on every call and never cached, so it always matches
        // the current armor.
        return ItemVeiniteTechArmor.getUpgrades(container.getWorkstationInv().func_70301_a(0));
    }

    private void updateRemoveButtons() {
        List<ArmorUpgrade> upgrades = installed();
        for (int i = 0; i < removeButtons.length; i++) {
            // Buttons past the installed count are hidden, and their stale labels are left as they
            // are.
            removeButtons[i].field_146125_m = i < upgrades.size();
            if (i < upgrades.size()) {
                String name = upgrades.get(i).getDisplayName();
                // The label loses one character at a time until "x " + name fits in 72 pixels, but
                // always keeps at least one character.
                while (name.length() > 1 && this.field_146289_q.func_78256_a("x " + name) > 72) {
                    name = name.substring(0, name.length() - 1);
                }
                removeButtons[i].field_146126_j = "x " + name;
            }
        }
    }

    @Override
    protected void func_146284_a(GuiButton button) throws IOException {
        if (button.field_146127_k == 0) {
            ChunkMinerMod.NETWORK.sendToServer(new PacketInstallUpgrade());
        } else {
            List<ArmorUpgrade> upgrades = installed();
            // The list is read again here, so a button whose index is now past the end sends
            // nothing.
            int i = button.field_146127_k - 1;
            if (i < upgrades.size()) {
                // The id is sent rather than the index, so the server picks the upgrade by id.
                ChunkMinerMod.NETWORK.sendToServer(new PacketRemoveUpgrade(upgrades.get(i).getId()));
            }
        }
    }

    @Override
    protected void func_146979_b(int mouseX, int mouseY) {
        this.field_146289_q.func_78276_b("ARMOR WORKSTATION", 8, 6, 0x9CC8FF);
        this.field_146289_q.func_78276_b("§7Armor", 38, 24, 0xCCCCCC);
        this.field_146289_q.func_78276_b("§7Upgrade", 106, 24, 0xCCCCCC);

        List<ArmorUpgrade> upgrades = installed();
        this.field_146289_q.func_78276_b("§8Installed " + upgrades.size() + "/" + ItemVeiniteTechArmor.MAX_UPGRADES, 108, 6, 0x888888);

        // Full name and effect of the hovered upgrade
        int x = this.field_147003_i, y = this.field_147009_r;
        for (int i = 0; i < removeButtons.length && i < upgrades.size(); i++) {
            GuiButton b = removeButtons[i];
            // The button and mouse coordinates are both absolute, but this layer draws relative to
            // the GUI origin, so the tooltip position subtracts x and y.
            if (mouseX >= b.field_146128_h && mouseY >= b.field_146129_i
                    && mouseX < b.field_146128_h + b.field_146120_f && mouseY < b.field_146129_i + b.field_146121_g) {
                this.func_146279_a(upgrades.get(i).getDisplayName() + ": " + upgrades.get(i).getDescription(), mouseX - x, mouseY - y);
            }
        }
    }
}
