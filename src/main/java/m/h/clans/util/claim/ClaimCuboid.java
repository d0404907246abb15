/*
 * Stores a box as per-axis minimum and maximum corners plus a world name, converts it to and from
 * a flat map of seven entries, and tests locations against it; deserialize rebuilds the box
 * through the same sorting constructor.
 */
package m.h.clans.util.claim;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Location;

/**
 * A box of blocks in one world, kept in Claims.yml. It holds each coordinate from its lower corner up to,
 * but not including, its upper one, so that neighbouring chunks share no block.
 */
public class ClaimCuboid {

	private final String world;
	private final double[] min;
	private final double[] max;

	public ClaimCuboid(Location pt1, Location pt2) {
		this(pt1.getWorld().getName(), new double[] { pt1.getX(), pt1.getY(), pt1.getZ() },
				new double[] { pt2.getX(), pt2.getY(), pt2.getZ() });
	}

	/**
	 * Sorting each axis lets the corners come in any order: x 16 and 0 give min 0, max 16.
	 */
	private ClaimCuboid(String world, double[] pt1, double[] pt2) {
		this.world = world;
		this.min = new double[3];
		this.max = new double[3];
		for (int i = 0; i < 3; i++) {
			min[i] = Math.min(pt1[i], pt2[i]);
			max[i] = Math.max(pt1[i], pt2[i]);
		}
	}

	public Map<String, Object> serialize() {
		Map<String, Object> map = new LinkedHashMap<>();
		map.put("world", world);
		map.put("x1", min[0]);
		map.put("y1", min[1]);
		map.put("z1", min[2]);
		map.put("x2", max[0]);
		map.put("y2", max[1]);
		map.put("z2", max[2]);
		return map;
	}

	public static ClaimCuboid deserialize(Map<String, Object> map) {
		return new ClaimCuboid((String) map.get("world"),
				new double[] { number(map, "x1"), number(map, "y1"), number(map, "z1") },
				new double[] { number(map, "x2"), number(map, "y2"), number(map, "z2") });
	}

	/**
	 * Casts to Number rather than Double, since YAML may read a whole coordinate such as 16 back
	 * as an Integer; a missing key throws.
	 */
	private static double number(Map<String, Object> map, String key) {
		return ((Number) map.get(key)).doubleValue();
	}

	public boolean containsLocation(Location loc) {
		double[] at = { loc.getX(), loc.getY(), loc.getZ() };
		if (loc.getWorld() == null || !loc.getWorld().getName().equals(world)) {
			return false;
		}
		for (int i = 0; i < 3; i++) {
			// For example, with x from 0 to 16, x 15.9 is inside and x 16 is not.
			if (at[i] < min[i] || at[i] >= max[i]) {
				return false;
			}
		}
		return true;
	}
}
