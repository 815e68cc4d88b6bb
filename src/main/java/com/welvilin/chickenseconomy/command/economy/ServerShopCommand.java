/*
 * Registers the operator-only /chickenservershop command, which starts the setup of a server shop
 * rather than creating one directly. The command takes a mode word, an item, a quantity from 1 to
 * 64 and a price of at least 1. startSetup turns the mode word into a ShopMode and queues the
 * settings in ShopEvents under the player's UUID with the final flag set to true. It then tells
 * the player to right-click a chest to bind the shop.
 */
package com.welvilin.chickenseconomy.command.economy;

import com.welvilin.chickenseconomy.shop.ShopEvents;
import com.welvilin.chickenseconomy.shop.ShopSavedData;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.LongArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.item.ItemArgument;
import net.minecraft.commands.arguments.item.ItemInput;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;

public class ServerShopCommand
{
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher, CommandBuildContext context)
    {
        dispatcher.register(Commands.m_82127_("chickenservershop")
                .requires(source -> source.m_6761_(2))
                .then(Commands.m_82129_("mode", StringArgumentType.word())
                        .suggests((ctx, builder) -> {
                            // These suggestions are only hints. word() accepts any single word, so
                            // an unknown mode is caught later in startSetup.
                            builder.suggest("buy");
                            builder.suggest("sell");
                            return builder.buildFuture();
                        })
                        .then(Commands.m_82129_("item", ItemArgument.m_235279_(context))
                                .then(Commands.m_82129_("quantity", IntegerArgumentType.integer(1, 64))
                                        .then(Commands.m_82129_("price", LongArgumentType.longArg(1))
                                                .executes(ctx -> startSetup(
                                                        ctx.getSource().m_81375_(),
                                                        StringArgumentType.getString(ctx, "mode"),
                                                        ItemArgument.m_120963_(ctx, "item"),
                                                        IntegerArgumentType.getInteger(ctx, "quantity"),
                                                        LongArgumentType.getLong(ctx, "price")
                                                ))
                                        )
                                )
                        )
                )
        );
    }

    /**
     * Returns 0 without queuing anything when the mode word matches no ShopMode constant.
     * Otherwise it queues the setup and returns 1.
     */
    private static int startSetup(ServerPlayer player, String modeStr, ItemInput itemInput, int qty, long price)
    {
        ShopSavedData.ShopMode mode;
        try
        {
            // The word is upper-cased before valueOf, so it matches a constant name whatever case
            // the player typed. A word that matches nothing throws IllegalArgumentException, which
            // is handled below.
            mode = ShopSavedData.ShopMode.valueOf(modeStr.toUpperCase());
        }
        catch (IllegalArgumentException e)
        {
            player.m_213846_(Component.m_237113_("Mode must be 'buy' or 'sell'!").m_130940_(ChatFormatting.RED));
            return 0;
        }

        // Only the Item type is taken from the parsed item argument and passed to the queued
        // setup.
        Item itemType = itemInput.m_120979_();

        // Queue as an infinite server shop
        ShopEvents.queuePendingShop(player.m_20148_(), mode, itemType, qty, price, true);

        // This confirms the queued settings using the mode's constant name and the item's display
        // name. No chest is bound at this point.
        player.m_213846_(Component.m_237113_("[ADMIN] Server Shop configured: ").m_130944_(ChatFormatting.LIGHT_PURPLE, ChatFormatting.BOLD)
                .m_7220_(Component.m_237113_(mode.name() + " " + qty + "x " + itemType.m_41466_().getString() + " for $" + price).m_130940_(ChatFormatting.GOLD)));

        player.m_213846_(Component.m_237113_("Right-click a chest to bind this infinite server shop.").m_130940_(ChatFormatting.AQUA));

        return 1;
    }
}
