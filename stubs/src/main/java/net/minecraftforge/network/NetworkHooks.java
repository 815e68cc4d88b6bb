// Stand-in for Forge's NetworkHooks.openScreen.
package net.minecraftforge.network;

import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;

import java.util.function.Consumer;

public class NetworkHooks {
    /**
     * Opens the client screen directly rather than by packet, and posts no
     * PlayerContainerEvent.Open, unlike Forge.
     */
    public static void openScreen(ServerPlayer player, MenuProvider provider, Consumer<FriendlyByteBuf> extraData) {
        if (player.f_36096_ != null) player.m_6915_();
        int id = player.nextContainerId();
        AbstractContainerMenu menu = provider.m_7208_(id, player.m_150109_(), player);
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        extraData.accept(buf);
        player.f_36096_ = menu;

        Minecraft client = player.client;
        menu.remote = menu.getType().create(id, client.f_91074_.m_150109_(), buf);
        client.f_91074_.f_36096_ = menu.remote;
        client.setScreen(MenuScreens.create(menu.getType(), menu.remote, client.f_91074_.m_150109_(), provider.m_5446_()));
        menu.m_38946_();
    }
}
