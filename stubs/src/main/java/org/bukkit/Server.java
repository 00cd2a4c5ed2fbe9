// Bukkit stand-in: the server, and the start.
package org.bukkit;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.CommandSender;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    public final JavaPlugin plugin;
    private final Map<?, ?> description;
    private Listener listener;

    public Server(File pluginsFolder) throws Exception {
        description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).newInstance();
        plugin.server = this;
        plugin.configFile = new File(pluginsFolder, description.get("name") + "/config.yml");
        plugin.config.putAll(new Yaml().<Map<String, Object>>load(plugin.configFile.exists()
                ? new FileInputStream(plugin.configFile) : getClass().getResourceAsStream("/config.yml")));
        plugin.onEnable();
    }

    /**
     * Returns the server itself, where Bukkit gives a separate PluginManager.
     */
    public Server getPluginManager() {
        return this;
    }

    /**
     * Keeps only the last listener, where Bukkit registers every one.
     */
    public void registerEvents(Listener listener, JavaPlugin plugin) {
        this.listener = listener;
    }

    public void dispatch(CommandSender player, String line) throws Exception {
        PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(player, line);
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class)) {
                method.invoke(listener, event);
            }
        }
        String[] words = line.split(" ");
        String label = words[0].replace("/", "");
        // Matches the label exactly, without Bukkit's lowercasing, aliases or plugin-prefix
        // lookup.
        if (!event.cancelled && ((Map<?, ?>) description.get("commands")).containsKey(label)) {
            plugin.onCommand(player, () -> label, label, Arrays.copyOfRange(words, 1, words.length));
        }
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("plugins"));
        CommandSender player = new CommandSender(args);
        for (Scanner input = new Scanner(System.in); input.hasNextLine(); ) {
            server.dispatch(player, input.nextLine());
        }
        server.plugin.onDisable();
    }
}
