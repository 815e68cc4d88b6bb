// Stand-in for Minecraft's ResourceArgument.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.enchantment.Enchantment;

public class ResourceArgument<T> implements ArgumentType<Holder.Reference<T>> {
    private final ResourceKey<? extends Registry<T>> registryKey;
    private final Registry<T> registry;

    private ResourceArgument(CommandBuildContext context, ResourceKey<? extends Registry<T>> registryKey) {
        this.registryKey = registryKey;
        this.registry = context.lookup(registryKey);
    }

    public static <T> ResourceArgument<T> m_247102_(CommandBuildContext context, ResourceKey<? extends Registry<T>> registryKey) {
        return new ResourceArgument<>(context, registryKey);
    }

    @SuppressWarnings("unchecked")
    public static Holder.Reference<Enchantment> m_245369_(CommandContext<CommandSourceStack> context, String name) {
        // Casts without checking the registry; Minecraft throws when the parsed element belongs to
        // a registry other than enchantments.
        return context.getArgument(name, Holder.Reference.class);
    }

    @Override
    public Holder.Reference<T> parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        ResourceLocation id = new ResourceLocation(reader.readUnquotedString());
        if (registry.containsKey(id)) return new Holder.Reference<>(registry.m_7745_(id));
        reader.setCursor(start);
        throw new CommandSyntaxException("Can't find element '" + id + "' of type '" + registryKey.location() + "'", reader);
    }
}
