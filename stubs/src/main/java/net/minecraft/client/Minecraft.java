// Stand-in for Minecraft's client (not the game): one per joined player, as the stand-in runs every player's
// client beside the integrated server. It keeps the client's level, player, font and open screen.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.RenderBuffers;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import standin.Launcher;

public class Minecraft {
    private static Minecraft instance;
    public final ClientLevel f_91073_ = new ClientLevel();
    public final Player f_91074_;
    public final Font f_91062_ = new Font();
    /** The player on the integrated server that this client plays: its connection. */
    public final ServerPlayer serverPlayer;
    private final RenderBuffers renderBuffers = new RenderBuffers();
    private final ItemRenderer itemRenderer = new ItemRenderer();
    public Screen screen;

    public Minecraft(ServerPlayer serverPlayer) {
        this.serverPlayer = serverPlayer;
        this.f_91074_ = new Player(f_91073_, serverPlayer.m_6302_(), serverPlayer.getPermissionLevel());
    }

    public static Minecraft m_91087_() { return instance; }
    public void makeCurrent() { instance = this; }
    public RenderBuffers m_91269_() { return renderBuffers; }
    public ItemRenderer m_91291_() { return itemRenderer; }

    public void setScreen(Screen newScreen) {
        if (screen != null && newScreen == null) {
            f_91074_.m_6915_();
            Launcher.out.println("[" + f_91074_.m_6302_() + "] screen closes: " + screen.getTitle().getString());
        }
        screen = newScreen;
        if (newScreen != null) {
            newScreen.init(this, 428, 270);
            Launcher.out.println("[" + f_91074_.m_6302_() + "] screen opens: " + newScreen.getTitle().getString());
        }
    }
}
