// Stand-in for the Minecraft 1.12.2 / Forge API, written from this project's callers.
package net.minecraft.client.renderer.texture;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.util.ResourceLocation;

/** The block atlas: keeps the registered sprites by name; unknown names give the missing sprite. */
public class TextureMap {
    public static final ResourceLocation field_110575_b = new ResourceLocation("textures/atlas/blocks.png");
    private final Map<String, TextureAtlasSprite> field_110574_e = new HashMap<>();
    private final TextureAtlasSprite field_94249_f = new TextureAtlasSprite("missingno");

    public TextureAtlasSprite func_174942_a(ResourceLocation location) {
        return field_110574_e.computeIfAbsent(location.toString(), TextureAtlasSprite::new);
    }

    public TextureAtlasSprite func_110572_b(String iconName) {
        // Finds sprites before stitching, unlike the game.
        TextureAtlasSprite sprite = field_110574_e.get(new ResourceLocation(iconName).toString());
        return sprite == null ? field_94249_f : sprite;
    }
}
