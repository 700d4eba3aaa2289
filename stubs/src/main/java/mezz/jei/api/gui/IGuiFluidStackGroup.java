// Stand-in for the JEI 4 API, written from this project's callers.
package mezz.jei.api.gui;

import javax.annotation.Nullable;

import net.minecraftforge.fluids.FluidStack;

public interface IGuiFluidStackGroup extends IGuiIngredientGroup<FluidStack> {
    void init(int slotIndex, boolean input, int xPosition, int yPosition, int width, int height, int capacityMb, boolean showCapacity, @Nullable IDrawable overlay);
}
