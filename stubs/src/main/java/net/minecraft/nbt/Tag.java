// Stand-in for Minecraft's NBT Tag: what compounds and lists hold; saved by the stand-in in its own format.
package net.minecraft.nbt;

import java.io.Serializable;

public interface Tag extends Serializable {
}
