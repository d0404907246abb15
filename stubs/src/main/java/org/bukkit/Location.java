/* Stand-in for the Bukkit/Spigot server API, written from what the Clans plug-in calls; not the real API. */
package org.bukkit;

import org.bukkit.util.Vector;

public class Location {
    private final World world;
    private final double x;
    private final double y;
    private final double z;
    private final float yaw;
    private final float pitch;

    public Location(World world, double x, double y, double z) {
        this(world, x, y, z, 0, 0);
    }

    public Location(World world, double x, double y, double z, float yaw, float pitch) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
        this.yaw = yaw;
        this.pitch = pitch;
    }

    public World getWorld() {
        return world;
    }

    public Chunk getChunk() {
        return world.getChunkAt(getBlockX() >> 4, getBlockZ() >> 4);
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public int getBlockX() {
        return (int) Math.floor(x);
    }

    public int getBlockY() {
        return (int) Math.floor(y);
    }

    public int getBlockZ() {
        return (int) Math.floor(z);
    }

    public float getYaw() {
        return yaw;
    }

    public float getPitch() {
        return pitch;
    }

    /** The unit vector that the yaw and pitch look along. */
    public Vector getDirection() {
        double horizontal = Math.cos(Math.toRadians(pitch));
        return new Vector(-horizontal * Math.sin(Math.toRadians(yaw)), -Math.sin(Math.toRadians(pitch)),
                horizontal * Math.cos(Math.toRadians(yaw)));
    }

    @Override
    public String toString() {
        // Prints only the world name and coordinates, unlike Bukkit's Location.toString, which
        // names each field and adds yaw and pitch; a null world throws here.
        return world.getName() + " " + x + " " + y + " " + z;
    }
}
