// Bukkit stand-in.
package org.bukkit.event.player;

import org.bukkit.command.CommandSender;

public class PlayerCommandPreprocessEvent {
    public boolean cancelled;
    private final CommandSender player;
    private final String message;

    public PlayerCommandPreprocessEvent(CommandSender player, String message) {
        this.player = player;
        this.message = message;
    }

    /**
     * Gives a CommandSender here; Bukkit returns a Player.
     */
    public CommandSender getPlayer() {
        return player;
    }

    public String getMessage() {
        return message;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
