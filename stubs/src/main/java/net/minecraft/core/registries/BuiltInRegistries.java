// Stand-in for Minecraft's BuiltInRegistries, holding the little vanilla content that tries and tests use.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.enchantment.Enchantment;

public class BuiltInRegistries {
    public static final Registry<Registry<?>> REGISTRY = new Registry<>(null);
    public static final Item AIR = new Item(new Item.Properties());
    public static final Registry<SoundEvent> SOUND_EVENT = register("sound_event", null);
    public static final Registry<Enchantment> ENCHANTMENT = register("enchantment", null);
    public static final Registry<Item> f_257033_ = register("item", AIR);
    public static final Registry<MenuType<?>> MENU = register("menu", null);

    static {
        f_257033_.register(new ResourceLocation("air"), AIR);
        f_257033_.register(new ResourceLocation("diamond"), new Item(new Item.Properties()));
        f_257033_.register(new ResourceLocation("emerald"), new Item(new Item.Properties()));
        f_257033_.register(new ResourceLocation("diamond_sword"), new Item(new Item.Properties().durability(1561)));
        ENCHANTMENT.register(new ResourceLocation("sharpness"), new Enchantment());
        ENCHANTMENT.register(new ResourceLocation("unbreaking"), new Enchantment());
    }

    private static <T> Registry<T> register(String name, T defaultValue) {
        return REGISTRY.register(new ResourceLocation(name), new Registry<>(defaultValue));
    }
}
