// Bukkit stand-in.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileWriter;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin {
    public Server server;
    public File configFile;
    public FileConfiguration config = new FileConfiguration();

    public void onEnable() {
    }

    public void onDisable() {
    }

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        return false;
    }

    public Server getServer() {
        return server;
    }

    public FileConfiguration getConfig() {
        return config;
    }

    /**
     * Dumps the loaded map, where Bukkit copies the bundled config.yml.
     */
    public void saveDefaultConfig() {
        if (!configFile.exists()) {
            saveConfig();
        }
    }

    /**
     * Write failures throw here; Bukkit logs them instead.
     */
    public void saveConfig() {
        configFile.getParentFile().mkdirs();
        try (FileWriter writer = new FileWriter(configFile)) {
            new Yaml().dump(config, writer);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
