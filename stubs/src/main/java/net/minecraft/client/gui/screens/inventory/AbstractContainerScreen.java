// Stand-in for Minecraft's AbstractContainerScreen.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
    protected int f_97726_ = 176;
    protected int f_97727_ = 166;
    protected int f_97731_ = f_97727_ - 94;
    protected final T f_97732_;
    protected int f_97735_;
    protected int f_97736_;
    private final Component playerInventoryTitle = Component.m_237115_("container.inventory");

    protected AbstractContainerScreen(T menu, Inventory inventory, Component title) {
        super(title);
        this.f_97732_ = menu;
    }

    @Override
    protected void m_7856_() {
        f_97735_ = (width - f_97726_) / 2;
        f_97736_ = (height - f_97727_) / 2;
    }

    protected abstract void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY);

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        m_7286_(graphics, partialTick, mouseX, mouseY);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        for (Slot slot : f_97732_.f_38839_) graphics.renderItem(slot.m_7993_(), f_97735_ + slot.x, f_97736_ + slot.y);
        graphics.m_280056_(f_96547_, title.getString(), f_97735_ + 8, f_97736_ + 6, 0x404040, false);
        graphics.m_280056_(f_96547_, playerInventoryTitle.getString(), f_97735_ + 8, f_97736_ + f_97731_, 0x404040, false);
    }

    protected void m_280072_(GuiGraphics graphics, int mouseX, int mouseY) {
        for (Slot slot : f_97732_.f_38839_) {
            int x = f_97735_ + slot.x, y = f_97736_ + slot.y;
            // The hover box is exactly 16 pixels; the game widens it by one each side and needs an
            // empty cursor.
            if (slot.m_6657_() && mouseX >= x && mouseX < x + 16 && mouseY >= y && mouseY < y + 16) {
                // Shows only the item name; the game's tooltip lists every tooltip line.
                graphics.m_280056_(f_96547_, slot.m_7993_().m_41786_().getString(), mouseX + 12, mouseY - 12, 0xFFFFFF, true);
            }
        }
    }
}
