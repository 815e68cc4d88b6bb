// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import standin.Launcher;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class Player extends Entity {
    private final Inventory inventory = new Inventory(this);
    private final int permissionLevel;
    public AbstractContainerMenu f_36096_;

    public Player(Level level, String name, int permissionLevel) {
        super(level, UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), name);
        this.permissionLevel = permissionLevel;
    }

    public Inventory m_150109_() { return inventory; }
    public ItemStack m_21205_() { return inventory.m_8020_(inventory.selected); }
    public String m_6302_() { return name; }
    public boolean m_20310_(int level) { return permissionLevel >= level; }
    public int getPermissionLevel() { return permissionLevel; }

    public void m_213846_(Component message) {
        Launcher.out.println("[" + name + "] " + message.getString());
    }

    public ItemEntity m_36176_(ItemStack stack, boolean includeThrowerName) {
        if (stack.m_41619_()) return null;
        // Spawns 1.5 above the feet, unthrown; Minecraft drops from just below eye level with a
        // forward throw.
        ItemEntity entity = new ItemEntity(m_9236_(), m_20185_(), m_20186_() + 1.5, m_20189_(), stack);
        m_9236_().addEntity(entity);
        Launcher.out.println(name + " dropped " + stack.m_41613_() + " " + BuiltInRegistries.f_257033_.m_7981_(stack.m_41720_()));
        return entity;
    }

    public void m_6915_() {
        AbstractContainerMenu menu = f_36096_;
        // Leaves no menu open; in Minecraft the player's own inventory menu takes its place.
        f_36096_ = null;
        if (menu != null) menu.m_6877_(this);
    }
}
