// Stand-in for Minecraft's EnchantmentHelper.
package net.minecraft.world.item.enchantment;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

import java.util.LinkedHashMap;
import java.util.Map;

public class EnchantmentHelper {
    public static Map<Enchantment, Integer> m_44831_(ItemStack stack) {
        Map<Enchantment, Integer> enchantments = new LinkedHashMap<>();
        ListTag tags = stack.m_41785_();
        for (int i = 0; i < tags.size(); i++) {
            CompoundTag tag = tags.m_128728_(i);
            Enchantment enchantment = BuiltInRegistries.ENCHANTMENT.m_7745_(new ResourceLocation(tag.m_128461_("id")));
            if (enchantment != null) enchantments.put(enchantment, tag.m_128451_("lvl"));
        }
        return enchantments;
    }

    public static void m_44865_(Map<Enchantment, Integer> enchantments, ItemStack stack) {
        ListTag tags = stack.m_41785_();
        tags.clear();
        // Enchanted books get no special case; Minecraft also writes their stored enchantments
        // list.
        enchantments.forEach((enchantment, level) -> tags.add(tag(enchantment, level)));
    }

    public static CompoundTag tag(Enchantment enchantment, int level) {
        CompoundTag tag = new CompoundTag();
        tag.m_128359_("id", BuiltInRegistries.ENCHANTMENT.m_7981_(enchantment).toString());
        // Stored as an int; Minecraft stores the level as a short.
        tag.m_128405_("lvl", level);
        return tag;
    }
}
