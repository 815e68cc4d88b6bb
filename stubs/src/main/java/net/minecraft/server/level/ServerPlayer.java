// Stand-in for Minecraft's ServerPlayer.
package net.minecraft.server.level;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public final Minecraft client;
    private int containerCounter;

    public ServerPlayer(ServerLevel level, String name, int permissionLevel) {
        super(level, name, permissionLevel);
        this.client = new Minecraft(this);
    }

    public ServerLevel m_284548_() { return (ServerLevel) m_9236_(); }

    public int nextContainerId() { return containerCounter = containerCounter % 100 + 1; }

    @Override
    public void m_6915_() {
        super.m_6915_();
        client.setScreen(null);
    }
}
