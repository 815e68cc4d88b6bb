// Stand-in for Minecraft's Font: six pixels a character; text drawn in the world is printed with where it stands
// (the stand-in's frame starts its pose at the camera, so the pose's translation is a world position).
package net.minecraft.client.gui;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.Component;
import org.joml.Matrix4f;
import org.joml.Vector3f;

public class Font {
    /**
     * Every character counts six pixels; Minecraft's Font measures each glyph.
     */
    public int width(String text) { return text.length() * 6; }

    public int m_92852_(Component text) { return width(text.getString()); }

    public int m_272077_(Component text, float x, float y, int color, boolean shadow, Matrix4f pose, MultiBufferSource buffers,
                         DisplayMode mode, int background, int light) {
        buffers.add("text \"" + text.getString() + "\" at " + where(pose));
        return (int) x + m_92852_(text);
    }

    public static String where(Matrix4f pose) {
        Vector3f at = pose.getTranslation(new Vector3f());
        return String.format("%.2f %.2f %.2f", at.x, at.y, at.z);
    }

    public enum DisplayMode {
        SEE_THROUGH
    }
}
