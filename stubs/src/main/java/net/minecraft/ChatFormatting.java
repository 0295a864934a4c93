// Stand-in for the game's ChatFormatting.
package net.minecraft;

public enum ChatFormatting {
    LIGHT_PURPLE, GREEN, RED, YELLOW, GOLD, AQUA, WHITE, BOLD
}
