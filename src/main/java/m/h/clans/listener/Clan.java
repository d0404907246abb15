package m.h.clans.listener;

import java.util.HashMap;

import org.bukkit.event.Listener;

public class Clan implements Listener {
    public static String pref = "§7[§3Clans§7] ";
    // ids of the pending warp tasks, by player name
    public static HashMap<String, Integer> tasks = new HashMap<>();
}
