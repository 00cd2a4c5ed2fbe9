/*
 * Lets admins disable server commands while the server runs. A list of disabled command prefixes
 * is loaded from the config on enable, edited through the dSecurity command, and written back on
 * disable. Each player command passes through the preprocess listener, which cancels it when its
 * text starts with a listed entry, unless the player has the bypass permission. The list is the
 * only state shared between the command handler, the listener and the config.
 */
package me.jaltatro.dsec;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {
    /**
     * Entries are stored exactly as the admin typed them; only the listener compares them in
     * lowercase.
     */
    public List<String> commands = new ArrayList<String>();

    @Override
    public void onEnable() {
        // Writes the bundled config only when none exists yet, so a first run starts from the
        // shipped defaults before the list is read.
        saveDefaultConfig();
        getServer().getPluginManager().registerEvents(this, this);
        commands = getConfig().getStringList("cmd");
    }

    @Override
    public void onDisable() {
        // Edits made with the enable and disable subcommands reach disk only here.
        getConfig().set("cmd", commands);
        saveConfig();
    }

    String prefix = ChatColor.DARK_AQUA + "[" + ChatColor.AQUA + "dSecurity" + ChatColor.DARK_AQUA + "] ";

    /**
     * Always returns true, so Bukkit never prints a usage message; senders without permission, and
     * enable or disable given no second argument, get no reply. The contains checks are
     * case-sensitive, so "Spawn" and "spawn" can both be listed.
     */
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (sender.hasPermission("dsec.use")) {
            if (cmd.getName().equalsIgnoreCase("dSecurity")) {
                if (args.length > 0) {
                    if (args[0].equalsIgnoreCase("enable")) {
                        if (args.length > 1) {
                            if (commands.contains(args[1])) {
                                commands.remove(args[1]);
                                sender.sendMessage(prefix + ChatColor.GREEN + "The command: '/" + args[1] + "' is now re-enabled!");
                            } else {
                                sender.sendMessage(prefix + ChatColor.RED + "The command: '/" + args[1] + "' is already enabled!");
                            }
                        }
                    } else if (args[0].equalsIgnoreCase("disable")) {
                        if (args.length > 1) {
                            if (!commands.contains(args[1])) {
                                commands.add(args[1]);
                                sender.sendMessage(prefix + ChatColor.GREEN + "The command: '/" + args[1] + "' is now disabled!");
                            } else {
                                sender.sendMessage(prefix + ChatColor.RED + "The command: '/" + args[1] + "' is already disabled!");
                            }
                        }
                    } else if (args[0].equalsIgnoreCase("list")) {
                        // Each entry is followed by a space, leaving a trailing one at the end.
                        String list = prefix + ChatColor.GRAY + "Disabled Commands: " + ChatColor.AQUA;
                        for (String command : commands) {
                            list += command + " ";
                        }
                        sender.sendMessage(list);
                        return true;
                    }
                } else {
                    sender.sendMessage(ChatColor.RED + "dSecurity Admin commands");
                    sender.sendMessage(ChatColor.AQUA + "/dsecurity enable [commandName]");
                    sender.sendMessage(ChatColor.AQUA + "/dsecurity disable [commandName]");
                    sender.sendMessage(ChatColor.AQUA + "/dsecurity list");
                    sender.sendMessage(ChatColor.RED + "dSecurity Admin commands");
                }
            }
        }
        return true;
    }

    @EventHandler
    public void onCmd(PlayerCommandPreprocessEvent e) {
        if (!e.getPlayer().hasPermission("dsec.bypass")) {
            // Blocks any command whose slash-stripped text begins with a disabled entry,
            // ignoring case and any namespace on the command label
            String message = e.getMessage().replace("/", "").toLowerCase(Locale.ROOT);
            // For example, "minecraft:tp x" also yields "tp x", so the entry "tp" matches the
            // namespaced form.
            String unqualified = stripNamespace(message);
            for (String command : commands) {
                String entry = command.toLowerCase(Locale.ROOT);
                // Matching is by prefix: the entry "pl" also blocks "plugins" and "playsound".
                if (message.startsWith(entry) || unqualified.startsWith(entry)) {
                    e.setCancelled(true);
                    e.getPlayer().sendMessage(prefix + ChatColor.AQUA +
                            ChatColor.BOLD + "Disabled " +
                            ChatColor.AQUA + "Sorry for the inconvience.");
                }
            }
        } else {
            return;
        }
    }

    /**
     * A colon counts as a namespace separator only when it comes before the first space, so "say
     * a:b" is returned unchanged.
     */
    private static String stripNamespace(String text) {
        int space = text.indexOf(' ');
        int colon = text.indexOf(':');
        if (colon >= 0 && (space < 0 || colon < space)) {
            return text.substring(colon + 1);
        }
        return text;
    }
}
