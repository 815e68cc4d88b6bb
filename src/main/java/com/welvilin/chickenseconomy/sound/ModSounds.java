/*
 * Queues one music disc sound event in the chickenseconomy namespace and hands that queue to an
 * event bus, so the entry is created when the bus runs registration.
 */
package com.welvilin.chickenseconomy.sound;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModSounds {

    public static final DeferredRegister<SoundEvent> SOUND_EVENTS = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "chickenseconomy");

    // Registers the music disc sound event
    public static final RegistryObject<SoundEvent> PIRATE_DISC = SOUND_EVENTS.register("pirate_disc",
            () -> SoundEvent.m_262824_(new ResourceLocation("chickenseconomy", "pirate_disc")));

    public static void register(IEventBus eventBus) {
        // Call this once during mod setup; PIRATE_DISC stays unresolved until then.
        SOUND_EVENTS.register(eventBus);
    }
}
