/*
 * Enables the plug-in: publishes itself statically, writes config.yml, creates missing Data, Clans
 * and Claims files, registers two listeners and the clan command, then starts Util's timer.
 */
package m.h.clans;

import m.h.clans.commands.ClanCommand;
import m.h.clans.events.Events;
import m.h.clans.listener.Clan;
import m.h.clans.util.Util;
import m.h.clans.yml.Config;

import org.bukkit.plugin.java.JavaPlugin;

public class Clans extends JavaPlugin {

	public static Clans instance;
	public static boolean raidShield;

	public static Clans getInstance() {
		return instance;
	}

	@Override
	public void onEnable() {
		// Must come first, because each Config built below reads the data folder through
		// getInstance.
		instance = this;
		saveDefaultConfig();
		for (String name : new String[] { "Data", "Clans", "Claims" }) {
			Config config = new Config(name);
			if (!config.exists()) {
				config.saveConfig();
			}
		}
		getServer().getPluginManager().registerEvents(new Events(this), this);
		getServer().getPluginManager().registerEvents(new Clan(), this);
		getCommand("clan").setExecutor(new ClanCommand());
		Util.runTimer();
	}
}
