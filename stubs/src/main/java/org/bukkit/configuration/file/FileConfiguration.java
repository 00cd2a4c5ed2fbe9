// Bukkit stand-in.
package org.bukkit.configuration.file;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class FileConfiguration extends LinkedHashMap<String, Object> {
    public List<String> getStringList(String path) {
        return new ArrayList<String>((List<String>) getOrDefault(path, new ArrayList<String>()));
    }

    /**
     * Dotted paths stay flat keys, not nested sections as in Bukkit.
     */
    public void set(String path, Object value) {
        put(path, value);
    }
}
