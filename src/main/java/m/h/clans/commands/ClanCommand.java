/*
 * Runs the /clan subcommands for players. Each call makes new Config objects for the Data and
 * Clans files, reads the sender's clan from Data under "<uuid>.Clan" and keeps all of it in
 * instance fields, then dispatches on the first argument. The subcommand methods read and edit
 * those fields, so they only work after onCommand has set them for the same call. Clans.yml keeps
 * each clan's member and rank lists by player name, while Data.yml keeps each player's clan by
 * UUID, so joining and leaving write both files. Land goes to ClaimUtil, and warps become delayed
 * tasks whose ids are kept in Clan.tasks.
 */
package m.h.clans.commands;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import m.h.clans.Clans;
import m.h.clans.listener.Clan;
import m.h.clans.listener.ClanCommandInfo;
import m.h.clans.listener.ClanCommandMenu;
import m.h.clans.util.Util;
import m.h.clans.util.claim.ClaimUtil;
import m.h.clans.yml.Config;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

/**
 * The /clan command (alias /c). Ranks: a member, promoted (isPromoted), an admin (isAdmin) and the owner (Creator).
 */
public class ClanCommand implements CommandExecutor {

	/**
	 * Static initialisation copies the value Clan.pref holds when this class loads; a later change
	 * to Clan.pref is not seen here.
	 */
	public static String pref = Clan.pref;

	/**
	 * Ranks are ordered ints so hasRank can test with "<". For example, a promoted member (1) who
	 * needs ADMIN (2) is refused.
	 */
	private static final int MEMBER = 0, PROMOTED = 1, ADMIN = 2, OWNER = 3;

	// the files and the sender's clan, loaded for each command
	private Config data;
	/**
	 * pd and cl below are the loaded contents of data and clans; changes go into them, and then
	 * data.saveConfig() or clans.saveConfig() writes them out.
	 */
	private Config clans;
	private FileConfiguration pd;
	private FileConfiguration cl;
	/**
	 * Null when the sender has no clan; hasRank, leave and info test for this before anything uses
	 * the name.
	 */
	private String clan;

	/**
	 * Always returns true, so Bukkit never prints the command's usage text; every mistake is
	 * answered with this class's own messages.
	 */
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		// Non-players are turned away before any file is loaded.
		if (!(sender instanceof Player)) {
			sender.sendMessage(Util.colorize(pref + "Only players can use this command."));
			return true;
		}
		Player p = (Player) sender;
		data = new Config("Data");
		clans = new Config("Clans");
		pd = data.getConfig();
		cl = clans.getConfig();
		clan = pd.getString(p.getUniqueId().toString() + ".Clan");
		// With no arguments this is "help". Lowercasing lets "/c CREATE x" match "create"; the
		// other arguments keep their case.
		String sub = args.length > 0 ? args[0].toLowerCase() : "help";
		switch (sub) {
		case "help" -> help(p, args.length > 1 ? args[1] : "1");
		case "create" -> create(p, args);
		case "info", "i" -> info(p, args);
		case "roster", "list" -> roster(p);
		case "top" -> top(p);
		case "invite" -> invite(p, args);
		case "deinvite" -> deinvite(p, args);
		case "accept" -> accept(p, args);
		case "leave" -> leave(p);
		case "kick" -> kick(p, args);
		case "promote" -> promote(p, args);
		case "demote" -> demote(p, args);
		case "passowner" -> passowner(p, args);
		case "plugin" -> Util.msg(p, pref + "&b" + Clans.getInstance().getDescription().getName() + " &7version &b"
				+ Clans.getInstance().getDescription().getVersion());
		// The claim commands pass only the player, so ClaimUtil does its own rank and clan checks.
		case "claim" -> ClaimUtil.claimChunk(p);
		case "unclaim" -> ClaimUtil.unclaimChunk(p);
		case "unclaimall" -> ClaimUtil.unclaimAll(p);
		// These names are also the section names under the clan in Clans.yml, which warp and info
		// look up.
		case "sethq" -> setWarp(p, "HQ");
		case "setrally" -> setWarp(p, "Rally");
		case "setvault" -> setWarp(p, "Vault");
		case "hq" -> warp(p, "HQ");
		case "rally" -> warp(p, "Rally");
		case "vault" -> warp(p, "Vault");
		case "chat", "c" -> chat(p);
		case "nickname" -> nickname(p, args);
		// The keys are stored as given, "Tag" and "description", and info reads these same keys.
		case "tag" -> describe(p, args, "Tag");
		case "desc", "description" -> describe(p, args, "description");
		case "profession", "class" -> {
			// Only "class info" shows progress; any other or missing second word shows the class
			// descriptions.
			if (args.length > 1 && args[1].equalsIgnoreCase("info")) {
				Util.showStatProgress(p, p.getUniqueId());
			} else {
				Util.sendClassInfo(p);
			}
		}
		case "wb", "w", "workbench" -> {
			if (hasProfession(p, "Master Carpenter")) {
				Util.openWB(p);
			}
		}
		case "go", "boom" -> {
			if (hasProfession(p, "Explosives Expert")) {
				Util.expBoom(p);
			}
		}
		// An unknown subcommand shows help page 1.
		default -> help(p, "1");
		}
		return true;
	}

	private void help(Player p, String page) {
		// Only "2" and "3" are recognised; any other page text, such as "1" or "9", shows page 1
		// with a link to page 2.
		if (page.equals("2")) {
			ClanCommandMenu.clanMenu2(p);
			ClanCommandInfo.backPage(p, "/c help");
			ClanCommandInfo.nextPage(p, "/c help 3");
		} else if (page.equals("3")) {
			ClanCommandMenu.clanMenu3(p);
			ClanCommandInfo.backPage(p, "/c help 2");
		} else {
			ClanCommandMenu.clanMenu(p);
			ClanCommandInfo.nextPage(p, "/c help 2");
		}
	}

	/** Whether the sender is in a clan with at least that rank; the sender is told when not. */
	private boolean hasRank(Player p, int least) {
		// The no-clan case is checked first, so a clanless sender gets "not in a clan" rather than
		// a rank message.
		if (clan == null) {
			Util.notInClan(p);
			return false;
		}
		// The highest rank is tested first because create also puts the owner in isAdmin; testing
		// admin first would rank the owner as ADMIN and lock them out of OWNER commands such as
		// passowner.
		int rank = Util.isOwner(p, p.getUniqueId()) ? OWNER
				: Util.isAdmin(p, p.getUniqueId()) ? ADMIN : Util.isPromoted(p, p.getUniqueId()) ? PROMOTED : MEMBER;
		if (rank < least) {
			Util.noClanAuthority(p);
			return false;
		}
		return true;
	}

	/** The command's argument, or null after telling the sender how to use the command. */
	private String arg(Player p, String[] args, String what) {
		// Only args[1] is taken; later words are ignored here (describe joins them itself).
		if (args.length > 1) {
			return args[1];
		}
		// args[0] always exists here, because these methods are only reached by dispatching on it.
		// Example: "/c Invite" prints "Usage: /c invite [playername]".
		Util.msg(p, pref + "Usage: /c " + args[0].toLowerCase() + " " + what);
		return null;
	}

	/** The online player that the command names, or null after telling the sender why not. */
	private Player online(Player p, String[] args) {
		// With no name given, arg has already printed the usage, so only the not-online case adds
		// a message.
		String name = arg(p, args, "[playername]");
		Player target = name == null ? null : Bukkit.getPlayer(name);
		if (name != null && target == null) {
			Util.msg(p, pref + name + " is not online!");
		}
		return target;
	}

	/** The online member of the sender's clan that the command names, or null after telling the sender why not. */
	private Player member(Player p, String[] args) {
		Player target = online(p, args);
		// clan is non-null here because every caller passes hasRank first. The target's clan comes
		// from Data by UUID.
		if (target != null && !clan.equals(pd.getString(target.getUniqueId().toString() + ".Clan"))) {
			Util.msg(p, pref + target.getName() + " is not in your clan!");
			return null;
		}
		return target;
	}

	/** Adds the name to, or removes it from, one of a clan's lists in Clans.yml; saved by the caller. */
	private void edit(String clanName, String list, String name, boolean add) {
		// Removing before adding means a name is never listed twice. Adding an existing name moves
		// it to the end, e.g. ["Alice","Bob"] plus Bob stays ["Alice","Bob"]. Removing an absent
		// name changes nothing.
		List<String> names = cl.getStringList(clanName + "." + list);
		names.remove(name);
		if (add) {
			names.add(name);
		}
		// The list is written back under the same path; saving is left to the caller, so several
		// edits can share one save.
		cl.set(clanName + "." + list, names);
	}

	/** The clan that the command names, for a sender in no clan; or null after telling the sender why not. */
	private String clanToJoin(Player p, String[] args) {
		String name = arg(p, args, "[clanname]");
		// The clan check only runs when a name was given, so a missing name gets the usage message
		// first.
		if (name != null && clan != null) {
			Util.msg(p, pref + "You are already in a clan!");
			return null;
		}
		return name;
	}

	private void create(Player p, String[] args) {
		String name = clanToJoin(p, args);
		if (name == null) {
			return;
		}
		if (name.contains(".")) { // a dot would make the name a path into another clan's section
			Util.msg(p, pref + "A clan name cannot contain a dot!");
			return;
		}
		// Names are compared ignoring case, so "wolves" is refused when "Wolves" exists, and the
		// message shows the stored spelling.
		for (String taken : cl.getKeys(false)) {
			if (taken.equalsIgnoreCase(name)) {
				Util.msg(p, pref + "The name " + taken + " is taken!");
				return;
			}
		}
		// The creator is put in both members and isAdmin, so admin checks also pass for the owner.
		// isPromoted starts empty and claimCount at 0.
		cl.set(name + ".Creator", p.getName());
		cl.set(name + ".members", List.of(p.getName()));
		cl.set(name + ".isAdmin", List.of(p.getName()));
		cl.set(name + ".isPromoted", List.of());
		cl.set(name + ".claimCount", 0);
		clans.saveConfig();
		pd.set(p.getUniqueId().toString() + ".Clan", name);
		data.saveConfig();
		Util.msg(p, pref + "&aThe clan &l" + name + "&a has been created!");
	}

	private void info(Player p, String[] args) {
		// With no argument, info shows the sender's own clan; a clanless sender with no argument
		// is told they are not in a clan.
		String name = args.length > 1 ? args[1] : clan;
		if (name == null) {
			Util.notInClan(p);
			return;
		}
		// Each clan is a top-level section of Clans.yml, so a missing section means no such clan.
		if (!cl.isConfigurationSection(name)) {
			Util.msg(p, pref + "There is no clan called " + name + "!");
			return;
		}
		List<String> members = cl.getStringList(name + ".members");
		Util.msg(p, pref + "&b&l" + name);
		Util.msg(p, "&7Tag: &f" + Objects.toString(cl.getString(name + ".Tag"), "none"));
		Util.msg(p, "&7Description: &f" + Objects.toString(cl.getString(name + ".description"), "none"));
		Util.msg(p, "&7Owner: &f" + cl.getString(name + ".Creator"));
		Util.msg(p, "&7Admins: &f" + String.join(", ", cl.getStringList(name + ".isAdmin")));
		Util.msg(p, "&7Promoted: &f" + String.join(", ", cl.getStringList(name + ".isPromoted")));
		Util.msg(p, "&7Members (" + members.size() + "): &f" + String.join(", ", members));
		Util.msg(p, "&7Claims: &f" + cl.getInt(name + ".claimCount") + "/" + ClaimUtil.getMaxClaims(name));
		// Warp links and who is online are shown only when the clan shown is the sender's own;
		// outsiders see just the public lines.
		if (name.equals(clan)) {
			if (cl.isConfigurationSection(name + ".HQ")) {
				ClanCommandInfo.tptoHQ(p, "/c hq");
			}
			if (cl.isConfigurationSection(name + ".Rally")) {
				ClanCommandInfo.tptoRally(p, "/c rally");
			}
			if (cl.isConfigurationSection(name + ".Vault")) {
				ClanCommandInfo.tptoVault(p, "/c vault");
			}
			ClanCommandInfo.sendOnline(p, p.getUniqueId().toString());
		}
	}

	private void roster(Player p) {
		// Each top-level key of Clans.yml is one clan, so the key count is the number of clans.
		Util.msg(p, pref + "&b&oClans: " + cl.getKeys(false).size());
		for (String name : cl.getKeys(false)) {
			Util.msg(p, "&3" + name + " &7- " + cl.getStringList(name + ".members").size() + " members");
		}
	}

	private void top(Player p) {
		// Clans are sized by the length of their members list.
		HashMap<String, Integer> sizes = new HashMap<>();
		for (String name : cl.getKeys(false)) {
			sizes.put(name, cl.getStringList(name + ".members").size());
		}
		// place is raised before the test, so listing stops after listSize entries. With a size of
		// 1, the first entry prints as #1 and the second makes place 2, which ends the loop. If
		// TopClanListSize is missing, getInt gives 0 and only the header prints.
		int place = 0;
		int listSize = Clans.getInstance().getConfig().getInt("TopClanListSize");
		Util.msg(p, pref + "&b&oTop " + listSize + " clans");
		for (Map.Entry<String, Integer> entry : Util.sortByValue(sizes).entrySet()) {
			if (++place > listSize) {
				break;
			}
			Util.msg(p, "&3#" + place + " &b" + entry.getKey() + " &7- " + entry.getValue() + " members");
		}
	}

	private void invite(Player p, String[] args) {
		// The rank check comes first, so a sender without the rank gets no usage or not-online
		// message.
		Player target = hasRank(p, PROMOTED) ? online(p, args) : null;
		if (target == null) {
			return;
		}
		// A player who already has a clan in Data cannot be invited.
		if (pd.getString(target.getUniqueId().toString() + ".Clan") != null) {
			Util.msg(p, pref + target.getName() + " is already in a clan!");
			return;
		}
		// The invite is stored by player name in the inviting clan's invites list, where accept
		// and deinvite look for it.
		edit(clan, "invites", target.getName(), true);
		clans.saveConfig();
		Util.msg(p, pref + "&a" + target.getName() + " has been invited.");
		Util.msg(target, pref + "&aYou have been invited to join &l" + clan + "&a.");
		ClanCommandInfo.accept(target, "/c accept " + clan);
	}

	private void deinvite(Player p, String[] args) {
		String name = hasRank(p, PROMOTED) ? arg(p, args, "[playername]") : null;
		if (name == null) {
			return;
		}
		// The name must match an invite exactly, case included.
		if (!cl.getStringList(clan + ".invites").contains(name)) {
			Util.msg(p, pref + name + " has no invite to your clan.");
			return;
		}
		edit(clan, "invites", name, false);
		clans.saveConfig();
		Util.msg(p, pref + "The invite of " + name + " has been taken back.");
	}

	private void accept(Player p, String[] args) {
		String name = clanToJoin(p, args);
		if (name == null) {
			return;
		}
		// The sender's own name must be in that clan's invites list. A clan that does not exist
		// has an empty list and gets the same refusal.
		if (!cl.getStringList(name + ".invites").contains(p.getName())) {
			Util.msg(p, pref + "You have no invite from " + name + "!");
			return;
		}
		// Both list edits go out in one save of Clans.yml, and Data then records the new clan by
		// UUID.
		edit(name, "invites", p.getName(), false);
		edit(name, "members", p.getName(), true);
		clans.saveConfig();
		pd.set(p.getUniqueId().toString() + ".Clan", name);
		data.saveConfig();
		Util.msgClan(p, p.getUniqueId(), "&a" + p.getName() + " has joined the clan!");
	}

	private void leave(Player p) {
		if (clan == null) {
			Util.notInClan(p);
		} else if (Util.isOwner(p, p.getUniqueId())) {
			disband();
		} else {
			// The clan is told before the lists and the Data entry change.
			Util.msgClan(p, p.getUniqueId(), "&c" + p.getName() + " has left the clan.");
			remove(p);
		}
	}

	/** Takes a member out of the sender's clan. */
	private void remove(Player member) {
		// All three lists are cleared, so a player who later joins again does not keep an old
		// rank.
		for (String list : new String[] { "members", "isAdmin", "isPromoted" }) {
			edit(clan, list, member.getName(), false);
		}
		clans.saveConfig();
		// Setting the path to null removes the player's clan entry from Data.
		pd.set(member.getUniqueId().toString() + ".Clan", null);
		data.saveConfig();
	}

	/** Ends the sender's clan and its claims; members offline now learn it when they next join. */
	private void disband() {
		// Each id in the clan's clanClaims list is deleted from Claims.yml, and RegionCount drops
		// by the number of ids. For example, 5 regions with 2 clan claims leaves 3.
		Config claimsConfig = new Config("Claims");
		FileConfiguration claims = claimsConfig.getConfig();
		List<String> clanClaims = cl.getStringList(clan + ".clanClaims");
		for (String id : clanClaims) {
			claims.set("Claims." + id, null);
		}
		claims.set("RegionCount", claims.getInt("RegionCount") - clanClaims.size());
		claimsConfig.saveConfig();
		// Only online players' Data entries are cleared here; offline members keep the old clan
		// name.
		for (Player online : Bukkit.getOnlinePlayers()) {
			if (clan.equals(pd.getString(online.getUniqueId().toString() + ".Clan"))) {
				pd.set(online.getUniqueId().toString() + ".Clan", null);
				Util.msg(online, pref + "&cThe clan " + clan + " has been disbanded.");
			}
		}
		data.saveConfig();
		// The clan's section is deleted last, because the steps above still read its clanClaims
		// list and use its name.
		cl.set(clan, null);
		clans.saveConfig();
	}

	private void kick(Player p, String[] args) {
		Player target = hasRank(p, ADMIN) ? member(p, args) : null;
		if (target == null) {
			return;
		}
		// The owner is matched by name against Creator. An admin may kick any other member,
		// including another admin.
		if (target.getName().equals(cl.getString(clan + ".Creator"))) {
			Util.msg(p, pref + "The owner cannot be kicked!");
			return;
		}
		// The announcement goes out before remove, while the kicked player is still listed.
		Util.msgClan(p, p.getUniqueId(), "&c" + target.getName() + " has been kicked by " + p.getName() + ".");
		remove(target);
	}

	private void promote(Player p, String[] args) {
		Player target = hasRank(p, ADMIN) ? member(p, args) : null;
		if (target == null) {
			return;
		}
		String name = target.getName();
		// A third argument "admin", in any case, asks for admin instead of promoted.
		boolean toAdmin = args.length > 2 && args[2].equalsIgnoreCase("admin");
		// Only the owner may make admins; other admins can only promote to promoted.
		if (toAdmin && !Util.isOwner(p, p.getUniqueId())) {
			Util.noClanAuthority(p);
			return;
		}
		// An admin is refused either way, but a promoted member is refused only for a plain
		// promote. So "promote Bob Admin" on a promoted Bob goes on, and setRank(true, false)
		// moves him from isPromoted to isAdmin.
		if (cl.getStringList(clan + ".isAdmin").contains(name) || (!toAdmin && cl.getStringList(clan + ".isPromoted").contains(name))) {
			Util.msg(p, pref + name + " has that rank already!");
			return;
		}
		setRank(p, name, toAdmin, !toAdmin, "&a" + name + " has been promoted" + (toAdmin ? " to admin." : "."));
	}

	private void demote(Player p, String[] args) {
		Player target = hasRank(p, ADMIN) ? member(p, args) : null;
		if (target == null) {
			return;
		}
		String name = target.getName();
		// The owner is also in isAdmin, so the Creator check below is what stops demote from
		// moving the owner down to promoted.
		boolean admin = cl.getStringList(clan + ".isAdmin").contains(name);
		if (name.equals(cl.getString(clan + ".Creator"))) {
			Util.msg(p, pref + "The owner cannot be demoted!");
			return;
		}
		if (!admin && !cl.getStringList(clan + ".isPromoted").contains(name)) {
			Util.msg(p, pref + name + " cannot be demoted any further!");
			return;
		}
		// An admin goes to promoted (admin removed, promoted added); a promoted member goes to
		// member, leaving both lists.
		setRank(p, name, false, admin, "&c" + name + " has been demoted" + (admin ? " to promoted." : " to member."));
	}

	private void passowner(Player p, String[] args) {
		Player target = hasRank(p, OWNER) ? member(p, args) : null;
		if (target == null) {
			return;
		}
		// The new owner is made admin and taken out of isPromoted. The old owner's isAdmin entry
		// is left as it is, and setRank's save also writes the new Creator.
		cl.set(clan + ".Creator", target.getName());
		setRank(p, target.getName(), true, false, "&a" + target.getName() + " is now the owner of the clan.");
	}

	/** Puts a member in isAdmin, in isPromoted or in neither, and tells the clan. */
	private void setRank(Player p, String name, boolean admin, boolean promoted, String message) {
		// Passing false removes the name from a list, so after this call the member is in at most
		// one of the two lists.
		edit(clan, "isAdmin", name, admin);
		edit(clan, "isPromoted", name, promoted);
		clans.saveConfig();
		Util.msgClan(p, p.getUniqueId(), message);
	}

	/** Sets the HQ, Rally or Vault where the sender stands; the HQ only within the clan's own land. */
	private void setWarp(Player p, String warp) {
		if (!hasRank(p, ADMIN)) {
			return;
		}
		Location loc = p.getLocation();
		// clan.equals is false for any other owner, and for null, so the HQ can only go in a claim
		// this clan owns. Rally and Vault can be set anywhere.
		if (warp.equals("HQ") && !clan.equals(ClaimUtil.getClaimOwner(ClaimUtil.getClaimID(loc)))) {
			Util.msg(p, pref + "The HQ must be within your clan's land!");
			return;
		}
		// The location is stored as separate fields under <clan>.<warp>, which makes that path a
		// section that warp and info test for.
		cl.set(clan + "." + warp + ".x", loc.getX());
		cl.set(clan + "." + warp + ".y", loc.getY());
		cl.set(clan + "." + warp + ".z", loc.getZ());
		cl.set(clan + "." + warp + ".pitch", loc.getPitch());
		cl.set(clan + "." + warp + ".yaw", loc.getYaw());
		cl.set(clan + "." + warp + ".world", loc.getWorld().getName());
		clans.saveConfig();
		Util.msg(p, pref + "&aThe clan's " + warp + " has been set.");
	}

	/** Teleports the sender to the warp after 5 seconds, unless the sender moves before (Events.onPlayerMove). */
	private void warp(Player p, String warp) {
		// MEMBER is the lowest rank, so this only checks that the sender is in a clan.
		if (!hasRank(p, MEMBER)) {
			return;
		}
		if (!cl.isConfigurationSection(clan + "." + warp)) {
			Util.msg(p, pref + "Your clan has no " + warp + " set!");
			return;
		}
		// The target is read when the command runs, so changing the warp during the 5 seconds does
		// not change where this teleport goes.
		Location loc = Util.getWarpLoc(clan, warp);
		// A player's earlier pending warp is cancelled, so only one teleport per player is ever
		// scheduled.
		if (Clan.tasks.containsKey(p.getName())) {
			Bukkit.getScheduler().cancelTask(Clan.tasks.get(p.getName()));
		}
		// 100 ticks is the 5 seconds at 20 ticks per second. The task removes its own entry before
		// teleporting, so a later warp does not cancel a finished id.
		Clan.tasks.put(p.getName(), Bukkit.getScheduler().scheduleSyncDelayedTask(Clans.getInstance(), () -> {
			Clan.tasks.remove(p.getName());
			p.teleport(loc);
		}, 100));
		Util.msg(p, pref + "Warping to the " + warp + " in 5 seconds. Don't move!");
	}

	private void chat(Player p) {
		if (!hasRank(p, MEMBER)) {
			return;
		}
		// Anything other than "CLAN", including an unset value, switches to CLAN, so the first use
		// turns clan chat on.
		String mode = "CLAN".equals(pd.getString(p.getUniqueId().toString() + ".Chat")) ? "GLOBAL" : "CLAN";
		pd.set(p.getUniqueId().toString() + ".Chat", mode);
		data.saveConfig();
		Util.msg(p, pref + "You now talk in &b" + mode + "&7 chat.");
	}

	private void nickname(Player p, String[] args) {
		String nick = arg(p, args, "[nickname] | reset");
		if (nick == null) {
			return;
		}
		// "reset" in any case clears the nickname by removing the key. Only the first word after
		// the subcommand becomes the nickname.
		boolean reset = nick.equalsIgnoreCase("reset");
		pd.set(p.getUniqueId().toString() + ".Clan-Nickname", reset ? null : nick);
		data.saveConfig();
		Util.msg(p, pref + (reset ? "Your clan nickname has been reset." : "Your clan nickname is now &b" + nick));
	}

	/** Sets the clan's Tag (one word) or description (the rest of the line). */
	private void describe(Player p, String[] args, String key) {
		// The rank check comes first, so a sender without the rank never sees the usage message.
		if (!hasRank(p, ADMIN) || arg(p, args, "[" + key.toLowerCase() + "]") == null) {
			return;
		}
		// A tag keeps only the first word, while a description joins every word after the
		// subcommand: "/c desc The pack hunts" stores "The pack hunts".
		String text = key.equals("Tag") ? args[1] : String.join(" ", Arrays.copyOfRange(args, 1, args.length));
		cl.set(clan + "." + key, text);
		clans.saveConfig();
		Util.msg(p, pref + "&aThe clan's " + key.toLowerCase() + " is now: &f" + text);
	}

	private boolean hasProfession(Player p, String profession) {
		// The stored profession must equal the required name exactly; a missing value never
		// matches.
		if (profession.equals(pd.getString(p.getUniqueId().toString() + ".Clan-Profession"))) {
			return true;
		}
		Util.msg(p, pref + "Only a " + profession + " can do this!");
		return false;
	}
}
