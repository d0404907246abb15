/* Stand-in for the Bukkit/Spigot server API, written from what the Clans plug-in calls; not the real API. */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
    /** The file's values; empty when the file is absent, as on a real server. */
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        if (file.exists()) {
            try {
                config.load(file);
            } catch (IOException e) {
                Logger.getLogger("Server").log(Level.SEVERE, "Cannot load " + file, e);
            }
        }
        return config;
    }

    @Override
    public String saveToString() {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        return new Yaml(options).dump(toMap());
    }

    @Override
    public void loadFromString(String contents) {
        Object root = new Yaml().load(contents);
        if (root instanceof Map) {
            ((Map<?, ?>) root).forEach((key, value) -> set(String.valueOf(key), value));
        }
    }
}
