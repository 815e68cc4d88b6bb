/*
 * Registers /repair, which fully restores the durability of the item in the player's main hand for
 * a price taken from the bank. executeRepair rejects empty hands, items that cannot take damage
 * and undamaged items. It then derives a cost from the current damage and the enchantment count
 * and charges it. Only after a successful charge does it reset damage to zero, play a sound and
 * send a confirmation.
 */
package com.welvilin.chickenseconomy.command.economy;

import com.welvilin.chickenseconomy.economy.BankSavedData;
import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.item.ItemStack;

public class RepairCommand
{
    // Configure this base cost.
    // The final cost is calculated as: (250 * (Damage / 1000), rounded up) + (250 * (Enchantment count + 1))
    private static final double COST_PER_THOUSAND = 250.0;

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher)
    {
        dispatcher.register(Commands.m_82127_("repair")
                .executes(ctx -> executeRepair(ctx.getSource().m_81375_()))
        );
    }

    private static int executeRepair(ServerPlayer player)
    {
        ItemStack stack = player.m_21205_();

        // Basic item checks
        if (stack.m_41619_())
        {
            player.m_213846_(Component.m_237113_("Hold the damaged item you want to repair in your main hand!").m_130940_(ChatFormatting.RED));
            return 0;
        }

        if (!stack.m_41763_())
        {
            player.m_213846_(Component.m_237113_("This item cannot be damaged or repaired!").m_130940_(ChatFormatting.RED));
            return 0;
        }

        // Damage counts missing durability, so the same value drives the price and is reported as
        // the amount restored.
        int currentDamage = stack.m_41773_();
        if (currentDamage <= 0)
        {
            player.m_213846_(Component.m_237113_("This item is already at full durability!").m_130940_(ChatFormatting.YELLOW));
            return 0;
        }

        // Calculate Dynamic Cost
        // Get the number of enchantments on the item
        long enchantments = stack.m_41785_().stream().count();
        // Adding one gives a flat base fee even for unenchanted items: no enchantments add 250,
        // two add 750.
        enchantments += 1;
        // Example: damage 1500 with two enchantments costs ceil(1500 * 250 / 1000) = 375 plus 750,
        // for a total of 1125. Damage 3 with none costs ceil(0.75) = 1 plus 250, for a total of
        // 251.
        long enchantmentsCost = 250 * enchantments;

        // Calculate the cost for the amount of missing durability
        long cost = (long) Math.ceil(currentDamage * COST_PER_THOUSAND / 1000) + enchantmentsCost;

        // Make sure, item costs at least one
        cost = Math.max(1, cost);

        // Check Balance Logic
        BankSavedData data = BankSavedData.get(player.m_284548_());
        // Charging before repairing means a refused payment leaves the item damaged. The failure
        // message repeats the damage so the player can see what drove the price.
        if (!data.modifyBalance(player.m_20148_(), -cost))
        {
            player.m_213846_(Component.m_237113_("Repairing this item costs ")
                    .m_130940_(ChatFormatting.RED)
                    .m_7220_(Component.m_237113_("$" + cost).m_130940_(ChatFormatting.GOLD))
                    .m_7220_(Component.m_237113_(" (Durability needed: " + currentDamage + "). You have insufficient funds!").m_130940_(ChatFormatting.RED)));
            return 0;
        }

        // Paid, so repair the item
        stack.m_41721_(0);

        // Feedback
        player.m_284548_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_11671_, SoundSource.PLAYERS, 0.8F, 1.0F);

        // Send detailed confirmation
        player.m_213846_(Component.m_237113_("Repaired ")
                .m_130940_(ChatFormatting.GREEN)
                .m_7220_(stack.m_41786_().m_6881_().m_130940_(ChatFormatting.AQUA))
                .m_7220_(Component.m_237113_(" (+" + currentDamage + " durability) for ").m_130940_(ChatFormatting.GREEN))
                .m_7220_(Component.m_237113_("$" + cost).m_130940_(ChatFormatting.GOLD)));

        return 1;
    }
}
