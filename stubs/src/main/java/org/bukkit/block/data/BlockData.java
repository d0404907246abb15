/* Stand-in for the Bukkit/Spigot server API, written from what the Clans plug-in calls; not the real API. */
package org.bukkit.block.data;

/** A block's state; only crops' age is kept (Ageable). */
public class BlockData {
}
