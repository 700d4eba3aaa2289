// Stand-in for the JEI 4 API, written from this project's callers.
package mezz.jei.gui.ingredients;

import mezz.jei.api.gui.IGuiItemStackGroup;
import mezz.jei.api.ingredients.VanillaTypes;

import net.minecraft.item.ItemStack;

public class GuiItemStackGroup extends GuiIngredientGroup<ItemStack> implements IGuiItemStackGroup {
    public GuiItemStackGroup() {
        super(VanillaTypes.ITEM);
    }

    @Override
    public void init(int slotIndex, boolean input, int xPosition, int yPosition) {
        addSlot(slotIndex, new Slot<>(input, xPosition, yPosition, 18, 18));
    }
}
