// Stand-in for Minecraft's ResourceKey: names a registry (as Registries.ENCHANTMENT does).
package net.minecraft.resources;

public record ResourceKey<T>(ResourceLocation location) {
}
