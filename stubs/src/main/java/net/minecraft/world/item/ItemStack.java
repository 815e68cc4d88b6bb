// Stand-in for Minecraft's ItemStack.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack(BuiltInRegistries.AIR, 0);
    private final Item item;
    private int count;
    private int damage;
    private final ListTag enchantments = new ListTag();

    public ItemStack(Item item) { this(item, 1); }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean m_41619_() { return item == BuiltInRegistries.AIR || count <= 0; }
    public Item m_41720_() { return m_41619_() ? BuiltInRegistries.AIR : item; }
    public int m_41613_() { return m_41619_() ? 0 : count; }
    public void setCount(int count) { this.count = count; }
    public void m_41774_(int amount) { count -= amount; }
    public int getMaxStackSize() { return item.maxStackSize; }
    public boolean m_41763_() { return !m_41619_() && item.maxDamage > 0; }
    public int m_41773_() { return damage; }
    public void m_41721_(int damage) { this.damage = Math.max(0, damage); }
    public ListTag m_41785_() { return enchantments; }
    public Component m_41786_() { return item.m_41466_(); }
    public boolean m_150930_(Item item) { return m_41720_() == item; }

    public ItemStack m_41777_() {
        return m_41619_() ? f_41583_ : copyWithCount(count);
    }

    public ItemStack copyWithCount(int count) {
        // Copies even an empty stack; Minecraft returns the shared empty stack then.
        ItemStack copy = new ItemStack(item, count);
        copy.damage = damage;
        copy.enchantments.addAll(enchantments);
        return copy;
    }

    /**
     * Compares only item, damage and enchantments; Minecraft compares the whole tag, so other data
     * also makes stacks differ.
     */
    public static boolean isSameItemSameTags(ItemStack a, ItemStack b) {
        return a.m_41720_() == b.m_41720_() && a.damage == b.damage && a.enchantments.equals(b.enchantments);
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder(BuiltInRegistries.f_257033_.m_7981_(m_41720_()) + " x" + m_41613_());
        if (damage > 0) text.append(" damage ").append(damage);
        for (int i = 0; i < enchantments.size(); i++) {
            CompoundTag enchantment = enchantments.m_128728_(i);
            text.append(' ').append(enchantment.m_128461_("id")).append(' ').append(enchantment.m_128451_("lvl"));
        }
        return text.toString();
    }
}
