/* Stand-in for the Bukkit/Spigot server API, written from what the Clans plug-in calls; not the real API. */
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;

/** A dropped item; the server prints the drop. */
public class Item extends Entity {
    public Item(Location location) {
        super(EntityType.DROPPED_ITEM, UUID.randomUUID(), location);
    }
}
