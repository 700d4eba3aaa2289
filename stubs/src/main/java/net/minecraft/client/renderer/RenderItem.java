// Stand-in for the Minecraft 1.12.2 / Forge API, written from this project's callers.
package net.minecraft.client.renderer;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms;
import net.minecraft.item.ItemStack;

/** Item rendering; draws nothing. */
public class RenderItem {
    public void func_180450_b(ItemStack stack, int x, int y) { }
    public void func_180453_a(FontRenderer font, ItemStack stack, int x, int y, String text) { }
    public void func_181564_a(ItemStack stack, ItemCameraTransforms.TransformType type) { }
}
