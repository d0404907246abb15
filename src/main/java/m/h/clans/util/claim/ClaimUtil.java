/*
 * Manages chunk claims for clans using three YAML stores: Clans holds each clan's member list,
 * claim count and list of claim IDs; Claims holds one serialized cuboid per claim under
 * Claims.<ID> plus a RegionCount total; Data maps a player's UUID to their clan name. Lookups such
 * as isInClaim and getClaimID scan every stored cuboid one by one. The claim and unclaim commands
 * check clan membership and rank first, then update the clan's ID list and count and the region
 * entry together. A claim ID is a random UUID string that links a clan's list to its region entry.
 */
package m.h.clans.util.claim;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import m.h.clans.listener.Clan;
import m.h.clans.util.Util;
import m.h.clans.yml.Config;

import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class ClaimUtil {
	
	/**
	 * Fetch the maximum amount of claims a clan can have.
	 * @param clanName
	 * @return the maximum amount of claims
	 */
	public static int getMaxClaims(String clanName) {
		Config config = new Config("Clans");
		FileConfiguration c = config.getConfig();
		int clanSize = c.getStringList(clanName+".members").size();
		// Grows by two per member on a base of three: 4 members give 2*4+3 = 11 claims, and a clan
		// with no members list still gets 3.
		int maxClaims = 2*clanSize+3;
		return maxClaims;
	}
	
	/**
	 * Returns the chunk the player is standing within in a different format so it can be stored.
	 * @param p
	 * @return the ClaimCuboid that the player is standing within.
	 */
	public static ClaimCuboid getChunkRegion(Player p) {
		final Chunk chunk = p.getLocation().getChunk();
		// Shifting by 4 multiplies the chunk coordinate by 16 to give its minimum block
		// coordinate, e.g. chunk X -3 gives block X -48.
		final int bx = chunk.getX() << 4;
		final int bz = chunk.getZ() << 4;
		final Location pt1 = new Location(p.getWorld(), bx, 0, bz);
		// The far corner spans one full chunk and heights 0 to 256, so chunk X -3 runs from block
		// X -48 to -32.
		final Location pt2 = new Location(p.getWorld(), bx+16, 256, bz+16);
		ClaimCuboid cuboid = new ClaimCuboid(pt1, pt2);
		return cuboid;
	}
	
	/**
	 * Check to see if the location is within a claim
	 * @param loc
	 * @return true/false on if it is or is not in a claim
	 */
	public static boolean isInClaim(Location loc) {
		Config claimsConfig = new Config("Claims");
		Config clansConfig = new Config("Clans");
		// A missing Clans.yml or Claims.yml is logged and the location is treated as unclaimed.
		if(clansConfig.exists()) {
			if(claimsConfig.exists()) {
				FileConfiguration claimsFile = claimsConfig.getConfig();
				// With no Claims section yet, nothing has been claimed, so the answer is false
				// without logging.
				if(claimsFile.getConfigurationSection("Claims") != null) {
					for(String s : claimsFile.getConfigurationSection("Claims").getKeys(false)) {
						// Each entry's values map is rebuilt into a ClaimCuboid and tested, and
						// the first match ends the scan, so cost grows with the number of claims
						// across all clans.
						ClaimCuboid cuboid = ClaimCuboid.deserialize(claimsFile.getConfigurationSection("Claims."+s).getValues(false));
						if(cuboid.containsLocation(loc)) {
							return true;
						}
					}
				}else{
					return false;
				}
			}else{
				Util.logConfigError("Claims.yml");
			}
		}else{
			Util.logConfigError("Clans.yml");
		}
		return false;
	}
	
	/**
	 * Check to see if the player is adjacent to a claim
	 * @param p
	 * @return true/false on whether the chunk is adjacent to a claim
	 */
	public static boolean isAdjacentChunk(Player p) {
		
		Chunk chunk = p.getLocation().getChunk();
		
		int chunkX = chunk.getX();
		int chunkZ = chunk.getZ();
		
		// Only the four neighbours that share an edge count; diagonal chunks are not checked, and
		// a claim by any clan, not just the player's, makes this true.
		List<Chunk> adjacent = new ArrayList<>();
		
		//Left,Right,Above,Below
		adjacent.add(p.getWorld().getChunkAt(chunkX + 1, chunkZ));
		adjacent.add(p.getWorld().getChunkAt(chunkX -1, chunkZ));
		adjacent.add(p.getWorld().getChunkAt(chunkX, chunkZ + 1));
		adjacent.add(p.getWorld().getChunkAt(chunkX, chunkZ -1));
		
		for(Chunk adjacentChunk : adjacent) {
			// Probes a single point, the neighbour's minimum corner at height 100, relying on
			// claims covering whole chunks as getChunkRegion builds them.
			double chunkCornerX = adjacentChunk.getX() * 16;
			double chunkCornerZ = adjacentChunk.getZ() * 16;
			Location loc = new Location(adjacentChunk.getWorld(), chunkCornerX, 100, chunkCornerZ);
			if(isInClaim(loc)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Fetch the owner of a clan claim
	 * @param uuid
	 * @return the name of the clan owning the claim, or null if none does
	 */
	public static String getClaimOwner(String uuid) {
		Config clansConfig = new Config("Clans");
		FileConfiguration clansFile = clansConfig.getConfig();
		// Scans every top-level clan key and returns the first clan whose clanClaims list holds
		// the ID, or null if none does.
		for(String s : clansFile.getKeys(false)) {
			if(clansFile.getStringList(s+"clanClaims") != null) {
				List<String> clanClaims = clansFile.getStringList(s+".clanClaims");
				if(clanClaims.contains(uuid)) {
					return s;
				}
			}
		}
		return null;
	}
	
	/**
	 * Fetch the claim ID of a location
	 * @param loc
	 * @return the ID of a specific claim
	 */
	public static String getClaimID(Location loc) {
		// isInClaim runs first as a guard, so a claimed location is scanned twice: once to confirm
		// it and once here to find its key.
		if(isInClaim(loc)) {
			Config claimsConfig = new Config("Claims");
			Config clansConfig = new Config("Clans");
			if(clansConfig.exists()) {
				if(claimsConfig.exists()) {
					FileConfiguration claimsFile = claimsConfig.getConfig();
					if(claimsFile.getConfigurationSection("Claims") != null) {
						for(String s : claimsFile.getConfigurationSection("Claims").getKeys(false)) {
							ClaimCuboid cuboid = ClaimCuboid.deserialize(claimsFile.getConfigurationSection("Claims."+s).getValues(false));
							if(cuboid.containsLocation(loc)) {
								return s;
							}
						}
					}
				}else{
					Util.logConfigError("Claims.yml");
				}
			}else{
				Util.logConfigError("Clans.yml");
			}
		}
		return null;
	}
	
	/**
	 * Claim a chunk via the player
	 * @param p
	 */
	public static void claimChunk(Player p) {
		Config claimsConfig = new Config("Claims");
		Config clansConfig = new Config("Clans");
		Config dataConfig = new Config("Data");
		FileConfiguration claimsFile = claimsConfig.getConfig();
		FileConfiguration clansFile = clansConfig.getConfig();
		FileConfiguration dataFile = dataConfig.getConfig();
		
		// Checks run in order: clan membership, admin or promoted rank, then that the chunk is
		// unclaimed; each failure sends its own message and writes nothing.
		if(Util.isInClan(p, p.getUniqueId())) {
			if(Util.isAdmin(p, p.getUniqueId()) || Util.isPromoted(p, p.getUniqueId())) {
				if(!isInClaim(p.getLocation())) {
					String clanName = dataFile.getString(p.getUniqueId().toString()+".Clan");
					int claimCount = clansFile.getInt(clanName+".claimCount");
					// The clans.claim.infinite permission skips both the claim limit and the
					// adjacency rule.
					if(p.hasPermission("clans.claim.infinite")) {
						
						ClaimCuboid cuboid = getChunkRegion(p);
						String ID = UUID.randomUUID().toString();
						
						List<String> clanClaims = clansFile.getStringList(clanName+".clanClaims");
						clanClaims.add(ID);
						
						// The clan's ID list and count are saved to Clans before the region is
						// written to Claims, and both use the same ID.
						clansFile.set(clanName+".clanClaims", clanClaims);
						clansFile.set(clanName+".claimCount", claimCount+1);
						clansConfig.saveConfig();
						
						claimsFile.set("Claims."+ID, cuboid.serialize());
						
						// RegionCount is a running total of regions across all clans, kept in step
						// with each add and removal.
						int regionCount = claimsFile.getInt("RegionCount");
						claimsFile.set("RegionCount", regionCount+1);
						
						claimsConfig.saveConfig();
						Util.chunkClaimed(p, p.getLocation());
						Util.msg(p, Clan.pref + "&a&o*Permission override.*");

					}else{
						if(claimCount < getMaxClaims(clanName)) {
							// A clan's first claim may go anywhere; later claims must touch an
							// already claimed chunk.
							if(claimCount == 0 || isAdjacentChunk(p)) {
								
								ClaimCuboid cuboid = getChunkRegion(p);
								String ID = UUID.randomUUID().toString();
								
								List<String> clanClaims = clansFile.getStringList(clanName+".clanClaims");
								clanClaims.add(ID);
								
								clansFile.set(clanName+".clanClaims", clanClaims);
								clansFile.set(clanName+".claimCount", claimCount+1);
								clansConfig.saveConfig();
								
								claimsFile.set("Claims."+ID, cuboid.serialize());
								
								int regionCount = claimsFile.getInt("RegionCount");
								claimsFile.set("RegionCount", regionCount+1);
								
								claimsConfig.saveConfig();
								Util.chunkClaimed(p, p.getLocation());
								
							}else{
								Util.notConnectedToInitialClaim(p);
							}
							
						}else{
							Util.maxClaims(p);
						}
					}
				}else{
					// When the chunk is already claimed, the message depends on whether the owning
					// clan matches the player's clan name from Data.
					if(getClaimOwner(getClaimID(p.getLocation())).equals(dataFile.getString(p.getUniqueId().toString()+".Clan"))) {
						Util.clanAlreadyOwnThisLand(p);
					}else{
						Util.cannotOverClaim(p, getClaimOwner(getClaimID(p.getLocation())));
					}
				}
			}else{
				Util.noClanAuthority(p);
			}
		}else{
			Util.notInClan(p);
		}
	}
	
	/**
	 * Allows players to unclaim a chunk. They must be in the claim they are unclaiming.
	 * @param p
	 */
	public static void unclaimChunk(Player p) {
		Config claimsConfig = new Config("Claims");
		Config dataConfig = new Config("Data");
		Config clansConfig = new Config("Clans");
		FileConfiguration dataFile = dataConfig.getConfig();
		FileConfiguration clansFile = clansConfig.getConfig();
		FileConfiguration claimsFile = claimsConfig.getConfig();
		if(Util.isInClan(p, p.getUniqueId())) {
			if(Util.isAdmin(p, p.getUniqueId()) || Util.isPromoted(p, p.getUniqueId())) {
				String clanName = dataFile.getString(p.getUniqueId().toString()+".Clan");
				if(isInClaim(p.getLocation())) {
					// Only the owning clan may unclaim; land claimed by another clan gets the same
					// message as unclaimed land.
					if(getClaimOwner(getClaimID(p.getLocation())).equals(clanName)) {
						if(getClaimID(p.getLocation()) != null) {
							int claimCount = clansFile.getInt(clanName+".claimCount");
							String ID = getClaimID(p.getLocation());
							
							List<String> clanClaims = clansFile.getStringList(clanName+".clanClaims");
							clanClaims.remove(ID);
							
							//remove claim w/ HQ from the clan's config
							if(clansFile.getString(clanName+".HQ") != null) {
								// If the clan's HQ location falls inside the claim being removed,
								// the HQ entry is cleared too, so the HQ is not left on land the
								// clan gives up.
								if(ID.equals(getClaimID(Util.getHQLoc(clanName)))) {
									clansFile.set(clanName+".HQ", null);
									clansConfig.saveConfig();
									Util.msgClan(p, p.getUniqueId(), "Clan claim w/ HQ has been removed.");
								}
							}
							
							clansFile.set(clanName+".clanClaims", clanClaims);
							clansFile.set(clanName+".claimCount", claimCount-1);
							clansConfig.saveConfig();
							
							// Setting the path to null deletes the region entry, and RegionCount
							// drops by one to match.
							claimsFile.set("Claims."+ID, null);
							int regionCount = claimsFile.getInt("RegionCount");
							claimsFile.set("RegionCount", regionCount-1);
							
							claimsConfig.saveConfig();
							Location loc = p.getLocation();
							Util.msgClan(p, p.getUniqueId(), "Clan chunk has been removed @ \n&cX: "+loc.getBlockX()+" \n&cY: "+loc.getBlockY()+" \n&cZ: "+ loc.getBlockZ() +" \n&fIn world: &c&l" + p.getWorld().getName().toUpperCase());
						}else{
							Util.msg(p, Clan.pref + "You need to be a higher rank to do this!");
						}
					}else{
						Util.msg(p, Clan.pref + "You are not standing within a clan claim!");
					}
				}else{
					Util.msg(p, Clan.pref + "You are not standing within a clan claim!");
				}
			}else{
				Util.noClanAuthority(p);
			}
		}else{
			Util.notInClan(p);
		}
	}
	
	/**
	 * Unclaims all the clan's claims.
	 * @param p
	 */
	public static void unclaimAll(Player p) {
		Config dataConfig = new Config("Data");
		Config clansConfig = new Config("Clans");
		Config claimsConfig = new Config("Claims");
		FileConfiguration dataFile = dataConfig.getConfig();
		FileConfiguration clansFile = clansConfig.getConfig();
		FileConfiguration claimsFile = claimsConfig.getConfig();
		if(Util.isInClan(p, p.getUniqueId())) {
			// Only admins may do this; promoted members, who may claim and unclaim single chunks,
			// cannot.
			if(Util.isAdmin(p, p.getUniqueId())) {
				String clanName = dataFile.getString(p.getUniqueId().toString()+".Clan");
				int claimCount = clansFile.getInt(clanName+".claimCount");
				if(claimCount > 0) {
					int regionCount = claimsFile.getInt("RegionCount");
					// The global total drops by the clan's stored count in one step, e.g.
					// RegionCount 10 and claimCount 3 leave 7, before the matching region entries
					// are deleted.
					claimsFile.set("RegionCount", regionCount-claimCount);
					claimsConfig.saveConfig();
					List<String> clanClaims = clansFile.getStringList(clanName+".clanClaims");
					// Deletes every region whose key is in the clan's ID list, saving after each
					// removal.
					for(String s : claimsFile.getConfigurationSection("Claims").getKeys(false)) {
						if(clanClaims.contains(s)) {
							claimsFile.set("Claims."+s, null);
							claimsConfig.saveConfig();
						}
					}
					Util.msgClan(p, p.getUniqueId(), "All clan chunks have been unclaimed by &c&l" + p.getName());
					// The clan side is reset last: count set to zero and the ID list removed
					// entirely.
					clansFile.set(clanName+".claimCount", 0);
					clansFile.set(clanName+".clanClaims", null);
					clansConfig.saveConfig();
				}else{
					Util.msg(p, Clan.pref + "You have no claims to unclaim!");
				}
			}else{
				Util.noClanAuthority(p);
			}
		}else{
			Util.notInClan(p);
		}
	}
}
