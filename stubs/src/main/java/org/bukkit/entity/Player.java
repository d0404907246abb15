/* Stand-in for the Bukkit/Spigot server API, written from what the Clans plug-in calls; not the real API. */
package org.bukkit.entity;

import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;

/** A player whose UUID follows from the name, as in offline mode; what it gets is printed as "[name] ...". */
public class Player extends LivingEntity {
    private final String name;
    private final PrintStream out;
    private final Set<String> permissions = new HashSet<>();
    private ItemStack itemInHand = new ItemStack(Material.AIR, 0);
    private Vector velocity = new Vector(0, 0, 0);

    public Player(String name, Location location, PrintStream out) {
        super(EntityType.PLAYER, UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), location);
        this.name = name;
        this.out = out;
    }

    private void print(String text) {
        out.println("[" + name + "] " + ChatColor.stripColor(text).replace('\n', ' '));
    }

    @Override
    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return name;
    }

    @Override
    public void sendMessage(String message) {
        print(message);
    }

    public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
        print("title: " + title + " | " + subtitle);
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        print("sound: " + sound);
    }

    public InventoryView openWorkbench(Location location, boolean force) {
        print("workbench");
        return new InventoryView();
    }

    /**
     * Always succeeds and fires no event here, unlike Bukkit, where a cancelled teleport event
     * makes it return false.
     */
    public boolean teleport(Location location) {
        this.location = location;
        print("teleport: " + location);
        return true;
    }

    /** Where the player stands now; the server moves players with it. */
    public void setLocation(Location location) {
        this.location = location;
    }

    public Vector getVelocity() {
        return velocity;
    }

    public void setVelocity(Vector velocity) {
        this.velocity = velocity;
        print("velocity: " + velocity);
    }

    @Override
    public void setHealth(double health) {
        super.setHealth(health);
        print("health: " + health);
    }

    public ItemStack getItemInHand() {
        return itemInHand;
    }

    public void setItemInHand(ItemStack item) {
        itemInHand = item;
    }

    /**
     * Does nothing in this stub; Bukkit resends the inventory to the client.
     */
    public void updateInventory() {
    }

    /** Grants a permission, as a permissions plug-in would. */
    public void addPermission(String permission) {
        permissions.add(permission);
    }

    /**
     * Only permissions granted with addPermission count here; in Bukkit, operators and permission
     * defaults also count.
     */
    @Override
    public boolean hasPermission(String permission) {
        return permissions.contains(permission);
    }
}
