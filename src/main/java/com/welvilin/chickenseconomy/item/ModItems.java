/*
 * Declares the mod's items on a DeferredRegister for the chickenseconomy namespace: a plain chip
 * and a rare, single-stack record disc tied to a ModSounds entry.
 */
package com.welvilin.chickenseconomy.item;

import com.welvilin.chickenseconomy.sound.ModSounds;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.RecordItem;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {
    /**
     * Each RegistryObject below takes its id from this namespace plus its name, for example
     * chickenseconomy:chip.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "chickenseconomy");

    /*
----- Basic Items -----
     */
    public static final RegistryObject<Item> CHIP = ITEMS.register("chip",
            () -> new Item(new Item.Properties()));

    /*
----- Collector Discs -----
     */
    public static final RegistryObject<Item> PIRATE_DISC = ITEMS.register("pirate_disc",
            () -> new RecordItem(15, ModSounds.PIRATE_DISC,
                    new Item.Properties().m_41487_(1).m_41497_(Rarity.RARE), 1800));

    /**
     * The DeferredRegister registers its entries only once attached to an event bus here, so CHIP
     * and PIRATE_DISC cannot be resolved before this runs.
     */
    public static void register(IEventBus eventBus) {
        ITEMS.register(eventBus);
    }
}
