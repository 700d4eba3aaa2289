// Stand-in for the Minecraft 1.12.2 / Forge API, written from this project's callers.
package net.minecraftforge.fluids;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

/** Forge's filled bucket: one item whose NBT names the fluid it holds (1000 mB). */
public class UniversalBucket extends Item {
    public static final UniversalBucket INSTANCE = (UniversalBucket) new UniversalBucket().setRegistryName("forge", "bucketfilled");

    private UniversalBucket() { func_77625_d(1); }

    public static ItemStack filled(FluidStack fluid) {
        ItemStack stack = new ItemStack(INSTANCE);
        stack.func_77982_d(new FluidStack(fluid, 1000).writeToNBT(new NBTTagCompound()));
        return stack;
    }

    public FluidStack getFluid(ItemStack stack) { return FluidStack.loadFluidStackFromNBT(stack.func_77978_p()); }
}
