// Bukkit stand-in.
package org.bukkit;

/**
 * Only six of Bukkit's colours and formats exist here.
 */
public enum ChatColor {
    DARK_AQUA, GRAY, GREEN, AQUA, RED, BOLD;

    @Override
    public String toString() {
        return "\u00A7" + "37abcl".charAt(ordinal());
    }
}
