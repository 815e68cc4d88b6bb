// Stand-in for Minecraft's Screen.
package net.minecraft.client.gui.screens;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

import java.util.ArrayList;
import java.util.List;

public abstract class Screen {
    protected final Component title;
    protected Font f_96547_;
    public int width, height;
    public final List<AbstractWidget> children = new ArrayList<>();
    private final List<AbstractWidget> renderables = new ArrayList<>();

    protected Screen(Component title) { this.title = title; }

    public Component getTitle() { return title; }

    public final void init(Minecraft minecraft, int width, int height) {
        this.f_96547_ = minecraft.f_91062_;
        this.width = width;
        this.height = height;
        children.clear();
        renderables.clear();
        m_7856_();
    }

    /** Where a screen adds its widgets; the plain screen has none. */
    protected void m_7856_() {
    }

    protected <T extends AbstractWidget> T m_7787_(T widget) {
        children.add(widget);
        return widget;
    }

    protected <T extends AbstractWidget> T m_142416_(T widget) {
        renderables.add(widget);
        return m_7787_(widget);
    }

    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        renderables.forEach(widget -> widget.m_88315_(graphics, mouseX, mouseY, partialTick));
    }

    public void m_280273_(GuiGraphics graphics) {
        // One flat fill; the game draws a gradient, or dirt when no world is loaded.
        graphics.m_280509_(0, 0, width, height, 0xC0101010);
    }
}
