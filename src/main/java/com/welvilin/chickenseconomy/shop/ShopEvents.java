/*
 * Turns chests into shops, driven by Forge server events. A configuration queued through
 * queuePendingShop is bound to the next chest that player right-clicks. Later right-clicks on a
 * bound chest run buy or sell trades against BankSavedData balances. Server shops use only the
 * customer's inventory, while player shops also use the chest's item handler. Shop records live
 * per level in ShopSavedData, and each bind, removal and login is mirrored to clients with
 * SyncShopS2CPacket, while PENDING carries configurations between calls, keyed by player.
 */
package com.welvilin.chickenseconomy.shop;

import com.welvilin.chickenseconomy.economy.BankSavedData;
import com.welvilin.chickenseconomy.network.ModNetworking;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemHandlerHelper;
import net.minecraftforge.network.PacketDistributor;

@Mod.EventBusSubscriber(modid = "chickenseconomy", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ShopEvents {

    /**
     * Holds at most one queued configuration per player, kept only in memory. A second queue call
     * replaces the first, and the first successful bind in onRightClickBlock consumes the entry.
     */
    private static final Map<UUID, PendingConfig> PENDING = new HashMap<>();

    /**
     * Nothing is validated here, so mode, item, qty and price reach addShop exactly as given.
     */
    public static void queuePendingShop(UUID player, ShopSavedData.ShopMode mode, Item item, int qty, long price, boolean isServerShop) {
        PENDING.put(player, new PendingConfig(mode, item, qty, price, isServerShop));
    }

    @SubscribeEvent
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        // Only the main-hand event is handled, and the method returns early when m_5776_() is
        // true, before the ServerLevel cast below.
        if (event.getHand() != InteractionHand.MAIN_HAND || event.getLevel().m_5776_()) return;
        BlockPos pos = event.getPos();
        ServerLevel level = (ServerLevel) event.getLevel();
        BlockEntity be = level.m_7702_(pos);
        // Blocks without a ChestBlockEntity are ignored, so shops only ever exist at chest
        // positions.
        if (!(be instanceof ChestBlockEntity)) return;

        ServerPlayer player = (ServerPlayer) event.getEntity();
        ShopSavedData shopData = ShopSavedData.get(level);
        ShopSavedData.ShopRecord shop = shopData.getShop(pos);

        // A pending configuration takes priority over trading, so this click binds instead of
        // buying or selling, even on a shop the player already owns, whose position is then passed
        // to addShop with the new settings.
        if (PENDING.containsKey(player.m_20148_())) {
            // Another player's shop blocks binding, and the pending entry stays queued, so the
            // player can click a different chest.
            if (shop != null && !player.m_20148_().equals(shop.owner())) {
                player.m_213846_(Component.m_237113_("This chest is already someone else's shop!").m_130940_(ChatFormatting.RED));
                event.setCanceled(true);
                return;
            }
            PendingConfig cfg = PENDING.remove(player.m_20148_());
            shopData.addShop(pos, player.m_20148_(), cfg.mode, cfg.item, cfg.quantity, cfg.price, cfg.isServerShop);

            // Every connected client learns of the new shop. The trailing false distinguishes this
            // packet from the removal packet in onBlockBreak, which sends true.
            ModNetworking.CHANNEL.send(PacketDistributor.ALL.noArg(), new ModNetworking.SyncShopS2CPacket(pos, cfg.mode.name(), BuiltInRegistries.f_257033_.m_7981_(cfg.item), cfg.quantity, cfg.price, cfg.isServerShop, false));
            player.m_213846_(Component.m_237113_((cfg.isServerShop ? "[Server Shop]" : "[Player Shop]") + " successfully bound to chest!").m_130940_(ChatFormatting.GREEN));
            // Cancelling keeps the chest from opening on the binding click.
            event.setCanceled(true);
            event.setCancellationResult(InteractionResult.SUCCESS);
            return;
        }

        if (shop != null) {
            boolean isOwner = player.m_20148_().equals(shop.owner());
            boolean isAdmin = player.m_20310_(2);

            // Sneaking managers return without cancelling, so the chest opens normally: admins for
            // server shops, owners for player shops. A non-admin owner sneaking on a server shop
            // fails this test and sells all instead.
            if (player.m_6144_() && ((shop.isServerShop() && isAdmin) || (!shop.isServerShop() && isOwner))) {
                return;
            }

            // Everyone else is kept from opening the chest.
            event.setCanceled(true);
            event.setCancellationResult(InteractionResult.SUCCESS);

            // Owners of player shops get a hint instead of trading with themselves, while server
            // shops trade with anyone, their owner included.
            if (shop.isServerShop() || !isOwner) {
                // Sneaking doubles as the sell-all switch for SELL shops, while BUY always trades
                // a single unit.
                boolean isShiftClick = player.m_6144_();
                if (shop.isServerShop()) {
                    processServerShopTransaction(player, level, shop, isShiftClick);
                } else {
                    processPlayerShopTransaction(player, level, be, shop, isShiftClick);
                }
            } else {
                player.m_213846_(Component.m_237113_("Shift + Right Click to open and manage your shop.").m_130940_(ChatFormatting.YELLOW));
            }
        }
    }

    /**
     * BUY charges price and hands over quantity items built here, with no stock anywhere. SELL
     * takes items and credits the customer without debiting any other account.
     */
    private static void processServerShopTransaction(ServerPlayer customer, ServerLevel level, ShopSavedData.ShopRecord shop, boolean sellAll) {
        BankSavedData bank = BankSavedData.get(level);

        if (shop.mode() == ShopSavedData.ShopMode.BUY) {
            // A false result from the negative modifyBalance call ends the trade before any item
            // is created.
            if (!bank.modifyBalance(customer.m_20148_(), -shop.price())) {
                customer.m_213846_(Component.m_237113_("You need $" + shop.price() + " to buy this!").m_130940_(ChatFormatting.RED));
                return;
            }
            ItemStack bought = new ItemStack(shop.item(), shop.quantity());
            // Forge's giveItemToPlayer drops what the inventory cannot hold, so a full inventory
            // does not lose the purchase.
            ItemHandlerHelper.giveItemToPlayer(customer, bought);
            customer.m_213846_(Component.m_237113_("Purchased " + shop.quantity() + "x " + bought.m_41786_().getString() + " from Server for $" + shop.price()).m_130940_(ChatFormatting.GREEN));
        } else {
            int matchingCount = countItemsInInventory(customer, shop.item());
            if (matchingCount < shop.quantity()) {
                customer.m_213846_(Component.m_237113_("You need at least " + shop.quantity() + "x " + shop.item().m_41466_().getString() + " to sell!").m_130940_(ChatFormatting.RED));
                return;
            }
            // Example: with quantity 16, price 5 and 70 matching items, sneaking gives 70 / 16 = 4
            // units, removing 64 items and paying 20, and without sneaking it gives 1 unit, 16
            // items and 5.
            int unitsToSell = sellAll ? (matchingCount / shop.quantity()) : 1;
            int totalItemsToRemove = unitsToSell * shop.quantity();
            // The cast comes before the multiplication, so the payout is computed in long.
            long totalPayout = (long) unitsToSell * shop.price();

            removeItemsFromInventory(customer, shop.item(), totalItemsToRemove);
            bank.modifyBalance(customer.m_20148_(), totalPayout);
            customer.m_213846_(Component.m_237113_("Sold " + totalItemsToRemove + "x " + shop.item().m_41466_().getString() + " to Server for $" + totalPayout).m_130940_(ChatFormatting.GREEN));
        }
    }

    /**
     * Stock moves through the chest's item handler, and money moves between the customer and
     * shop.owner(). If the block entity exposes no item handler, nothing happens and no message is
     * sent.
     */
    private static void processPlayerShopTransaction(ServerPlayer customer, ServerLevel level, BlockEntity chestBe, ShopSavedData.ShopRecord shop, boolean sellAll) {
        BankSavedData bank = BankSavedData.get(level);
        chestBe.getCapability(ForgeCapabilities.ITEM_HANDLER).ifPresent(chest -> {
            if (shop.mode() == ShopSavedData.ShopMode.BUY) {
                int targetSlot = -1;
                // Stock counts only as a single slot holding at least quantity matching items. Two
                // slots of 10 each do not satisfy a quantity of 16.
                for (int i = 0; i < chest.getSlots(); i++) {
                    ItemStack st = chest.getStackInSlot(i);
                    if (st.m_150930_(shop.item()) && st.m_41613_() >= shop.quantity()) { targetSlot = i; break; }
                }
                if (targetSlot == -1) {
                    customer.m_213846_(Component.m_237113_("This shop is out of stock!").m_130940_(ChatFormatting.RED));
                    return;
                }
                // Stock is checked before charging, so an out-of-stock shop never reaches the
                // charge.
                if (!bank.modifyBalance(customer.m_20148_(), -shop.price())) {
                    customer.m_213846_(Component.m_237113_("You need $" + shop.price() + " to buy this!").m_130940_(ChatFormatting.RED));
                    return;
                }
                ItemStack bought = chest.extractItem(targetSlot, shop.quantity(), false);
                ItemHandlerHelper.giveItemToPlayer(customer, bought);
                // The owner is credited only after the customer was charged and the items were
                // extracted and handed over.
                bank.modifyBalance(shop.owner(), shop.price());
                customer.m_213846_(Component.m_237113_("Purchased " + shop.quantity() + "x " + bought.m_41786_().getString() + " for $" + shop.price()).m_130940_(ChatFormatting.GREEN));
            }
            else {
                int matchingCount = countItemsInInventory(customer, shop.item());
                if (matchingCount < shop.quantity()) {
                    customer.m_213846_(Component.m_237113_("You need at least " + shop.quantity() + "x " + shop.item().m_41466_().getString() + " to sell!").m_130940_(ChatFormatting.RED));
                    return;
                }
                long ownerBalance = bank.getBalance(shop.owner());
                // The owner's balance must cover at least one unit before any sizing happens.
                if (ownerBalance < shop.price()) {
                    customer.m_213846_(Component.m_237113_("The owner cannot afford to buy your items right now!").m_130940_(ChatFormatting.RED));
                    return;
                }
                int maxPossibleUnits = sellAll ? (matchingCount / shop.quantity()) : 1;
                // Example: an owner with 12, a price of 5 and a customer able to sell 4 units
                // gives min(4, 12 / 5 = 2) = 2 units.
                int unitsAffordable = (int) Math.min(maxPossibleUnits, ownerBalance / shop.price());
                if (unitsAffordable <= 0) {
                    customer.m_213846_(Component.m_237113_("The owner cannot afford this transaction!").m_130940_(ChatFormatting.RED));
                    return;
                }

                int unitsFit = 0;
                // Grows the batch one unit at a time and simulates inserting the whole batch each
                // time, keeping the largest size that fits completely. The loop stops at the first
                // size that does not fit.
                for (int u = 1; u <= unitsAffordable; u++) {
                    ItemStack simulated = new ItemStack(shop.item(), u * shop.quantity());
                    if (canFitInChest(chest, simulated)) unitsFit = u;
                    else break;
                }
                if (unitsFit <= 0) {
                    customer.m_213846_(Component.m_237113_("The shop chest does not have enough room!").m_130940_(ChatFormatting.RED));
                    return;
                }

                int totalItemsToTransfer = unitsFit * shop.quantity();
                long totalPayout = (long) unitsFit * shop.price();
                ItemStack toInsert = new ItemStack(shop.item(), totalItemsToTransfer);

                // The chest receives the items first, then the customer's inventory loses the same
                // count, and only then does money move from the owner to the customer.
                ItemHandlerHelper.insertItemStacked(chest, toInsert, false);
                removeItemsFromInventory(customer, shop.item(), totalItemsToTransfer);
                bank.modifyBalance(shop.owner(), -totalPayout);
                bank.modifyBalance(customer.m_20148_(), totalPayout);
                customer.m_213846_(Component.m_237113_("Sold " + totalItemsToTransfer + "x " + shop.item().m_41466_().getString() + " for $" + totalPayout).m_130940_(ChatFormatting.GREEN));
            }
        });
    }

    /**
     * Sums matching stack sizes over each slot index below m_6643_(), so partial stacks spread
     * across the inventory add up.
     */
    private static int countItemsInInventory(ServerPlayer player, Item item) {
        int count = 0;
        for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
            ItemStack stack = player.m_150109_().m_8020_(i);
            if (stack.m_150930_(item)) count += stack.m_41613_();
        }
        return count;
    }

    /**
     * Shrinks matching stacks in slot order until totalToRemove is used up. Both callers first
     * confirm through countItemsInInventory that enough items exist.
     */
    private static void removeItemsFromInventory(ServerPlayer player, Item item, int totalToRemove) {
        int remaining = totalToRemove;
        for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
            ItemStack stack = player.m_150109_().m_8020_(i);
            if (stack.m_150930_(item)) {
                int take = Math.min(stack.m_41613_(), remaining);
                stack.m_41774_(take);
                remaining -= take;
                if (remaining <= 0) break;
            }
        }
    }

    private static boolean canFitInChest(IItemHandler chest, ItemStack stack) {
        ItemStack testStack = stack.m_41777_();
        // The true argument makes the insert a simulation, so the chest is left unchanged, and the
        // batch counts as fitting only when the leftover satisfies m_41619_().
        return ItemHandlerHelper.insertItemStacked(chest, testStack, true).m_41619_();
    }

    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        // Like the right-click handler, this returns early when m_5776_() is true, before the
        // ServerLevel cast.
        if (event.getLevel().m_5776_()) return;
        ServerLevel level = (ServerLevel) event.getLevel();
        BlockPos pos = event.getPos();
        ShopSavedData shopData = ShopSavedData.get(level);
        ShopSavedData.ShopRecord shop = shopData.getShop(pos);
        if (shop != null) {
            Player player = event.getPlayer();
            // Server shops can be broken only by players passing m_20310_(2), while player shops
            // can also be broken by their owner.
            if (shop.isServerShop()) {
                if (!player.m_20310_(2)) {
                    player.m_213846_(Component.m_237113_("Only admins can break server shops!").m_130940_(ChatFormatting.RED));
                    // Cancelling the break keeps both the block and its shop record.
                    event.setCanceled(true);
                    return;
                }
            } else {
                if (!player.m_20148_().equals(shop.owner()) && !player.m_20310_(2)) {
                    player.m_213846_(Component.m_237113_("You cannot break someone else's shop!").m_130940_(ChatFormatting.RED));
                    event.setCanceled(true);
                    return;
                }
            }
            // Reached only once the break is allowed, so the record and the clients' copies are
            // dropped in the same event.
            shopData.removeShop(pos);
            // The empty mode, zero quantity and price, and the final true mark this packet as a
            // removal, while the item id is still sent.
            ModNetworking.CHANNEL.send(PacketDistributor.ALL.noArg(), new ModNetworking.SyncShopS2CPacket(pos, "", BuiltInRegistries.f_257033_.m_7981_(shop.item()), 0, 0L, false, true));
            player.m_213846_(Component.m_237113_("Shop removed.").m_130940_(ChatFormatting.YELLOW));
        }
    }

    @SubscribeEvent
    public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        // Each joining player receives one packet per saved shop, addressed only to them, so their
        // client knows every existing shop.
        if (event.getEntity() instanceof ServerPlayer player) {
            ShopSavedData data = ShopSavedData.get(player.m_284548_());
            data.getShops().forEach((pos, record) -> {
                ModNetworking.CHANNEL.send(
                        PacketDistributor.PLAYER.with(() -> player),
                        new ModNetworking.SyncShopS2CPacket(
                                pos,
                                record.mode().name(),
                                BuiltInRegistries.f_257033_.m_7981_(record.item()),
                                record.quantity(),
                                record.price(),
                                record.isServerShop(),
                                false
                        )
                );
            });
        }
    }

    /**
     * Carries the arguments given to queuePendingShop while they wait in PENDING for the player's
     * next chest click.
     */
    private record PendingConfig(ShopSavedData.ShopMode mode, Item item, int quantity, long price, boolean isServerShop) {}
}
