/*
 * Runs a two-step trade between players: "/trade <target>" files a request and the named player
 * confirms with "/trade accept <player>". The request lives only in the static PENDING_REQUESTS
 * map, keyed by the requester's UUID, so accept must follow initiate and consumes the entry. On
 * accept, one set of containers and data is shared by a TradeMenu for each player.
 */
package com.welvilin.chickenseconomy.command.economy;

import com.welvilin.chickenseconomy.menu.TradeMenu;
import com.mojang.brigadier.CommandDispatcher;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraftforge.network.NetworkHooks;

public class TradeCommand {
    /**
     * Holds at most one open request per requester, mapping sender UUID to target UUID. A second
     * request from the same sender replaces the first, while several senders may point at one
     * target.
     */
    private static final Map<UUID, UUID> PENDING_REQUESTS = new HashMap<>();

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // "trade accept <player>" runs acceptTrade with the caller as the accepting side, and
        // "trade <target>" runs initiateTrade with the caller as sender.
        dispatcher.register(Commands.m_82127_("trade")
                .then(Commands.m_82127_("accept")
                        .then(Commands.m_82129_("player", EntityArgument.m_91466_())
                                .executes(ctx -> acceptTrade(ctx.getSource().m_81375_(),
                                        EntityArgument.m_91474_(ctx, "player")))))
                .then(Commands.m_82129_("target", EntityArgument.m_91466_())
                        .executes(ctx -> initiateTrade(ctx.getSource().m_81375_(),
                                EntityArgument.m_91474_(ctx, "target"))))
        );
    }

    private static int initiateTrade(ServerPlayer sender, ServerPlayer target) {
        if (sender.equals(target)) {
            sender.m_213846_(Component.m_237113_("You cannot trade with yourself!").m_130940_(ChatFormatting.RED));
            return 0;
        }
        PENDING_REQUESTS.put(sender.m_20148_(), target.m_20148_());
        sender.m_213846_(Component.m_237113_("Trade request sent to " + target.m_6302_()).m_130940_(ChatFormatting.GREEN));
        target.m_213846_(Component.m_237113_(sender.m_6302_() + " wants to trade! Run ")
                .m_130940_(ChatFormatting.YELLOW)
                .m_7220_(Component.m_237113_("/trade accept " + sender.m_6302_())
                        .m_130944_(ChatFormatting.GOLD, ChatFormatting.UNDERLINE)));
        return 1;
    }

    /**
     * The parameters are reversed relative to the map: target is the caller, and sender is the
     * player named in the command and is the lookup key. With no entry, get yields null,
     * equals(null) is false, and the accept is refused with 0.
     */
    private static int acceptTrade(ServerPlayer target, ServerPlayer sender) {
        if (!target.m_20148_().equals(PENDING_REQUESTS.get(sender.m_20148_()))) {
            target.m_213846_(Component.m_237113_("No pending request from that player!").m_130940_(ChatFormatting.RED));
            return 0;
        }
        // The entry is removed before any screen opens, so repeating the accept finds nothing and
        // cannot open a second pair of menus.
        PENDING_REQUESTS.remove(sender.m_20148_());

        // Both menus receive these same three objects, so items placed by one player and the six
        // data values are seen by the other side's menu.
        SimpleContainer hostInv = new SimpleContainer(4);
        SimpleContainer guestInv = new SimpleContainer(4);
        SimpleContainerData sharedData = new SimpleContainerData(6);

        // The sender's menu is built with true and its buffer also carries true, and the target's
        // with false, so the flag written for the client matches the server-side constructor
        // argument.
        NetworkHooks.openScreen(sender, new MenuProvider() {
            @Override
            public Component m_5446_() { return Component.m_237113_("Trading with " + target.m_6302_()); }

            @Override
            public AbstractContainerMenu m_7208_(int id, Inventory inv, Player player) {
                TradeMenu menu = new TradeMenu(id, inv, true, hostInv, guestInv, sharedData);
                menu.bindServerPlayers(sender, target);
                return menu;
            }
        }, buf -> buf.writeBoolean(true));

        NetworkHooks.openScreen(target, new MenuProvider() {
            @Override
            public Component m_5446_() { return Component.m_237113_("Trading with " + sender.m_6302_()); }

            @Override
            public AbstractContainerMenu m_7208_(int id, Inventory inv, Player player) {
                TradeMenu menu = new TradeMenu(id, inv, false, hostInv, guestInv, sharedData);
                menu.bindServerPlayers(sender, target);
                return menu;
            }
        }, buf -> buf.writeBoolean(false));

        return 1;
    }
}
