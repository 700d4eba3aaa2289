package com.valledor.chunkminer.item;

import com.valledor.chunkminer.ChunkMinerMod;
import com.valledor.chunkminer.data.ReinforcementData;
import com.valledor.chunkminer.entity.EntityMiningCharge;
import com.valledor.chunkminer.handler.ReinforcementHandler;
import com.valledor.chunkminer.network.PacketExplosionVFX;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.fml.common.network.NetworkRegistry;

public class ItemMiningCharge extends Item {

	/**
	 * Also the fixed core size for every blast call, whatever radius is passed; only the shell and
	 * rim follow the radius argument.
	 */
	private static final int RADIUS = 1; // a 3x3x3 blast

	/** Hits a reinforced block takes from the charge. */
	public static final int CHARGE_HP = 20;

	public ItemMiningCharge() {
		setRegistryName("mining_charge");
		func_77655_b("mining_charge");

		func_77637_a(ChunkMinerMod.TAB);

		func_77625_d(16);
	}

	@Override
	public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand) {
		ItemStack stack = player.func_184586_b(hand);

		world.func_184148_a(
				null,
				player.field_70165_t, player.field_70163_u, player.field_70161_v,
				SoundEvents.field_187797_fA,
				SoundCategory.PLAYERS,
				0.6F,
				0.8F
		);

		// The sound plays on both sides, but the charge entity is spawned only on the server.
		if (!world.field_72995_K) {
			EntityMiningCharge nade = new EntityMiningCharge(world, player);
			// Thrown along the player's current pitch and yaw with no extra tilt, at velocity 1.2
			// and inaccuracy 1.0.
			nade.func_184538_a(
					player,
					player.field_70125_A,
					player.field_70177_z,
					0.0F,
					1.2F,
					1.0F
			);
			world.func_72838_d(nade);
		}

		// Creative players keep the charge.
		if (!player.func_184812_l_()) {
			stack.func_190918_g(1);
		}

		player.func_184609_a(hand);

		return new ActionResult<>(EnumActionResult.SUCCESS, stack);
	}

	/** Detonate using the normal charge stats. */
	public static void blast(World world, BlockPos impact) {
		blast(world, impact, RADIUS, CHARGE_HP, 1.0F);
	}

	/**
	 * Detonate at {@code impact}: a 3x3x3 core is certain, then a solid spherical
	 * shell of radius {@code radius + 0.6} with a dithered rim out to
	 * {@code radius + 1} so the edges crumble instead of ending in a hard box.
	 * Unbreakable blocks are skipped; reinforced blocks take {@code reinforceHits}
	 * damage instead of breaking, and shielded blocks are spared. Spawns a client
	 * blast animation scaled by {@code vfxScale}.
	 */
	public static void blast(World world, BlockPos impact, int radius, int reinforceHits, float vfxScale) {
		double cx = impact.func_177958_n() + 0.5, cy = impact.func_177956_o() + 0.5, cz = impact.func_177952_p() + 0.5;

		// Zero-strength explosion for the sound; breaks no blocks
		world.func_72876_a(null, cx, cy, cz, 0.0F, false);

		// Vanilla smoke plus the custom blast animation for nearby clients
		if (world instanceof WorldServer) {
			((WorldServer) world).func_175739_a(EnumParticleTypes.EXPLOSION_LARGE, cx, cy, cz, 4, 0.6, 0.6, 0.6, 0.0);
			// Only clients within 96 blocks of the blast centre get the animation packet.
			ChunkMinerMod.NETWORK.sendToAllAround(
					new PacketExplosionVFX(cx, cy, cz, (byte) 0, vfxScale),
					new NetworkRegistry.TargetPoint(world.field_73011_w.getDimension(), cx, cy, cz, 96.0)
			);
		}

		ReinforcementData data = ReinforcementData.get(world);
		// With no reinforcement data at all, the shield lookup is skipped for every block.
		boolean checkShield = !data.raw().isEmpty();
		Vec3d center = new Vec3d(cx, cy, cz);
		// With radius 1, hr is 1.6 and every offset that close is already in the core, so the
		// shell adds blocks only from radius 2 up.
		double hr = radius + 0.6; // shell radius so a 'radius' core is solid

		// The scanned cube ends at radius + 1 per axis, which cuts the rim short: for radius 1 the
		// rim test allows d up to 2.8, but no offset beyond 2 on any axis is visited.
		int span = radius + 1;
		for (int dx = -span; dx <= span; dx++) {
			for (int dy = -span; dy <= span; dy++) {
				for (int dz = -span; dz <= span; dz++) {
					int cheb = Math.max(Math.abs(dx), Math.max(Math.abs(dy), Math.abs(dz)));
					double d = Math.sqrt(dx * dx + dy * dy + dz * dz);
					boolean inside;
					if (cheb <= RADIUS) {
						inside = true;                                              // solid 3x3x3 core
					} else if (d <= hr) {
						inside = true;                                              // solid spherical shell
					} else if (d <= hr + 1.2) {
						// The chance falls linearly with distance. For radius 1, offset (2,0,0) at
						// d = 2 breaks 56% of the time, and (2,1,0) at d ≈ 2.24 about 39%.
						inside = world.field_73012_v.nextFloat() < (float) ((hr + 1.2 - d) * 0.7); // dithered rim
					} else {
						continue;
					}
					if (!inside) continue;

					BlockPos target = impact.func_177982_a(dx, dy, dz);
					IBlockState state = world.func_180495_p(target);
					// Air is skipped before the hardness and reinforcement lookups.
					if (state.func_177230_c() == Blocks.field_150350_a) continue;
					float hardness = state.func_185887_b(world, target);
					if (hardness < 0.0F) continue; // bedrock etc.

					// reinforced blocks absorb the hit; shielded blocks are spared
					if (ReinforcementHandler.hitReinforced(world, target, reinforceHits)) continue;
					if (checkShield && ReinforcementHandler.isShielded(data, center, target)) continue;

					world.func_175655_b(target, true); // drops
				}
			}
		}
	}

	@Override
	public void func_77624_a(ItemStack stack, @Nullable World world, List<String> tooltip, ITooltipFlag flag) {
		tooltip.add("\u00c2\u00a77Throw it \u00e2\u20ac\u201d detonates a \u00c2\u00a7b3\u00c3\u20143\u00c3\u20143\u00c2\u00a77 blast on impact.");
		tooltip.add("\u00c2\u00a78Drops the blocks \u00c2\u00b7 breaks obsidian \u00c2\u00b7 respects reinforced blocks.");
	}
}
