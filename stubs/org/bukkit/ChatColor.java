// Stand-in for Bukkit's ChatColor.
package org.bukkit;

public enum ChatColor {
    /**
     * Only a subset of Bukkit's colours, so ordinals differ.
     */
    DARK_GREEN, DARK_RED, GOLD, GRAY, DARK_GRAY, BLUE, GREEN, AQUA, RED, LIGHT_PURPLE, YELLOW, WHITE, STRIKETHROUGH;

    @Override
    public String toString() {
        return "\u00a7" + "246789abcdefm".charAt(ordinal());
    }
}
