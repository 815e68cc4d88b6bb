/*
 * Keeps the server's chest shops as a map from block position to ShopRecord, stored as level saved
 * data under DATA_NAME. get obtains the instance through the level's data storage, passing load to
 * rebuild the map from a stored tag and the constructor to start with an empty map. addShop and
 * removeShop change the map and call m_77762_. m_7176_ writes each record as a compound in a
 * "Shops" list, using the same keys that load reads back.
 */
package com.welvilin.chickenseconomy.shop;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.saveddata.SavedData;

public class ShopSavedData extends SavedData {
    private static final String DATA_NAME = "chickens_chest_shops";

    public enum ShopMode {
        BUY, SELL
    }

    /**
     * Immutable, so a shop is changed by calling addShop again with a whole new record.
     */
    public record ShopRecord(UUID owner, ShopMode mode, Item item, int quantity, long price, boolean isServerShop) {}

    /**
     * Holds one shop per position, so adding at an occupied position replaces the old record.
     */
    private final Map<BlockPos, ShopRecord> shops = new HashMap<>();

    public static ShopSavedData get(ServerLevel level) {
        return level.m_7654_().m_129783_().m_8895_()
                .m_164861_(ShopSavedData::load, ShopSavedData::new, DATA_NAME);
    }

    public void addShop(BlockPos pos, UUID owner, ShopMode mode, Item item, int quantity, long price, boolean isServerShop) {
        shops.put(pos, new ShopRecord(owner, mode, item, quantity, price, isServerShop));
        m_77762_();
    }

    public ShopRecord getShop(BlockPos pos) {
        return shops.get(pos);
    }

    public void removeShop(BlockPos pos) {
        // m_77762_ is called only when a record was actually present, so removing an unknown
        // position changes nothing.
        if (shops.remove(pos) != null) m_77762_();
    }

    public Map<BlockPos, ShopRecord> getShops() {
        // Returns a read-only view: callers see later changes but cannot modify the map
        // themselves.
        return Collections.unmodifiableMap(shops);
    }

    public static ShopSavedData load(CompoundTag tag) {
        ShopSavedData data = new ShopSavedData();
        ListTag list = tag.m_128437_("Shops", 10);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag entry = list.m_128728_(i);
            // The position was saved as the single long from m_121878_ and is turned back into a
            // BlockPos here.
            BlockPos pos = BlockPos.m_122022_(entry.m_128454_("Pos"));
            UUID owner = entry.m_128342_("Owner");
            // valueOf throws on an unknown mode string, which aborts the whole load.
            ShopMode mode = ShopMode.valueOf(entry.m_128461_("Mode"));
            // Looks up the item by the id string that the save method wrote with m_7981_.
            Item item = BuiltInRegistries.f_257033_.m_7745_(new ResourceLocation(entry.m_128461_("Item")));
            int qty = entry.m_128451_("Qty");
            long price = entry.m_128454_("Price");
            boolean isServer = entry.m_128471_("ServerShop");

            // If two entries share a position, the later one overwrites the earlier.
            data.shops.put(pos, new ShopRecord(owner, mode, item, qty, price, isServer));
        }
        return data;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag compoundTag) {
        // Builds a new list on every call, with one compound per map entry in the map's own
        // iteration order.
        ListTag list = new ListTag();
        shops.forEach((pos, record) -> {
            CompoundTag entry = new CompoundTag();
            entry.m_128356_("Pos", pos.m_121878_());
            entry.m_128362_("Owner", record.owner());
            entry.m_128359_("Mode", record.mode().name());
            entry.m_128359_("Item", BuiltInRegistries.f_257033_.m_7981_(record.item()).toString());
            entry.m_128405_("Qty", record.quantity());
            entry.m_128356_("Price", record.price());
            entry.m_128379_("ServerShop", record.isServerShop());
            list.add(entry);
        });
        compoundTag.m_128365_("Shops", list);
        return compoundTag;
    }
}
