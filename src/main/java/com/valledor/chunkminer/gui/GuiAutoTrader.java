/*
 * Settings screen for an auto-trader tile, built on GuiConfigScreen. Two text fields start from
 * the tile's max price and budget cap. Each of the three buttons sends one configure packet and
 * then closes the screen. The packet holds the tile position, both parsed field values and the
 * button id as the target action. The foreground shows the bought item, the field labels and the
 * amount spent, all read from the container's tile.
 */
package com.valledor.chunkminer.gui;

import com.valledor.chunkminer.ChunkMinerMod;
import com.valledor.chunkminer.container.ContainerAutoTrader;
import com.valledor.chunkminer.network.PacketConfigureAutoTrader;

import java.io.IOException;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiTextField;

public class GuiAutoTrader extends GuiConfigScreen {

    private final ContainerAutoTrader container;
    private GuiTextField maxPriceField;
    private GuiTextField budgetField;

    public GuiAutoTrader(ContainerAutoTrader container) {
        super(container, "auto_trader_gui", 140);
        this.container = container;
    }

    @Override
    public void func_73866_w_() {
        super.func_73866_w_();
        int x = this.field_147003_i, y = this.field_147009_r;

        // The fields are created after super.func_73866_w_, which clears the field list. Max price
        // is added first, so it gets the initial focus, and Tab moves focus to the budget field.
        this.maxPriceField = field(60, 40, 12, String.valueOf(container.getTile().getMaxPrice()));
        this.budgetField = field(60, 62, 12, String.valueOf(container.getTile().getBudgetCap()));

        // Save keeps the target; the other two set it to the held item or clear it
        this.func_189646_b(new GuiThemeButton(0, x + 8, y + 100, 50, 18, "\u00a7aSave"));
        this.func_189646_b(new GuiThemeButton(1, x + 62, y + 100, 50, 18, "Held Item"));
        this.func_189646_b(new GuiThemeButton(2, x + 116, y + 100, 52, 18, "\u00a77Clear"));
    }

    @Override
    protected void func_146284_a(GuiButton button) throws IOException {
        // Target action: 0 keep, 1 held item, 2 clear
        ChunkMinerMod.NETWORK.sendToServer(new PacketConfigureAutoTrader(
                container.getTile().func_174877_v().func_177986_g(),
                parse(this.maxPriceField), parse(this.budgetField),
                button.field_146127_k));
        // Closing right after sending means every button ends the screen, Save included. The
        // values sent are only the digits of each field, so "1,500" goes out as 1500 and an empty
        // field as 0.
        this.field_146297_k.field_71439_g.func_71053_j();
    }

    @Override
    protected void func_146979_b(int mouseX, int mouseY) {
        this.field_146289_q.func_78276_b("\u00a7eAUTO-TRADER", 22, 6, 0xFFE08C);
        // An empty target stack means the trader buys nothing and is shown as off.
        String target = container.getTile().getTarget().func_190926_b() ? "\u00a7cNone (off)" : "\u00a7f" + container.getTile().getTarget().func_82833_r();
        this.field_146289_q.func_78276_b("\u00a77Buys: " + target, 8, 22, 0xCCCCCC);
        this.field_146289_q.func_78276_b("\u00a77Max $:", 8, 44, 0xCCCCCC);
        this.field_146289_q.func_78276_b("\u00a77Budget $:", 8, 66, 0xCCCCCC);
        long cap = container.getTile().getBudgetCap();
        this.field_146289_q.func_78276_b("\u00a77Spent: \u00a7e$" + container.getTile().getBudgetSpent()
                + (cap > 0 ? " \u00a77/ $" + cap : ""), 8, 86, 0xCCCCCC);
        this.field_146289_q.func_78276_b("\u00a78(Budget 0 = unlimited)", 8, 124, 0x888888);
    }
}
