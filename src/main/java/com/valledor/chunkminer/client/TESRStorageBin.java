package com.valledor.chunkminer.client;

import com.valledor.chunkminer.block.BlockStorageBin;
import com.valledor.chunkminer.tile.TileStorageBin;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.OpenGlHelper;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms;
import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;

/**
 * Renders the stored item and a quantity label on the front face of the storage bin.
 *
 * The item is scaled down and positioned on the open face.
 * The count string is drawn as front-facing text using GL matrix transforms.
 */
public class TESRStorageBin extends TileEntitySpecialRenderer<TileStorageBin> {

    @Override
    public void func_192841_a(TileStorageBin te, double x, double y, double z,
                               float partialTicks, int destroyStage, float alpha) {
        // Empty bins draw neither the item nor a count.
        if (te.isEmpty()) return;

        IBlockState state = te.func_145831_w().func_180495_p(te.func_174877_v());
        // Skips the render when the block at this position is no longer a storage bin.
        if (!(state.func_177230_c() instanceof BlockStorageBin)) return;

        EnumFacing facing = state.func_177229_b(BlockStorageBin.FACING);

        // Get the stored item as a display stack (count=1 for rendering the model)
        ItemStack displayStack = te.getStoredItem().func_77946_l();
        // Count is forced to 1 so the rendered model shows no stack size.
        displayStack.func_190920_e(1);

        String countText = formatCount(te.getStoredCount());

        GlStateManager.func_179094_E();
        GlStateManager.func_179137_b(x + 0.5, y + 0.5, z + 0.5);

        // Rotate to face the player based on block facing
        switch (facing) {
            case SOUTH: GlStateManager.func_179114_b(180F, 0, 1, 0); break;
            case WEST:  GlStateManager.func_179114_b(90F,  0, 1, 0); break;
            case EAST:  GlStateManager.func_179114_b(-90F, 0, 1, 0); break;
            default:    break;
        }
        // Pull item to the front face surface
        GlStateManager.func_179137_b(0, 0, -0.501);
        // Orient upright for the player
        GlStateManager.func_179114_b(180F, 0, 1, 0);

        // Saved as ints, so fractional brightness values are truncated when restored.
        int lastBrightX = getLastBrightness(0);
        int lastBrightY = getLastBrightness(1);
        OpenGlHelper.func_77475_a(OpenGlHelper.field_77476_b, 240f, 240f);

        // --- Item sub-render ---
        GlStateManager.func_179094_E();
        GlStateManager.func_179137_b(0, 0.05, 0.01); // float above centre
        // Z scale of 0.01 flattens the item model against the face.
        GlStateManager.func_179152_a(0.45f, 0.45f, 0.01f);
        GlStateManager.func_179140_f();
        RenderHelper.func_74519_b();
        Minecraft.func_71410_x().func_175599_af()
            .func_181564_a(displayStack, ItemCameraTransforms.TransformType.GUI);
        RenderHelper.func_74518_a();
        GlStateManager.func_179121_F();

        // --- Count text sub-render ---
        GlStateManager.func_179094_E();
        // Text sits 0.22 below centre while the item sits 0.05 above it, so they do not overlap.
        GlStateManager.func_179137_b(0, -0.22, 0.01); // below centre
        GlStateManager.func_179152_a(0.015f, -0.015f, 0.015f); // flip Y so text is upright
        GlStateManager.func_179140_f();
        GlStateManager.func_179097_i(); // disable depth so text always visible
        FontRenderer font = func_147498_b();
        int textWidth = font.func_78256_a(countText);
        // Drop shadow
        font.func_78276_b(countText, -textWidth / 2 + 1, 1, 0x404040);
        // Main text
        font.func_78276_b(countText, -textWidth / 2,     0, 0xFFFFFF);
        GlStateManager.func_179126_j();
        GlStateManager.func_179145_e();
        GlStateManager.func_179121_F();

        // Lightmap is reset before the outer matrix is popped.
        OpenGlHelper.func_77475_a(OpenGlHelper.field_77476_b, lastBrightX, lastBrightY);

        GlStateManager.func_179121_F();
    }

    private int getLastBrightness(int index) {
        // Reads the current lightmap brightness for the given coordinate
        return (int) (index == 0 ? OpenGlHelper.lastBrightnessX : OpenGlHelper.lastBrightnessY);
    }

    private String formatCount(long count) {
        // String.format uses the default locale, so the decimal mark may differ. Examples:
        // 1_234_567 gives "1.2M", 1_500 gives "1.5k", and 999_999 gives "1000.0k". Counts below
        // 1000 print unchanged.
        if (count >= 1_000_000L) return String.format("%.1fM", count / 1_000_000.0);
        if (count >= 1_000L)     return String.format("%.1fk", count / 1_000.0);
        return String.valueOf(count);
    }
}
