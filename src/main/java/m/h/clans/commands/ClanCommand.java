package m.h.clans.commands;

import m.h.clans.listener.Clan;
import m.h.clans.listener.ClanCommandInfo;
import m.h.clans.listener.ClanCommandMenu;
import m.h.clans.util.Util;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ClanCommand implements CommandExecutor {

	public static String pref = Clan.pref;

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (!(sender instanceof Player)) {
			sender.sendMessage(Util.colorize(pref + "Only players can use this command."));
			return true;
		}
		Player p = (Player) sender;
		String sub = args.length > 0 ? args[0].toLowerCase() : "help";
		switch (sub) {
		case "help":
			help(p, args.length > 1 ? args[1] : "1");
			break;
		default:
			help(p, "1");
		}
		return true;
	}

	private void help(Player p, String page) {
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
}
