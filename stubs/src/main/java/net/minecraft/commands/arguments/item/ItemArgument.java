// Stand-in for Minecraft's ItemArgument.
package net.minecraft.commands.arguments.item;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.commands.CommandBuildContext;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public class ItemArgument implements ArgumentType<ItemInput> {
    private final Registry<Item> items = BuiltInRegistries.f_257033_;

    public static ItemArgument m_235279_(CommandBuildContext context) { return new ItemArgument(); }

    public static <S> ItemInput m_120963_(CommandContext<S> context, String name) {
        return context.getArgument(name, ItemInput.class);
    }

    @Override
    public ItemInput parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        // Takes the whole word as the item id; Minecraft's parser stops at the id and can read an
        // NBT compound after it.
        ResourceLocation id = new ResourceLocation(reader.readUnquotedString());
        if (items.containsKey(id)) return new ItemInput(items.m_7745_(id));
        reader.setCursor(start);
        throw new CommandSyntaxException("Unknown item '" + id + "'", reader);
    }
}
