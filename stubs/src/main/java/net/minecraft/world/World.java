// Stand-in for the Minecraft 1.12.2 / Forge API, written from this project's callers.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import com.google.common.base.Predicate;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.ITickable;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.storage.MapStorage;

/**
 * A world whose blocks, tiles and entities live in maps. Blocks not set are air. A client view made with
 * {@link #World(World)} shares the server world's maps, as single-player play shows the server's world.
 */
public abstract class World implements IBlockAccess {
    public final boolean field_72995_K;
    public final Random field_73012_v;
    public final WorldProvider field_73011_w;
    public final List<TileEntity> field_147482_g;
    public final List<Entity> field_72996_f;
    public final List<EntityPlayer> field_73010_i;
    protected final Map<BlockPos, IBlockState> states;
    protected final Map<BlockPos, TileEntity> tiles;
    protected final List<Object[]> pendingUpdates;
    protected final MinecraftServer server;
    protected final MapStorage field_72988_C;
    protected final MapStorage perWorldStorage;
    private final long[] totalTime;
    protected final List<IWorldEventListener> field_73021_x = new ArrayList<>();

    protected World(MinecraftServer server, MapStorage storage, int dimension, boolean remote) {
        this.server = server;
        this.field_72988_C = storage;
        this.perWorldStorage = new MapStorage();
        this.field_72995_K = remote;
        this.field_73012_v = new Random();
        this.field_73011_w = new WorldProvider(dimension);
        this.field_147482_g = new ArrayList<>();
        this.field_72996_f = new ArrayList<>();
        this.field_73010_i = new ArrayList<>();
        this.states = new HashMap<>();
        this.tiles = new HashMap<>();
        this.pendingUpdates = new ArrayList<>();
        this.totalTime = new long[1];
    }

    /** A client-side view of a server world: same blocks, tiles, entities and time, with isRemote set. */
    protected World(World shared) {
        this.server = shared.server;
        this.field_72988_C = shared.field_72988_C;
        this.perWorldStorage = shared.perWorldStorage;
        this.field_72995_K = true;
        this.field_73012_v = new Random();
        this.field_73011_w = shared.field_73011_w;
        this.field_147482_g = shared.field_147482_g;
        this.field_72996_f = shared.field_72996_f;
        this.field_73010_i = shared.field_73010_i;
        this.states = shared.states;
        this.tiles = shared.tiles;
        this.pendingUpdates = shared.pendingUpdates;
        this.totalTime = shared.totalTime;
    }

    public MinecraftServer func_73046_m() { return server; }
    public MapStorage func_175693_T() { return field_72988_C; }
    public MapStorage getPerWorldStorage() { return perWorldStorage; }
    public long func_82737_E() { return totalTime[0]; }
    public boolean func_175667_e(BlockPos pos) { return pos.func_177956_o() >= 0 && pos.func_177956_o() < 256; }

    @Override public IBlockState func_180495_p(BlockPos pos) {
        IBlockState s = states.get(pos);
        return s != null ? s : Blocks.field_150350_a.func_176223_P();
    }

    @Override public boolean func_175623_d(BlockPos pos) { return func_180495_p(pos).func_177230_c() == Blocks.field_150350_a; }

    /**
     * setBlockState as the game's chunk does it: the old block's breakBlock runs (removing its tile), a new block with a
     * tile gets one created and bound, onBlockAdded runs, and with flag 1 the neighbours are told of the change.
     */
    public boolean func_180501_a(BlockPos pos, IBlockState newState, int flags) {
        if (!func_175667_e(pos)) return false;
        IBlockState old = func_180495_p(pos);
        if (old == newState) return false;
        Block oldBlock = old.func_177230_c();
        Block newBlock = newState.func_177230_c();
        if (newBlock == Blocks.field_150350_a) states.remove(pos);
        else states.put(pos.func_185334_h(), newState);
        if (oldBlock != newBlock) {
            if (!field_72995_K) oldBlock.func_180663_b(this, pos, old);
            else if (oldBlock.hasTileEntity(old)) func_175713_t(pos);
        } else {
            TileEntity te = tiles.get(pos);
            if (te != null && te.shouldRefresh(this, pos, old, newState)) func_175713_t(pos);
        }
        if (newBlock.hasTileEntity(newState) && !tiles.containsKey(pos)) {
            TileEntity te = newBlock.createTileEntity(this, newState);
            if (te != null) func_175690_a(pos, te);
        }
        if (!field_72995_K && oldBlock != newBlock) newBlock.func_176213_c(this, pos, newState);
        if ((flags & 1) != 0) func_175685_c(pos, newBlock, true);
        return true;
    }

    public boolean func_175656_a(BlockPos pos, IBlockState state) { return func_180501_a(pos, state, 3); }
    public boolean func_175698_g(BlockPos pos) { return func_180501_a(pos, Blocks.field_150350_a.func_176223_P(), 3); }

    public boolean func_175655_b(BlockPos pos, boolean dropBlock) {
        IBlockState state = func_180495_p(pos);
        if (state.func_177230_c() == Blocks.field_150350_a) return false;
        func_175718_b(2001, pos, Block.func_176210_f(state));
        if (dropBlock) {
            net.minecraft.util.NonNullList<net.minecraft.item.ItemStack> drops = net.minecraft.util.NonNullList.func_191196_a();
            state.func_177230_c().getDrops(drops, this, pos, state, 0);
            for (net.minecraft.item.ItemStack drop : drops) Block.func_180635_a(this, pos, drop);
        }
        return func_175698_g(pos);
    }

    /**
     * Neighbours are told in EnumFacing order and updateObservers is ignored; the game goes west,
     * east, down, up, north, south and also tells observers.
     */
    public void func_175685_c(BlockPos pos, Block changed, boolean updateObservers) {
        for (EnumFacing f : EnumFacing.field_82609_l) {
            BlockPos n = pos.func_177972_a(f);
            func_180495_p(n).func_177230_c().func_189540_a(func_180495_p(n), this, n, changed, pos);
        }
    }

    @Override public TileEntity func_175625_s(BlockPos pos) { return tiles.get(pos); }

    public void func_175690_a(BlockPos pos, TileEntity te) {
        func_175713_t(pos);
        te.func_145834_a(this);
        te.func_174878_a(pos.func_185334_h());
        te.func_145829_t();
        tiles.put(pos.func_185334_h(), te);
        field_147482_g.add(te);
        te.onLoad();
    }

    public void func_175713_t(BlockPos pos) {
        TileEntity te = tiles.remove(pos);
        if (te != null) {
            te.func_145843_s();
            field_147482_g.remove(te);
        }
    }

    /**
     * Both do nothing here; in the game they mark the chunk unsaved and send the block change to
     * the event listeners.
     */
    public void func_175646_b(BlockPos pos, TileEntity te) {}
    public void func_184138_a(BlockPos pos, IBlockState oldState, IBlockState newState, int flags) {}

    public void func_175684_a(BlockPos pos, Block block, int delay) {
        pendingUpdates.add(new Object[]{pos, block, func_82737_E() + delay});
    }

    /**
     * Always adds and returns true; the game can refuse, as in an unloaded chunk, and posts
     * Forge's entity join event.
     */
    public boolean func_72838_d(Entity entity) {
        entity.field_70170_p = this;
        if (entity instanceof EntityPlayer) field_73010_i.add((EntityPlayer) entity);
        field_72996_f.add(entity);
        return true;
    }

    /**
     * The entity leaves the entity list at once here; the game drops dead entities on its next
     * entity update.
     */
    public void func_72900_e(Entity entity) {
        entity.func_70106_y();
        field_72996_f.remove(entity);
        field_73010_i.remove(entity);
    }

    public <T extends Entity> List<T> func_72872_a(Class<? extends T> clazz, AxisAlignedBB box) {
        // No spectator filter here; the game's version leaves out spectating players.
        return func_175647_a(clazz, box, null);
    }

    @SuppressWarnings("unchecked")
    public <T extends Entity> List<T> func_175647_a(Class<? extends T> clazz, AxisAlignedBB box, Predicate<? super T> filter) {
        List<T> out = new ArrayList<>();
        for (Entity e : field_72996_f) {
            if (!e.field_70128_L && clazz.isInstance(e) && e.func_174813_aQ().func_72326_a(box)
                    && (filter == null || filter.apply((T) e))) out.add((T) e);
        }
        return out;
    }

    public Explosion func_72876_a(Entity exploder, double x, double y, double z, float strength, boolean damagesTerrain) {
        Explosion explosion = new Explosion(this, exploder, x, y, z, strength, damagesTerrain);
        explosion.func_77278_a();
        explosion.func_77279_a(true);
        return explosion;
    }

    /** Walks the segment in small steps and returns the first non-air block met. */
    public RayTraceResult func_147447_a(Vec3d start, Vec3d end, boolean stopOnLiquid, boolean ignoreNoBox, boolean returnLast) {
        // Samples every 0.05 blocks and ignores the three flags and block shapes; the game steps
        // block by block and tests each block's bounding box.
        Vec3d d = end.func_178788_d(start);
        double len = d.func_72433_c();
        for (double t = 0; t <= len; t += 0.05D) {
            Vec3d p = start.func_178787_e(d.func_186678_a(t / len));
            BlockPos pos = new BlockPos(p.field_72450_a, p.field_72448_b, p.field_72449_c);
            if (!func_175623_d(pos)) {
                return new RayTraceResult(p, EnumFacing.func_176737_a((float) -d.field_72450_a, (float) -d.field_72448_b, (float) -d.field_72449_c), pos);
            }
        }
        return null;
    }

    /**
     * Fixed full sky and block light here; the game combines the light values at the position.
     */
    public int func_175626_b(BlockPos pos, int lightValue) { return 15 << 20 | 15 << 4; }

    public void func_72954_a(IWorldEventListener listener) { field_73021_x.add(listener); }
    public void func_72848_b(IWorldEventListener listener) { field_73021_x.remove(listener); }

    public void func_184133_a(EntityPlayer player, BlockPos pos, SoundEvent sound, SoundCategory category, float volume, float pitch) {
        func_184148_a(player, pos.func_177958_n() + 0.5D, pos.func_177956_o() + 0.5D, pos.func_177952_p() + 0.5D, sound, category, volume, pitch);
    }

    /** playSound: each event listener is told (the stand-in makes no noise itself). */
    public void func_184148_a(EntityPlayer player, double x, double y, double z, SoundEvent sound, SoundCategory category, float volume, float pitch) {
        // No Forge sound event is posted first here; the game posts one that can change or cancel
        // the sound.
        for (IWorldEventListener l : new ArrayList<>(field_73021_x)) l.func_184375_a(player, sound, category, x, y, z, volume, pitch);
    }
    /**
     * Particles and world events are dropped here; the game passes both to its event listeners.
     */
    public void func_175688_a(EnumParticleTypes type, double x, double y, double z, double dx, double dy, double dz, int... params) {}
    public void func_175718_b(int type, BlockPos pos, int data) {}

    /** World tick: advances time and runs the block updates that are due. */
    public void func_72835_b() {
        totalTime[0]++;
        Iterator<Object[]> it = new ArrayList<>(pendingUpdates).iterator();
        while (it.hasNext()) {
            Object[] u = it.next();
            if ((Long) u[2] > totalTime[0]) continue;
            pendingUpdates.remove(u);
            BlockPos pos = (BlockPos) u[0];
            IBlockState state = func_180495_p(pos);
            if (state.func_177230_c() == u[1]) state.func_177230_c().func_180650_b(this, pos, state, field_73012_v);
        }
    }

    /** Entity and tile updates: onUpdate for each live entity (dead ones are removed), update() for each tickable tile. */
    public void func_72939_s() {
        for (Entity e : new ArrayList<>(field_72996_f)) {
            if (!e.field_70128_L) e.func_70071_h_();
            if (e.field_70128_L) func_72900_e(e);
        }
        for (TileEntity te : new ArrayList<>(field_147482_g)) {
            if (!te.func_145837_r() && te instanceof ITickable) ((ITickable) te).func_73660_a();
        }
    }
}
