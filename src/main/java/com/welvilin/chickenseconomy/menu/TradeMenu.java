/*
 * Runs a two-player trade window in which each side offers up to four item stacks and an amount of
 * money, and both sides must mark ready before the swap runs. Server code binds the two players
 * with bindServerPlayers, then setMoneyOffer and toggleReady update the six shared syncData values
 * that the getters read back. A new money offer or a change in a trade slot clears both ready
 * marks, so the trade runs on the state both players last confirmed. When both marks are set,
 * executeTrade checks balances in BankSavedData, moves the net money and hands each player the
 * other side's stacks.
 */
package com.welvilin.chickenseconomy.menu;

import com.welvilin.chickenseconomy.economy.BankSavedData;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.ItemHandlerHelper;

public class TradeMenu extends AbstractContainerMenu {
    private final Player localPlayer;
    /**
     * isHost decides which container is this player's own side for the slot layout, the quick-move
     * targets and the items returned on leaving.
     */
    private final boolean isHost;
    private final SimpleContainer hostSlots;
    private final SimpleContainer guestSlots;
    // 0 = host money, 1 = guest money, 2 = host ready, 3 = guest ready, 4 / 5 = high 16 bits of 0 / 1 (data slots sync as shorts)
    private final ContainerData syncData;
    /**
     * Null until bindServerPlayers runs; the money, ready and trade methods match a player against
     * these with equals.
     */
    private ServerPlayer hostPlayer;
    private ServerPlayer guestPlayer;

    public TradeMenu(int containerId, Inventory playerInv, FriendlyByteBuf buf) {
        // One boolean read from the buffer picks the side; the two four-slot containers and the
        // six data values start empty here.
        this(containerId, playerInv, buf.readBoolean(), new SimpleContainer(4), new SimpleContainer(4), new SimpleContainerData(6));
    }

    public TradeMenu(int containerId, Inventory playerInv, boolean isHost, SimpleContainer hostSlots, SimpleContainer guestSlots, ContainerData syncData) {
        super(ModMenuTypes.TRADE_MENU.get(), containerId);
        this.localPlayer = playerInv.f_35978_;
        this.isHost = isHost;
        this.hostSlots = hostSlots;
        this.guestSlots = guestSlots;
        this.syncData = syncData;

        this.m_38884_(syncData);

        // Menu slots 0–3 are the host's trade slots and 4–7 the guest's; each player sees their
        // own side at x 25 and the other side at x 119, so for a guest the host grid starts at x
        // 119.
        for (int row = 0; row < 2; ++row) {
            for (int col = 0; col < 2; ++col) {
                int index = col + row * 2;
                this.m_38897_(new TradeSlot(hostSlots, index, (isHost ? 25 : 119) + col * 18, 22 + row * 18, isHost));
            }
        }

        for (int row = 0; row < 2; ++row) {
            for (int col = 0; col < 2; ++col) {
                int index = col + row * 2;
                this.m_38897_(new TradeSlot(guestSlots, index, (isHost ? 119 : 25) + col * 18, 22 + row * 18, !isHost));
            }
        }

        // Menu slots 8–34 are the 27 main inventory slots (container indices 9–35) and 35–43 are
        // the nine hotbar slots (container indices 0–8); quick-move relies on this order.
        int invYOffset = 98;
        for (int row = 0; row < 3; ++row) {
            for (int col = 0; col < 9; ++col) {
                this.m_38897_(new Slot(playerInv, col + row * 9 + 9, 8 + col * 18, invYOffset + row * 18));
            }
        }
        for (int col = 0; col < 9; ++col) {
            this.m_38897_(new Slot(playerInv, col, 8 + col * 18, invYOffset + 58));
        }
    }

    public void bindServerPlayers(ServerPlayer host, ServerPlayer guest) {
        this.hostPlayer = host;
        this.guestPlayer = guest;
    }

    public void setMoneyOffer(ServerPlayer player, long amount) {
        BankSavedData bank = BankSavedData.get(player.m_284548_());
        long max = bank.getBalance(player.m_20148_());
        // Caps the offer at the current balance and at int range, so asking 5000 with a balance of
        // 3000 stores 3000; slot 4 keeps the bits above the low 16 for the getters.
        int safeVal = (int) Math.min(Math.min(amount, max), Integer.MAX_VALUE);

        // A player matching neither bound player changes no values.
        if (player.equals(hostPlayer)) {
            syncData.m_8050_(0, safeVal);
            syncData.m_8050_(4, safeVal >>> 16);
            syncData.m_8050_(2, 0);
            syncData.m_8050_(3, 0);
        } else if (player.equals(guestPlayer)) {
            syncData.m_8050_(1, safeVal);
            syncData.m_8050_(5, safeVal >>> 16);
            syncData.m_8050_(3, 0);
            syncData.m_8050_(2, 0);
        }
        this.m_38946_();
    }

    public void toggleReady(ServerPlayer player) {
        if (player.equals(hostPlayer)) {
            syncData.m_8050_(2, syncData.m_6413_(2) == 1 ? 0 : 1);
        } else if (player.equals(guestPlayer)) {
            syncData.m_8050_(3, syncData.m_6413_(3) == 1 ? 0 : 1);
        }
        this.m_38946_();

        // Checked after every toggle, so the second player to mark ready starts the trade.
        if (syncData.m_6413_(2) == 1 && syncData.m_6413_(3) == 1) {
            executeTrade();
        }
    }

    private void executeTrade() {
        if (hostPlayer == null || guestPlayer == null) return;
        BankSavedData bank = BankSavedData.get(hostPlayer.m_284548_());
        // Both balances are checked before the net transfer: a host offer of 50 against a guest
        // offer of 20 gives the host −30 and the guest +30.
        long hostMoney = syncData.m_6413_(0);
        long guestMoney = syncData.m_6413_(1);

        if (bank.getBalance(hostPlayer.m_20148_()) >= hostMoney && bank.getBalance(guestPlayer.m_20148_()) >= guestMoney) {
            bank.modifyBalance(hostPlayer.m_20148_(), guestMoney - hostMoney);
            bank.modifyBalance(guestPlayer.m_20148_(), hostMoney - guestMoney);

            // Each slot's stack goes to the other player, and giveItemToPlayer drops whatever that
            // player's inventory can't hold.
            for (int i = 0; i < 4; i++) {
                ItemStack toGuest = hostSlots.m_8016_(i);
                ItemStack toHost = guestSlots.m_8016_(i);
                ItemHandlerHelper.giveItemToPlayer(guestPlayer, toGuest);
                ItemHandlerHelper.giveItemToPlayer(hostPlayer, toHost);
            }

            hostPlayer.m_6915_();
            guestPlayer.m_6915_();
        } else {
            // When the balance check fails, both ready marks reset, so both players must confirm
            // again.
            syncData.m_8050_(2, 0);
            syncData.m_8050_(3, 0);
        }
    }

    @Override
    public void m_6877_(Player player) {
        super.m_6877_(player);
        if (!player.m_9236_().m_5776_()) {
            setMoneyOffer((ServerPlayer) player, 0); // leaving withdraws the money offer and both ready marks
            // Only this player's own side is emptied back to them; the stacks on the other side
            // stay where they are.
            SimpleContainer returnInv = this.isHost ? this.hostSlots : this.guestSlots;
            for (int i = 0; i < returnInv.m_6643_(); ++i) {
                ItemStack stack = returnInv.m_8016_(i);
                if (!stack.m_41619_()) {
                    ItemHandlerHelper.giveItemToPlayer(player, stack);
                }
            }
        }
    }

    /**
     * Joins the low 16 bits of slot 0 with slot 4: 100000 is stored as 34464 and 1, which gives
     * 34464 + 65536 = 100000.
     */
    public long getHostMoney() { return (syncData.m_6413_(0) & 0xFFFF) | (long) syncData.m_6413_(4) << 16; }
    public long getGuestMoney() { return (syncData.m_6413_(1) & 0xFFFF) | (long) syncData.m_6413_(5) << 16; }
    public boolean isHostReady() { return syncData.m_6413_(2) == 1; }
    public boolean isGuestReady() { return syncData.m_6413_(3) == 1; }
    public boolean isHost() { return isHost; }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        ItemStack itemstack = ItemStack.f_41583_;
        Slot slot = this.f_38839_.get(index);
        if (slot != null && slot.m_6657_()) {
            ItemStack slotStack = slot.m_7993_();
            itemstack = slotStack.m_41777_();
            // Stacks from a trade slot go to indices 8 up to 44, while stacks from the inventory
            // go only into this player's own trade slots, 0 to 4 for the host and 4 to 8 for the
            // guest.
            if (index < 8) {
                if (!this.m_38903_(slotStack, 8, 44, true)) {
                    return ItemStack.f_41583_;
                }
            } else {
                int start = isHost ? 0 : 4;
                int end = isHost ? 4 : 8;
                if (!this.m_38903_(slotStack, start, end, false)) {
                    return ItemStack.f_41583_;
                }
            }
            if (slotStack.m_41619_()) {
                slot.m_5852_(ItemStack.f_41583_);
            } else {
                slot.m_6654_();
            }
        }
        return itemstack;
    }

    @Override
    public boolean m_6875_(Player player) { return true; }

    /**
     * Both overridden checks return isOwner, so on slots that belong to the other side they answer
     * false.
     */
    private class TradeSlot extends Slot {
        private final boolean isOwner;
        public TradeSlot(SimpleContainer container, int index, int x, int y, boolean isOwner) {
            super(container, index, x, y);
            this.isOwner = isOwner;
        }
        @Override
        public boolean m_5857_(ItemStack stack) { return isOwner; }
        @Override
        public boolean m_8010_(Player player) { return isOwner; }
        @Override
        public void m_6654_() { super.m_6654_(); syncData.m_8050_(2, 0); syncData.m_8050_(3, 0); } // changed items clear both ready marks
    }
}
