/* Stand-in for the Bukkit/Spigot server API, written from what the Clans plug-in calls; not the real API. */
package org.bukkit.block.data;

import org.bukkit.Material;

public class Ageable extends BlockData {
    private final int age;
    private final int maximumAge;

    public Ageable(Material material, int age, int maximumAge) {
        super(material);
        this.age = age;
        this.maximumAge = maximumAge;
    }

    public int getAge() {
        return age;
    }

    public int getMaximumAge() {
        return maximumAge;
    }
}
