// Stand-in for the Minecraft 1.12.2 / Forge API, written from this project's callers.
package net.minecraft.init;

import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.potion.Potion;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

/** The vanilla effects the mod applies; speed, strength and health boost change their attributes as in the game. */
public class MobEffects {
    public static final Potion field_76424_c = register("speed", false)
            .func_111184_a(SharedMonsterAttributes.field_111263_d, "91AEAA56-376B-4498-935B-2F7F68070635", 0.2D, 2);
    public static final Potion field_76421_d = register("slowness", true)
            .func_111184_a(SharedMonsterAttributes.field_111263_d, "7107DE5E-7CE8-4030-940E-514C1F160890", -0.15D, 2);
    /**
     * Haste adds no attack-speed modifier here, unlike the game.
     */
    public static final Potion field_76422_e = register("haste", false);
    public static final Potion field_76420_g = register("strength", false)
            .func_111184_a(SharedMonsterAttributes.field_111264_e, "648D7064-6A60-4F59-8ABE-C2C23A6DD7A9", 3.0D, 0);
    public static final Potion field_76430_j = register("jump_boost", false);
    public static final Potion field_76431_k = register("nausea", true);
    public static final Potion field_76429_m = register("resistance", false);
    public static final Potion field_76426_n = register("fire_resistance", false);
    public static final Potion field_76427_o = register("water_breathing", false);
    public static final Potion field_76440_q = register("blindness", true);
    public static final Potion field_76439_r = register("night_vision", false);
    public static final Potion field_180152_w = register("health_boost", false)
            .func_111184_a(SharedMonsterAttributes.field_111267_a, "5D6F0BA2-1186-46AC-B896-C61C5CEE99CC", 4.0D, 0);

    private static Potion register(String name, boolean bad) {
        // Each effect gets colour 0 and key effect.<name>; the game gives each its own colour and
        // some older keys, such as effect.moveSpeed.
        Potion potion = new Potion(bad, 0) {}.func_76390_b("effect." + name).setRegistryName("minecraft", name);
        ForgeRegistries.POTIONS.register(potion);
        return potion;
    }
}
