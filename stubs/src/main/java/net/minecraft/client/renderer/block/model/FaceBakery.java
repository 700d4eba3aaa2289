// Stand-in for the Minecraft 1.12.2 / Forge API, written from this project's callers.
package net.minecraft.client.renderer.block.model;

import javax.annotation.Nullable;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.util.EnumFacing;
import org.lwjgl.util.vector.Vector3f;

/** Bakes a face into a quad holding its face, sprite and tint; the vertex data is left blank. */
public class FaceBakery {
    public BakedQuad func_178414_a(Vector3f posFrom, Vector3f posTo, BlockPartFace face, TextureAtlasSprite sprite,
                                   EnumFacing facing, ModelRotation modelRotation, @Nullable BlockPartRotation partRotation,
                                   boolean uvLocked, boolean shade) {
        return new BakedQuad(new int[28], face.field_178245_c, facing, sprite, shade, DefaultVertexFormats.field_176599_b);
    }
}
