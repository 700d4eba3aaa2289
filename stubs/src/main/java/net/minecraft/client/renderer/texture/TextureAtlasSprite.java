// Stand-in for the Minecraft 1.12.2 / Forge API, written from this project's callers.
package net.minecraft.client.renderer.texture;

/** A sprite covering the whole atlas (u and v 0..1). */
public class TextureAtlasSprite {
    private final String field_110984_i;

    protected TextureAtlasSprite(String spriteName) {
        this.field_110984_i = spriteName;
    }

    public String func_94215_i() { return field_110984_i; }
    public float func_94209_e() { return 0f; }
    public float func_94212_f() { return 1f; }
    public float func_94206_g() { return 0f; }
    public float func_94210_h() { return 1f; }
}
