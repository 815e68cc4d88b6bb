/*
 * Registers a damageitem command that takes an integer amount and passes it to the caller's held
 * stack, or messages the caller when nothing is held or the item cannot be damaged.
 */
package com.welvilin.chickenseconomy.command.utility;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class DamageCommand {
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.m_82127_("damageitem")
                .then(Commands.m_82129_("amount", IntegerArgumentType.integer()).requires(commandSourceStack -> commandSourceStack.m_6761_(2))
                .executes(context -> {
                    Player player = context.getSource().m_81375_();

                    ItemStack item = player.m_21205_();
                    if (item == ItemStack.f_41583_) {
                        player.m_213846_(Component.m_237113_("You must hold the item you want damaged in your hand").m_130940_(ChatFormatting.RED));
                    }
                    else if (!item.m_41763_()) {
                        player.m_213846_(Component.m_237113_("This item cannot be damaged").m_130940_(ChatFormatting.RED));
                    }
                    else {
                        // IntegerArgumentType.integer() accepts any int, so negative amounts reach
                        // this call too.
                        item.m_41721_(IntegerArgumentType.getInteger(context, "amount"));
                    }

                    // 1 is returned on every branch, including both refusal messages.
                    return 1;
                }))
        );
    }
}
