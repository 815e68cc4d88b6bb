// Stand-in for Forge's PacketDistributor.
package net.minecraftforge.network;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;

public class PacketDistributor<T> {
    public static final PacketDistributor<Void> ALL = new PacketDistributor<>(none -> List.copyOf(MinecraftServer.current.players));
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>(player -> List.of(player.get()));
    private final Function<Supplier<T>, List<ServerPlayer>> players;

    private PacketDistributor(Function<Supplier<T>, List<ServerPlayer>> players) { this.players = players; }

    public PacketTarget noArg() { return new PacketTarget(players.apply(() -> null)); }

    public PacketTarget with(Supplier<T> argument) { return new PacketTarget(players.apply(argument)); }

    public record PacketTarget(List<ServerPlayer> players) {
    }
}
