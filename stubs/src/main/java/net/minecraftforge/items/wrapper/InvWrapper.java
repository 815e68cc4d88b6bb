// Stand-in for Forge's InvWrapper.
package net.minecraftforge.items.wrapper;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.IItemHandler;

public class InvWrapper implements IItemHandler {
    private final Container container;

    public InvWrapper(Container container) { this.container = container; }

    @Override
    public int getSlots() { return container.m_6643_(); }

    @Override
    public ItemStack getStackInSlot(int slot) { return container.m_8020_(slot); }

    /**
     * Forge's canPlaceItem check, container slot limit and setChanged call are skipped here. Only
     * the item's own maximum stack size caps the slot.
     */
    @Override
    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        if (stack.m_41619_()) return ItemStack.f_41583_;
        ItemStack there = container.m_8020_(slot);
        if (!there.m_41619_() && !ItemStack.isSameItemSameTags(there, stack)) return stack;
        int room = stack.getMaxStackSize() - there.m_41613_();
        if (room <= 0) return stack;
        int moved = Math.min(room, stack.m_41613_());
        if (!simulate) container.setItem(slot, stack.copyWithCount(there.m_41613_() + moved));
        return moved == stack.m_41613_() ? ItemStack.f_41583_ : stack.copyWithCount(stack.m_41613_() - moved);
    }

    @Override
    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        ItemStack there = container.m_8020_(slot);
        int taken = Math.min(amount, there.m_41613_());
        if (taken <= 0) return ItemStack.f_41583_;
        if (!simulate) container.setItem(slot, taken == there.m_41613_() ? ItemStack.f_41583_ : there.copyWithCount(there.m_41613_() - taken));
        return there.copyWithCount(taken);
    }
}
