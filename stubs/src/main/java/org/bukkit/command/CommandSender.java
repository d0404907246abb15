/* Stand-in for the Bukkit/Spigot server API, written from what the Clans plug-in calls; not the real API. */
package org.bukkit.command;

import net.md_5.bungee.api.chat.BaseComponent;

public interface CommandSender {
    void sendMessage(String message);

    String getName();

    boolean hasPermission(String name);

    default Spigot spigot() {
        return new Spigot(this);
    }

    class Spigot {
        private final CommandSender sender;

        public Spigot(CommandSender sender) {
            this.sender = sender;
        }

        public void sendMessage(BaseComponent component) {
            sender.sendMessage(component.toLegacyText());
        }
    }
}
