// Stand-in for Forge's Capability: a token naming what a block entity may offer.
package net.minecraftforge.common.capabilities;

public final class Capability<T> {
}
