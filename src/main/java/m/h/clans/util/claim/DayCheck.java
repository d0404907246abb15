package m.h.clans.util.claim;

import m.h.clans.Clans;
import m.h.clans.listener.Clan;
import m.h.clans.util.Util;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class DayCheck extends BukkitRunnable{
	
	/**
	 * Constantly run this task to determine if it is daytime or not.
	 * Depending on whether it is daytime or not, will determine if the shield is: enabled or disabled
	 */
	@Override
	public void run() {
		if(Util.isDay() && !Clans.raidShield) {
			if(Bukkit.getOnlinePlayers().size() > 0) {
				for(Player player : Bukkit.getOnlinePlayers()) {
					player.sendMessage(Util.colorize(Clan.pref + "&a&lRaid Shield &r&ahas been &lenabled&r&a.\n        &7Raiding is no longer permitted."));
					player.playSound(player.getLocation(), Sound.ENTITY_VILLAGER_CELEBRATE, 20, 60);
				}
			}
			Clans.raidShield = true;
		}else if(!Util.isDay() && Clans.raidShield) {
			if(Bukkit.getOnlinePlayers().size() > 0) {
				for(Player player : Bukkit.getOnlinePlayers()) {
					player.sendMessage(Util.colorize(Clan.pref + "&c&lRaid Shield &r&chas been &ldisabled&r&c.\n        &7Raiding is now permitted."));
					player.playSound(player.getLocation(), Sound.EVENT_RAID_HORN, 20, 60);
				}
			}
			Clans.raidShield = false;
		}
	}

}
