/*
 * Keeps a long balance per player UUID in saved data under DATA_NAME; get returns the shared
 * instance, the serializer writes the map as a Balances list and load reads it back.
 */
package com.welvilin.chickenseconomy.economy;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

public class BankSavedData extends SavedData {
    private static final String DATA_NAME = "chickens_economy_bank";
    private final Map<UUID, Long> balances = new HashMap<>();

    public static BankSavedData get(ServerLevel level) {
        return level.m_7654_().m_129783_().m_8895_().m_164861_(
                BankSavedData::load,
                BankSavedData::new,
                DATA_NAME);
    }

    /**
     * Players with no entry read as 100 without being inserted, so the map holds only players
     * whose balance was set or loaded.
     */
    public long getBalance(UUID playerUuid) {
        return balances.getOrDefault(playerUuid, 100L);
    }

    public void setBalance(UUID playerUuid, long amount) {
        // Negative amounts are stored as 0.
        balances.put(playerUuid, Math.max(0, amount));
        m_77762_();
    }

    public boolean modifyBalance(UUID playerUuid, long delta) {
        long current = getBalance(playerUuid);
        // A withdrawal larger than the balance fails and changes nothing: at 100, a delta of -150
        // returns false, while -40 stores 60 and returns true.
        if (delta < 0 && current < Math.abs(delta)) return false;
        setBalance(playerUuid, current + delta);
        return true;
    }

    public static BankSavedData load(CompoundTag tag) {
        BankSavedData data = new BankSavedData();
        ListTag list = tag.m_128437_("Balances", 10);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag entry = list.m_128728_(i);
            // Loaded values bypass setBalance, so they are not clamped; the key names must match
            // those written in the serializer below.
            data.balances.put(entry.m_128342_("UUID"), entry.m_128454_("Balance"));
        }
        return data;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag compoundTag) {
        ListTag list = new ListTag();
        balances.forEach((uuid, bal) -> {
            CompoundTag entry = new CompoundTag();
            entry.m_128362_("UUID", uuid);
            entry.m_128356_("Balance", bal);
            list.add(entry);
        });
        compoundTag.m_128365_("Balances", list);
        return compoundTag;
    }
}
