/*
 * Static helpers for a clan plugin that send &-coded chat messages, migrate and default per-player
 * records in the "Data" config, and answer clan role questions from the "Clans" config. Most
 * lookups take two steps: the player's UUID key in Data gives a clan name under ".Clan", and that
 * name is the root key of the clan's section in Clans. Other helpers check the main world's time
 * and the claim-free coordinate square, start the repeating day check, and rebuild saved warp
 * locations. Each config helper builds its own Config objects, so nothing is shared between calls
 * apart from the static fields.
 */
package m.h.clans.util;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.UUID;

import m.h.clans.Clans;
import m.h.clans.listener.Clan;
import m.h.clans.util.claim.DayCheck;
import m.h.clans.yml.Config;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class Util {

	/**
	 * Holds the section sign that Minecraft formatting codes begin with; colorize produces this
	 * same character from '&' codes.
	 */
	public static String s = "§";

	public static void msg(Player p, String s) {
		// The text is colorized here, so callers pass raw '&' codes.
		p.sendMessage(colorize(s));
	}

	public static String colorize(String text) {
		return ChatColor.translateAlternateColorCodes('&', text);
	}

	/**
	 * Returns the entries ordered by value from highest to lowest, for example {a=3, b=7, c=5}
	 * becomes b=7, c=5, a=3. The result is a LinkedHashMap, so callers that iterate it see that
	 * order even though the declared type is HashMap.
	 */
	public static HashMap<String, Integer> sortByValue(HashMap<String, Integer> hm) {
		List<Entry<String, Integer>> list = new LinkedList<Map.Entry<String, Integer>>(hm.entrySet());

		// Collections.sort is stable and sorts ascending, so equal values keep their source
		// iteration order until the reverse flips them.
		Collections.sort(list, new Comparator<Entry<String, Integer>>() {
			@Override
			public int compare(Entry<String, Integer> o1, Entry<String, Integer> o2) {
				return (o1.getValue()).compareTo(o2.getValue());
			}
		});

		Collections.reverse(list);

		HashMap<String, Integer> temp = new LinkedHashMap<String, Integer>();
		for (Entry<String, Integer> entry : list) {
			temp.put(entry.getKey(), entry.getValue());
		}
		return temp;
	}

	/**
	 * Brings a joining player's record up to the current layout, then fills in defaults. Each step
	 * saves on its own.
	 */
	public static void nullCheck(Player p) {
		Config data = new Config("Data");
		FileConfiguration pd = data.getConfig();
		// Chat is read before any changes, so the later default check sees the stored value from
		// before migration.
		String chat = pd.getString(p.getUniqueId().toString() + ".Chat");
		// Class-Stats to Profession-Stats
		if (pd.isConfigurationSection(p.getUniqueId().toString() + ".Class-Stats")) {
			// Copies each direct child of the old section to the same key under Profession-Stats,
			// then deletes the old section so the migration runs once.
			for (String s : pd.getConfigurationSection(p.getUniqueId().toString() + ".Class-Stats").getKeys(false)) {
				pd.set(p.getUniqueId().toString() + ".Profession-Stats." + s,
						pd.get(p.getUniqueId().toString() + ".Class-Stats." + s));
			}
			pd.set(p.getUniqueId().toString() + ".Class-Stats", null);
			data.saveConfig();
		}
		//Clan-Class to Clan-Profession
		if(pd.getString(p.getUniqueId().toString() + ".Clan-Class") != null) {
			String s = pd.getString(p.getUniqueId().toString() + ".Clan-Class");
			pd.set(p.getUniqueId().toString() + ".Clan-Profession", s);
			pd.set(p.getUniqueId().toString() + ".Clan-Class", null);
			data.saveConfig();
		}
		// Remove nickname entry
		pd.set(p.getUniqueId().toString() + ".nickname", null);
		data.saveConfig();
		// If an existing record has no Chat value, only Chat is set to GLOBAL. If there is no
		// record at all, a full default record is written with the player's name as username and
		// nickname and Rookie as profession.
		if (pd.contains(p.getUniqueId().toString()) && chat == null) {
			pd.set(p.getUniqueId().toString() + ".Chat", "GLOBAL");
			data.saveConfig();
		} else if (!pd.contains(p.getUniqueId().toString())) {
			pd.set(p.getUniqueId().toString() + ".Username", p.getName());
			pd.set(p.getUniqueId().toString() + ".Chat", "GLOBAL");
			pd.set(p.getUniqueId().toString() + ".Clan-Nickname", p.getName());
			pd.set(p.getUniqueId().toString() + ".Clan-Profession", "Rookie");
			data.saveConfig();
		}
	}

	/**
	 * The raid shield flag is only ever set to true here, and only if it is already day when the
	 * timer starts.
	 */
	public static void runTimer() {
		if (isDay()) {
			Clans.raidShield = true;
		}
		DayCheck timer = new DayCheck();
		// first run after 1 second, then every 10 seconds (20 ticks = 1 second)
		timer.runTaskTimer(Clans.instance, 20, 200);
	}

	/**
	 * Reads the time of the world named "world" only. True for ticks 1 through 12999; tick 0 and
	 * 13000 onward count as night.
	 */
	public static boolean isDay() {
		Server server = Bukkit.getServer();
		long time = server.getWorld("world").getTime();
		if (time > 0 && time < 13000) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Tests a square centred on the origin with bounds included, ignoring height. With a limit of
	 * 500, x=500 and z=-20 gives true, and x=500.5 gives false. If the key is missing, getInt
	 * gives 0 and only the exact origin passes.
	 */
	public static boolean isInLimit(Player p) {
		Location loc = p.getLocation();
		double x = loc.getX();
		double z = loc.getZ();
		int limit = Clans.instance.getConfig().getInt("Claims.Deny-Until.Coordinate");
		if (x <= limit && x >= -limit && z <= limit && z >= -limit) {
			return true;
		} else {
			return false;
		}
	}

	public static boolean isClaimBypass(Player p) {
		if (p.hasPermission("clans.claim.bypass")) {
			return true;
		} else {
			return false;
		}
	}

	public static void expBoom(Player p) {
		// The explosion sound plays only for this player. The velocity set next replaces the
		// current motion with a push of 1.3 times the look direction.
		p.playSound(p.getLocation(), Sound.ENTITY_GENERIC_EXPLODE, 20.0f, 60.0f);
		p.setVelocity(p.getEyeLocation().getDirection().multiply(1.3));
	}

	public static void openWB(Player p) {
		// A null location means the player's own position is used, and force opens the crafting
		// grid even though there is no workbench block there.
		p.openWorkbench(null, true);
	}

	public static boolean hasDesc(Player p) {
		UUID uuid = p.getUniqueId();
		Config data = new Config("Data");
		FileConfiguration pd = data.getConfig();

		Config clans = new Config("Clans");
		FileConfiguration cl = clans.getConfig();

		// The clan name from Data is used directly as the root key in Clans to find the
		// description.
		String clanName = pd.getString(uuid.toString() + ".Clan");
		String desc = cl.getString(clanName + ".description");
		if (desc != null) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Stats are read from p's own UUID key. Each profession shows only its own counter, and Rookie
	 * shows all four.
	 */
	public static void showStatProgress(Player p, UUID uuid) {
		Config data = new Config("Data");
		FileConfiguration pd = data.getConfig();
		ConfigurationSection stats = pd.getConfigurationSection(p.getUniqueId().toString() + ".Profession-Stats");
		String profession = pd.getString(p.getUniqueId().toString() + ".Clan-Profession");
		// If the stats section is missing, or the profession matches none of the five names, the
		// method falls through to the same introduction text that sendClassInfo sends.
		if (stats != null) {
			if (profession.equals("Explosives Expert")) {
				int explosives = pd.getInt(p.getUniqueId().toString() + ".Profession-Stats.Creeper-kills");
				msg(p, " ");
				msg(p, " ");
				msg(p, Clan.pref + "&b&oPersonal class information");
				msg(p, " ");
				msg(p, "&aCreeper kills: &l" + explosives);
				return;
			} else if (profession.equals("Legendary Miner")) {
				int miner = pd.getInt(p.getUniqueId().toString() + ".Profession-Stats.Diamond-Mined");
				msg(p, " ");
				msg(p, " ");
				msg(p, Clan.pref + "&b&oPersonal class information");
				msg(p, " ");
				msg(p, "&bDiamond mined: &l" + miner);
				return;
			} else if (profession.equals("Prospering Farmer")) {
				int farmer = pd.getInt(p.getUniqueId().toString() + ".Profession-Stats.Grass-tilled");
				msg(p, " ");
				msg(p, " ");
				msg(p, Clan.pref + "&b&oPersonal class information");
				msg(p, " ");
				msg(p, "&2Grass tilled: &l" + farmer);
				return;
			} else if (profession.equals("Master Carpenter")) {
				int carpenter = pd.getInt(p.getUniqueId().toString() + ".Profession-Stats.Logs-chopped");
				msg(p, " ");
				msg(p, " ");
				msg(p, Clan.pref + "&b&oPersonal class information");
				msg(p, " ");
				msg(p, "&6Logs chopped: &l" + carpenter);
				return;
			} else if (profession.equals("Rookie")) {
				int explosives = pd.getInt(p.getUniqueId().toString() + ".Profession-Stats.Creeper-kills");
				int miner = pd.getInt(p.getUniqueId().toString() + ".Profession-Stats.Diamond-Mined");
				int farmer = pd.getInt(p.getUniqueId().toString() + ".Profession-Stats.Grass-tilled");
				int carpenter = pd.getInt(p.getUniqueId().toString() + ".Profession-Stats.Logs-chopped");
				msg(p, " ");
				msg(p, " ");
				msg(p, Clan.pref + "&b&oPersonal class information");
				msg(p, " ");
				msg(p, "&aCreeper kills: &l" + explosives);
				msg(p, "&bDiamond mined: &l" + miner);
				msg(p, "&6Logs chopped: &l" + carpenter);
				msg(p, "&2Grass tilled: &l" + farmer);
				return;
			}
		}
		msg(p, " ");
		msg(p, " ");
		msg(p, Clan.pref + "&b&oPersonal class information");
		msg(p, " ");
		msg(p, "&f&m-----------------------------------------------------");
		msg(p, "&7Welcome! To begin finding a suitable path you need to choose wisely!");
		msg(p, "&7You can choose one and only one path on your clan journey.");
		msg(p,
				"&c&oExplosives Expert: &7&oTakes reduced damage from explosions and has a boost command via (/c go)\n \n&e&oRequirements: &f&oNeeds to kill 55 creepers\n ");
		msg(p,
				"&b&oLegendary Miner: &7&oFortune blessing, gets more from item drops for mining iron and diamond.\n \n&e&oRequirements: &f&oNeeds to mine either 128 iron ore or 80 diamond\n ");
		msg(p,
				"&6&oMaster Carpenter: &7&oHas access to a workbench at all times using /c w | /clan workbench and gets better yield from wood cutting.\n \n&e&oRequirements: &f&oNeeds to have cut down over 100 wooden logs\n ");
		msg(p,
				"&2&oProspering Farmer: &7&oGreater yield on wheat and potato item drops.\n \n&e&oRequirements: &f&oNeeds to have tilled over 50 grass blocks.");
		msg(p, "&f&m-----------------------------------------------------");
		msg(p, " ");
	}

	public static void sendClassInfo(Player p) {
		msg(p, " ");
		msg(p, " ");
		msg(p, Clan.pref + "&b&oPersonal class information");
		msg(p, " ");
		msg(p, "&f&m-----------------------------------------------------");
		msg(p, "&7Welcome! To begin finding a suitable path you need to choose wisely!");
		msg(p, "&7You can choose one and only one path on your clan journey.");
		msg(p,
				"&c&oExplosives Expert: &7&oTakes reduced damage from explosions and has a boost command via (/c go)\n \n&e&oRequirements: &f&oNeeds to kill 55 creepers\n ");
		msg(p,
				"&b&oLegendary Miner: &7&oFortune blessing, gets more from item drops for mining iron and diamond.\n \n&e&oRequirements: &f&oNeeds to mine either 128 iron ore or 80 diamond\n ");
		msg(p,
				"&6&oMaster Carpenter: &7&oHas access to a workbench at all times using /c w | /clan workbench and gets better yield from wood cutting.\n \n&e&oRequirements: &f&oNeeds to have cut down over 100 wooden logs\n ");
		msg(p,
				"&2&oProspering Farmer: &7&oGreater yield on wheat and potato item drops.\n \n&e&oRequirements: &f&oNeeds to have tilled over 50 grass blocks.");
		msg(p, "&f&m-----------------------------------------------------");
		msg(p, " ");
	}

	/**
	 * True as soon as any Clan-Nickname string is stored, which nullCheck writes for every new
	 * record.
	 */
	public static boolean hasNickname(Player p) {
		Config data = new Config("Data");
		FileConfiguration pd = data.getConfig();
		String nik = pd.getString(p.getUniqueId().toString() + ".Clan-Nickname");
		if (nik != null) {
			return true;
		} else {
			return false;
		}
	}

	public static boolean isOwner(Player p, UUID uuid) {
		Config data = new Config("Data");
		FileConfiguration pd = data.getConfig();

		Config clans = new Config("Clans");
		FileConfiguration cl = clans.getConfig();

		String team = pd.getString(p.getUniqueId().toString() + ".Clan");
		// Ownership is decided by comparing the stored Creator to the player's current name, not
		// their UUID.
		if (cl.getString(team + ".Creator").equals(p.getName())) {
			return true;
		} else {
			return false;
		}
	}

	public static boolean isAdmin(Player p, UUID uuid) {
		Config data = new Config("Data");
		FileConfiguration pd = data.getConfig();

		Config clans = new Config("Clans");
		FileConfiguration cl = clans.getConfig();

		String team = pd.getString(p.getUniqueId().toString() + ".Clan");
		// Rank lists in Clans store player names, so membership in the clan's isAdmin list is
		// checked by name.
		if (cl.getStringList(team + ".isAdmin").contains(p.getName())) {
			return true;
		} else {
			return false;
		}
	}

	public static boolean isPromoted(Player p, UUID uuid) {
		Config clans = new Config("Clans");
		FileConfiguration cl = clans.getConfig();

		Config data = new Config("Data");
		FileConfiguration pd = data.getConfig();

		// The clan is looked up from the uuid argument, but the name checked in the isPromoted
		// list is p's.
		String team = pd.getString(uuid.toString() + ".Clan");
		if (cl.getStringList(team + ".isPromoted").contains(p.getName())) {
			return true;
		} else {
			return false;
		}
	}

	public static boolean isMember(Player p, Player target, UUID uuid) {
		Config clans = new Config("Clans");
		FileConfiguration cl = clans.getConfig();

		Config data = new Config("Data");
		FileConfiguration pd = data.getConfig();

		// The clan comes from uuid, and target's name is looked for in that clan's members list,
		// so p plays no part in the result.
		String team = pd.getString(uuid.toString() + ".Clan");
		if (cl.getStringList(team + ".members").contains(target.getName())) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Only the uuid argument matters: true when Data has any Clan value for it.
	 */
	public static boolean isInClan(Player p, UUID uuid) {
		Config data = new Config("Data");
		FileConfiguration pd = data.getConfig();
		String team = pd.getString(uuid.toString() + ".Clan");
		if (team != null) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Truncates toward zero: 3.9 gives 3 and -3.9 gives -3.
	 */
	public static int convert(Double d) {
		return d.intValue();
	}

	public static void msgClan(Player p, UUID uuid, String msg) {
		// Each online player is checked against the members list of p's clan, and each check
		// reloads both configs. Every recipient gets the message with Clan.pref in front.
		for (Player online : Bukkit.getOnlinePlayers()) {
			if (Util.isMember(p, online, p.getUniqueId())) {
				msg(online, Clan.pref + msg);
			}
		}
	}

	public static void chunkClaimed(Player p, Location loc) {
		// Block coordinates are used, so 10.7 is shown as 10. The world name is upper-cased.
		// msgClan adds the prefix, and msg colorizes the text again before sending.
		String msg = Util.colorize("Clan chunk has been claimed @ \n&cX: " + loc.getBlockX() + " \n&cY: "
				+ loc.getBlockY() + " \n&cZ: " + loc.getBlockZ() + " \n&fIn world: &c&l"
				+ p.getWorld().getName().toUpperCase());
		Util.msgClan(p, p.getUniqueId(), msg);
	}

	public static void notConnectedToInitialClaim(Player p) {
		String msg = Util.colorize(Clan.pref + "Claims must be connected to initial claim!");
		p.sendMessage(msg);
	}

	public static void maxClaims(Player p) {
		String msg = Util.colorize(Clan.pref + "You have run out of usable claims! Grow your clan to earn more.");
		p.sendMessage(msg);
	}

	public static void clanAlreadyOwnThisLand(Player p) {
		String msg = Util.colorize(Clan.pref + "You already own this land!");
		p.sendMessage(msg);
	}

	public static void cannotOverClaim(Player p, String clan) {
		String msg = Util.colorize(Clan.pref + "You cannot claim this land. Owner: " + clan);
		p.sendMessage(msg);
	}

	public static void notInClan(Player p) {
		String msg = Util.colorize(Clan.pref + "You are not in a clan!");
		p.sendMessage(msg);
	}

	public static void noClanAuthority(Player p) {
		String msg = Util.colorize(Clan.pref + "You need to be a higher rank to do this!");
		p.sendMessage(msg);
	}

	public static void logConfigError(String config) {
		String msg = Util.colorize("&cError fetching configuration file " + config + ". This config does not exist?");
		// The colorized text is written at info level through the plugin's logger, not sent to any
		// player.
		Clans.getInstance().getLogger().info(msg);
	}

	public static Location getHQLoc(String clanName) {
		// HQ is stored under the same key layout as the other warps, so it shares the generic
		// lookup.
		return getWarpLoc(clanName, "HQ");
	}

	/** The location of the clan's HQ, Rally or Vault. */
	public static Location getWarpLoc(String clanName, String warp) {
		// For clan "Wolves" and warp "Rally", values are read from keys such as "Wolves.Rally.x"
		// and "Wolves.Rally.world".
		Config clans = new Config("Clans");
		FileConfiguration cl = clans.getConfig();
		// A missing number reads as 0.0, so an unset warp gives coordinates at the origin.
		double x = cl.getDouble(clanName + "." + warp + ".x");
		double y = cl.getDouble(clanName + "." + warp + ".y");
		double z = cl.getDouble(clanName + "." + warp + ".z");
		float pitch = (float) cl.getDouble(clanName + "." + warp + ".pitch");
		float yaw = (float) cl.getDouble(clanName + "." + warp + ".yaw");
		World world = Bukkit.getWorld(cl.getString(clanName + "." + warp + ".world"));
		// The Location constructor takes yaw before pitch, which is why the arguments are in a
		// different order from the reads above.
		Location loc = new Location(world, x, y, z, yaw, pitch);
		return loc;
	}
}
