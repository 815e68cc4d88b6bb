// Stand-in for Minecraft's Registry.
package net.minecraft.core;

import net.minecraft.resources.ResourceLocation;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;

public class Registry<T> {
    private final Map<ResourceLocation, T> byId = new HashMap<>();
    private final Map<T, ResourceLocation> ids = new IdentityHashMap<>();
    private final T defaultValue;

    public Registry(T defaultValue) { this.defaultValue = defaultValue; }

    /**
     * A missing id gives the constructor's value, as in Minecraft's defaulted registries; plain
     * ones give null.
     */
    public T m_7745_(ResourceLocation id) { return byId.getOrDefault(id, defaultValue); }

    public ResourceLocation m_7981_(T value) { return ids.get(value); }

    public boolean containsKey(ResourceLocation id) { return byId.containsKey(id); }

    public <V extends T> V register(ResourceLocation id, V value) {
        if (byId.putIfAbsent(id, value) != null) throw new IllegalStateException("Duplicate registration " + id);
        ids.put(value, id);
        return value;
    }
}
