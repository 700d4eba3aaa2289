// Stand-in for the Minecraft 1.12.2 / Forge API, written from this project's callers.
package net.minecraft.util;

import net.minecraft.entity.Entity;

public class DamageSource {
    public static final DamageSource field_76372_a = new DamageSource("inFire").func_76361_j();
    public static final DamageSource field_76370_b = new DamageSource("onFire").func_76348_h().func_76361_j();
    public static final DamageSource field_76371_c = new DamageSource("lava").func_76361_j();
    public static final DamageSource field_190095_e = new DamageSource("hotFloor").func_76361_j();
    public static final DamageSource field_76376_m = new DamageSource("magic").func_76348_h();
    public static final DamageSource field_76377_j = new DamageSource("generic").func_76348_h();
    public static final DamageSource field_76379_h = new DamageSource("fall").func_76348_h();

    public final String field_76373_n;
    private boolean bypassArmor;
    private boolean fire;
    private Entity immediate;
    private Entity trueSource;

    public DamageSource(String type) { this.field_76373_n = type; }

    public static DamageSource func_76356_a(Entity source, Entity thrower) {
        // This makes a plain DamageSource with no projectile flag, while Minecraft returns an
        // indirect entity damage source marked as a projectile.
        return new DamageSource("thrown").setSources(source, thrower);
    }

    public static DamageSource func_76354_b(Entity source, Entity thrower) {
        return new DamageSource("indirectMagic").setSources(source, thrower).func_76348_h();
    }

    /**
     * The explosion is ignored here, while Minecraft marks the damage as explosion and
     * difficulty-scaled and ties it to whoever placed the explosive.
     */
    public static DamageSource func_94539_a(net.minecraft.world.Explosion explosion) { return new DamageSource("explosion"); }

    public static DamageSource func_76358_a(Entity mob) { return new DamageSource("mob").setSources(mob, mob); }

    public static DamageSource func_76365_a(Entity player) { return new DamageSource("player").setSources(player, player); }

    private DamageSource setSources(Entity immediate, Entity trueSource) {
        this.immediate = immediate;
        this.trueSource = trueSource;
        return this;
    }

    public DamageSource func_76348_h() { bypassArmor = true; return this; }
    public DamageSource func_82726_p() { return this; }
    public DamageSource func_76361_j() { fire = true; return this; }
    public Entity func_76346_g() { return trueSource; }
}
