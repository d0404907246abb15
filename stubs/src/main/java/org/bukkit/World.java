/* Stand-in for the Bukkit/Spigot server API, written from what the Clans plug-in calls; not the real API. */
package org.bukkit;

import java.io.PrintStream;

import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

public class World {
    private final String name;
    private final PrintStream out;
    private long time;

    public World(String name, PrintStream out) {
        this.name = name;
        this.out = out;
    }

    public String getName() {
        return name;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = ((time % 24000) + 24000) % 24000;
    }

    public Chunk getChunkAt(int x, int z) {
        return new Chunk(this, x, z);
    }

    public Item dropItem(Location location, ItemStack item) {
        if (item.getType() == Material.AIR || item.getAmount() <= 0) {
            throw new IllegalArgumentException("Cannot drop an empty item stack");
        }
        // Only prints a line and returns an Item; unlike on a server, nothing appears in the
        // world.
        out.println("[" + name + "] drop: " + item.getAmount() + " " + item.getType() + " at " + location.getBlockX() + " "
                + location.getBlockY() + " " + location.getBlockZ());
        return new Item(location);
    }
}
