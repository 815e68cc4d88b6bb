// Stand-in for Minecraft's CompoundTag.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.UUID;

public class CompoundTag extends HashMap<String, Object> implements Tag {
    public ListTag m_128437_(String key, int type) {
        // The type argument is ignored; Minecraft returns an empty list when the stored list holds
        // another tag type.
        return get(key) instanceof ListTag list ? list : new ListTag();
    }

    public UUID m_128342_(String key) { return (UUID) get(key); }
    public long m_128454_(String key) { return get(key) instanceof Long value ? value : 0L; }
    public String m_128461_(String key) { return get(key) instanceof String value ? value : ""; }
    public int m_128451_(String key) { return get(key) instanceof Integer value ? value : 0; }
    public boolean m_128471_(String key) { return Boolean.TRUE.equals(get(key)); }

    public void m_128362_(String key, UUID value) { put(key, value); }
    public void m_128356_(String key, long value) { put(key, value); }
    public void m_128359_(String key, String value) { put(key, value); }
    public void m_128405_(String key, int value) { put(key, value); }
    public void m_128379_(String key, boolean value) { put(key, value); }
    public void m_128365_(String key, Tag value) { put(key, value); }
}
