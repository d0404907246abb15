/*
 * Builds the clickable help and navigation lines that the clan plugin sends to a command sender,
 * plus one plain-text notice listing online clanmates. Most methods follow the same three steps:
 * build a TextComponent with a fixed colored label, attach hover text and a click event whose
 * payload is the caller's Command string, and send it through sender.spigot(). The label and the
 * payload are independent, so what the player sees and what a click does are only consistent if
 * callers pass a matching command. Click actions split two ways: RUN_COMMAND executes at once,
 * while SUGGEST_COMMAND only fills the chat box for the player to edit or confirm. sendOnline
 * reads clan membership from stored data, and top reads one plugin config value.
 */
package m.h.clans.listener;

import m.h.clans.Clans;
import m.h.clans.yml.Config;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

/**
 * Stateless holder of static senders; each call builds fresh components, so nothing is shared
 * between calls or senders.
 */
public class ClanCommandInfo {
    /**
     * Suggests rather than runs Command because the label asks for a [clanname] argument the
     * player still has to type. The label starts with a dark aqua bar and a gray arrow mixed from
     * ChatColor constants and raw section-sign codes, which yield the same legacy formatting
     * inside a string.
     */
    public static void accept(CommandSender sender, String Command) {
        TextComponent click = new TextComponent(ChatColor.DARK_AQUA + "|§7> " + ChatColor.DARK_AQUA + "/clan " + ChatColor.GRAY + "accept " + ChatColor.DARK_AQUA + "[clanname]");
        click.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§3Accept an invite to a clan.").create()));
        // SUGGEST_COMMAND places Command in the player's chat input without sending it, so a
        // partial command such as "/clan accept " can be completed by hand.
        click.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, Command));
        // spigot() gives the component-aware sender, so hover and click data reach clients; a
        // plain sendMessage would carry only text.
        sender.spigot().sendMessage(click);
    }

    /**
     * Label shows two spellings split by a dark gray bar. RUN_COMMAND fits here because the label
     * needs no argument, so one click executes Command directly.
     */
    public static void chat(CommandSender sender, String Command) {
        TextComponent click = new TextComponent(ChatColor.DARK_AQUA + "|§7> " + ChatColor.DARK_AQUA + "/clan " + ChatColor.GRAY + "chat §8|§7 c");
        click.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§3Toggle clan/global chat.").create()));
        click.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, Command));
        sender.spigot().sendMessage(click);
    }

    /**
     * Same suggest pattern as accept, with a [playername] placeholder; the hover text is the only
     * place the purpose is shown.
     */
    public static void deinvite(CommandSender sender, String Command) {
        TextComponent click = new TextComponent(ChatColor.DARK_AQUA + "|§7> " + ChatColor.DARK_AQUA + "/clan " + ChatColor.GRAY + "deinvite " + ChatColor.DARK_AQUA + "[playername]");
        click.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§3Cancel a pending invite request.").create()));
        click.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, Command));
        sender.spigot().sendMessage(click);
    }

    public static void demote(CommandSender sender, String Command) {
        TextComponent click = new TextComponent(ChatColor.DARK_AQUA + "|§7> " + ChatColor.DARK_AQUA + "/clan " + ChatColor.GRAY + "demote " + ChatColor.DARK_AQUA + "[playername]");
        click.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§3Demote a high ranking member.").create()));
        click.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, Command));
        sender.spigot().sendMessage(click);
    }

    /**
     * Runs Command immediately on click; infoOther is the variant that suggests instead because it
     * needs a clan name.
     */
    public static void info(CommandSender sender, String Command) {
        TextComponent click = new TextComponent(ChatColor.DARK_AQUA + "|§7> " + ChatColor.DARK_AQUA + "/clan " + ChatColor.GRAY + "info §8|§7 i");
        click.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§3View your clan information.").create()));
        click.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, Command));
        sender.spigot().sendMessage(click);
    }

    public static void invite(CommandSender sender, String Command) {
        TextComponent click = new TextComponent(ChatColor.DARK_AQUA + "|§7> " + ChatColor.DARK_AQUA + "/clan " + ChatColor.GRAY + "invite " + ChatColor.DARK_AQUA + "[playername]");
        click.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§3Invite an online player to your clan.").create()));
        click.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, Command));
        sender.spigot().sendMessage(click);
    }

    public static void kick(CommandSender sender, String Command) {
        TextComponent click = new TextComponent(ChatColor.DARK_AQUA + "|§7> " + ChatColor.DARK_AQUA + "/clan " + ChatColor.GRAY + "kick " + ChatColor.DARK_AQUA + "[playername]");
        click.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§3Kick an online player from your clan.").create()));
        click.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, Command));
        sender.spigot().sendMessage(click);
    }

    /**
     * No argument is needed, so a click runs Command and the teleport request goes straight to the
     * server.
     */
    public static void hq(CommandSender sender, String Command) {
        TextComponent click = new TextComponent(ChatColor.DARK_AQUA + "|§7> " + ChatColor.DARK_AQUA + "/clan " + ChatColor.GRAY + "hq");
        click.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§3Teleport to your clans HQ.").create()));
        click.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, Command));
        sender.spigot().sendMessage(click);
    }

    /**
     * Uses SUGGEST_COMMAND although it takes no argument, so clicking alone does nothing until the
     * player sends the filled-in command; sethq, setvault and setrally all share this behaviour
     * while hq, vault and rally run at once.
     */
    public static void sethq(CommandSender sender, String Command) {
        TextComponent click = new TextComponent(ChatColor.DARK_AQUA + "|§7> " + ChatColor.DARK_AQUA + "/clan " + ChatColor.GRAY + "sethq");
        click.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§3Set your clans HQ.").create()));
        click.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, Command));
        sender.spigot().sendMessage(click);
    }

    public static void vault(CommandSender sender, String Command) {
        TextComponent click = new TextComponent(ChatColor.DARK_AQUA + "|§7> " + ChatColor.DARK_AQUA + "/clan " + ChatColor.GRAY + "vault");
        click.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§3Teleport to your clans Vault.").create()));
        click.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, Command));
        sender.spigot().sendMessage(click);
    }

    public static void setvault(CommandSender sender, String Command) {
        TextComponent click = new TextComponent(ChatColor.DARK_AQUA + "|§7> " + ChatColor.DARK_AQUA + "/clan " + ChatColor.GRAY + "setvault");
        click.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§3Set your clans Vault.").create()));
        click.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, Command));
        sender.spigot().sendMessage(click);
    }

    public static void rally(CommandSender sender, String Command) {
        TextComponent click = new TextComponent(ChatColor.DARK_AQUA + "|§7> " + ChatColor.DARK_AQUA + "/clan " + ChatColor.GRAY + "rally");
        click.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§3Teleport to your clans rally point.").create()));
        click.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, Command));
        sender.spigot().sendMessage(click);
    }

    public static void setrally(CommandSender sender, String Command) {
        TextComponent click = new TextComponent(ChatColor.DARK_AQUA + "|§7> " + ChatColor.DARK_AQUA + "/clan " + ChatColor.GRAY + "setrally");
        click.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§3Set your clans rally point.").create()));
        click.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, Command));
        sender.spigot().sendMessage(click);
    }

    /**
     * claim, unclaim and unclaimall all run Command on click, so unclaimall acts on a single click
     * with no confirmation step in this code.
     */
    public static void claim(CommandSender sender, String Command) {
        TextComponent click = new TextComponent(ChatColor.DARK_AQUA + "|§7> " + ChatColor.DARK_AQUA + "/clan " + ChatColor.GRAY + "claim");
        click.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§3Claim the chunk you stand in.").create()));
        click.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, Command));
        sender.spigot().sendMessage(click);
    }

    public static void unclaim(CommandSender sender, String Command) {
        TextComponent click = new TextComponent(ChatColor.DARK_AQUA + "|§7> " + ChatColor.DARK_AQUA + "/clan " + ChatColor.GRAY + "unclaim");
        click.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§3Unclaim the chunk you stand in.").create()));
        click.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, Command));
        sender.spigot().sendMessage(click);
    }

    public static void unclaimall(CommandSender sender, String Command) {
        TextComponent click = new TextComponent(ChatColor.DARK_AQUA + "|§7> " + ChatColor.DARK_AQUA + "/clan " + ChatColor.GRAY + "unclaimall");
        // The hover shows the scope of the action, since the click itself runs immediately.
        click.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§3Unclaim ALL of your clans claimed land.").create()));
        click.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, Command));
        sender.spigot().sendMessage(click);
    }

    /**
     * Suggests Command so the player must still send it after reading the hover warning.
     */
    public static void leave(CommandSender sender, String Command) {
        TextComponent click = new TextComponent(ChatColor.DARK_AQUA + "|§7> " + ChatColor.DARK_AQUA + "/clan " + ChatColor.GRAY + "leave");
        // Embedded newline characters split the hover into three lines, each starting with its own
        // color code.
        click.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§3Leave your current clan.\n§4WARNING: Leaving as owner will disband the clan.\n§6Reccomended: If owner, pass ownership before dismissal.").create()));
        click.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, Command));
        sender.spigot().sendMessage(click);
    }

    /**
     * promote and promoteAdmin share the same hover text; they differ only in the trailing
     * gray-aqua "Admin" word in the label and in whatever Command the caller passes.
     */
    public static void promote(CommandSender sender, String Command) {
        TextComponent click = new TextComponent(ChatColor.DARK_AQUA + "|§7> " + ChatColor.DARK_AQUA + "/clan " + ChatColor.GRAY + "promote " + ChatColor.DARK_AQUA + "[playername]");
        click.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§3Promote an online player to a higher clan status.").create()));
        click.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, Command));
        sender.spigot().sendMessage(click);
    }

    public static void promoteAdmin(CommandSender sender, String Command) {
        TextComponent click = new TextComponent(ChatColor.DARK_AQUA + "|§7> " + ChatColor.DARK_AQUA + "/clan " + ChatColor.GRAY + "promote " + ChatColor.DARK_AQUA + "[playername] " + ChatColor.AQUA + "Admin");
        click.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§3Promote an online player to a higher clan status.").create()));
        click.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, Command));
        sender.spigot().sendMessage(click);
    }

    /**
     * Suggests Command with a [playername] placeholder for the new owner.
     */
    public static void passowner(CommandSender sender, String Command) {
        TextComponent click = new TextComponent(ChatColor.DARK_AQUA + "|§7> " + ChatColor.DARK_AQUA + "/clan " + ChatColor.GRAY + "passowner " + ChatColor.DARK_AQUA + "[playername]");
        click.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§3Pass ownership of the clan to another online player.").create()));
        click.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, Command));
        sender.spigot().sendMessage(click);
    }

    /**
     * Suggests Command so the player can type the [clanname] argument.
     */
    public static void create(CommandSender sender, String Command) {
        TextComponent click = new TextComponent(ChatColor.DARK_AQUA + "|§7> " + ChatColor.DARK_AQUA + "/clan " + ChatColor.GRAY + "create " + ChatColor.DARK_AQUA + "[clanname]");
        click.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§3Create a clan.").create()));
        click.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, Command));
        sender.spigot().sendMessage(click);
    }

    public static void tag(CommandSender sender, String Command) {
        TextComponent click = new TextComponent(ChatColor.DARK_AQUA + "|§7> " + ChatColor.DARK_AQUA + "/clan " + ChatColor.GRAY + "tag " + ChatColor.DARK_AQUA + "[tag]");
        click.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§3Add a disguise tag to your clan.").create()));
        click.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, Command));
        sender.spigot().sendMessage(click);
    }

    /**
     * The label shows the short and long spellings before the [description] placeholder; the click
     * only suggests Command.
     */
    public static void desc(CommandSender sender, String Command) {
        TextComponent click = new TextComponent(ChatColor.DARK_AQUA + "|§7> " + ChatColor.DARK_AQUA + "/clan " + ChatColor.GRAY + "desc §8| §7description " + ChatColor.DARK_AQUA + "[description]");
        click.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§3Give information about your clan.").create()));
        click.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, Command));
        sender.spigot().sendMessage(click);
    }

    /**
     * Runs Command on click; the label shows both spellings split by a dark gray bar.
     */
    public static void roster(CommandSender sender, String Command) {
        TextComponent click = new TextComponent(ChatColor.DARK_AQUA + "|§7> " + ChatColor.DARK_AQUA + "/clan " + ChatColor.GRAY + "roster §8|§7 list");
        click.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§3View the list of all currently made clans.").create()));
        click.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, Command));
        sender.spigot().sendMessage(click);
    }

    /**
     * Reads TopClanListSize from the plugin's main config on every call, so a changed and reloaded
     * value appears in the next help listing without restarting.
     */
    public static void top(CommandSender sender, String Command) {
        // Bukkit's getInt gives 0 when the key and any default are absent, so the hover would then
        // read "top 0 clans".
        int listSize = Clans.getInstance().getConfig().getInt("TopClanListSize");

        TextComponent click = new TextComponent(ChatColor.DARK_AQUA + "|§7> " + ChatColor.DARK_AQUA + "/clan " + ChatColor.GRAY + "top");
        // The number is concatenated into the hover text; with TopClanListSize set to 10 the hover
        // reads "View the list of the top 10 clans."
        click.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§3View the list of the top " + listSize + " clans.").create()));
        click.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, Command));
        sender.spigot().sendMessage(click);
    }

    /**
     * Suggests Command because the label ends in a [clanname] argument, unlike info, which runs
     * directly.
     */
    public static void infoOther(CommandSender sender, String Command) {
        TextComponent click = new TextComponent(ChatColor.DARK_AQUA + "|§7> " + ChatColor.DARK_AQUA + "/clan " + ChatColor.GRAY + "info §8|§7 i " + ChatColor.DARK_AQUA + "[clanname]");
        click.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§3View the information of another clan on the server.").create()));
        click.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, Command));
        sender.spigot().sendMessage(click);
    }

    /**
     * The hover is a single word in aqua rather than the dark aqua used by most of the clan
     * subcommand lines.
     */
    public static void plugin(CommandSender sender, String Command) {
        TextComponent click = new TextComponent(ChatColor.DARK_AQUA + "|§7> " + ChatColor.DARK_AQUA + "/clan " + ChatColor.GRAY + "plugin");
        click.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§bInfo.").create()));
        click.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, Command));
        sender.spigot().sendMessage(click);
    }

    /**
     * nicknamereset and nickname share one hover text and differ only in the label's last word,
     * "reset" versus "[nickname]"; both only suggest Command.
     */
    public static void nicknamereset(CommandSender sender, String Command) {
        TextComponent click = new TextComponent(ChatColor.DARK_AQUA + "|§7> " + ChatColor.DARK_AQUA + "/clan " + ChatColor.GRAY + "nickname " + ChatColor.DARK_AQUA + "reset");
        click.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§bChange or reset your nickname for clan chat.").create()));
        click.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, Command));
        sender.spigot().sendMessage(click);
    }

    public static void nickname(CommandSender sender, String Command) {
        TextComponent click = new TextComponent(ChatColor.DARK_AQUA + "|§7> " + ChatColor.DARK_AQUA + "/clan " + ChatColor.GRAY + "nickname " + ChatColor.DARK_AQUA + "[nickname]");
        click.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§bChange or reset your nickname for clan chat.").create()));
        click.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, Command));
        sender.spigot().sendMessage(click);
    }

    /**
     * Runs Command on click; the label ends in green "info" after the gray subcommand.
     */
    public static void classInfo(CommandSender sender, String Command) {
        TextComponent click = new TextComponent(ChatColor.DARK_AQUA + "|§7> " + ChatColor.DARK_AQUA + "/clan " + ChatColor.GRAY + "profession " + ChatColor.GREEN + "info");
        click.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§bGives your information on your profession milestones.").create()));
        click.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, Command));
        sender.spigot().sendMessage(click);
    }

    /**
     * The label has no gray part; "profession" itself is green, and a click runs Command.
     */
    public static void classInfoHow(CommandSender sender, String Command) {
        TextComponent click = new TextComponent(ChatColor.DARK_AQUA + "|§7> " + ChatColor.DARK_AQUA + "/clan " + ChatColor.GREEN + "profession");
        click.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§bGives information on all clan professions.").create()));
        click.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, Command));
        sender.spigot().sendMessage(click);
    }

    /**
     * Label subcommand is gold, and the hover names the class it belongs to; the click runs
     * Command.
     */
    public static void wb(CommandSender sender, String Command) {
        TextComponent click = new TextComponent(ChatColor.DARK_AQUA + "|§7> " + ChatColor.DARK_AQUA + "/clan " + ChatColor.GOLD + "wb");
        click.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§bPortable workbench for the 'Master Carpenter' Class.").create()));
        click.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, Command));
        sender.spigot().sendMessage(click);
    }

    /**
     * The label text reads "/clan go" in red, whatever the method is called, so the visible
     * command and the Command payload come from separate strings.
     */
    public static void boom(CommandSender sender, String Command) {
        TextComponent click = new TextComponent(ChatColor.DARK_AQUA + "|§7> " + ChatColor.DARK_AQUA + "/clan " + ChatColor.RED + "go");
        click.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§bPersonal boost command for the 'Explosives Expert' Class.").create()));
        click.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, Command));
        sender.spigot().sendMessage(click);
    }

    /**
     * Builds a composite line "HQ: set (Click)" from three components: a green parent, a gray
     * child and a clickable child appended in that order.
     */
    public static void tptoHQ(CommandSender sender, String Command) {
        TextComponent HQ = new TextComponent(ChatColor.GREEN + "HQ: ");

        TextComponent set = new TextComponent(ChatColor.GRAY + "set");

        TextComponent click = new TextComponent(" §3(§bClick§3)");

        HQ.addExtra(set);
        // Only this child gets the hover and click below, so clicking "HQ: set" does nothing and
        // only the "(Click)" part runs Command.
        HQ.addExtra(click);

        // Events are set after addExtra; this works because addExtra keeps the same component
        // object, so the sent parent carries them.
        click.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§3Click to teleport to 'HQ'.").create()));
        click.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, Command));

        // Sends the parent, which carries both children; sending click alone would lose the "HQ:
        // set" prefix.
        sender.spigot().sendMessage(HQ);
    }

    /**
     * Same three-part structure as tptoHQ with a "Rally: " prefix; only the trailing "(Click)"
     * part runs Command.
     */
    public static void tptoRally(CommandSender sender, String Command) {
        TextComponent rally = new TextComponent(ChatColor.GREEN + "Rally: ");

        TextComponent set = new TextComponent(ChatColor.GRAY + "set");

        TextComponent click = new TextComponent(" §3(§bClick§3)");

        rally.addExtra(set);
        rally.addExtra(click);

        click.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§3Click to teleport to 'Rally'.").create()));
        click.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, Command));

        sender.spigot().sendMessage(rally);
    }

    /**
     * Same three-part structure as tptoHQ with a "Vault: " prefix; the gray "set" text is fixed
     * and does not depend on stored data.
     */
    public static void tptoVault(CommandSender sender, String Command) {
        TextComponent vault = new TextComponent(ChatColor.GREEN + "Vault: ");

        TextComponent set = new TextComponent(ChatColor.GRAY + "set");

        TextComponent click = new TextComponent(" §3(§bClick§3)");

        vault.addExtra(set);
        vault.addExtra(click);

        click.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§3Click to teleport to 'Vault'.").create()));
        click.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, Command));

        sender.spigot().sendMessage(vault);
    }

    /**
     * Lists other online members of the clan stored for uuid and sends them to sender as plain
     * colored text, not a component.
     */
    public static void sendOnline(CommandSender sender, String uuid) {
        // A new Config is built on every call, and membership is read from it by keys of the form
        // "<uuid>.Clan".
        Config config = new Config("Data");
        FileConfiguration data = config.getConfig();
        // The uuid is expected to have a Clan value; a missing entry leaves team null, and the
        // equals call below would then throw.
        String team = data.getString(uuid + ".Clan");

        StringBuilder members = new StringBuilder();

        // Checks every online player. One with no stored clan gets null from getString,
        // team.equals(null) is false, and they are skipped.
        for ( Player player : Bukkit.getOnlinePlayers() ) {
            // Skips the sender by comparing names, not UUIDs. Example: sender A and online players
            // C and D share the sender's clan while B is in another clan; the loop collects C then
            // D.
            if (team.equals(data.getString(player.getUniqueId() + ".Clan")) && !player.getName().equals(sender.getName())) {
                // The separator goes in only before the second and later names, so the example
                // yields "C, D" with a gray comma and no trailing separator.
                if (members.length() > 0) {
                    members.append("§7, ");
                }
                // Display names are used, so any formatting already on a player's display name
                // shows in the list.
                members.append(player.getDisplayName());
            }
        }
        // Nothing is sent when no other clan member is online, so a lone player gets no message at
        // all.
        if (members.length() > 0) {
            sender.sendMessage(ChatColor.GOLD + "You have clan members online: " + members);
        }
    }

    /**
     * Runs Command on click; callers supply the full command for the target page, since this
     * method holds no page state.
     */
    public static void nextPage(CommandSender sender, String Command) {
        TextComponent click = new TextComponent(ChatColor.AQUA + "Next Page >> ");
        click.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§bClick to view the next page.").create()));
        click.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, Command));
        sender.spigot().sendMessage(click);
    }

    /**
     * Mirror of nextPage with a "Previous Page <<" label; the two are separate messages, so each
     * appears on its own chat line.
     */
    public static void backPage(CommandSender sender, String Command) {
        TextComponent click = new TextComponent(ChatColor.AQUA + "Previous Page << ");
        click.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§bClick to view the previous page.").create()));
        click.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, Command));
        sender.spigot().sendMessage(click);
    }
}
