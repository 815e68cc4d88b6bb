// Stand-in for Minecraft's ItemInput: the item an item argument named.
package net.minecraft.commands.arguments.item;

import net.minecraft.world.item.Item;

public record ItemInput(Item m_120979_) {
}
