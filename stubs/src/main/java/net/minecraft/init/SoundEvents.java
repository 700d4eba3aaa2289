// Stand-in for the Minecraft 1.12.2 / Forge API, written from this project's callers.
package net.minecraft.init;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;

/** The vanilla sounds the mod plays; sounds make no noise in the stand-in. */
public class SoundEvents {
    /**
     * Each event's id here is its own field name under minecraft, not the dotted sound name the
     * game registers, so ids looked up or saved will not match the game's.
     */
    public static final SoundEvent field_187539_bB = new SoundEvent(new ResourceLocation("minecraft", "field_187539_bB"));
    public static final SoundEvent field_187561_bM = new SoundEvent(new ResourceLocation("minecraft", "field_187561_bM"));
    public static final SoundEvent field_187576_at = new SoundEvent(new ResourceLocation("minecraft", "field_187576_at"));
    public static final SoundEvent field_187616_bj = new SoundEvent(new ResourceLocation("minecraft", "field_187616_bj"));
    public static final SoundEvent field_187619_bk = new SoundEvent(new ResourceLocation("minecraft", "field_187619_bk"));
    public static final SoundEvent field_187643_bs = new SoundEvent(new ResourceLocation("minecraft", "field_187643_bs"));
    public static final SoundEvent field_187689_f = new SoundEvent(new ResourceLocation("minecraft", "field_187689_f"));
    public static final SoundEvent field_187725_r = new SoundEvent(new ResourceLocation("minecraft", "field_187725_r"));
    public static final SoundEvent field_187750_dc = new SoundEvent(new ResourceLocation("minecraft", "field_187750_dc"));
    public static final SoundEvent field_187754_de = new SoundEvent(new ResourceLocation("minecraft", "field_187754_de"));
    public static final SoundEvent field_187797_fA = new SoundEvent(new ResourceLocation("minecraft", "field_187797_fA"));
    public static final SoundEvent field_187825_fO = new SoundEvent(new ResourceLocation("minecraft", "field_187825_fO"));
    public static final SoundEvent field_187827_fP = new SoundEvent(new ResourceLocation("minecraft", "field_187827_fP"));
    public static final SoundEvent field_187909_gi = new SoundEvent(new ResourceLocation("minecraft", "field_187909_gi"));
    public static final SoundEvent field_189107_dL = new SoundEvent(new ResourceLocation("minecraft", "field_189107_dL"));
}
