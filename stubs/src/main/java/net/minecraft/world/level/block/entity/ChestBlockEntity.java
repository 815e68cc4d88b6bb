// Stand-in for Minecraft's ChestBlockEntity.
package net.minecraft.world.level.block.entity;

import net.minecraft.world.SimpleContainer;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.wrapper.InvWrapper;

public class ChestBlockEntity extends BlockEntity {
    public final SimpleContainer items = new SimpleContainer(27);

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> capability) {
        // Wraps only this chest's 27 slots; Forge's chest handler spans both halves of a double
        // chest.
        return capability == ForgeCapabilities.ITEM_HANDLER ? LazyOptional.of(() -> new InvWrapper(items)).cast() : super.getCapability(capability);
    }
}
