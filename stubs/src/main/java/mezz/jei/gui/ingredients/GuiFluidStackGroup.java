// Stand-in for the JEI 4 API, written from this project's callers.
package mezz.jei.gui.ingredients;

import javax.annotation.Nullable;

import mezz.jei.api.gui.IDrawable;
import mezz.jei.api.gui.IGuiFluidStackGroup;
import mezz.jei.api.ingredients.VanillaTypes;

import net.minecraftforge.fluids.FluidStack;

public class GuiFluidStackGroup extends GuiIngredientGroup<FluidStack> implements IGuiFluidStackGroup {
    public GuiFluidStackGroup() {
        super(VanillaTypes.FLUID);
    }

    @Override
    public void init(int slotIndex, boolean input, int xPosition, int yPosition, int width, int height, int capacityMb, boolean showCapacity, @Nullable IDrawable overlay) {
        // The capacityMb, showCapacity and overlay arguments are ignored, although JEI uses them
        // to draw the tank.
        addSlot(slotIndex, new Slot<>(input, xPosition, yPosition, width, height));
    }
}
