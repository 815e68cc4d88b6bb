// Stand-in for Minecraft's Inventory.
package net.minecraft.world.entity.player;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.ItemHandlerHelper;
import net.minecraftforge.items.wrapper.InvWrapper;

public class Inventory extends SimpleContainer {
    public final Player f_35978_;
    public int selected;

    public Inventory(Player player) {
        // Only the 36 main slots; Minecraft's inventory adds armor and offhand slots.
        super(36);
        this.f_35978_ = player;
    }

    public boolean m_36054_(ItemStack stack) {
        int before = stack.m_41613_();
        stack.setCount(ItemHandlerHelper.insertItemStacked(new InvWrapper(this), stack, false).m_41613_());
        return stack.m_41613_() < before;
    }
}
