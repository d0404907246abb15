/* Stand-in for the Bukkit/Spigot server API, written from what the Clans plug-in calls; not the real API. */
package org.bukkit;

public class Chunk {
    private final World world;
    private final int x;
    private final int z;

    public Chunk(World world, int x, int z) {
        this.world = world;
        this.x = x;
        this.z = z;
    }

    public int getX() {
        return x;
    }

    public int getZ() {
        return z;
    }

    public World getWorld() {
        return world;
    }
}
