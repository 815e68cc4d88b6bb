// Stand-in for Minecraft's ChatFormatting: the text styles the mod uses (kept on components, not printed).
package net.minecraft;

public enum ChatFormatting {
    RED, GREEN, GOLD, YELLOW, AQUA, LIGHT_PURPLE, BOLD, UNDERLINE
}
