package com.valledor.chunkminer.client;

import com.valledor.chunkminer.tile.TileEnergyRestrictor;
import com.valledor.chunkminer.tile.TileFluidRestrictor;
import com.valledor.chunkminer.tile.TileItemRestrictor;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.OpenGlHelper;
import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;

/**
 * Renders the transfer rate of any restrictor block face-on using
 * the same GL matrix pattern as TESRStorageBin.
 */
public class TESRRestrictor extends TileEntitySpecialRenderer<TileEntity> {

    /**
     * Only the three restrictor tile types get a label; any other tile draws nothing.
     */
    @Override
    public void func_192841_a(TileEntity te, double x, double y, double z,
                               float partialTicks, int destroyStage, float alpha) {
        // Both values are set in every branch that reaches the drawing code, because the final
        // else returns first.
        String rateText;
        EnumFacing facing;

        if (te instanceof TileItemRestrictor) {
            TileItemRestrictor r = (TileItemRestrictor) te;
            facing   = r.getFacing();
            rateText = r.getTransferRateString();
        } else if (te instanceof TileFluidRestrictor) {
            TileFluidRestrictor r = (TileFluidRestrictor) te;
            facing   = r.getFacing();
            rateText = r.getTransferRateString();
        } else if (te instanceof TileEnergyRestrictor) {
            TileEnergyRestrictor r = (TileEnergyRestrictor) te;
            facing   = r.getFacing();
            rateText = r.getTransferRateString();
        } else {
            return;
        }

        GlStateManager.func_179094_E();

        // Center at block center
        GlStateManager.func_179137_b(x + 0.5, y + 0.5, z + 0.5);

        // 1. Rotate BEFORE face-flip so axes are in the world's coordinate frame
        switch (facing) {
            case SOUTH: GlStateManager.func_179114_b(180F, 0, 1, 0); break;
            case WEST:  GlStateManager.func_179114_b(90F,  0, 1, 0); break;
            case EAST:  GlStateManager.func_179114_b(-90F, 0, 1, 0); break;
            // NORTH, UP and DOWN get no rotation, so UP and DOWN facings show the label on the
            // north side.
            default:    break;
        }

        // 2. Pull to the face surface AFTER rotation so it shifts along
        //    the correct world axis regardless of which face we're on
        GlStateManager.func_179137_b(0, 0, -0.501);

        // 3. Flip to face the player
        GlStateManager.func_179114_b(180F, 0, 1, 0);

        OpenGlHelper.func_77475_a(OpenGlHelper.field_77476_b, 240f, 240f);

        // Draw text centered on face
        GlStateManager.func_179094_E();
        // Extra 0.01 on top of the 0.501 pull keeps the text just off the face surface.
        GlStateManager.func_179137_b(0, 0, 0.01);
        // Negative Y flips text upright; at 0.015 a 40-unit-wide string spans 0.6 of a block.
        GlStateManager.func_179152_a(0.015f, -0.015f, 0.015f);
        GlStateManager.func_179140_f();
        GlStateManager.func_179097_i();

        FontRenderer font = func_147498_b();
        int textWidth = font.func_78256_a(rateText);
        // Shadow is drawn first, one unit right and down in grey, so the white text lands on top.
        // Integer halving of odd widths, e.g. 41 to -20, leaves the text half a unit right of
        // centre.
        font.func_78276_b(rateText, -textWidth / 2 + 1, 1,  0x404040);
        font.func_78276_b(rateText, -textWidth / 2,     0,  0xFFFFFF);

        // Undo the state changes made before the text, inside the inner matrix, before it is
        // popped.
        GlStateManager.func_179126_j();
        GlStateManager.func_179145_e();
        GlStateManager.func_179121_F();

        // Balances the first matrix push of this method and must stay the last matrix call.
        GlStateManager.func_179121_F();
    }
}
