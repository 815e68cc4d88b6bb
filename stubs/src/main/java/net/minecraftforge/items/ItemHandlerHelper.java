// Stand-in for Forge's ItemHandlerHelper.
package net.minecraftforge.items;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class ItemHandlerHelper {
    /**
     * No pickup sound plays here, unlike Forge's version.
     */
    public static ItemStack insertItemStacked(IItemHandler inventory, ItemStack stack, boolean simulate) {
        for (int pass = 0; pass < 2 && !stack.m_41619_(); pass++) {
            for (int i = 0; i < inventory.getSlots() && !stack.m_41619_(); i++) {
                if (inventory.getStackInSlot(i).m_41619_() == (pass == 1)) stack = inventory.insertItem(i, stack, simulate);
            }
        }
        return stack;
    }

    public static void giveItemToPlayer(Player player, ItemStack stack) {
        if (stack.m_41619_()) return;
        player.m_150109_().m_36054_(stack);
        player.m_36176_(stack, false);
    }
}
