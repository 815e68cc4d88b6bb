/*
 * Holds client-side shop details in a static map keyed by block position. put adds an entry,
 * remove deletes one, and getAll reads them. Each entry keeps a display stack built from the item
 * location rather than the location itself.
 */
package com.welvilin.chickenseconomy.client;

import com.welvilin.chickenseconomy.shop.ShopSavedData;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class ClientShopData {
    public record ClientShopEntry(ShopSavedData.ShopMode mode, ItemStack displayStack, int quantity, long price, boolean isServer) {}

    /**
     * Static state shared by every caller. A second put at the same BlockPos replaces the earlier
     * entry.
     */
    private static final Map<BlockPos, ClientShopEntry> ACTIVE_SHOPS = new HashMap<>();

    public static void put(BlockPos pos, ShopSavedData.ShopMode mode, ResourceLocation itemLoc, int quantity, long price, boolean isServer) {
        Item item = BuiltInRegistries.f_257033_.m_7745_(itemLoc);
        ACTIVE_SHOPS.put(pos, new ClientShopEntry(mode, new ItemStack(item), quantity, price, isServer));
    }

    public static void remove(BlockPos pos) {
        ACTIVE_SHOPS.remove(pos);
    }

    /**
     * Returns the live map rather than a copy, so callers see later put and remove calls and can
     * also change it.
     */
    public static Map<BlockPos, ClientShopEntry> getAll() {
        return ACTIVE_SHOPS;
    }
}
