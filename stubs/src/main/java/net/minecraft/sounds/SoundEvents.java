// Stand-in for Minecraft's SoundEvents.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    public static final SoundEvent f_11671_ = SoundEvent.m_262824_(new ResourceLocation("block.anvil.use"));
    public static final SoundEvent f_11998_ = SoundEvent.m_262824_(new ResourceLocation("block.grindstone.use"));
}
