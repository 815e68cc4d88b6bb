// Stand-in for Minecraft's AbstractContainerMenu.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractContainerMenu {
    public final List<Slot> f_38839_ = new ArrayList<>();
    private final List<ContainerData> dataSlots = new ArrayList<>();
    private final MenuType<?> menuType;
    public final int containerId;
    /** The same menu on the player's client, for a server menu. */
    public AbstractContainerMenu remote;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.containerId = containerId;
    }

    public MenuType<?> getType() { return menuType; }

    protected Slot m_38897_(Slot slot) {
        f_38839_.add(slot);
        return slot;
    }

    protected void m_38884_(ContainerData data) {
        dataSlots.add(data);
    }

    public abstract ItemStack m_7648_(Player player, int index);

    public abstract boolean m_6875_(Player player);

    /** The game returns the stack held on the cursor here; the stand-in has no cursor. */
    public void m_6877_(Player player) {
    }

    public void quickMove(Player player, int index) {
        Slot slot = f_38839_.get(index);
        if (!slot.m_8010_(player)) return;
        ItemStack moved = m_7648_(player, index);
        while (!moved.m_41619_() && slot.m_7993_().m_41720_() == moved.m_41720_()) moved = m_7648_(player, index);
    }

    public void m_38946_() {
        if (remote == null) return;
        for (int i = 0; i < f_38839_.size(); i++) remote.f_38839_.get(i).m_5852_(f_38839_.get(i).m_7993_().m_41777_());
        for (int d = 0; d < dataSlots.size(); d++) { // a data value reaches the client as a short, as in the game's packet
            for (int i = 0; i < dataSlots.get(d).getCount(); i++) remote.dataSlots.get(d).m_8050_(i, (short) dataSlots.get(d).m_6413_(i));
        }
    }

    protected boolean m_38903_(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        // Runs the merge pass even for unstackable items; the game skips it.
        for (int pass = 0; pass < 2 && !stack.m_41619_(); pass++) {
            for (int n = 0; n < end - start && !stack.m_41619_(); n++) {
                Slot slot = f_38839_.get(reverse ? end - 1 - n : start + n);
                ItemStack there = slot.m_7993_();
                boolean fits = pass == 0 ? !there.m_41619_() && ItemStack.isSameItemSameTags(there, stack) : there.m_41619_() && slot.m_5857_(stack);
                // Caps by the stack's limit only; the game also caps by the slot's own limit.
                int amount = Math.min(stack.m_41613_(), stack.getMaxStackSize() - there.m_41613_());
                if (!fits || amount <= 0) continue;
                slot.m_5852_(stack.copyWithCount(there.m_41613_() + amount));
                stack.m_41774_(amount);
                slot.m_6654_();
                moved = true;
            }
        }
        return moved;
    }
}
