/*
 * Drives the mod's combat items, block reinforcement and potion effects through a test server
 * world reached via TestHost, and pins their numbers: damage, health, ranges, timings and energy.
 * Helpers place a player at y 64 with a chosen look direction and held item, spawn Dummy mobs, lay
 * stone floors at y 63 and find live entities of a type in a square around a point. The tests work
 * in separate x ranges from 4000 upward, which keeps their entities, blocks and effects apart.
 * Time moves only through TestHost.tick, so every cooldown, fuse and duration is counted in those
 * ticks.
 */
package com.valledor.chunkminer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.valledor.chunkminer.client.ClientReinforcement;
import com.valledor.chunkminer.data.ReinforcementData;
import com.valledor.chunkminer.entity.EntityBullet;
import com.valledor.chunkminer.entity.EntityGoblin;
import com.valledor.chunkminer.init.ModBlocks;
import com.valledor.chunkminer.init.ModItems;
import com.valledor.chunkminer.init.ModPotions;
import com.valledor.chunkminer.init.ModSounds;
import com.valledor.chunkminer.item.ItemBreachingTorch;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.monster.EntityMob;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.MobEffects;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.energy.CapabilityEnergy;

public class CombatTest {

    /** A plain mob to be hit. */
    static class Dummy extends EntityMob {
        Dummy(World world) { super(world); }
    }

    private static WorldServer w() { return TestHost.world(); }

    /**
     * Places the player one block above the stone that floor() lays, looking by yaw and pitch. A
     * null held item leaves the main hand empty instead of building a stack from null.
     */
    private static EntityPlayerMP player(double x, double z, float yaw, float pitch, Item held) {
        EntityPlayerMP p = TestHost.player("Fighter", 0);
        p.func_70012_b(x, 64, z, yaw, pitch);
        p.func_184611_a(EnumHand.MAIN_HAND, held == null ? ItemStack.field_190927_a : new ItemStack(held));
        return p;
    }

    /**
     * Spawns the Dummy into the world at (x, 64, z), so it is ticked and can be found by
     * entities().
     */
    private static Dummy mob(double x, double z) {
        Dummy d = new Dummy(w());
        d.func_70012_b(x, 64, z, 0, 0);
        w().func_72838_d(d);
        return d;
    }

    /** Stone at y 63 under the square around (x, z). */
    private static void floor(int x, int z, int r) {
        // r is a half-width: r = 6 covers 13 by 13 blocks, from x - 6 to x + 6.
        for (int dx = -r; dx <= r; dx++)
            for (int dz = -r; dz <= r; dz++) w().func_175656_a(new BlockPos(x + dx, 63, z + dz), Blocks.field_150348_b.func_176223_P());
    }

    /**
     * Keeps entities of the given type that are not flagged dead and lie within r of the point on
     * both x and z. The area is a square, not a circle, and y is ignored.
     */
    private static <T> List<T> entities(Class<T> type, double x, double z, double r) {
        List<T> out = new ArrayList<>();
        for (Object e : w().field_72996_f) {
            net.minecraft.entity.Entity en = (net.minecraft.entity.Entity) e;
            if (type.isInstance(e) && !en.field_70128_L && Math.abs(en.field_70165_t - x) <= r && Math.abs(en.field_70161_v - z) <= r) out.add(type.cast(e));
        }
        return out;
    }

    /**
     * Returns the effect's remaining ticks, or 0 when e lacks it, so an absent effect compares as
     * the shortest.
     */
    private static int duration(net.minecraft.entity.EntityLivingBase e, Potion potion) {
        PotionEffect effect = e.func_70660_b(potion);
        return effect == null ? 0 : effect.func_76459_b();
    }

    @Test
    public void rifleShootsOnlyWithARoundOrInCreativeAndNotWhileCoolingDownAndItsBulletHurtsTheMobItHits() {
        // Yaw -90 with pitch 0 aims along +x, at the Dummy five blocks ahead.
        EntityPlayerMP p = player(4000.5, 0.5, -90, 0, ModItems.VEINITE_RIFLE);
        Dummy target = mob(4005.5, 0.5);
        // With no round in the inventory and no creative mode, the use fails and no bullet spawns
        // near the player.
        assertEquals(EnumActionResult.FAIL, TestHost.use(p));
        assertTrue(entities(EntityBullet.class, 4000.5, 0.5, 2).isEmpty());

        // With two rounds the first use fires and takes one. The use right after is refused with
        // PASS during the cooldown, so one round remains.
        p.field_71071_by.func_70441_a(new ItemStack(ModItems.RIFLE_ROUND, 2));
        assertEquals(EnumActionResult.SUCCESS, TestHost.use(p));
        assertEquals(EnumActionResult.PASS, TestHost.use(p));
        assertEquals(1, TestHost.count(p, ModItems.RIFLE_ROUND));
        // Three ticks let the bullet cross five blocks. The hit takes the Dummy from 20 health to
        // 13, 7 damage, and the bullet is gone.
        TestHost.tick(3);
        assertEquals(13.0F, target.func_110143_aJ(), 0.01F);
        assertTrue(entities(EntityBullet.class, 4002, 0.5, 10).isEmpty());
        // 3 + 6 = 9 ticks since the first shot end the cooldown, so the second round fires and
        // none remain.
        TestHost.tick(6);
        assertEquals(EnumActionResult.SUCCESS, TestHost.use(p));
        assertEquals(0, TestHost.count(p, ModItems.RIFLE_ROUND));

        // In creative the rifle fires with no rounds left; the 9 ticks again wait out the
        // cooldown, and exactly one bullet is near the player.
        p.field_71075_bZ.field_75098_d = true;
        TestHost.tick(9);
        assertEquals(EnumActionResult.SUCCESS, TestHost.use(p));
        assertEquals(1, entities(EntityBullet.class, 4000.5, 0.5, 2).size());
    }

    /** Ticks until no live entity of the type is left near (x, z). */
    private static void untilGone(Class<?> type, double x, double z) {
        // Gives up after 60 ticks, so a projectile that never lands fails the assertion instead of
        // hanging the test.
        for (int i = 0; i < 60 && !entities(type, x, z, 16).isEmpty(); i++) TestHost.tick(1);
        assertTrue(entities(type, x, z, 16).isEmpty());
    }

    @Test
    public void cursedMobLosesAHeartASecondAndKilledBecomesAGoblinThatSparesItsThrower() {
        EntityPlayerMP thrower = player(4100.5, 0.5, -90, 0, ModItems.GOBLIN_CURSE);
        floor(4105, 0, 6);
        // off the potion's path, within the cloud where it lands 7.5 blocks ahead
        Dummy victim = mob(4108, 2);
        // 4 health is two hearts, so two curse hits kill it.
        victim.func_70606_j(4.0F);
        TestHost.use(thrower);
        // Waits at most 100 ticks for the first hit: one heart is 2 health, 4 down to 2.
        for (int i = 0; i < 100 && victim.func_110143_aJ() == 4.0F; i++) TestHost.tick(1);
        assertEquals(2.0F, victim.func_110143_aJ(), 0.01F);
        // 19 more ticks leave it alive and the 20th kills it, so the curse hits every 20 ticks.
        TestHost.tick(19);
        assertTrue("1 heart a second", victim.func_70089_S());
        TestHost.tick(1);
        assertFalse(victim.func_70089_S());

        // The killed cursed mob leaves exactly one goblin within a block of where it died, owned
        // by the thrower's UUID.
        List<EntityGoblin> goblins = entities(EntityGoblin.class, 4108, 2, 1);
        assertEquals(1, goblins.size());
        EntityGoblin goblin = goblins.get(0);
        assertEquals(thrower.func_110124_au(), goblin.getOwner());

        // away from the cloud, its owner and a mob stand next to it
        goblin.func_70634_a(4150.5, 64, 0.5);
        thrower.func_70634_a(4151.5, 64, 0.5);
        Dummy prey = mob(4149.5, 0.5);
        // Within one tick the goblin targets the adjacent Dummy and hits it for 3, 20 to 17, while
        // its owner, also adjacent, stays at 20.
        TestHost.tick(1);
        assertSame(prey, goblin.func_70638_az());
        assertEquals(17.0F, prey.func_110143_aJ(), 0.01F);
        assertEquals(20.0F, thrower.func_110143_aJ(), 0.01F);

        // an uncursed mob, or a cursed goblin, leaves no goblin
        Dummy plain = mob(4200.5, 0.5);
        // 30 damage kills both outright. The plain Dummy carries no curse and the goblin is itself
        // cursed, so neither may leave a goblin within 10 blocks.
        plain.func_70097_a(net.minecraft.util.DamageSource.field_76377_j, 30.0F);
        EntityGoblin cursedGoblin = new EntityGoblin(w());
        cursedGoblin.func_70012_b(4205.5, 64, 0.5, 0, 0);
        w().func_72838_d(cursedGoblin);
        cursedGoblin.func_70690_d(new PotionEffect(ModPotions.GOBLIN_CURSE, 100, 0));
        cursedGoblin.func_70097_a(net.minecraft.util.DamageSource.field_76377_j, 30.0F);
        assertFalse(plain.func_70089_S());
        assertFalse(cursedGoblin.func_70089_S());
        assertTrue(entities(EntityGoblin.class, 4202, 0.5, 10).isEmpty());
    }

    @Test
    public void ragePotionHurtsAndEnragesWhatIsNearItsImpactButNotItsThrower() {
        // Pitch 90 looks straight down, so the potion breaks at the thrower's feet near x 4300.5.
        // near stands 1.5 blocks from there and far 6.
        EntityPlayerMP thrower = player(4300.5, 0.5, 0, 90, ModItems.RAGE_POTION);
        floor(4300, 0, 6);
        Dummy near = mob(4302, 0.5);
        Dummy far = mob(4306.5, 0.5);
        TestHost.use(thrower);
        untilGone(com.valledor.chunkminer.entity.EntityRagePotion.class, 4300.5, 0.5);
        // The impact takes near from 20 to 14, 6 damage, while the thrower and far keep 20.
        assertEquals(14.0F, near.func_110143_aJ(), 0.01F);
        assertEquals(20.0F, thrower.func_110143_aJ(), 0.01F);
        assertEquals(20.0F, far.func_110143_aJ(), 0.01F);

        // Fifteen ticks later near carries Rage. Attack damage is 6 and speed 1.4, double the 0.7
        // that eachPotionActsOnWhatCarriesIt finds once poisoning ends. That test also finds 10
        // damage at amplifier 1 and 2 after Rage wears off.
        TestHost.tick(15);
        assertTrue(near.func_70644_a(ModPotions.RAGE));
        assertEquals(6.0D, near.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111126_e(), 1e-6);
        assertEquals(1.4D, near.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111126_e(), 1e-6);
        assertFalse(far.func_70644_a(ModPotions.RAGE));
    }

    @Test
    public void molotovSetsMolotovFireAroundItsImpactThatBurnsOut() {
        EntityPlayerMP thrower = player(4400.5, 0.5, 0, 90, ModItems.MOLOTOV);
        floor(4400, 0, 4);
        TestHost.use(thrower);
        // The molotov leaves the inventory as soon as it is thrown, before it lands.
        assertEquals(0, TestHost.count(thrower, ModItems.MOLOTOV));
        untilGone(com.valledor.chunkminer.entity.EntityMolotov.class, 4400.5, 0.5);
        // Scans a 9 by 9 square at y 64, just above the floor. The impact tile and its four
        // neighbours must hold molotov fire, and anything more than 2 away on either axis must
        // not. The ring between is not checked.
        for (int dx = -4; dx <= 4; dx++)
            for (int dz = -4; dz <= 4; dz++) {
                boolean fire = w().func_180495_p(new BlockPos(4400 + dx, 64, dz)).func_177230_c() == ModBlocks.MOLOTOV_FIRE;
                if (Math.abs(dx) + Math.abs(dz) <= 1) assertTrue(fire);
                if (Math.abs(dx) > 2 || Math.abs(dz) > 2) assertFalse(fire);
            }
        // what stands in it burns
        Dummy standing = mob(4400.5, 0.5);
        TestHost.tick(1);
        assertEquals(19.0F, standing.func_110143_aJ(), 0.01F);

        // The fire is still there 530 ticks on. After 131 more, 661 in all, the whole 5 by 5
        // around the impact is air.
        TestHost.tick(530);
        assertSame(ModBlocks.MOLOTOV_FIRE, w().func_180495_p(new BlockPos(4400, 64, 0)).func_177230_c());
        TestHost.tick(131);
        for (int dx = -2; dx <= 2; dx++)
            for (int dz = -2; dz <= 2; dz++) assertTrue(w().func_175623_d(new BlockPos(4400 + dx, 64, dz)));
    }

    @Test
    public void flashbangFlashesPlayersByHowTheyFaceItAndBlindsMobs() {
        // The thrower looks straight down at the impact. facing and away stand 4 blocks to either
        // side with the same yaw, so one looks toward the flash and the other away. walled stands
        // behind a wall at z 2.
        EntityPlayerMP thrower = player(4500.5, 0.5, 0, 90, ModItems.FLASHBANG);
        floor(4500, 0, 6);
        EntityPlayerMP facing = player(4504.5, 0.5, 90, 0, null);
        EntityPlayerMP away = player(4496.5, 0.5, 90, 0, null);
        EntityPlayerMP walled = player(4500.5, 4.5, 0, 0, null);
        // The wall covers y 64 and 65 at z 2, between the impact and walled.
        w().func_175656_a(new BlockPos(4500, 64, 2), Blocks.field_150348_b.func_176223_P());
        w().func_175656_a(new BlockPos(4500, 65, 2), Blocks.field_150348_b.func_176223_P());
        Dummy mob = mob(4500.5, -3.5);
        TestHost.use(thrower);
        untilGone(com.valledor.chunkminer.entity.EntityFlashbang.class, 4500.5, 0.5);

        // Flashed lasts longest for the thrower. facing gets more than twice as long as away, and
        // away still gets some. The wall shields walled completely.
        assertTrue(duration(thrower, ModPotions.FLASHED) > duration(facing, ModPotions.FLASHED));
        assertTrue(duration(facing, ModPotions.FLASHED) > 2 * duration(away, ModPotions.FLASHED));
        assertTrue(duration(away, ModPotions.FLASHED) > 0);
        // A player facing the flash also gets vanilla effect field_76431_k. The Dummy gets
        // field_76440_q but not Flashed.
        assertTrue(facing.func_70644_a(MobEffects.field_76431_k));
        assertFalse(walled.func_70644_a(ModPotions.FLASHED));
        assertTrue(mob.func_70644_a(MobEffects.field_76440_q));
        assertFalse(mob.func_70644_a(ModPotions.FLASHED));
    }

    @Test
    public void reinforcementGivesHpThatExplosionsWearDownBreakingClearsAndTheClientIsTold() {
        EntityPlayerMP p = player(4620.5, 0.5, 0, 0, ModItems.REINFORCEMENT);
        // Joining the client lets the test read what ClientReinforcement was sent.
        TestHost.joinClient(p);
        // behind sits next to pos, on the side away from the blast at x 4603.5, and open is plain
        // stone on the near side at x 4605.
        BlockPos pos = new BlockPos(4602, 64, 0), behind = new BlockPos(4601, 64, 0), open = new BlockPos(4605, 64, 0);
        for (BlockPos b : new BlockPos[]{pos, behind, open}) w().func_175656_a(b, Blocks.field_150348_b.func_176223_P());
        ReinforcementData data = ReinforcementData.get(w());

        TestHost.rightClick(p, pos, EnumFacing.UP);
        // Reinforcing gives 100 HP, uses up the single item and is sent to the client. The client
        // keys positions by pos in packed long form.
        assertEquals(100, data.getHp(pos));
        assertEquals(0, TestHost.count(p, ModItems.REINFORCEMENT));
        assertEquals(100, ClientReinforcement.getHp(pos.func_177986_g()));

        // A power 6 blast between pos and open lowers pos by 20 to 80. pos and the block behind it
        // survive, the plain stone at 4605 is blown away, and the client receives the new value.
        w().func_72876_a(null, 4603.5, 64.5, 0.5, 6.0F, true);
        assertEquals(80, data.getHp(pos));
        assertSame(Blocks.field_150348_b, w().func_180495_p(pos).func_177230_c());
        assertSame(Blocks.field_150348_b, w().func_180495_p(behind).func_177230_c());
        assertTrue(w().func_175623_d(open));
        assertEquals(80, ClientReinforcement.getHp(pos.func_177986_g()));
        // The same coordinates in dimension -1 are not protected. The stone there is destroyed,
        // and the overworld entry keeps 80.
        WorldServer nether = TestHost.server().func_71218_a(-1);
        nether.func_175656_a(pos, Blocks.field_150348_b.func_176223_P());
        nether.func_72876_a(null, 4603.5, 64.5, 0.5, 6.0F, true);
        assertTrue("the same spot in the nether is not reinforced", nether.func_175623_d(pos));
        assertEquals(80, data.getHp(pos));

        // After the client's copy is cleared, a second player joining 10 blocks away, plus one
        // tick, must bring back 80 from the server.
        ClientReinforcement.clear();
        TestHost.joinClient(player(4610.5, 0.5, 0, 0, null));
        TestHost.tick(1);
        assertEquals("a player logging in nearby is told", 80, ClientReinforcement.getHp(pos.func_177986_g()));

        // Breaking the block by hand removes its entry on both server and client.
        assertTrue(TestHost.breakBlock(p, pos));
        assertFalse(data.isReinforced(pos));
        assertFalse(ClientReinforcement.isReinforced(pos.func_177986_g()));
    }

    /** The player digs the block by hand until it breaks; returns the ticks that took. */
    private static int dig(EntityPlayerMP p, BlockPos pos) {
        // Starts digging and ticks until the block is air. It stops at 1000 ticks, so a block that
        // never breaks returns 1000 instead of looping forever.
        p.field_71134_c.func_180784_a(pos, EnumFacing.UP);
        int ticks = 0;
        while (!w().func_175623_d(pos) && ticks < 1000) {
            TestHost.tick(1);
            ticks++;
        }
        return ticks;
    }

    @Test
    public void reinforcedBlockCannotBeUsedMinesTwentyTimesSlowerAndFallsToRepeatedBlasts() {
        EntityPlayerMP p = player(4650.5, 0.5, 0, 0, ModItems.REINFORCEMENT);
        // bench is reinforced and then right-clicked. other is an unreinforced bench for
        // comparison, and stone is the target of the blasts below.
        BlockPos bench = new BlockPos(4652, 64, 0), other = new BlockPos(4652, 64, 3), stone = new BlockPos(4640, 64, 0);
        w().func_175656_a(bench, ModBlocks.ARCHITECT_BENCH.func_176223_P());
        w().func_175656_a(other, ModBlocks.ARCHITECT_BENCH.func_176223_P());
        w().func_175656_a(stone, Blocks.field_150348_b.func_176223_P());
        // The first right-click reinforces the bench and uses up the item, so the hand is refilled
        // before reinforcing stone.
        TestHost.rightClick(p, bench, EnumFacing.UP);
        p.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(ModItems.REINFORCEMENT));
        TestHost.rightClick(p, stone, EnumFacing.UP);

        // The reinforced bench opens nothing: the player's own inventory container stays open. The
        // plain bench opens ContainerArchitectBench, which is closed again before digging.
        TestHost.rightClick(p, bench, EnumFacing.UP);
        assertSame(p.field_71069_bz, p.field_71070_bA);
        TestHost.rightClick(p, other, EnumFacing.UP);
        assertTrue(p.field_71070_bA instanceof com.valledor.chunkminer.container.ContainerArchitectBench);
        p.func_71053_j();

        BlockPos plain = new BlockPos(4648, 64, 0), hard = new BlockPos(4648, 64, 2);
        // Both blocks are field_150424_aL and only hard is reinforced. By hand plain breaks in 12
        // ticks and hard in 240, 12 × 20.
        w().func_175656_a(plain, Blocks.field_150424_aL.func_176223_P());
        w().func_175656_a(hard, Blocks.field_150424_aL.func_176223_P());
        p.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(ModItems.REINFORCEMENT));
        TestHost.rightClick(p, hard, EnumFacing.UP);
        assertEquals(12, dig(p, plain));
        assertEquals("twenty times slower", 240, dig(p, hard));

        // Four power 3 blasts leave the reinforced stone standing, and the fifth removes the block
        // and its entry. Starting from 100 HP, that fits 20 lost per blast, the same as the power
        // 6 blast took above.
        for (int i = 0; i < 4; i++) w().func_72876_a(null, 4640.5, 65.5, 0.5, 3.0F, true);
        assertSame(Blocks.field_150348_b, w().func_180495_p(stone).func_177230_c());
        w().func_72876_a(null, 4640.5, 65.5, 0.5, 3.0F, true);
        assertTrue(w().func_175623_d(stone));
        assertFalse(ReinforcementData.get(w()).isReinforced(stone));
    }

    @Test
    public void breachingTorchRechargesFromAPowerCellAndSpendsItOnlyBurningThroughAReinforcedBlock() {
        // Yaw -90 faces +x toward target, one block up at eye height and two blocks ahead. cell
        // sits behind the player at x 4699.
        EntityPlayerMP p = player(4700.5, 0.5, -90, 0, ModItems.REINFORCEMENT);
        BlockPos cell = new BlockPos(4699, 64, 0), target = new BlockPos(4702, 65, 0), plain = new BlockPos(4702, 65, 5);
        w().func_175656_a(cell, ModBlocks.STEEL_POWER_CELL.func_176223_P());
        w().func_175656_a(target, Blocks.field_150348_b.func_176223_P());
        w().func_175656_a(plain, Blocks.field_150348_b.func_176223_P());
        net.minecraftforge.energy.IEnergyStorage cellEnergy = w().func_175625_s(cell).getCapability(CapabilityEnergy.ENERGY, null);
        // Fills the cell with 10000 energy, all of which later moves into the torch.
        cellEnergy.receiveEnergy(10000, false);
        // Reinforces target with the held item before the hand is switched to the torch.
        TestHost.rightClick(p, target, EnumFacing.WEST);

        p.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(ModItems.BREACHING_TORCH));
        // torch is the stack held in the hand, so getEnergy reads its current charge.
        ItemStack torch = p.func_184614_ca();
        TestHost.use(p);
        TestHost.tick(1);
        // With an empty torch, use does not start and the target keeps 100 HP.
        assertFalse("no energy", p.func_184587_cr());
        assertEquals(100, ReinforcementData.get(w()).getHp(target));

        // Sneaking while right-clicking the cell moves all 10000 into the torch and empties the
        // cell. Sneaking is switched off again so later uses act normally.
        p.func_70095_a(true);
        assertEquals(EnumActionResult.SUCCESS, TestHost.rightClick(p, cell, EnumFacing.UP));
        p.func_70095_a(false);
        assertEquals(10000, ItemBreachingTorch.getEnergy(torch));
        assertEquals(0, cellEnergy.getEnergyStored());

        // From z 5.5 the same aim meets the plain stone. The torch stays in use for 3 ticks but
        // spends nothing and leaves the block, then use is stopped.
        p.func_70634_a(4700.5, 64, 5.5);
        TestHost.use(p);
        TestHost.tick(3);
        assertTrue(p.func_184587_cr());
        assertEquals("a plain block costs nothing", 10000, ItemBreachingTorch.getEnergy(torch));
        assertSame(Blocks.field_150348_b, w().func_180495_p(plain).func_177230_c());
        p.func_184602_cy();

        // Back on the target, 10 ticks take it from 100 to 40 HP and the charge from 10000 to
        // 7500, 6 HP and 250 energy a tick. Seven more ticks cover the last 40 (7 × 6 = 42),
        // leaving air, and the torch stops.
        p.func_70634_a(4700.5, 64, 0.5);
        TestHost.use(p);
        TestHost.tick(10);
        assertEquals(40, ReinforcementData.get(w()).getHp(target));
        assertEquals(7500, ItemBreachingTorch.getEnergy(torch));
        TestHost.tick(7);
        assertTrue(w().func_175623_d(target));
        assertFalse(p.func_184587_cr());
    }

    @Test
    public void pancakeGivesWellFedWhichHeals() {
        EntityPlayerMP p = player(4800.5, 0.5, 0, 0, ModItems.PANCAKE);
        // Food starts at 10. The 32-tick eat uses up the pancake, raises food to 15 and gives Well
        // Fed for over 5900 ticks.
        p.func_71024_bL().func_75114_a(10);
        assertEquals(EnumActionResult.SUCCESS, TestHost.use(p));
        TestHost.tick(32);
        assertEquals(0, TestHost.count(p, ModItems.PANCAKE));
        assertEquals(15, p.func_71024_bL().func_75116_a());
        assertTrue(duration(p, ModPotions.WELL_FED) > 5900);
        // From 10 health, Well Fed heals 1 in 50 ticks. eachPotionActsOnWhatCarriesIt sees 2 in 50
        // ticks at amplifier 1.
        p.func_70606_j(10.0F);
        TestHost.tick(50);
        assertEquals(11.0F, p.func_110143_aJ(), 0.01F);
    }

    @Test
    public void rainbowSwordPlaysItsCritSoundOnlyOnACriticalHit() {
        EntityPlayerMP p = player(4850.5, 0.5, 0, 0, ModItems.CRYSTALIX_RAINBOW_SWORD);
        Dummy target = mob(4851.5, 0.5);
        List<SoundEvent> sounds = new ArrayList<>();
        // Records every sound the world plays. The listener is removed in finally so it does not
        // keep collecting in other tests.
        net.minecraft.world.IWorldEventListener ear = (pl, sound, cat, x, y, z, vol, pitch) -> sounds.add(sound);
        w().func_72954_a(ear);
        try {
            // Setting fall distance to 1 makes this attack critical. The crit plays only
            // KAWAII_CRIT and deals 10.5, taking the Dummy from 20 to 9.5.
            p.field_70143_R = 1.0F;
            p.func_71059_n(target);
            assertEquals(java.util.Collections.singletonList(ModSounds.KAWAII_CRIT), sounds);
            assertEquals(9.5F, target.func_110143_aJ(), 0.01F);

            sounds.clear();
            // A non-critical rainbow hit and a critical hit with the veinite sword must play no
            // sound.
            p.field_70143_R = 0.0F;
            p.func_71059_n(target);
            p.field_70143_R = 1.0F;
            p.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(ModItems.CRYSTALIX_VEINITE_SWORD));
            p.func_71059_n(target);
            assertTrue(sounds.isEmpty());
        } finally {
            w().func_72848_b(ear);
        }
    }

    @Test
    public void eachPotionActsOnWhatCarriesIt() {
        // Four Dummies three blocks apart each get one effect. All start at 20 health except fed,
        // set to 10.
        Dummy poisoned = mob(4900.5, 0.5), cursed = mob(4903.5, 0.5), raging = mob(4906.5, 0.5), fed = mob(4909.5, 0.5);
        poisoned.func_70690_d(new PotionEffect(ModPotions.VEINITE_POISONING, 80, 1));
        cursed.func_70690_d(new PotionEffect(ModPotions.GOBLIN_CURSE, 40, 0));
        raging.func_70690_d(new PotionEffect(ModPotions.RAGE, 40, 1));
        fed.func_70606_j(10.0F);
        fed.func_70690_d(new PotionEffect(ModPotions.WELL_FED, 50, 1));
        // Poisoning at amplifier 1 cuts speed to 0.28, 40% of the 0.7 it returns to later. Rage at
        // amplifier 1 raises attack damage to 10 from a base of 2.
        assertEquals(0.28D, poisoned.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111126_e(), 1e-6);
        assertEquals(10.0D, raging.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111126_e(), 1e-6);
        // After 50 ticks, poisoning has taken 8 health. The curse, on for 40 ticks, took two
        // hearts (20 to 16). Well Fed at amplifier 1 healed 2, and Rage has ended, so damage is
        // back at 2.
        TestHost.tick(50);
        assertEquals(12.0F, poisoned.func_110143_aJ(), 0.01F);
        assertEquals(16.0F, cursed.func_110143_aJ(), 0.01F);
        assertEquals(12.0F, fed.func_110143_aJ(), 0.01F);
        assertEquals(2.0D, raging.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111126_e(), 1e-6);
        // By tick 90, poisoning (set for 80) has expired and speed is back at 0.7.
        TestHost.tick(40);
        assertEquals(0.7D, poisoned.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111126_e(), 1e-6);
    }
}
