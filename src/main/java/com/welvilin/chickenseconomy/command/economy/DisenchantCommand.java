/*
 * Registers /disenchant <enchant>, which strips one chosen enchantment from the item in the
 * player's main hand in exchange for bank money. The enchantment argument is resolved against a
 * registry taken from the build context. The handler then checks, in order, that the hand is not
 * empty, that the item carries that enchantment, and that the bank charge succeeds. Any failed
 * check sends a red message and returns 0 without touching the item. Only after payment is the
 * enchantment map edited and written back, followed by a sound and a confirmation naming the
 * enchantment and the price.
 */
package com.welvilin.chickenseconomy.command.economy;

import com.welvilin.chickenseconomy.economy.BankSavedData;
import com.mojang.brigadier.CommandDispatcher;

import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.ResourceArgument;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;

public class DisenchantCommand
{
    // Cost charged per level of the removed enchantment
    private static final long COST_PER_ENCHANT_LEVEL = 250L;

    /**
     * The build context is passed in so the "enchant" argument can resolve typed names against the
     * registry when the command is parsed.
     */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher, CommandBuildContext buildContext)
    {
        dispatcher.register(Commands.m_82127_("disenchant")
                .then(Commands.m_82129_("enchant", ResourceArgument.m_247102_(buildContext, Registries.f_256762_))
                        .executes(ctx -> {
                            ServerPlayer p = ctx.getSource().m_81375_();
                            ItemStack stack = p.m_21205_();

                            // The argument is read back as a registry reference and unwrapped to
                            // the Enchantment value, which is the key type of the item's
                            // enchantment map used below.
                            Holder.Reference<Enchantment> enchantmentHolder = ResourceArgument.m_245369_(ctx, "enchant");
                            Enchantment targetEnchantment = enchantmentHolder.m_203334_();

                            // Validate the player is holding an item
                            if (stack.m_41619_())
                            {
                                p.m_213846_(Component.m_237113_("Hold the item you want to disenchant in your main hand!").m_130940_(ChatFormatting.RED));
                                return 0;
                            }

                            // Check if the item actually has this enchantment
                            Map<Enchantment, Integer> enchantments = EnchantmentHelper.m_44831_(stack);
                            // This is checked before any money moves, so asking to remove an
                            // enchantment the item lacks costs nothing.
                            if (!enchantments.containsKey(targetEnchantment))
                            {
                                p.m_213846_(Component.m_237113_("This item does not have that enchantment.").m_130940_(ChatFormatting.RED));
                                return 0;
                            }

                            // The map value is the enchantment's level, so the price grows
                            // linearly: a level 3 enchantment costs 3 * 250 = 750. Multiplying the
                            // int level by the long constant produces a long result.
                            int level = enchantments.get(targetEnchantment);
                            long cost = level * COST_PER_ENCHANT_LEVEL;
                            // Balances are kept by player UUID in the bank data obtained from the
                            // player's current level.
                            BankSavedData data = BankSavedData.get(p.m_284548_());

                            // Check Balance
                            if (!data.modifyBalance(p.m_20148_(), -cost))
                            {
                                p.m_213846_(Component.m_237113_("Removing this enchantment costs ")
                                        .m_130940_(ChatFormatting.RED)
                                        .m_7220_(Component.m_237113_("$" + cost).m_130940_(ChatFormatting.GOLD))
                                        .m_7220_(Component.m_237113_(". You have insufficient funds!").m_130940_(ChatFormatting.RED)));
                                // Because the item is only modified further down, a refused charge
                                // leaves the item exactly as it was.
                                return 0;
                            }

                            // Perform the modification
                            enchantments.remove(targetEnchantment);
                            // The map, now without the target, is written back onto the same held
                            // stack, so the remaining enchantments keep their levels.
                            EnchantmentHelper.m_44865_(enchantments, stack);

                            // Feedback
                            p.m_284548_().m_6263_(null, p.m_20185_(), p.m_20186_(), p.m_20189_(), SoundEvents.f_11998_, SoundSource.PLAYERS, 0.8F, 1.0F);

                            // Send detailed confirmation message
                            p.m_213846_(Component.m_237113_("Removed ")
                                    .m_130940_(ChatFormatting.GREEN)
                                    .m_7220_(Component.m_237115_(targetEnchantment.m_44704_()).m_130940_(ChatFormatting.AQUA))
                                    .m_7220_(Component.m_237113_(" for ").m_130940_(ChatFormatting.GREEN))
                                    .m_7220_(Component.m_237113_("$" + cost).m_130940_(ChatFormatting.GOLD)));

                            // Returning 1 reports a successful execution; every failure path above
                            // returns 0.
                            return 1;
                        })
                )
        );
    }
}
