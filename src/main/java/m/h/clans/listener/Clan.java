package m.h.clans.listener;

import java.util.HashMap;

import m.h.clans.util.Util;
import m.h.clans.yml.Config;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class Clan implements Listener {
    public static String pref = "§7[§3Clans§7] ";
    // ids of the pending warp tasks, by player name
    public static HashMap<String, Integer> tasks = new HashMap<>();

    // a player in CLAN chat talks to the clan's online members only
    @EventHandler
    public void onChat(AsyncPlayerChatEvent e) {
        Player p = e.getPlayer();
        FileConfiguration data = new Config("Data").getConfig();
        if ("CLAN".equals(data.getString(p.getUniqueId().toString() + ".Chat")) && Util.isInClan(p, p.getUniqueId())) {
            e.setCancelled(true);
            String name = Util.hasNickname(p) ? data.getString(p.getUniqueId().toString() + ".Clan-Nickname") : p.getName();
            Util.msgClan(p, p.getUniqueId(), "&b" + name + "&7: &f" + e.getMessage());
        }
    }
}
