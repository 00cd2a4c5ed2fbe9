// Bukkit stand-in.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CommandSender {
    public List<String> messages = new ArrayList<String>();
    private final List<String> permissions;

    public CommandSender(String... permissions) {
        this.permissions = Arrays.asList(permissions);
    }

    /**
     * Only listed names count; Bukkit also weighs operator status and defaults.
     */
    public boolean hasPermission(String permission) {
        return permissions.contains(permission);
    }

    public void sendMessage(String message) {
        System.out.println(message);
        messages.add(message);
    }
}
