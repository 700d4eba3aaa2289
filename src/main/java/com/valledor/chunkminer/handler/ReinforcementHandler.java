package com.valledor.chunkminer.handler;

import com.valledor.chunkminer.ChunkMinerMod;
import com.valledor.chunkminer.client.ClientReinforcement;
import com.valledor.chunkminer.data.ReinforcementData;
import com.valledor.chunkminer.init.ModItems;
import com.valledor.chunkminer.network.PacketReinforce;

import java.util.Iterator;
import java.util.Map;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.ItemStack;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.ChunkPos;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.event.world.ChunkWatchEvent;
import net.minecraftforge.event.world.ExplosionEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.Event;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.network.NetworkRegistry;

@Mod.EventBusSubscriber(modid = "veinitetech")
public class ReinforcementHandler {
    private static final int HP_FULL = 100;
    // 폭발 한 번에 보강 블록이 잃는 HP
    private static final int EXPLOSION_DAMAGE = 20;

    private static void sync(World w, BlockPos pos, int hp) {
        // Clients within 128 blocks hear every HP change; players farther off get the state only
        // when they next watch the chunk, via onChunkWatch.
        ChunkMinerMod.NETWORK.sendToAllAround(new PacketReinforce(pos.func_177986_g(), hp),
            new NetworkRegistry.TargetPoint(w.field_73011_w.getDimension(),
                pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p(), 128));
    }

    /**
     * 보강 블록 타격 시 피해 적용 후 클라 동기화. HP>0이면 true(공격 막힘).
     * 보강이 아니거나 HP가 0이 되면 false 반환.
     */
    public static boolean hitReinforced(World w, BlockPos pos, int amount) {
        ReinforcementData data = ReinforcementData.get(w);
        if (!data.isReinforced(pos)) return false;
        int hp = data.damage(pos, amount);
        sync(w, pos, hp);
        return hp > 0;
    }

    /**
     * 폭발 중심→목표 직선 위에 다른 보강 블록이 있으면 true (보강 블록이 폭풍을 막는다고 판정).
     * 목표 자체는 검사하지 않는다.
     */
    public static boolean isShielded(ReinforcementData data, Vec3d center, BlockPos target) {
        double tx = target.func_177958_n() + 0.5, ty = target.func_177956_o() + 0.5, tz = target.func_177952_p() + 0.5;
        double dx = tx - center.field_72450_a, dy = ty - center.field_72448_b, dz = tz - center.field_72449_c;
        double dist = Math.sqrt(dx * dx + dy * dy + dz * dz);
        // A target less than one block from the center is never shielded.
        if (dist < 1) return false;
        // Samples every half block with both ends left out: dist 5.2 gives 11 steps, so points
        // from t = 1/11 to 10/11.
        int steps = (int) Math.ceil(dist * 2);
        for (int i = 1; i < steps; i++) {
            double t = (double) i / steps;
            BlockPos bp = new BlockPos(center.field_72450_a + dx * t, center.field_72448_b + dy * t, center.field_72449_c + dz * t);
            // Samples near the end can round into the target's own block, which must not shield
            // itself.
            if (bp.equals(target)) continue;
            if (data.isReinforced(bp)) return true; // 보강 중첩 = 방어막
        }
        return false;
    }

    /**
     * 채굴 펀치 피해. 보강이 아니거나 HP가 0이 되면 true(채굴 가능), 그 전엔 false(공격 막힘).
     */
    public static boolean breach(World w, BlockPos pos, int amount) {
        ReinforcementData data = ReinforcementData.get(w);
        // The inverse of hitReinforced: true here means the hit may go through, including for
        // positions that were never reinforced.
        if (!data.isReinforced(pos)) return true;
        int hp = data.damage(pos, amount);
        sync(w, pos, hp);
        return hp <= 0;
    }

    @SubscribeEvent
    public static void onRightClick(PlayerInteractEvent.RightClickBlock e) {
        World w = e.getWorld();
        BlockPos pos = e.getPos();
        EntityPlayer p = e.getEntityPlayer();
        ItemStack held = e.getItemStack();

        // 보강 부여 (서버에서만) — 양쪽 모두 이벤트를 취소한다.
        if (held.func_77973_b() == ModItems.REINFORCEMENT) {
            if (!w.field_72995_K) {
                IBlockState st = w.func_180495_p(pos);
                if (st.func_177230_c() != Blocks.field_150350_a) {
                    ReinforcementData data = ReinforcementData.get(w);
                    data.reinforce(pos);
                    if (!p.func_184812_l_()) held.func_190918_g(1);
                    sync(w, pos, HP_FULL);
                    w.func_184133_a(null, pos, SoundEvents.field_187689_f,
                        SoundCategory.BLOCKS, 0.5f, 1.5f);
                }
            }
            // Cancelled even when the target is air and nothing was reinforced, so the item's own
            // use never runs.
            e.setCanceled(true);
            return;
        }

        // 보강 블록 상호작용 차단 (클라만 막으면 안 됨 - 서버도 막아야 함)
        boolean reinforced = w.field_72995_K
            ? ClientReinforcement.isReinforced(pos.func_177986_g())
            : ReinforcementData.get(w).isReinforced(pos);
        if (reinforced) {
            // Only block activation is denied; use of the held item keeps its default result.
            e.setUseBlock(Event.Result.DENY);
        }
    }

    @SubscribeEvent
    public static void onExplode(ExplosionEvent.Detonate e) {
        World w = e.getWorld();
        if (w.field_72995_K) return;
        ReinforcementData data = ReinforcementData.get(w);
        // With no entries there is nothing to damage and nothing to shield, so the scan is
        // skipped.
        if (data.raw().isEmpty()) return;
        // 폭발 중심→목표 직선 위에 다른 보강 블록이 있으면 그 좌표는 파괴 생략
        // (중첩 보강 = 방어막 효과). 엔티티의 폭발 면역은 건드리지 않는다.
        Vec3d center = e.getExplosion().getPosition();
        Iterator<BlockPos> it = e.getAffectedBlocks().iterator();
        while (it.hasNext()) {
            BlockPos pos = it.next();
            if (data.isReinforced(pos)) {
                int hp = data.damage(pos, EXPLOSION_DAMAGE); // HP 소모 — 파괴되기 전 보강 블록이 폭발을 받아낸다
                if (hp > 0) {
                    // 살아남음: 파괴 면제 + 균열 동기화
                    it.remove();
                    sync(w, pos, hp);
                } else {
                    // 이번 폭발로 파괴됨 → 클라 즉시 동기화 후 파괴 허용
                    sync(w, pos, 0);
                }
                // Reinforced blocks skip the shield test; only their own HP decides.
                continue;
            }
            // 비보강 블록: 폭발 중심→그 블록 직선 위에 다른 보강 블록이 있으면 폭풍 방어.
            if (isShielded(data, center, pos)) {
                it.remove();
            }
        }
    }

    // 보강 블록은 채굴 속도를 1/20로 낮춘다.
    @SubscribeEvent
    public static void onBreakSpeed(PlayerEvent.BreakSpeed e) {
        EntityPlayer p = e.getEntityPlayer();
        if (p == null) return;
        World w = p.field_70170_p;
        BlockPos pos = e.getPos();
        if (pos == null) return;
        // 클라·서버 모두 적용
        boolean reinforced = w.field_72995_K
            ? ClientReinforcement.isReinforced(pos.func_177986_g())
            : ReinforcementData.get(w).isReinforced(pos);
        if (reinforced) {
            // Applied on both sides so the client's break progress matches the server's; speed 4.0
            // becomes 0.2.
            e.setNewSpeed(e.getOriginalSpeed() / 20.0f);
        }
    }

    @SubscribeEvent
    public static void onBreak(BlockEvent.BreakEvent e) {
        World w = e.getWorld();
        if (w.field_72995_K) return;
        BlockPos pos = e.getPos();
        ReinforcementData data = ReinforcementData.get(w);
        if (data.isReinforced(pos)) {
            // 보강 제거 + 클라 동기화.
            data.remove(pos);
            // Clients are sent HP 0, the same value an explosion break sends.
            sync(w, pos, 0);
        }
    }

    /** 플레이어 청크 로드 시 그 청크 안의 보강 데이터 동기화 */
    @SubscribeEvent
    public static void onChunkWatch(ChunkWatchEvent.Watch e) {
        EntityPlayerMP player = e.getPlayer();
        if (player == null) return;
        ChunkPos cp = e.getChunk();
        ReinforcementData data = ReinforcementData.get(player.field_70170_p);
        for (Map.Entry<Long, Integer> en : data.raw().entrySet()) {
            BlockPos p = BlockPos.func_177969_a(en.getKey());
            // The arithmetic shift maps a block to its chunk, negatives included: x 37 gives 2, x
            // -1 gives -1. Every entry is scanned on each watch, so the cost grows with all
            // reinforced blocks in the world.
            if (p.func_177958_n() >> 4 == cp.field_77276_a && p.func_177952_p() >> 4 == cp.field_77275_b) {
                ChunkMinerMod.NETWORK.sendTo(new PacketReinforce(en.getKey(), en.getValue()), player);
            }
        }
    }
}
