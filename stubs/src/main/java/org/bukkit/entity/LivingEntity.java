/* Stand-in for the Bukkit/Spigot server API, written from what the Clans plug-in calls; not the real API. */
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.projectiles.ProjectileSource;

public class LivingEntity extends Entity implements ProjectileSource {
    private double health = 20;
    private Player killer;

    public LivingEntity(EntityType type, UUID uuid, Location location) {
        super(type, uuid, location);
    }

    public double getHealth() {
        return health;
    }

    /** As on a real server, health below 0 is refused. */
    public void setHealth(double health) {
        // No upper check; Bukkit also refuses health above the maximum.
        if (health < 0) {
            throw new IllegalArgumentException("Health must be 0 or more, not " + health);
        }
        this.health = health;
    }

    public Player getKiller() {
        return killer;
    }

    public void setKiller(Player killer) {
        this.killer = killer;
    }

    public Location getEyeLocation() {
        Location at = getLocation();
        return new Location(at.getWorld(), at.getX(), at.getY() + 1.62, at.getZ(), at.getYaw(), at.getPitch());
    }
}
