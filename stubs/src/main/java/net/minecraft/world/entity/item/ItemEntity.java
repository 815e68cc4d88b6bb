// Stand-in for Minecraft's ItemEntity.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import java.util.UUID;

public class ItemEntity extends Entity {
    private final ItemStack item;
    private int pickupDelay = 40;
    private UUID target;

    /**
     * Starts still; Minecraft's constructor gives the item a small random velocity.
     */
    public ItemEntity(Level level, double x, double y, double z, ItemStack item) {
        super(level, UUID.randomUUID(), "Item");
        this.item = item;
        setPos(x, y, z);
    }

    public void m_32061_() { pickupDelay = 0; }

    public void m_266426_(UUID target) { this.target = target; }
}
