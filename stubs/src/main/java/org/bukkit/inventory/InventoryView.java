/* Stand-in for the Bukkit/Spigot server API, written from what the Clans plug-in calls; not the real API. */
package org.bukkit.inventory;

/** An open inventory window; the stand-in keeps none of its contents. */
public class InventoryView {
}
