/*
 * Animates a case opening on screen. The constructor fills a 40-cell reel with random filler
 * stacks and puts the reward at WIN_INDEX. Each client tick advances ticks, and drawing scrolls
 * the reel along an ease-out curve so that this cell comes to rest under the centre marker after
 * SPIN_TICKS ticks. When the spin ends, the screen prints the rarity name and the reward's name
 * and count.
 */
package com.valledor.chunkminer.client;

import com.valledor.chunkminer.lootbox.LootboxRewards;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.client.renderer.RenderItem;
import net.minecraft.item.ItemStack;

/**
 * Crystalix Case opening: a reel of rewards spins, slows down and stops on the one won.
 */
public class GuiLootboxOpen extends GuiScreen {

    private static final String[] RARITY_NAMES = {"Common", "Uncommon", "Rare", "Epic", "Legendary"};
    /**
     * WIN_INDEX minus VISIBLE/2 sets the final scroll. The last view shows cells 30 to 38, so REEL
     * must be greater than 38.
     */
    private static final int CELL = 22, VISIBLE = 9, REEL = 40, WIN_INDEX = 34, SPIN_TICKS = 80;

    private final ItemStack reward;
    private final int rarity;
    private final List<ItemStack> reel = new ArrayList<ItemStack>();
    private int ticks;

    public GuiLootboxOpen(ItemStack reward, int rarity) {
        this.reward = reward;
        this.rarity = rarity;
        List<ItemStack> filler = LootboxRewards.getFillerStacks();
        Random rand = new Random();
        for (int i = 0; i < REEL; i++) {
            // With no filler stacks every cell is the reward, so the animation still runs.
            reel.add(i == WIN_INDEX || filler.isEmpty() ? reward : filler.get(rand.nextInt(filler.size())));
        }
    }

    private boolean isFinished() {
        return ticks >= SPIN_TICKS;
    }

    @Override
    public void func_73876_c() {
        ticks++;
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        this.func_146276_q_();
        int w = CELL * VISIBLE;
        int left = (this.field_146294_l - w) / 2;
        int top = this.field_146295_m / 2 - 30;
        int accent = LootboxRewards.colorRGB(rarity);

        func_73734_a(left - 6, top - 22, left + w + 6, top + CELL + 40, 0xF00C0E13);
        func_73732_a(this.field_146289_q, "CRYSTALIX CASE", this.field_146294_l / 2, top - 16, 0xC29CFF);
        func_73734_a(left, top, left + w, top + CELL, 0xFF161A21);

        // Ease-out spin: fast at first, settling on the reward under the centre marker
        float p = Math.min(1.0f, (ticks + (isFinished() ? 0 : partialTicks)) / SPIN_TICKS);
        // Cubic ease-out of the clamped progress. With p = 0.5 this gives 0.875, so most of the
        // travel happens in the first half. partialTicks smooths the motion between ticks until
        // the spin ends.
        float eased = 1.0f - (1.0f - p) * (1.0f - p) * (1.0f - p);
        // At the end, scroll is 30 * 22 = 660. This puts cell 34 at left + 748 - 660 = left + 88,
        // which is the marker's x.
        int scroll = (int) (eased * (WIN_INDEX - VISIBLE / 2) * CELL);

        RenderItem ri = this.field_146297_k.func_175599_af();
        RenderHelper.func_74520_c();
        for (int i = 0; i < REEL; i++) {
            int cx = left + i * CELL - scroll;
            // Cells only partly inside the 198-pixel window are skipped, not clipped.
            if (cx < left || cx + CELL > left + w) continue;
            ri.func_180450_b(reel.get(i), cx + 3, top + 3);
        }
        RenderHelper.func_74518_a();
        GlStateManager.func_179131_c(1, 1, 1, 1);

        // Centre marker
        int mid = left + (VISIBLE / 2) * CELL;
        // Draws bars just above and below the cell at index VISIBLE/2, which is 88 pixels from
        // left.
        func_73734_a(mid, top - 2, mid + CELL, top, accent);
        func_73734_a(mid, top + CELL, mid + CELL, top + CELL + 2, accent);

        if (isFinished()) {
            // A rarity outside 0 to 4 shows an empty name.
            String rarityName = rarity >= 0 && rarity < RARITY_NAMES.length ? RARITY_NAMES[rarity] : "";
            func_73732_a(this.field_146289_q, LootboxRewards.color(rarity) + rarityName.toUpperCase(),
                    this.field_146294_l / 2, top + CELL + 8, accent & 0xFFFFFF);
            func_73732_a(this.field_146289_q, reward.func_82833_r() + " x" + reward.func_190916_E(),
                    this.field_146294_l / 2, top + CELL + 22, 0xFFFFFF);
        }
        super.func_73863_a(mouseX, mouseY, partialTicks);
    }
}
