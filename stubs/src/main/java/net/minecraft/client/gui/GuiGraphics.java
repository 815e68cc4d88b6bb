// Stand-in for Minecraft's GuiGraphics: prints each text and item a screen draws, with its position; fills and
// outlines draw nothing.
package net.minecraft.client.gui;

import net.minecraft.world.item.ItemStack;

import java.io.PrintStream;

public class GuiGraphics {
    private final PrintStream out;

    /** Draws onto the given stream: the console, or nothing for the frames nobody asked to see. */
    public GuiGraphics(PrintStream out) { this.out = out; }

    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
    }

    public void m_280637_(int x, int y, int width, int height, int color) {
    }

    public int m_280056_(Font font, String text, int x, int y, int color, boolean shadow) {
        out.println("text \"" + text + "\" at " + x + "," + y);
        return x + font.width(text);
    }

    public void m_280137_(Font font, String text, int x, int y, int color) {
        m_280056_(font, text, x - font.width(text) / 2, y, color, true);
    }

    public void renderItem(ItemStack stack, int x, int y) {
        if (!stack.m_41619_()) out.println("item " + stack + " at " + x + "," + y);
    }
}
