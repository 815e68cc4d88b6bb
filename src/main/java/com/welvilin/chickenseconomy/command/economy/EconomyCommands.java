/*
 * Registers four player economy commands backed by bank data. /balance and its shorter alias /bal
 * show a balance, /pay moves money between two players, and /serverpay, limited to permission
 * level 2, creates money for a player. Each command resolves its players from the command source
 * or an entity argument and hands them to one of three helpers. The helpers read or change
 * balances by player UUID and send chat feedback, returning 1 on success and 0 when a payment is
 * refused.
 */
package com.welvilin.chickenseconomy.command.economy;

import com.welvilin.chickenseconomy.economy.BankSavedData;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.LongArgumentType;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class EconomyCommands
{
    /**
     * Both amount arguments have a minimum of 1, so the helpers never receive zero or a negative
     * amount, and the -amount debit in a transfer is always a real withdrawal.
     */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher)
    {
        // Balance Commands
        dispatcher.register(Commands.m_82127_("balance")
                .executes(ctx -> showBalance(ctx.getSource(), ctx.getSource().m_81375_()))
                .then(Commands.m_82129_("target", EntityArgument.m_91466_())
                        .requires(source -> source.m_6761_(2)) // Needs OP to check others
                        .executes(ctx -> showBalance(ctx.getSource(), EntityArgument.m_91474_(ctx, "target")))
                )
        );

        // /bal only has the no-argument form, so checking another player's balance needs the full
        // /balance name.
        dispatcher.register(Commands.m_82127_("bal")
                .executes(ctx -> showBalance(ctx.getSource(), ctx.getSource().m_81375_()))
        );

        // Player to Player Transfer
        dispatcher.register(Commands.m_82127_("pay")
                .then(Commands.m_82129_("target", EntityArgument.m_91466_())
                        .then(Commands.m_82129_("amount", LongArgumentType.longArg(1))
                                .executes(ctx -> transferFunds(ctx.getSource().m_81375_(),
                                        EntityArgument.m_91474_(ctx, "target"),
                                        LongArgumentType.getLong(ctx, "amount")))
                        )
                )
        );

        // Admin Transfer Command
        dispatcher.register(Commands.m_82127_("serverpay")
                .requires(source -> source.m_6761_(2))
                .then(Commands.m_82129_("target", EntityArgument.m_91466_())
                        .then(Commands.m_82129_("amount", LongArgumentType.longArg(1))
                                .executes(ctx -> createFunds(ctx.getSource(),
                                        EntityArgument.m_91474_(ctx, "target"),
                                        LongArgumentType.getLong(ctx, "amount")))
                        )
                )
        );
    }

    /**
     * Reads the balance from the bank of the target's own level and reports it to whoever ran the
     * command. When an operator uses /balance <target>, that reader is not the target.
     */
    private static int showBalance(CommandSourceStack source, ServerPlayer target)
    {
        BankSavedData bank = BankSavedData.get(target.m_284548_());
        long balance = bank.getBalance(target.m_20148_());

        source.m_288197_(() -> Component.m_237113_(target.m_6302_() + "'s balance: ")
                .m_7220_(Component.m_237113_("$" + balance).m_130940_(ChatFormatting.GOLD)), false);
        return 1;
    }

    private static int transferFunds(ServerPlayer sender, ServerPlayer receiver, long amount)
    {
        // Players are compared by UUID so that paying oneself is rejected before any balance is
        // touched.
        if (sender.m_20148_().equals(receiver.m_20148_()))
        {
            sender.m_213846_(Component.m_237113_("You cannot pay yourself!").m_130940_(ChatFormatting.RED));
            return 0;
        }

        // Both the sender's and the receiver's balances are looked up in the bank obtained from
        // the sender's level.
        BankSavedData bank = BankSavedData.get(sender.m_284548_());

        // The sender is debited first and the receiver is credited only when that debit succeeds,
        // so the receiver is never credited for a refused payment.
        if (bank.modifyBalance(sender.m_20148_(), -amount))
        {
            bank.modifyBalance(receiver.m_20148_(), amount);
            sender.m_213846_(Component.m_237113_("Sent $" + amount + " to " + receiver.m_6302_()).m_130940_(ChatFormatting.GREEN));
            receiver.m_213846_(Component.m_237113_("Received $" + amount + " from " + sender.m_6302_()).m_130940_(ChatFormatting.GOLD));
        }
        else
        {
            sender.m_213846_(Component.m_237113_("Insufficient funds!").m_130940_(ChatFormatting.RED));
            return 0;
        }
        return 1;
    }

    /**
     * Adds money to the target without debiting anyone, then informs both the target and the
     * command source. The argument bound guarantees amount is at least 1.
     */
    private static int createFunds(CommandSourceStack source, ServerPlayer target, long amount)
    {
        BankSavedData bank = BankSavedData.get(target.m_284548_());
        bank.modifyBalance(target.m_20148_(), amount);
        target.m_213846_(Component.m_237113_("$" + amount + " has been added to your account.").m_130940_(ChatFormatting.GREEN));
        source.m_288197_(() -> Component.m_237113_("Added $" + amount + " to " + target.m_7755_().getString() + "'s balance."), true);
        return 1;
    }
}
