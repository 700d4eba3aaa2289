// Stand-in for the Minecraft 1.12.2 / Forge API, written from this project's callers.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.renderer.RenderItem;
import net.minecraft.client.renderer.texture.TextureManager;

/** Holds the camera angles the billboard renderers read. */
public class RenderManager {
    public float field_78735_i;
    public float field_78732_j;

    public RenderManager(TextureManager textureManager, RenderItem renderItem) {
    }
}
