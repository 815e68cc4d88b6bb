// Stand-in for Minecraft's Enchantment.
package net.minecraft.world.item.enchantment;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class Enchantment {
    public String m_44704_() {
        ResourceLocation id = BuiltInRegistries.ENCHANTMENT.m_7981_(this);
        return "enchantment." + id.namespace() + "." + id.path();
    }
}
