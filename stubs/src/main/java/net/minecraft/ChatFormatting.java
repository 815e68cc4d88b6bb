// Stand-in for Minecraft's ChatFormatting.
package net.minecraft;

public enum ChatFormatting {
    RED, GREEN, GOLD, YELLOW, AQUA, LIGHT_PURPLE, BOLD, UNDERLINE
}
