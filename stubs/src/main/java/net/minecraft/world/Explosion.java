// Stand-in for the Minecraft 1.12.2 / Forge API, written from this project's callers.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.ExplosionEvent;

/** A plain explosion: every breakable block within the radius whose resistance the blast beats, and nearby entities. */
public class Explosion {
    private final World world;
    private final Entity exploder;
    private final double x, y, z;
    private final float size;
    private final boolean damagesTerrain;
    private final List<BlockPos> affectedBlocks = new ArrayList<>();

    public Explosion(World world, Entity exploder, double x, double y, double z, float size, boolean damagesTerrain) {
        this.world = world;
        this.exploder = exploder;
        this.x = x;
        this.y = y;
        this.z = z;
        this.size = size;
        this.damagesTerrain = damagesTerrain;
    }

    public Vec3d getPosition() { return new Vec3d(x, y, z); }
    public List<BlockPos> func_180343_e() { return affectedBlocks; }

    /**
     * Tests each block in the radius directly, without the game's random rays, so results always
     * repeat; entity damage ignores cover, and there is no knockback.
     */
    public void func_77278_a() {
        int r = (int) Math.ceil(size);
        BlockPos c = new BlockPos(x, y, z);
        for (int dx = -r; dx <= r; dx++) for (int dy = -r; dy <= r; dy++) for (int dz = -r; dz <= r; dz++) {
            BlockPos p = c.func_177982_a(dx, dy, dz);
            double dist = Math.sqrt(p.func_177957_d(x, y, z));
            IBlockState s = world.func_180495_p(p);
            if (dist > size || world.func_175623_d(p) || s.func_185887_b(world, p) < 0) continue;
            float resistance = s.func_177230_c().getExplosionResistance(world, p, exploder, this);
            if (size * (1.0F - dist / size) * 1.3F > (resistance + 0.3F) * 0.3F) affectedBlocks.add(p);
        }
        double reach = size * 2.0D;
        List<Entity> entities = world.func_72872_a(Entity.class, new AxisAlignedBB(x - reach, y - reach, z - reach, x + reach, y + reach, z + reach));
        entities.remove(exploder);
        MinecraftForge.EVENT_BUS.post(new ExplosionEvent.Detonate(world, this));
        for (Entity e : entities) {
            double impact = 1.0D - e.func_70011_f(x, y, z) / reach;
            if (impact > 0) e.func_70097_a(DamageSource.func_94539_a(this), (float) ((impact * impact + impact) / 2.0D * 7.0D * reach + 1.0D));
        }
    }

    public void func_77279_a(boolean spawnParticles) {
        // Ignores spawnParticles and plays no sound, while the game spawns particles and sound
        // here and can also set fires.
        if (!damagesTerrain) return;
        for (BlockPos p : affectedBlocks) world.func_175655_b(p, true);
    }
}
