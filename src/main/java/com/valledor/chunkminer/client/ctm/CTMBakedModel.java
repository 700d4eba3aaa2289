/*
 * Supplies one textured quad per block face, choosing which cell of an 8x8 grid in the sprite to
 * show from a per-face index stored in the extended block state. Quads are baked lazily through a
 * shared FaceBakery and kept in a 6x47 cache, so each face and index pair is baked once and then
 * reused. Other model properties delegate to the wrapped base model, except the particle sprite,
 * the item overrides and one flag fixed to false.
 */
package com.valledor.chunkminer.client.ctm;

import com.valledor.chunkminer.ctm.CTMConnections;
import com.valledor.chunkminer.ctm.CTMFaceData;

import java.util.Collections;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.BlockFaceUV;
import net.minecraft.client.renderer.block.model.BlockPartFace;
import net.minecraft.client.renderer.block.model.FaceBakery;
import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms;
import net.minecraft.client.renderer.block.model.ItemOverrideList;
import net.minecraft.client.renderer.block.model.ModelRotation;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.common.property.IExtendedBlockState;

import org.lwjgl.util.vector.Vector3f;

/**
 * CTM baked model. Caches a single quad per (face, tileIndex) and emits it
 * for any face requested with a matching connectivity index, so geometry
 * is not re-baked per frame.
 */
public class CTMBakedModel implements IBakedModel {

    private final IBakedModel base;
    private final TextureAtlasSprite sprite;
    private final boolean shade;
    /**
     * Indexed by face index, then tile 0..46; entries stay null until first requested.
     */
    private final BakedQuad[][] cache = new BakedQuad[6][47];

    private static final FaceBakery FACE_BAKERY = new FaceBakery();
    private static final Vector3f FROM = new Vector3f(0, 0, 0);
    /**
     * Spans the full 0..16 block, so every quad covers a whole face.
     */
    private static final Vector3f TO   = new Vector3f(16, 16, 16);

    public CTMBakedModel(IBakedModel base, TextureAtlasSprite sprite, boolean shade) {
        this.base = base;
        this.sprite = sprite;
        this.shade = shade;
    }

    private BakedQuad quad(EnumFacing face, int tile) {
        // Out-of-range indices fall back to tile 0 rather than running past the 47-wide cache row.
        if (tile < 0 || tile > 46) tile = 0;
        BakedQuad cached = cache[face.func_176745_a()][tile];
        if (cached != null) return cached;

        // 8x8 uv sub-range from 0..128 atlas coordinates
        int col = tile % 8;
        int row = tile / 8;
        // Each cell spans 2 of the 16 UV units; tile 10 gives col 2 and row 1, so u runs 4..6 and
        // v runs 2..4. Tiles 0..46 only reach rows 0..5.
        float uL = col * 16 * 16f / 128f;
        float uR = (col * 16 + 16) * 16f / 128f;
        float vT = row * 16 * 16f / 128f;
        float vB = (row * 16 + 16) * 16f / 128f;

        BlockFaceUV uv = new BlockFaceUV(new float[]{uL, vT, uR, vB}, 0);
        BlockPartFace part = new BlockPartFace(face, -1, "", uv);
        BakedQuad q = FACE_BAKERY.func_178414_a(FROM, TO, part, sprite, face,
                ModelRotation.X0_Y0, null, false, shade);
        cache[face.func_176745_a()][tile] = q;
        return q;
    }

    @Override
    public List<BakedQuad> func_188616_a(@Nullable IBlockState state, @Nullable EnumFacing side, long rand) {
        // Quads exist only per face; a null side asks for general quads, and there are none.
        if (side == null) return Collections.emptyList();
        // Stays 0 when the state is not extended or carries no connection data.
        int tile = 0;
        if (state instanceof IExtendedBlockState) {
            CTMFaceData data = ((IExtendedBlockState) state)
                    .getValue(CTMConnections.CONNECTIONS);
            if (data != null) tile = data.get(side);
        }
        return Collections.singletonList(quad(side, tile));
    }

    @Override public boolean func_177555_b() { return base.func_177555_b(); }
    @Override public boolean func_177556_c() { return base.func_177556_c(); }
    @Override public boolean func_188618_c() { return false; }
    @Override public TextureAtlasSprite func_177554_e() { return sprite; }
    @Override public ItemCameraTransforms func_177552_f() { return base.func_177552_f(); }
    @Override public ItemOverrideList func_188617_f() { return ItemOverrideList.field_188022_a; }
}
