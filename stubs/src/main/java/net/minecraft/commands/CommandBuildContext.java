// Stand-in for Minecraft's CommandBuildContext.
package net.minecraft.commands;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;

public class CommandBuildContext {
    @SuppressWarnings("unchecked")
    public <T> Registry<T> lookup(ResourceKey<? extends Registry<T>> key) {
        return (Registry<T>) BuiltInRegistries.REGISTRY.m_7745_(key.location());
    }
}
