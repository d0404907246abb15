/* Stand-in for the Bukkit/Spigot server API, written from what the Clans plug-in calls; not the real API. */
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class Entity implements CommandSender {
    private final EntityType type;
    private final UUID uuid;
    protected Location location;

    public Entity(EntityType type, UUID uuid, Location location) {
        this.type = type;
        this.uuid = uuid;
        this.location = location;
    }

    public EntityType getType() {
        return type;
    }

    public UUID getUniqueId() {
        return uuid;
    }

    @Override
    public String getName() {
        // Enum name like CREEPER here; Bukkit gives a readable name.
        return type.name();
    }

    /** A copy: the entity does not move with it. */
    public Location getLocation() {
        return new Location(location.getWorld(), location.getX(), location.getY(), location.getZ(), location.getYaw(), location.getPitch());
    }

    public World getWorld() {
        return location.getWorld();
    }

    @Override
    public void sendMessage(String message) {
    }

    @Override
    public boolean hasPermission(String name) {
        return false;
    }
}
