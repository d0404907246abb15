/*
 * Groups clan command help into three static methods, each calling a run of ClanCommandInfo
 * methods with the player and the command text to show. No state is kept between calls and none of
 * the three calls another, so any can be used alone; within each, calls run in the listed order.
 */
package m.h.clans.listener;

import org.bukkit.entity.Player;

public class ClanCommandMenu {
    /**
     * Passes the commands for creating, describing, inspecting and joining a clan, then chat, tag
     * and class.
     */
    public static void clanMenu(Player p){
        ClanCommandInfo.create(p, "/c create");
        ClanCommandInfo.desc(p, "/c description");

        ClanCommandInfo.info(p, "/c info");
        ClanCommandInfo.infoOther(p, "/c info clanname");

        ClanCommandInfo.invite(p, "/c invite");
        ClanCommandInfo.deinvite(p, "/c deinvite");
        ClanCommandInfo.accept(p, "/c accept clanname");

        ClanCommandInfo.chat(p, "/c chat");
        ClanCommandInfo.tag(p, "/c tag");
        ClanCommandInfo.classInfoHow(p, "/c class");
    }

    /**
     * Passes the location commands (set and go), roster, top, nickname and class info.
     */
    public static void clanMenu2(Player p){
        ClanCommandInfo.sethq(p, "/c sethq");
        ClanCommandInfo.setrally(p, "/c setrally");
        ClanCommandInfo.setvault(p, "/c setvault");

        ClanCommandInfo.hq(p, "/c hq");
        ClanCommandInfo.rally(p, "/c rally");
        ClanCommandInfo.vault(p, "/c vault");

        ClanCommandInfo.roster(p, "/c roster");
        ClanCommandInfo.top(p, "/c top");

        ClanCommandInfo.nickname(p, "/c nickname");
        // Both nickname entries pass the same text, so only the method called tells them apart.
        ClanCommandInfo.nicknamereset(p, "/c nickname");

        ClanCommandInfo.classInfo(p, "/c class info");
    }

    public static void clanMenu3(Player p){
        ClanCommandInfo.wb(p, "/c wb");
        ClanCommandInfo.boom(p, "/c boom");

        ClanCommandInfo.promote(p, "/c promote");
        // As with nickname, the promote text is shared and only the method differs.
        ClanCommandInfo.promoteAdmin(p, "/c promote");
        
        ClanCommandInfo.demote(p, "/c demote");
        ClanCommandInfo.kick(p, "/c kick");

        ClanCommandInfo.claim(p, "/c claim");
        ClanCommandInfo.unclaim(p, "/c unclaim");
        ClanCommandInfo.unclaimall(p, "/c unclaimall");

        // Ownership transfer and leaving come last, followed by the plugin entry.
        ClanCommandInfo.passowner(p, "/c passowner");

        ClanCommandInfo.leave(p, "/c leave");

        ClanCommandInfo.plugin(p, "/c plugin");
    }
}
