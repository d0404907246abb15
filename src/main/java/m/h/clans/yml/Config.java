/*
 * Points at one YAML file in the plug-in's data folder, loads it on the first getConfig and caches
 * it, and saveConfig writes that cached object back, so edits are saved only when made on the
 * instance that saves.
 */
package m.h.clans.yml;

import java.io.File;
import java.io.IOException;

import m.h.clans.Clans;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * One of the plug-in's data files: new Config("Data") stands for plugins/Clans/Data.yml.
 */
public class Config {

	private final File file;
	private FileConfiguration config;

	public Config(String name) {
		file = new File(Clans.getInstance().getDataFolder(), name + ".yml");
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			config = YamlConfiguration.loadConfiguration(file);
		}
		return config;
	}

	public void saveConfig() {
		try {
			getConfig().save(file);
		} catch (IOException e) {
			// A failed save is only logged; callers are not told.
			Clans.getInstance().getLogger().severe("Could not save " + file + ": " + e);
		}
	}

	public boolean exists() {
		return file.exists();
	}
}
