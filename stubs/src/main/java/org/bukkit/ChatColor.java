/* Stand-in for the Bukkit/Spigot server API, written from what the Clans plug-in calls; not the real API. */
package org.bukkit;

public enum ChatColor {
    DARK_AQUA('3'), GRAY('7'), GREEN('a'), AQUA('b'), RED('c'), GOLD('6');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    /** The text without its colour and format codes. */
    public static String stripColor(String text) {
        return text == null ? null : text.replaceAll("\u00a7.", "");
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
