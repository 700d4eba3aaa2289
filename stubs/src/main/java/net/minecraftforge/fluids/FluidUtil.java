// Stand-in for the Minecraft 1.12.2 / Forge API, written from this project's callers.
package net.minecraftforge.fluids;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraftforge.fluids.capability.IFluidHandler;

public class FluidUtil {
    public static ItemStack getFilledBucket(FluidStack fluid) {
        return FluidRegistry.getBucketFluids().contains(fluid.getFluid()) || fluid.getFluid() == FluidRegistry.WATER
                ? UniversalBucket.filled(fluid) : ItemStack.field_190927_a;
    }

    public static FluidStack getFluidContained(ItemStack stack) {
        return stack.func_77973_b() instanceof UniversalBucket ? ((UniversalBucket) stack.func_77973_b()).getFluid(stack) : null;
    }

    /**
     * A held bucket meets a fluid handler: a full bucket empties into it (1000 mB must fit), an empty bucket fills from
     * it (1000 mB must be there). The held item becomes the other bucket, unless the player is in creative mode.
     */
    public static boolean interactWithFluidHandler(EntityPlayer player, EnumHand hand, IFluidHandler handler) {
        ItemStack held = player.func_184586_b(hand);
        FluidStack contained = getFluidContained(held);
        ItemStack result;
        if (contained != null) {
            if (handler.fill(contained, false) < 1000) return false;
            handler.fill(contained, true);
            result = new ItemStack(Items.field_151133_ar);
        } else if (held.func_77973_b() == Items.field_151133_ar) {
            FluidStack drained = handler.drain(1000, false);
            if (drained == null || drained.amount < 1000) return false;
            result = UniversalBucket.filled(handler.drain(1000, true));
        } else {
            return false;
        }
        if (player.func_184812_l_()) return true;
        held.func_190918_g(1);
        if (held.func_190926_b()) player.func_184611_a(hand, result);
        else if (!player.func_191521_c(result)) player.func_71019_a(result, false);
        return true;
    }
}
