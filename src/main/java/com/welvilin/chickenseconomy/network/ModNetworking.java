/*
 * Defines one Forge SimpleChannel and three packets on it. Two packets go from the client to the
 * server and act on the sender's open TradeMenu. The third goes from the server to the client and
 * adds or removes a shop entry in ClientShopData. Every handler hands its work to enqueueWork and
 * marks the packet handled at once. Message ids come from one shared counter, so the order of the
 * registerMessage calls decides which id each packet gets.
 */
package com.welvilin.chickenseconomy.network;

import com.welvilin.chickenseconomy.client.ClientShopData;
import com.welvilin.chickenseconomy.menu.TradeMenu;
import com.welvilin.chickenseconomy.shop.ShopSavedData;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class ModNetworking {
    private static final String PROTOCOL_VERSION = "1.0";
    /**
     * A peer is accepted only if its version string equals PROTOCOL_VERSION exactly, so changing
     * the constant makes peers on the old value incompatible.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("chickenseconomy", "main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
    );

    /**
     * Goes up by one for each registered message, so the first packet gets id 0, the second 1 and
     * the third 2.
     */
    private static int packetId = 0;

    public static void register() {
        CHANNEL.registerMessage(packetId++, UpdateMoneyOfferC2SPacket.class, UpdateMoneyOfferC2SPacket::encode, UpdateMoneyOfferC2SPacket::new, UpdateMoneyOfferC2SPacket::handle);
        CHANNEL.registerMessage(packetId++, ToggleReadyC2SPacket.class, ToggleReadyC2SPacket::encode, ToggleReadyC2SPacket::new, ToggleReadyC2SPacket::handle);
        CHANNEL.registerMessage(packetId++, SyncShopS2CPacket.class, SyncShopS2CPacket::encode, SyncShopS2CPacket::new, SyncShopS2CPacket::handle);
    }

    // --- TRADING PACKETS ---
    public record UpdateMoneyOfferC2SPacket(long amount) {
        /**
         * Reads back the single long that encode writes.
         */
        public UpdateMoneyOfferC2SPacket(FriendlyByteBuf buf) { this(buf.readLong()); }
        public void encode(FriendlyByteBuf buf) { buf.writeLong(this.amount); }
        public void handle(Supplier<NetworkEvent.Context> ctx) {
            ctx.get().enqueueWork(() -> {
                ServerPlayer player = ctx.get().getSender();
                // If the sender is missing or f_36096_ is not a TradeMenu, the packet is silently
                // ignored.
                if (player != null && player.f_36096_ instanceof TradeMenu menu) {
                    // Negative amounts are clamped before they reach the menu, so -50 becomes 0
                    // while 200 stays 200.
                    menu.setMoneyOffer(player, Math.max(0L, this.amount)); // Prevent negative math
                }
            });
            ctx.get().setPacketHandled(true);
        }
    }

    /**
     * Has no payload, so encode and the buffer constructor read and write nothing. Its arrival
     * alone makes the sender's TradeMenu run toggleReady.
     */
    public static class ToggleReadyC2SPacket {
        public ToggleReadyC2SPacket() {}
        public ToggleReadyC2SPacket(FriendlyByteBuf buf) {}
        public void encode(FriendlyByteBuf buf) {}
        public void handle(Supplier<NetworkEvent.Context> ctx) {
            ctx.get().enqueueWork(() -> {
                ServerPlayer player = ctx.get().getSender();
                if (player != null && player.f_36096_ instanceof TradeMenu menu) menu.toggleReady(player);
            });
            ctx.get().setPacketHandled(true);
        }
    }

    // --- SHOP SYNC PACKET ---
    public record SyncShopS2CPacket(BlockPos pos, String mode, ResourceLocation itemLoc, int quantity, long price, boolean isServer, boolean remove) {
        public SyncShopS2CPacket(FriendlyByteBuf buf) {
            // Reads the fields in exactly the order encode writes them. Any change on one side
            // must be mirrored on the other, or every later field is misread.
            this(buf.m_130135_(), buf.m_130277_(), buf.m_130281_(), buf.readInt(), buf.readLong(), buf.readBoolean(), buf.readBoolean());
        }

        public void encode(FriendlyByteBuf buf) {
            buf.m_130064_(pos);
            buf.m_130070_(mode);
            buf.m_130085_(itemLoc);
            buf.writeInt(quantity);
            buf.writeLong(price);
            buf.writeBoolean(isServer);
            buf.writeBoolean(remove);
        }

        public void handle(Supplier<NetworkEvent.Context> ctx) {
            ctx.get().enqueueWork(() -> {
                // When remove is true, only pos is used and the client entry at that position is
                // dropped. Otherwise the entry is put with all the fields.
                if (remove) {
                    ClientShopData.remove(pos);
                } else {
                    ClientShopData.put(
                            pos,
                            ShopSavedData.ShopMode.valueOf(mode),
                            itemLoc,
                            quantity,
                            price,
                            isServer
                    );
                }
            });
            ctx.get().setPacketHandled(true);
        }
    }
}
