// The stand-in game's launcher (not Minecraft or Forge): boots the mod as Forge would, runs an integrated server
// with a client for each joined player, and reads console lines (README.md lists them) until "stop".
package standin;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.client.Camera;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.items.ItemHandlerHelper;
import net.minecraftforge.items.wrapper.InvWrapper;
import net.minecraftforge.registries.RegisterEvent;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

public class Launcher {
    /** Where the game prints: standard output, or a test's own stream. */
    public static PrintStream out = System.out;
    private static final String USAGE = "Lines: join <name> [op] | <name> /<command> | <name> give|enchant|hold|inv|tp|use|break|look|screen|type|press|shift-click|close | chest|peek <x> <y> <z> | save | stop (README.md)";
    private final MinecraftServer server;

    public static void main(String[] args) throws Exception {
        run(Path.of(args.length > 0 ? args[0] : "world"), new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)), System.out);
    }

    public static void run(Path world, BufferedReader in, PrintStream output) throws Exception {
        out = output;
        Launcher game = new Launcher(world);
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
            try {
                game.handle(line.trim().split(" +"));
            } catch (IndexOutOfBoundsException | IllegalArgumentException e) {
                out.println(USAGE);
            }
            // The world advances one tick per console line, not twenty per second as in Minecraft.
            game.tick();
        }
        game.server.save();
        out.println("Saved the world; stopped");
    }

    private Launcher(Path world) throws Exception {
        // 1. The mod: the classpath folder holding META-INF/mods.toml, its modId and its annotated classes.
        Path root = Path.of(Launcher.class.getClassLoader().getResource("META-INF/mods.toml").toURI()).getParent().getParent();
        Matcher found = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(Files.readString(root.resolve("META-INF/mods.toml")));
        String modId = found.find() ? found.group(1) : null;
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                String name = root.relativize(file).toString().replace(File.separatorChar, '.');
                classes.add(Class.forName(name.substring(0, name.length() - 6), false, Launcher.class.getClassLoader()));
            }
        }
        Language.load("minecraft", modId);
        // 2. A mod event bus, then the @Mod class; 3. the @EventBusSubscriber classes, client ones too.
        IEventBus modBus = new EventBus();
        new FMLJavaModLoadingContext(modBus);
        for (Class<?> type : classes) {
            if (type.isAnnotationPresent(Mod.class) && type.getAnnotation(Mod.class).value().equals(modId)) type.getConstructor().newInstance();
        }
        for (Class<?> type : classes) {
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber == null || !Arrays.asList(subscriber.value()).contains(Dist.CLIENT) || !subscriber.modid().equals(modId)) continue;
            (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
        }
        // 4. The registries, sound events before items; 5. setup; 6. the server and its commands.
        for (Registry<?> registry : List.of(BuiltInRegistries.SOUND_EVENT, BuiltInRegistries.f_257033_, BuiltInRegistries.MENU)) {
            // Only these three registries get a RegisterEvent, whereas Forge posts one for every
            // registry.
            modBus.post(new RegisterEvent(registry));
        }
        modBus.post(new FMLCommonSetupEvent());
        modBus.post(new FMLClientSetupEvent());
        server = new MinecraftServer(world);
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(server.dispatcher));
        out.println("Started " + modId + " on world " + world);
    }

    private void tick() {
        ServerLevel level = server.m_129783_();
        level.gameTime++;
        // Each open menu's changes reach its player's client, which draws its open screen every frame.
        for (ServerPlayer player : server.players) {
            player.client.f_91073_.gameTime = level.gameTime;
            if (player.f_36096_ != null) player.f_36096_.m_38946_();
            player.client.makeCurrent();
            if (player.client.screen != null) player.client.screen.m_88315_(new GuiGraphics(new PrintStream(OutputStream.nullOutputStream())), -1, -1, 0);
        }
    }

    private void handle(String[] words) {
        ServerLevel level = server.m_129783_();
        switch (words[0]) {
            case "" -> { }
            case "join" -> join(words[1], words.length > 2 && words[2].equals("op"));
            case "save" -> {
                server.save();
                out.println("Saved the game");
            }
            case "chest" -> {
                ChestBlockEntity chest = new ChestBlockEntity();
                level.blockEntities.put(pos(words, 1), chest);
                if (words.length > 4) ItemHandlerHelper.insertItemStacked(new InvWrapper(chest.items), new ItemStack(item(words[4]), Integer.parseInt(words[5])), false);
                out.println("Placed a chest at " + pos(words, 1));
            }
            case "peek" -> {
                if (!(level.m_7702_(pos(words, 1)) instanceof ChestBlockEntity chest)) throw new IllegalArgumentException("no chest");
                list("Chest at " + pos(words, 1), chest.items);
            }
            default -> {
                ServerPlayer player = server.getPlayerByName(words[0]);
                if (player == null) throw new IllegalArgumentException("no such player");
                player.client.makeCurrent();
                act(player, words);
            }
        }
    }

    private void join(String name, boolean op) {
        ServerPlayer player = new ServerPlayer(server.m_129783_(), name, op ? 2 : 0);
        player.setPos(0, 64, 0);
        server.players.add(player);
        out.println(name + " joined the game");
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    private void act(ServerPlayer player, String[] words) {
        String name = player.m_6302_();
        String rest = String.join(" ", Arrays.copyOfRange(words, 2, words.length));
        Screen screen = player.client.screen;
        if (screen == null && List.of("screen", "type", "press", "shift-click").contains(words[1])) {
            out.println(name + " has no screen open");
            return;
        }
        switch (words[1]) {
            case "give" -> {
                Item item = item(words[2]);
                int count = words.length > 3 ? Integer.parseInt(words[3]) : 1;
                for (int left = count; left > 0; ) {
                    ItemStack stack = new ItemStack(item, Math.min(left, new ItemStack(item).getMaxStackSize()));
                    left -= stack.m_41613_();
                    ItemHandlerHelper.giveItemToPlayer(player, stack);
                }
                player.m_213846_(Component.m_237113_("Gave " + count + " [" + item.m_41466_().getString() + "] to " + name));
            }
            case "enchant" -> {
                Enchantment enchantment = BuiltInRegistries.ENCHANTMENT.m_7745_(new ResourceLocation(words[2]));
                if (enchantment == null || player.m_21205_().m_41619_()) throw new IllegalArgumentException("nothing to enchant");
                player.m_21205_().m_41785_().add(EnchantmentHelper.tag(enchantment, Integer.parseInt(words[3])));
                player.m_213846_(Component.m_237113_("Applied enchantment ").m_7220_(Component.m_237115_(enchantment.m_44704_()))
                        .m_7220_(Component.m_237113_(" " + words[3] + " to " + name + "'s item")));
            }
            case "hold" -> {
                int slot = Integer.parseInt(words[2]);
                if (slot < 0 || slot > 8) throw new IllegalArgumentException("hotbar slots are 0-8");
                player.m_150109_().selected = slot;
            }
            case "inv" -> list(name + "'s inventory", player.m_150109_());
            case "tp" -> player.setPos(Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]));
            case "use" -> {
                player.setShiftKeyDown(words.length > 5 && words[5].equals("sneak"));
                BlockPos pos = pos(words, 2);
                boolean cancelled = MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, InteractionHand.MAIN_HAND, pos));
                player.setShiftKeyDown(false);
                if (!cancelled && player.m_9236_().m_7702_(pos) instanceof ChestBlockEntity) out.println("[" + name + "] the chest at " + pos + " opens");
            }
            case "break" -> {
                BlockPos pos = pos(words, 2);
                if (MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(player.m_9236_(), pos, player))) return;
                player.m_9236_().blockEntities.remove(pos);
                out.println(name + " broke the block at " + pos);
            }
            case "look" -> {
                // The frame's pose starts at the camera, so what is drawn prints at its world position.
                Vec3 eyes = new Vec3(player.m_20185_(), player.m_20186_() + 1.62, player.m_20189_());
                PoseStack poseStack = new PoseStack();
                poseStack.m_85837_(eyes.f_82479_, eyes.f_82480_, eyes.f_82481_);
                out.println(name + " looks around from " + player.m_20185_() + " " + player.m_20186_() + " " + player.m_20189_());
                // Every render stage is posted once, and only on a look line, whereas Forge posts
                // these stages while rendering each frame.
                for (RenderLevelStageEvent.Stage stage : RenderLevelStageEvent.Stage.values()) {
                    MinecraftForge.EVENT_BUS.post(new RenderLevelStageEvent(stage, poseStack, new Camera(eyes), 0));
                }
            }
            case "screen" -> screen.m_88315_(new GuiGraphics(out), -1, -1, 0);
            case "type" -> screen.children.stream().filter(EditBox.class::isInstance).map(EditBox.class::cast).findFirst().orElseThrow().m_94144_(rest);
            case "press" -> screen.children.stream().filter(widget -> widget instanceof Button && widget.getMessage().getString().equals(rest))
                    .map(Button.class::cast).findFirst().orElseThrow(() -> new IllegalArgumentException("no such button")).onPress();
            case "shift-click" -> player.f_36096_.quickMove(player, Integer.parseInt(words[2]));
            case "close" -> player.m_6915_();
            default -> {
                if (!words[1].startsWith("/")) throw new IllegalArgumentException("unknown line");
                command(player, (words[1] + (rest.isEmpty() ? "" : " " + rest)).substring(1));
            }
        }
    }

    private static void list(String what, Container container) {
        out.println(what + " holds:");
        for (int i = 0; i < container.m_6643_(); i++) {
            if (!container.m_8020_(i).m_41619_()) out.println("  slot " + i + ": " + container.m_8020_(i));
        }
    }

    private void command(ServerPlayer player, String command) {
        try {
            server.dispatcher.execute(command, new CommandSourceStack(player));
        } catch (CommandSyntaxException e) {
            player.m_213846_(Component.m_237113_(e.getMessage()));
            if (e.getContext() != null) player.m_213846_(Component.m_237113_(e.getContext()));
        }
    }

    private static BlockPos pos(String[] words, int from) {
        return new BlockPos(Integer.parseInt(words[from]), Integer.parseInt(words[from + 1]), Integer.parseInt(words[from + 2]));
    }

    private static Item item(String id) {
        if (!BuiltInRegistries.f_257033_.containsKey(new ResourceLocation(id))) throw new IllegalArgumentException("unknown item");
        return BuiltInRegistries.f_257033_.m_7745_(new ResourceLocation(id));
    }
}
