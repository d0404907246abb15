/* Stand-in for the Bukkit/Spigot server API, written from what the Clans plug-in calls; not the real API. */
package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public interface Server {
    World getWorld(String name);

    Collection<? extends Player> getOnlinePlayers();

    /** The online player of that name, ignoring case. */
    Player getPlayer(String name);

    BukkitScheduler getScheduler();

    PluginManager getPluginManager();
}
