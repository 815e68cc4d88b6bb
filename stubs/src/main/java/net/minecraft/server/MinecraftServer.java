// Stand-in for Minecraft's MinecraftServer (the integrated server).
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.storage.DimensionDataStorage;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

public class MinecraftServer {
    public static MinecraftServer current;
    public final List<ServerPlayer> players = new ArrayList<>();
    public final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    private final ServerLevel overworld;

    public MinecraftServer(Path worldFolder) {
        overworld = new ServerLevel(this, new DimensionDataStorage(worldFolder.resolve("data")));
        current = this;
    }

    public ServerLevel m_129783_() { return overworld; }

    public ServerPlayer getPlayerByName(String name) {
        // Matches case exactly; the game's player list ignores case.
        return players.stream().filter(player -> player.m_6302_().equals(name)).findFirst().orElse(null);
    }

    public void save() {
        overworld.m_8895_().save();
    }
}
