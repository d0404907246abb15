/* Stand-in for the Bukkit/Spigot server API, written from what the Clans plug-in calls; not the real API. */
package org.bukkit.entity;

public enum EntityType {
    PLAYER, CREEPER, ZOMBIE, SKELETON, PRIMED_TNT, ARROW, DROPPED_ITEM
}
