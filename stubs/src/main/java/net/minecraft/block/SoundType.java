// Stand-in for the Minecraft 1.12.2 / Forge API, written from this project's callers.
package net.minecraft.block;

import net.minecraft.init.SoundEvents;
import net.minecraft.util.SoundEvent;

public class SoundType {
    public static final SoundType field_185851_d = new SoundType(1.0F, 1.0F);
    public static final SoundType field_185852_e = new SoundType(1.0F, 1.5F);
    public static final SoundType field_185853_f = new SoundType(1.0F, 1.0F);
    public static final SoundType field_185854_g = new SoundType(1.0F, 1.0F);

    public final float field_185860_m;
    public final float field_185861_n;

    public SoundType(float volume, float pitch) {
        this.field_185860_m = volume;
        this.field_185861_n = pitch;
    }

    public float func_185843_a() { return field_185860_m; }
    public float func_185847_b() { return field_185861_n; }
    /**
     * Every type here returns the same sound event, whereas in Minecraft each type carries its own
     * sounds.
     */
    public SoundEvent func_185845_c() { return SoundEvents.field_187539_bB; }
}
