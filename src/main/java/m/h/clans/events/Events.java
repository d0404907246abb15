/*
 * Reacts to Bukkit server events for a clan plugin: clan chat notices on death, join and leave,
 * claim protection for blocks and interactions, territory titles while walking, and a profession
 * system that counts actions and grants perks. Clan membership, professions and counters live in
 * the Data store keyed by player UUID, clan details in the Clans store and claim cuboids in the
 * Claims store. Each handler opens these through fresh Config objects, edits the FileConfiguration
 * and saves. Claim checks read the static Clans.raidShield flag, and the move handler shares
 * pending warp task ids with Clan.tasks so a real step cancels a warp.
 */
package m.h.clans.events;

import java.util.HashMap;
import java.util.Random;
import java.util.UUID;

import m.h.clans.Clans;
import m.h.clans.commands.ClanCommand;
import m.h.clans.listener.Clan;
import m.h.clans.util.Util;
import m.h.clans.util.claim.ClaimCuboid;
import m.h.clans.util.claim.ClaimUtil;
import m.h.clans.yml.Config;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.data.Ageable;
import org.bukkit.block.data.BlockData;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.TNTPrimed;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.projectiles.ProjectileSource;

/**
 * Must be registered as a Bukkit listener so the annotated handlers run; the plugin reference is
 * used only to read the main config.
 */
public class Events implements Listener {
    final Clans plugin;
    /**
     * Holds the section sign that Minecraft uses as the colour-code prefix, the same character the
     * literal messages below embed directly.
     */
    public static String s = "\u00a7";
    /**
     * Remembers, per player, the clan owner of the claim whose title was last shown, so titles
     * appear only when crossing a boundary; an entry is removed here only when the player is seen
     * outside every claim.
     */
    public static HashMap<Player, String> isInside = new HashMap<>();

    public Events(Clans plugin) {
        this.plugin = plugin;
    }

    /**
     * Sends the dead player's coordinates privately to every online member of their clan instead
     * of the public death message.
     */
    @EventHandler
    public void onPlayerDeath(PlayerDeathEvent event) {
        Config dataConf = new Config("Data");
        FileConfiguration data = dataConf.getConfig();
        String rawname = event.getEntity().getName();
        String uuid = event.getEntity().getUniqueId().toString();
        // Players with no clan keep the normal death message untouched.
        String clan = data.getString(uuid + ".Clan");
        if (clan == null) {
            return;
        }
        for (Player pl : Bukkit.getOnlinePlayers()) {
            if (clan.equals(data.getString(pl.getUniqueId().toString() + ".Clan"))) {
                // Block coordinates are ints widened to double, so a death at block X 12 prints as
                // "X: 12.0".
                double x = event.getEntity().getLocation().getBlockX();
                double y = event.getEntity().getLocation().getBlockY();
                double z = event.getEntity().getLocation().getBlockZ();
                pl.sendMessage("§7[§3" + clan + "§7] " + "Member death: " + rawname + " \n @ - X: " + x + ", Y: " + y + ", Z: " + z);
                // The dying player is still online and in their own clan, so the loop matches at
                // least once and the public message is cleared for every clan member's death.
                event.setDeathMessage(null);
            }
        }
    }

    /**
     * Refreshes the joining player's stored name and chat mode, then checks that their recorded
     * clan still exists before announcing them to it.
     */
    @EventHandler(priority = EventPriority.MONITOR)
    public void onServerJoin(PlayerJoinEvent e) {
        Player p = e.getPlayer();
        UUID uuid = p.getUniqueId();
        Util.nullCheck(p);
        Config dataConf = new Config("Data");
        FileConfiguration data = dataConf.getConfig();
        Config clanConfig = new Config("Clans");
        FileConfiguration clans = clanConfig.getConfig();
        String clan = data.getString(uuid.toString() + ".Clan");
        // Every join resets the chat mode to GLOBAL, whatever mode the player used before.
        data.set(uuid.toString() + ".Chat", "GLOBAL");
        data.set(uuid.toString() + ".Username", p.getName());
        dataConf.saveConfig();
        if (clan != null) {
            // A clan name with no matching section in the Clans store means the clan is gone, so
            // the stale link is cleared and saved and no join notice is sent.
            if (!clans.isConfigurationSection(clan)) {
                data.set(p.getUniqueId().toString() + ".Clan", null);
                dataConf.saveConfig();
                p.sendMessage(ClanCommand.pref + "The clan you were previously in was disbanded.");
                return;
            } else if (clans.isConfigurationSection(clan)) {
                Util.msgClan(p, uuid, "&a&l+ &7" + p.getName());
            }
        }
    }

    /**
     * Announces a departing member to their clan; players without a clan leave silently.
     */
    @EventHandler
    public void onLeave(PlayerQuitEvent e) {
        Player p = e.getPlayer();
        UUID uuid = p.getUniqueId();
        Config dataConf = new Config("Data");
        FileConfiguration data = dataConf.getConfig();
        String clan = data.getString(uuid.toString() + ".Clan");
        if (clan != null) {
            Util.msgClan(p, uuid, "&4&l- &7" + p.getName());
        }
    }

    /**
     * Only the exact commands "/c claim" and "/clan claim" are caught, ignoring case; any extra
     * argument makes the text differ and the command passes through unchecked.
     */
    @EventHandler
    public void onCommand(PlayerCommandPreprocessEvent e) {
        if (e.getMessage().equalsIgnoreCase("/c claim") || e.getMessage().equalsIgnoreCase("/clan claim")) {
            Player p = e.getPlayer();
            int amount = plugin.getConfig().getInt("Claims.Deny-Until.Coordinate");
            // Cancelling here, before the command runs, blocks the claim; the configured
            // coordinate is read only to show it in the refusal.
            if (Util.isInLimit(p)) {
                e.setCancelled(true);
                p.sendMessage(Clan.pref + "You cannot claim land until you reach coordinate: " + ChatColor.RED + amount);
            }
        }
    }

    @EventHandler
    public void onEntityDeath(EntityDeathEvent event) {
        // getKiller is null for deaths not caused by a player, and the instanceof test rejects
        // null, so only player kills count.
        if (event.getEntity().getKiller() instanceof Player) {
            if (event.getEntity().getType().equals(EntityType.CREEPER)) {
                Player p = event.getEntity().getKiller();
                Config dataConf = new Config("Data");
                FileConfiguration data = dataConf.getConfig();
                int creeperKills = data.getInt(p.getUniqueId().toString() + ".Profession-Stats.Creeper-kills");
                String profession = data.getString(p.getUniqueId().toString() + ".Clan-Profession");
                // The check uses the count before this kill, so a Rookie with 54 stored kills is
                // promoted on the 55th; every other kill just raises the counter by one.
                if (data.getInt(p.getUniqueId().toString() + ".Profession-Stats.Creeper-kills") >= 54 && profession.equals("Rookie")) {
                    data.set(p.getUniqueId().toString() + ".Profession-Stats.Creeper-kills", creeperKills + 1);
                    data.set(p.getUniqueId().toString() + ".Clan-Profession", "Explosives Expert");
                    dataConf.saveConfig();
                    Util.msg(p, Clan.pref + "&eYou have killed &6&l55 &ecreepers and achieved the '&b&oExplosives Expert&e' class.");
                    p.playSound(p.getLocation(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 20.0f, 60.0f);
                } else {
                    data.set(p.getUniqueId().toString() + ".Profession-Stats.Creeper-kills", creeperKills + 1);
                }
                // Saves the counter in both branches.
                dataConf.saveConfig();
            }
        }
    }

    /**
     * Either cancels a pending warp when the player really moves, or shows a territory title when
     * they cross a claim boundary.
     */
    @EventHandler
    public void onPlayerMove(PlayerMoveEvent e) {
        Player player = e.getPlayer();
        Config dataConf = new Config("Data");
        FileConfiguration data = dataConf.getConfig();
        Config clanConfig = new Config("Clans");
        FileConfiguration clans = clanConfig.getConfig();
        Location to = e.getTo();
        double toX = to.getX();
        double toZ = to.getZ();
        double toY = to.getY();
        // Unless a pending warp gets cancelled by real movement, show claim titles on entering or leaving territory
        if ((player.getLocation().getX() == toX && player.getLocation().getZ() == toZ && player.getLocation().getY() == toY) || !Clan.tasks.containsKey(e.getPlayer().getName())) {
            // Titles are chosen from the position before this move, so a boundary is noticed on
            // the step after it is crossed.
            if (ClaimUtil.isInClaim(e.getPlayer().getLocation()) && !isInside.containsKey(e.getPlayer())) {
                Player p = e.getPlayer();
                // Claim id and owner are looked up from the same location that isInClaim just
                // confirmed.
                String clanName = ClaimUtil.getClaimOwner(ClaimUtil.getClaimID(p.getLocation()));
                String tag = clans.getString(clanName + ".Tag");
                // With the raid shield off every claim is marked RAIDABLE; the name is green in
                // the player's own clan territory and red elsewhere.
                if (!Clans.raidShield) {
                    if (Util.isInClan(p, p.getUniqueId()) && data.getString(p.getUniqueId().toString() + ".Clan").equals(clanName)) {
                        p.sendTitle(Util.colorize("&a&l" + clanName), Util.colorize("&r&4&lRAIDABLE"), 20, 40, 20);
                    } else {
                        p.sendTitle(Util.colorize("&c&l" + clanName), Util.colorize("&r&4&lRAIDABLE"), 20, 40, 20);
                    }
                }
                if (Clans.raidShield) {
                    // With the shield on, a clan tag, when set, replaces the name behind a grey
                    // '#', and the clan description becomes the subtitle.
                    if (tag != null) {
                        if (Util.isInClan(p, p.getUniqueId()) && data.getString(p.getUniqueId().toString() + ".Clan").equals(clanName)) {
                            p.sendTitle(Util.colorize("&7#&a&l" + tag), Util.colorize("&r&7" + clans.getString(clanName + ".description")), 20, 40, 20);
                        } else {
                            p.sendTitle(Util.colorize("&7#&c&l" + tag), Util.colorize("&r&7" + clans.getString(clanName + ".description")), 20, 40, 20);
                        }
                    }
                    if (tag == null) {
                        if (Util.isInClan(p, p.getUniqueId()) && data.getString(p.getUniqueId().toString() + ".Clan").equals(clanName)) {
                            p.sendTitle(Util.colorize("&a&l" + clanName), Util.colorize("&r&7" + clans.getString(clanName + ".description")), 20, 40, 20);
                        } else {
                            p.sendTitle(Util.colorize("&c&l" + clanName), Util.colorize("&r&7" + clans.getString(clanName + ".description")), 20, 40, 20);
                        }
                    }
                }
                // Storing the owner keeps further moves inside the same claim silent.
                isInside.put(p, clanName);
                return;
            }
            // Still inside a claim after a title: a new title is sent only when the owner differs
            // from the stored one, that is, when walking straight from one clan's land into
            // another's; this branch never shows the tag.
            if (ClaimUtil.isInClaim(e.getPlayer().getLocation()) && isInside.containsKey(e.getPlayer())) {
                Player p = e.getPlayer();
                String clanName = ClaimUtil.getClaimOwner(ClaimUtil.getClaimID(p.getLocation()));
                // Same owner as before means the player is still in the same territory, so nothing
                // is shown.
                if (!isInside.get(p).equals(clanName)) {
                    if (!Clans.raidShield) {
                        if (Util.isInClan(p, p.getUniqueId()) && data.getString(p.getUniqueId().toString() + ".Clan").equals(clanName)) {
                            p.sendTitle(Util.colorize("&a&l" + clanName), Util.colorize("&r&4&lRAIDABLE"), 20, 40, 20);
                        } else {
                            p.sendTitle(Util.colorize("&c&l" + clanName), Util.colorize("&r&4&lRAIDABLE"), 20, 40, 20);
                        }
                    }
                    if (Clans.raidShield) {
                        if (Util.isInClan(p, p.getUniqueId()) && data.getString(p.getUniqueId().toString() + ".Clan").equals(clanName)) {
                            p.sendTitle(Util.colorize("&a&l" + clanName), Util.colorize("&r&7" + clans.getString(clanName + ".description")), 20, 40, 20);
                        } else {
                            p.sendTitle(Util.colorize("&c&l" + clanName), Util.colorize("&r&7" + clans.getString(clanName + ".description")), 20, 40, 20);
                        }
                    }
                    isInside.put(p, clanName);
                    return;
                }
            } else if (!ClaimUtil.isInClaim(e.getPlayer().getLocation()) && isInside.containsKey(e.getPlayer())) {
                Player p = e.getPlayer();
                p.sendTitle(Util.colorize("&4&lWilderness"), Util.colorize("&7Tread carefully."), 20, 40, 20);
                isInside.remove(p);
                return;
            }
            // Moves with no boundary change end here without touching any pending warp.
            return;
        }
        // Reached only when a warp is pending and the coordinates changed; the scheduled task is
        // stopped and its entry dropped so the warp cannot fire later.
        Bukkit.getScheduler().cancelTask(Clan.tasks.get(e.getPlayer().getName()));
        Clan.tasks.remove(e.getPlayer().getName());
        e.getPlayer().sendMessage(ClanCommand.pref + "Warp canceled!");
    }

    /**
     * Players with the Explosives Expert profession take a flat 6 health points from primed TNT
     * instead of the normal blast damage.
     */
    @EventHandler
    public void onBomberTntDamagePlayer(EntityDamageByEntityEvent e) {
        Config dataConf = new Config("Data");
        FileConfiguration data = dataConf.getConfig();
        if ((e.getEntity() instanceof Player) && (e.getDamager() instanceof TNTPrimed)) {
            Player p = (Player) e.getEntity();
            if (data.getString(p.getUniqueId().toString() + ".Clan-Profession").equals("Explosives Expert")) {
                e.setCancelled(true);
                // Cancelling removes the blast damage, then a fixed 6 points is taken directly;
                // Math.max keeps the value at 0 or above, since setHealth rejects negatives, so a
                // player on 4 health ends at 0.
                p.setHealth(Math.max(0.0d, p.getHealth() - 6.0d));
            }
        }
    }

    /**
     * First enforces claim protection, then applies profession perks and counters for crops, ores
     * and logs.
     */
    @EventHandler
    public void onBreak(BlockBreakEvent e) {
        // Players with claim bypass and blocks outside any claim skip the protection scan
        // entirely.
        if (ClaimUtil.isInClaim(e.getBlock().getLocation()) && !Util.isClaimBypass(e.getPlayer())) {
            Player p6 = e.getPlayer();
            Config dataConf6 = new Config("Data");
            FileConfiguration data6 = dataConf6.getConfig();
            Config claimsConfig = new Config("Claims");
            FileConfiguration claims = claimsConfig.getConfig();
            if (claims.getConfigurationSection("Claims") != null) {
                // Each stored claim is rebuilt from its saved map and tested; a block is protected
                // only if a cuboid holds it and that claim's owner differs from the breaker's
                // clan.
                for (String claim : claims.getConfigurationSection("Claims").getKeys(false)) {
                    ClaimCuboid cuboid = ClaimCuboid.deserialize(claims.getConfigurationSection("Claims." + claim).getValues(false));
                    if (cuboid.containsLocation(e.getBlock().getLocation()) && !ClaimUtil.getClaimOwner(claim).equals(data6.getString(p6.getUniqueId().toString() + ".Clan"))) {
                        // Protection applies only while the raid shield is on; with it off the
                        // break continues into the profession logic below.
                        if (Clans.raidShield) {
                            e.setCancelled(true);
                            p6.sendMessage(Util.colorize(Clan.pref + "&cYou cannot BREAK in the territory of " + ClaimUtil.getClaimOwner(claim)));
                            // Returning stops both the scan and the profession handling for a
                            // refused break.
                            return;
                        }
                    }
                }
            }
        }
        // Fully grown crops are handled here and every such branch returns, so grown crops never
        // reach the ore and log counters.
        BlockData bdata = e.getBlock().getBlockData();
        if (bdata instanceof Ageable) {
            Ageable age = (Ageable) bdata;
            // Crops not yet at maximum age fall through to the checks below, which match none of
            // their types, so nothing happens.
            if (age.getAge() == age.getMaximumAge()) {
                if (e.getBlock().getType() == Material.WHEAT) {
                    Player p = e.getPlayer();
                    Config dataConf = new Config("Data");
                    FileConfiguration data = dataConf.getConfig();
                    String profession = data.getString(p.getUniqueId().toString() + ".Clan-Profession");
                    // Only Prospering Farmers get the perk; the normal break is cancelled, the
                    // block is removed by hand and a random stack drops at the player's feet
                    // rather than at the block.
                    if (profession.equals("Prospering Farmer")) {
                        Random random = new Random();
                        // nextInt(3) yields 0, 1 or 2, so a harvest gives between zero and two
                        // wheat.
                        ItemStack wheat = new ItemStack(Material.WHEAT, random.nextInt(3));
                        try {
                            e.setCancelled(true);
                            e.getBlock().setType(Material.AIR);
                            p.getLocation().getWorld().dropItem(p.getLocation(), wheat);
                            p.updateInventory();
                            return;
                        } catch (IllegalArgumentException ex) {
                            e.setCancelled(true);
                            e.getBlock().setType(Material.AIR);
                            Util.msg(p, Clan.pref + "~Failed Attempt! No wheat was gathered.");
                            return;
                        }
                    }
                    // Other professions keep the normal vanilla break, and wheat harvesting is
                    // never counted toward any profession.
                    return;
                } else if (e.getBlock().getType() == Material.POTATOES) {
                    Player p2 = e.getPlayer();
                    Config dataConf2 = new Config("Data");
                    FileConfiguration data2 = dataConf2.getConfig();
                    String profession = data2.getString(p2.getUniqueId().toString() + ".Clan-Profession");
                    if (profession.equals("Prospering Farmer")) {
                        Random random2 = new Random();
                        // nextInt(6) yields 0 to 5 potatoes, a wider range than the wheat perk.
                        ItemStack potato = new ItemStack(Material.POTATO, random2.nextInt(6));
                        try {
                            e.setCancelled(true);
                            e.getBlock().setType(Material.AIR);
                            p2.getLocation().getWorld().dropItem(p2.getLocation(), potato);
                            p2.updateInventory();
                            return;
                        } catch (IllegalArgumentException ex) {
                            e.setCancelled(true);
                            e.getBlock().setType(Material.AIR);
                            Util.msg(p2, Clan.pref + "~Failed Attempt! No potatoes were gathered.");
                            return;
                        }
                    }
                    return;
                } else {
                    // Any other fully grown Ageable block keeps its normal break.
                    return;
                }
            }
        }
        // Mining diamond ore counts toward the Legendary Miner profession and gives miners a
        // random drop.
        if (e.getBlock().getType() == Material.DIAMOND_ORE) {
            Player p3 = e.getPlayer();
            Config dataConf3 = new Config("Data");
            FileConfiguration data3 = dataConf3.getConfig();
            int diamondsMined = data3.getInt(p3.getUniqueId().toString() + ".Profession-Stats.Diamond-Mined");
            String profession = data3.getString(p3.getUniqueId().toString() + ".Clan-Profession");
            // After the perk drop there is no return, so execution goes on to the counter update;
            // a miner fails the Rookie test and simply has the count raised.
            if (profession.equals("Legendary Miner")) {
                Random random3 = new Random();
                ItemStack diamond = new ItemStack(Material.DIAMOND, random3.nextInt(3));
                try {
                    e.setCancelled(true);
                    e.getBlock().setType(Material.AIR);
                    p3.getLocation().getWorld().dropItem(p3.getLocation(), diamond);
                    p3.updateInventory();
                } catch (IllegalArgumentException ex) {
                    e.setCancelled(true);
                    e.getBlock().setType(Material.AIR);
                    Util.msg(p3, Clan.pref + "~Failed Attempt! No diamonds were scavenged.");
                    return;
                }
            }
            // Compares the count before this break: a Rookie with 79 stored is promoted on the
            // 80th diamond ore.
            if (data3.getInt(p3.getUniqueId().toString() + ".Profession-Stats.Diamond-Mined") >= 79 && profession.equals("Rookie")) {
                data3.set(p3.getUniqueId().toString() + ".Profession-Stats.Diamond-Mined", diamondsMined + 1);
                data3.set(p3.getUniqueId().toString() + ".Clan-Profession", "Legendary Miner");
                dataConf3.saveConfig();
                Util.msg(p3, Clan.pref + "&eYou have mined &6&l64 &bdiamond &eand achieved the '&b&oLegendary Miner&e' class.");
                p3.playSound(p3.getLocation(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 20.0f, 60.0f);
            } else {
                data3.set(p3.getUniqueId().toString() + ".Profession-Stats.Diamond-Mined", diamondsMined + 1);
            }
            dataConf3.saveConfig();
        } else if (e.getBlock().getType() == Material.IRON_ORE) {
            Player p4 = e.getPlayer();
            Config dataConf4 = new Config("Data");
            FileConfiguration data4 = dataConf4.getConfig();
            int ironMined = data4.getInt(p4.getUniqueId().toString() + ".Profession-Stats.Iron-Mined");
            String profession = data4.getString(p4.getUniqueId().toString() + ".Clan-Profession");
            if (profession.equals("Legendary Miner")) {
                Random random4 = new Random();
                ItemStack ironIngots = new ItemStack(Material.IRON_INGOT, random4.nextInt(3));
                try {
                    e.setCancelled(true);
                    e.getBlock().setType(Material.AIR);
                    p4.getLocation().getWorld().dropItem(p4.getLocation(), ironIngots);
                    p4.updateInventory();
                } catch (IllegalArgumentException ex) {
                    e.setCancelled(true);
                    e.getBlock().setType(Material.AIR);
                    Util.msg(p4, Clan.pref + "~Failed Attempt! No diamonds were scavenged.");
                    return;
                }
            }
            // Iron promotion uses the count before this break too, so a Rookie with 127 stored is
            // promoted on the 128th ore.
            if (data4.getInt(p4.getUniqueId().toString() + ".Profession-Stats.Iron-Mined") >= 127 && profession.equals("Rookie")) {
                data4.set(p4.getUniqueId().toString() + ".Profession-Stats.Iron-Mined", ironMined + 1);
                data4.set(p4.getUniqueId().toString() + ".Clan-Profession", "Legendary Miner");
                dataConf4.saveConfig();
                Util.msg(p4, Clan.pref + "&eYou have mined &6&l128 &7&liron &eand achieved the '&b&oLegendary Miner&e' class.");
                p4.playSound(p4.getLocation(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 20.0f, 60.0f);
            } else {
                data4.set(p4.getUniqueId().toString() + ".Profession-Stats.Iron-Mined", ironMined + 1);
            }
            dataConf4.saveConfig();
        } else if (e.getBlock().getType() == Material.OAK_LOG || e.getBlock().getType() == Material.BIRCH_LOG || e.getBlock().getType() == Material.ACACIA_LOG || e.getBlock().getType() == Material.DARK_OAK_LOG || e.getBlock().getType() == Material.JUNGLE_LOG) {
            Player p5 = e.getPlayer();
            Config dataConf5 = new Config("Data");
            FileConfiguration data5 = dataConf5.getConfig();
            int logsChopped = data5.getInt(p5.getUniqueId().toString() + ".Profession-Stats.Logs-chopped");
            String profession = data5.getString(p5.getUniqueId().toString() + ".Clan-Profession");
            if (profession.equals("Master Carpenter")) {
                Random random5 = new Random();
                // The stack type is read from the block before setType(AIR) below, so the drop
                // copies the broken log; reading it afterwards would give air.
                ItemStack logs = new ItemStack(e.getBlock().getType(), random5.nextInt(3));
                try {
                    e.setCancelled(true);
                    e.getBlock().setType(Material.AIR);
                    p5.getLocation().getWorld().dropItem(p5.getLocation(), logs);
                    p5.updateInventory();
                } catch (IllegalArgumentException ex) {
                    e.setCancelled(true);
                    e.getBlock().setType(Material.AIR);
                    Util.msg(p5, Clan.pref + "~Failed Attempt! No wood was salvaged.");
                    return;
                }
            }
            // At 100 or more stored logs a Rookie is promoted on the next chop, the 101st.
            if (data5.getInt(p5.getUniqueId().toString() + ".Profession-Stats.Logs-chopped") >= 100 && profession.equals("Rookie")) {
                data5.set(p5.getUniqueId().toString() + ".Profession-Stats.Logs-chopped", logsChopped + 1);
                data5.set(p5.getUniqueId().toString() + ".Clan-Profession", "Master Carpenter");
                dataConf5.saveConfig();
                Util.msg(p5, Clan.pref + "&eYou have mined &f&l100 &6logs &eand achieved the '&b&oMaster Carpenter&e' class.");
                p5.playSound(p5.getLocation(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 20.0f, 60.0f);
            } else {
                data5.set(p5.getUniqueId().toString() + ".Profession-Stats.Logs-chopped", logsChopped + 1);
            }
            dataConf5.saveConfig();
        }
    }

    /**
     * Refuses block placement inside another clan's claim while the raid shield is on.
     */
    @EventHandler
    public void onPlace(BlockPlaceEvent e) {
        if (ClaimUtil.isInClaim(e.getBlock().getLocation()) && !Util.isClaimBypass(e.getPlayer())) {
            Player p = e.getPlayer();
            Config dataConf = new Config("Data");
            FileConfiguration data = dataConf.getConfig();
            Config claimsConfig = new Config("Claims");
            FileConfiguration claims = claimsConfig.getConfig();
            if (claims.getConfigurationSection("Claims") != null) {
                for (String claim : claims.getConfigurationSection("Claims").getKeys(false)) {
                    ClaimCuboid cuboid = ClaimCuboid.deserialize(claims.getConfigurationSection("Claims." + claim).getValues(false));
                    // A placer with no clan has a null clan value, so equals fails and every
                    // containing claim counts as foreign.
                    if (cuboid.containsLocation(e.getBlock().getLocation()) && !ClaimUtil.getClaimOwner(claim).equals(data.getString(p.getUniqueId().toString() + ".Clan"))) {
                        // There is no return after cancelling, so the loop goes on and every
                        // matching claim sends its own message.
                        if (Clans.raidShield) {
                            e.setCancelled(true);
                            p.sendMessage(Util.colorize(Clan.pref + "&cYou cannot PLACE in the territory of " + ClaimUtil.getClaimOwner(claim)));
                        }
                    }
                }
            }
        }
    }

    /**
     * Guards interactable blocks in foreign claims and counts grass tilling with a diamond hoe
     * toward Prospering Farmer.
     */
    @EventHandler
    public void onInteract(PlayerInteractEvent e) {
        // Clicks on air have no clicked block, so both checks below are skipped for them.
        if (e.getClickedBlock() != null) {
            // Only blocks whose material is interactable, such as doors or containers, are
            // protected; right-clicking plain blocks is not limited.
            if (!Util.isClaimBypass(e.getPlayer()) && ClaimUtil.isInClaim(e.getClickedBlock().getLocation()) && e.getClickedBlock().getType().isInteractable()) {
                Player p = e.getPlayer();
                Config dataConf = new Config("Data");
                FileConfiguration data = dataConf.getConfig();
                Config claimsConfig = new Config("Claims");
                FileConfiguration claims = claimsConfig.getConfig();
                if (claims.getConfigurationSection("Claims") != null) {
                    for (String claim : claims.getConfigurationSection("Claims").getKeys(false)) {
                        ClaimCuboid cuboid = ClaimCuboid.deserialize(claims.getConfigurationSection("Claims." + claim).getValues(false));
                        if (cuboid.containsLocation(e.getClickedBlock().getLocation()) && !ClaimUtil.getClaimOwner(claim).equals(data.getString(p.getUniqueId().toString() + ".Clan"))) {
                            if (Clans.raidShield) {
                                e.setCancelled(true);
                                p.sendMessage(Util.colorize(Clan.pref + "&cYou cannot INTERACT in the territory of " + ClaimUtil.getClaimOwner(claim)));
                            }
                        }
                    }
                }
            }
            // The tilling counter runs even when the interaction was cancelled above, and it does
            // not check which action the click was.
            if (e.getPlayer().getItemInHand().getType().equals(Material.DIAMOND_HOE)) {
                Config dataConf2 = new Config("Data");
                FileConfiguration data2 = dataConf2.getConfig();
                if (e.getClickedBlock().getType().equals(Material.GRASS_BLOCK)) {
                    String profession = data2.getString(e.getPlayer().getUniqueId().toString() + ".Clan-Profession");
                    int grassTilled = data2.getInt(e.getPlayer().getUniqueId().toString() + ".Profession-Stats.Grass-tilled");
                    // Below 49 stored, or for any non-Rookie, the count just rises; a Rookie with
                    // 49 stored is promoted on the 50th till.
                    if (grassTilled < 49 || !profession.equals("Rookie")) {
                        data2.set(e.getPlayer().getUniqueId().toString() + ".Profession-Stats.Grass-tilled", grassTilled + 1);
                        dataConf2.saveConfig();
                        return;
                    }
                    data2.set(e.getPlayer().getUniqueId().toString() + ".Clan-Profession", "Prospering Farmer");
                    data2.set(e.getPlayer().getUniqueId().toString() + ".Profession-Stats.Grass-tilled", grassTilled + 1);
                    Util.msg(e.getPlayer(), Clan.pref + "&eYou have tilled &f&l50 &6grass &eand achieved the '&b&oProspering Farmer&e' class.");
                    e.getPlayer().playSound(e.getPlayer().getLocation(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 20.0f, 60.0f);
                    dataConf2.saveConfig();
                }
            }
        }
    }

    /**
     * Stops players from hurting members of their own clan, both in melee and with arrows; runs at
     * MONITOR priority, after other handlers.
     */
    @EventHandler(priority = EventPriority.MONITOR)
    public void onDamage(EntityDamageByEntityEvent e) {
        if ((e.getEntity() instanceof Player) && (e.getDamager() instanceof Player)) {
            Player p = (Player) e.getEntity();
            UUID uuid = p.getUniqueId();
            Player d = (Player) e.getDamager();
            UUID duuid = d.getUniqueId();
            Config dataConf = new Config("Data");
            FileConfiguration data = dataConf.getConfig();
            Config clanConfig = new Config("Clans");
            FileConfiguration clans = clanConfig.getConfig();
            String victimClan = data.getString(uuid.toString() + ".Clan");
            String attackerClan = data.getString(duuid.toString() + ".Clan");
            // Melee protection applies only when both players have a clan recorded.
            if (victimClan != null && attackerClan != null) {
                try {
                    // Membership is checked against the attacker's clan member list by player
                    // name, not by UUID, so a name change affects the match.
                    if (clans.getStringList(attackerClan + ".members").contains(p.getName())) {
                        d.sendMessage("§7[§3Clans§7] §cYou can't hurt fellow clan members!");
                        e.setCancelled(true);
                    }
                } catch (Exception e2) {
                }
            }
        }
        // Arrows are handled separately because the damager is the projectile; the shooter is
        // resolved to find whose clan applies.
        if (e.getDamager() instanceof Arrow) {
            Arrow arrow = (Arrow) e.getDamager();
            ProjectileSource shooter = arrow.getShooter();
            if ((shooter instanceof Player) && (e.getEntity() instanceof Player)) {
                Config dataConf = new Config("Data");
                FileConfiguration data = dataConf.getConfig();
                Config clanConfig = new Config("Clans");
                FileConfiguration clans = clanConfig.getConfig();
                try {
                    Player shooterPlayer = (Player) shooter;
                    Player damagedPlayer = (Player) e.getEntity();
                    // Only the shooter's clan is looked up; the target's clan is never read, only
                    // their name on the shooter's member list.
                    String shooterClan = data.getString(shooterPlayer.getUniqueId().toString() + ".Clan");
                    if (clans.getStringList(shooterClan + ".members").contains(damagedPlayer.getName())) {
                        shooterPlayer.sendMessage("§7[§3Clans§7] §cYou can't hurt fellow clan members!");
                        e.setCancelled(true);
                    }
                } catch (Exception e3) {
                }
            }
        }
    }
}
