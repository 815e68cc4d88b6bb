// Stand-in for Minecraft's FriendlyByteBuf.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;

import java.nio.charset.StandardCharsets;

public class FriendlyByteBuf {
    private final ByteBuf source;

    public FriendlyByteBuf(ByteBuf source) { this.source = source; }

    public int readInt() { return source.readInt(); }
    public void writeInt(int value) { source.writeInt(value); }
    public long readLong() { return source.readLong(); }
    public void writeLong(long value) { source.writeLong(value); }
    public boolean readBoolean() { return source.readBoolean(); }
    public void writeBoolean(boolean value) { source.writeBoolean(value); }

    public BlockPos m_130135_() { return BlockPos.m_122022_(readLong()); }
    public void m_130064_(BlockPos pos) { writeLong(pos.m_121878_()); }

    public String m_130277_() {
        byte[] bytes = new byte[readInt()];
        source.readBytes(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    public void m_130070_(String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        // The length goes as a four-byte int; Minecraft writes a VarInt and caps strings at 32767
        // characters.
        writeInt(bytes.length);
        source.writeBytes(bytes);
    }

    public ResourceLocation m_130281_() { return new ResourceLocation(m_130277_()); }
    public void m_130085_(ResourceLocation location) { m_130070_(location.toString()); }
}
