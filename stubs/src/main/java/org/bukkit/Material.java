/* Stand-in for the Bukkit/Spigot server API, written from what the Clans plug-in calls; not the real API. */
package org.bukkit;

public enum Material {
    AIR, STONE, DIRT, GRASS_BLOCK, CHEST, WHEAT, POTATOES, POTATO, DIAMOND_ORE, DIAMOND, IRON_ORE, IRON_INGOT,
    OAK_LOG, BIRCH_LOG, ACACIA_LOG, DARK_OAK_LOG, JUNGLE_LOG, DIAMOND_HOE;

    public boolean isInteractable() {
        return this == CHEST;
    }
}
