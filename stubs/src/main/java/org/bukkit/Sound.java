/* Stand-in for the Bukkit/Spigot server API, written from what the Clans plug-in calls; not the real API. */
package org.bukkit;

public enum Sound {
    ENTITY_GENERIC_EXPLODE, ENTITY_VILLAGER_CELEBRATE, EVENT_RAID_HORN, ENTITY_EXPERIENCE_ORB_PICKUP
}
