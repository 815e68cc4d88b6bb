/*
 * Lets a player trade bank balance for chip items and back at a fixed rate of 25 per chip through
 * the /chip command tree. A bare /chip only replies with usage. "buy" charges the balance before
 * creating chips. "sell" first checks the player's chip count, removes chips stack by stack, then
 * credits the balance. Both branches read BankSavedData through BankSavedData.get on the command
 * source, and each executor returns 1 whether or not the exchange went through.
 */
package com.welvilin.chickenseconomy.command.economy;

import com.welvilin.chickenseconomy.economy.BankSavedData;
import com.welvilin.chickenseconomy.item.ModItems;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.LongArgumentType;

import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class ChipExchangeCommand
{
    /**
     * Builds the literal tree once. buy takes a long bounded to 1..Integer.MAX_VALUE, so the later
     * int conversion of the stack size cannot fail, while sell takes an int of at least 1.
     */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher)
    {
        dispatcher.register(Commands.m_82127_("chip")
                .executes(ctx -> {
                    Player p = ctx.getSource().m_81375_();
                    p.m_213846_(Component.m_237113_("Use /chip [buy/sell] to exchange your money for chips.")
                            .m_130940_(ChatFormatting.RED));
                    return 1;
                })

                .then(Commands.m_82127_("buy")
                        .then(Commands.m_82129_("amount", LongArgumentType.longArg(1L, Integer.MAX_VALUE))
                                .executes(ctx -> {
                                    Player p = ctx.getSource().m_81375_();
                                    UUID playerUuid = p.m_20148_();

                                    BankSavedData data = BankSavedData.get(ctx.getSource().m_81372_());
                                    long chipAmount = LongArgumentType.getLong(ctx, "amount");
                                    // At 25 per chip, buying 10 costs 250; since the amount is at
                                    // most Integer.MAX_VALUE, the product stays far below the long
                                    // limit.
                                    long cost = chipAmount * 25;

                                    // The debit is attempted first and its boolean decides the
                                    // branch: chips are created only when modifyBalance reports
                                    // success, so a refused withdrawal leaves both the balance and
                                    // the inventory untouched.
                                    if (data.modifyBalance(playerUuid, -cost))
                                    {
                                        // toIntExact cannot throw here because the argument range
                                        // caps chipAmount at Integer.MAX_VALUE.
                                        ItemStack stack = new ItemStack(ModItems.CHIP.get(), Math.toIntExact(chipAmount));
                                        // When m_36054_ returns false or the stack is not empty
                                        // afterwards, what is left of the stack goes through
                                        // m_36176_ so the paid-for chips are not lost; the null
                                        // check covers the case where no entity comes back.
                                        if (!p.m_150109_().m_36054_(stack) || !stack.m_41619_())
                                        {
                                            ItemEntity entity = p.m_36176_(stack, false);
                                            if (entity != null)
                                            {
                                                // Let the buying player pick the dropped chips up right away
                                                entity.m_32061_();
                                                entity.m_266426_(playerUuid);
                                            }
                                        }
                                        p.m_213846_(Component.m_237113_("Bought " + chipAmount + " for $" + cost).m_130940_(ChatFormatting.GREEN));
                                    }
                                    else
                                    {
                                        p.m_213846_(Component.m_237113_("You have insufficient funds").m_130940_(ChatFormatting.RED));
                                    }

                                    // Returns 1 even when funds were short; the outcome is only
                                    // reported in the chat message.
                                    return 1;
                                })
                        )
                )

                .then(Commands.m_82127_("sell")
                        .then(Commands.m_82129_("amount", IntegerArgumentType.integer(1))
                                .executes(ctx -> {

                                    Player p = ctx.getSource().m_81375_();
                                    UUID playerUuid = p.m_20148_();
                                    Item chipItem = ModItems.CHIP.get();

                                    // The total is counted up front, so a request larger than what
                                    // the player holds is rejected before any stack is touched.
                                    int availableChips = p.m_150109_().m_18947_(chipItem);
                                    int chipsToSell = IntegerArgumentType.getInteger(ctx, "amount");
                                    // The reward is fixed from the requested count before the loop
                                    // decrements chipsToSell. The 25L literal keeps the
                                    // multiplication in long, so selling 100 chips yields 2500,
                                    // and even Integer.MAX_VALUE chips cannot overflow.
                                    long reward = chipsToSell * 25L;

                                    BankSavedData data = BankSavedData.get(ctx.getSource().m_81372_());

                                    if (availableChips >= chipsToSell)
                                    {
                                        // Remove the items from the player's inventory
                                        for (int i = 0; i < p.m_150109_().m_6643_(); i++)
                                        {
                                            ItemStack stack = p.m_150109_().m_8020_(i);
                                            if (stack.m_41720_() == chipItem)
                                            {
                                                // Each matching slot gives up at most what is still
                                                // owed. Selling 100 chips with stacks of 64 and 64
                                                // takes 64 from the first, leaving 36, then 36 from
                                                // the second, and stops.
                                                int removeQty = Math.min(chipsToSell, stack.m_41613_());
                                                stack.m_41774_(removeQty);
                                                chipsToSell -= removeQty;
                                                if (chipsToSell <= 0) break; // All chips removed
                                            }
                                        }

                                        // Add money to the player's balance
                                        data.modifyBalance(playerUuid, reward);

                                        p.m_213846_(Component.m_237113_("Successfully sold $" + reward + " worth of chips.")
                                                .m_130940_(ChatFormatting.GREEN));
                                    }
                                    else
                                    {
                                        p.m_213846_(Component.m_237113_("You do not have enough chips.")
                                                .m_130940_(ChatFormatting.RED));
                                    }

                                    // As with buy, a refused sale still returns 1, with only the
                                    // red message telling them apart.
                                    return 1;
                                })
                        )
                )
        );
    }
}
