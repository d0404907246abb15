/*
 * Tests land claims, the raid shield, territory titles, warps, clan chat and the professions
 * through scripted server sessions. Each test feeds steps such as joins, moves, commands, block
 * actions and ticks to run, then checks the returned output text, often in order with
 * assertInOrder, and the saved YAML read back through file. Lines in the output carry the name of
 * the player who saw them, so a test can tell a clan broadcast from a message to one player.
 */
package m.h.clans;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class LandTest extends ServerTest {
	/**
	 * Splitting with limit -1 keeps trailing empty pieces, so pieces minus one is the number of
	 * matches: "a-b-" split on "-" gives ["a","b",""], which counts 2. Quoting makes characters
	 * such as "[" and "." literal.
	 */
	private static int count(String text, String part) {
		return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
	}

	@Test
	void claimIsRefusedNearSpawnWithTheConfiguredDistance() {
		wolves();
		assertInOrder(run("Alice /c claim"), "[Alice] [Clans] You cannot claim land until you reach coordinate: 100", "(cancelled)");
		assertTrue(run("Alice move 200 64 200", "Alice /c claim").contains("[Bob] [Clans] Clan chunk has been claimed"));
		assertEquals(1, file("Clans").getInt("Wolves.claimCount"));
		assertEquals(1, file("Claims").getInt("RegionCount"));
	}

	@Test
	void claimsStayNextToTheClansLandWithinItsShare() {
		wolves();
		run("Carol /c create Bears");
		// In order: a second claim of the same chunk, a chunk at z 240 (block 240 is chunk 15, not
		// next to chunk 12 at 200), a claim by a plain member, and a claim of land another clan
		// owns are all refused.
		assertInOrder(run("Alice move 200 64 200", "Alice /c claim", "Alice /c claim", "Alice move 200 64 240", "Alice /c claim",
				"Bob move 200 64 200", "Bob /c claim", "Carol move 200 64 200", "Carol /c claim"),
				"[Alice] [Clans] You already own this land!", "[Alice] [Clans] Claims must be connected to initial claim!",
				"[Bob] [Clans] You need to be a higher rank to do this!", "[Carol] [Clans] You cannot claim this land. Owner: Wolves");
		List<String> lines = new ArrayList<>();
		for (int chunk = 1; chunk < 8; chunk++) { // 2 members: 7 claims
			// Each step moves one chunk east of the first claim. Since that claim already used one
			// of the 7 shares, only 6 of these 7 succeed and the last one runs out.
			lines.add("Alice move " + (200 + 16 * chunk) + " 64 200");
			lines.add("Alice /c claim");
		}
		String out = run(lines.toArray(new String[0]));
		assertEquals(6, count(out, "[Alice] [Clans] Clan chunk has been claimed"));
		assertTrue(out.endsWith("[Alice] [Clans] You have run out of usable claims! Grow your clan to earn more.\n"), out);
		// The infinite-claim permission lets even the unconnected chunk at z 240 be claimed past
		// the share, making 7 plus 1 = 8 claims.
		assertTrue(run("Alice perm clans.claim.infinite", "Alice move 200 64 240", "Alice /c claim").contains("*Permission override.*"));
		assertEquals(8, file("Clans").getInt("Wolves.claimCount"));
	}

	@Test
	void unclaimFreesTheChunkAndTheHQInIt() {
		wolves();
		run("Alice move 200 64 200", "Alice /c claim", "Alice /c sethq");
		assertInOrder(run("Alice /c unclaim"), "[Bob] [Clans] Clan claim w/ HQ has been removed.", "[Bob] [Clans] Clan chunk has been removed");
		assertFalse(file("Clans").contains("Wolves.HQ"));
		assertEquals(0, file("Clans").getInt("Wolves.claimCount"));
		assertEquals(0, file("Claims").getInt("RegionCount"));
	}

	@Test
	void unclaimallFreesAllTheLand() {
		wolves();
		run("Alice move 200 64 200", "Alice /c claim", "Alice move 216 64 200", "Alice /c claim");
		assertTrue(run("Alice /c unclaimall").contains("[Bob] [Clans] All clan chunks have been unclaimed by Alice"));
		assertEquals(0, file("Claims").getConfigurationSection("Claims").getKeys(false).size());
		assertEquals(0, file("Claims").getInt("RegionCount"));
		assertEquals(0, file("Clans").getInt("Wolves.claimCount"));
	}

	@Test
	void titlesShowTheTagByDayAndRaidableByNight() {
		wolves();
		run("Alice move 200 64 200", "Alice /c claim", "Alice /c tag WLF", "Alice /c desc The pack hunts");
		// the handler looks where the player stands before the step, so a title comes with the step after entering
		assertTrue(run("Carol move 201 64 201", "Carol move 202 64 202").contains("[Carol] title: #WLF | The pack hunts"));
		// Leaving the clan's land for wilderness shows its own title.
		assertTrue(run("Carol move 300 64 300", "Carol move 301 64 301").contains("[Carol] title: Wilderness | Tread carefully."));
		// Setting a night time and letting ticks pass turns the shield off, and the title over the
		// same land then reads RAIDABLE.
		String night = run("time 14000", "tick 200", "Carol move 201 64 201", "Carol move 202 64 202");
		assertInOrder(night, "[Carol] [Clans] Raid Shield has been disabled.", "[Carol] title: Wolves | RAIDABLE");
	}

	@Test
	void theRaidShieldKeepsOtherClansOutByDay() {
		wolves();
		run("Alice move 200 64 200", "Alice /c claim");
		String[] raid = { "Carol break STONE 201 64 201", "Carol place STONE 201 64 201", "Carol click CHEST 201 64 201" };
		String day = run(raid);
		assertInOrder(day, "You cannot BREAK in the territory of Wolves", "You cannot PLACE", "You cannot INTERACT");
		assertEquals(3, count(day, "(cancelled)"));
		assertFalse(run("Bob break STONE 201 64 201").contains("(cancelled)"));
		assertTrue(run("time 14000", "tick 200").contains("[Bob] [Clans] Raid Shield has been disabled."));
		assertFalse(run(raid).contains("(cancelled)"));
		assertTrue(run("time 0", "tick 200").contains("[Carol] [Clans] Raid Shield has been enabled."));
		assertFalse(run("Carol perm clans.claim.bypass", "Carol break STONE 201 64 201").contains("(cancelled)"));
	}

	@Test
	void warpsTeleportAfterFiveSecondsUnlessTheMemberMoves() {
		wolves();
		run("Alice move 200 64 200", "Alice /c claim", "Alice /c sethq", "Alice /c setvault");
		assertFalse(run("Bob /c hq", "tick 99").contains("teleport"));
		assertTrue(run("tick 1").contains("[Bob] teleport: world 200.0 64.0 200.0"));
		String moved = run("Bob /c vault", "Bob move 1 64 1", "tick 100");
		assertTrue(moved.contains("[Bob] [Clans] Warp canceled!") && !moved.contains("teleport"), moved);
	}

	@Test
	void clanChatReachesOnlineMembersUnderTheNickname() {
		wolves();
		String clan = run("Alice /c chat", "Alice /c nickname Al", "Alice say hi");
		assertTrue(clan.contains("[Bob] [Clans] Al: hi") && !clan.contains("[Carol]"), clan);
		assertTrue(run("Alice /c nickname reset", "Alice say hey").contains("[Bob] [Clans] Alice: hey"));
		assertTrue(run("Alice /c c", "Alice say all").contains("[Carol] <Alice> all"));
	}

	@Test
	void professionShowsThePathsAndTheCounts() {
		assertTrue(run("join Alice", "Alice /c profession").contains("Explosives Expert: Takes reduced damage"));
		assertInOrder(run("Alice kill CREEPER", "Alice /c class info"), "Creeper kills: 1", "Diamond mined: 0", "Logs chopped: 0");
	}

	@Test
	void creeperKillsMakeAnExplosivesExpert() {
		assertFalse(run("join Alice", "Alice tnt").contains("(cancelled)"));
		assertFalse(run(times(54, "Alice kill CREEPER")).contains("achieved"));
		assertTrue(run("Alice kill CREEPER").contains("achieved the 'Explosives Expert' class"));
		assertInOrder(run("Alice /c go", "Alice tnt"), "[Alice] sound: ENTITY_GENERIC_EXPLODE", "[Alice] velocity:", "[Alice] health: 4.0");
		assertTrue(run("Alice tnt").contains("[Alice] health: 0.0"));
	}

	@Test
	void diamondsOrIronMakeALegendaryMinerWithMoreDrops() {
		run("join Alice", "join Bob");
		assertTrue(run(times(80, "Alice break DIAMOND_ORE 5 64 5")).contains("[Alice] [Clans] You have mined 64 diamond"));
		assertFalse(run(times(127, "Bob break IRON_ORE 5 64 5")).contains("achieved"));
		assertTrue(run("Bob break IRON_ORE 5 64 5").contains("[Bob] [Clans] You have mined 128 iron"));
		assertTrue(run(times(20, "Alice break DIAMOND_ORE 5 64 5")).contains("DIAMOND at 0 64 0"));
	}

	@Test
	void moreThanAHundredLogsMakeAMasterCarpenter() {
		assertFalse(run("join Alice", "Alice /c wb").contains("workbench"));
		assertFalse(run(times(100, "Alice break OAK_LOG 5 64 5")).contains("achieved"));
		assertTrue(run("Alice break BIRCH_LOG 5 64 5").contains("achieved the 'Master Carpenter' class"));
		assertTrue(run("Alice /c w").contains("[Alice] workbench"));
	}

	@Test
	void fiftyTilledGrassBlocksMakeAProsperingFarmerWithMoreCrops() {
		run("join Alice", "Alice hold DIAMOND_HOE");
		assertTrue(run(times(50, "Alice click GRASS_BLOCK 5 64 5")).contains("achieved the 'Prospering Farmer' class"));
		String crops = String.join("", run(times(20, "Alice break WHEAT 5 64 5")), run(times(20, "Alice break POTATOES 5 64 5")));
		assertTrue(crops.contains("WHEAT at") && crops.contains("POTATO at"), crops);
		run("join Bob", "Bob /c create Bears", "Bob move 200 64 200", "Bob /c claim");
		String raid = run("Alice break WHEAT 201 64 201");
		assertTrue(raid.contains("(cancelled)") && !raid.contains("drop") && !raid.contains("Failed"), raid);
	}

	@Test
	void wrongCasesAreRefused() {
		wolves();
		String out = run("Bob /c sethq", "Alice /c sethq", "Carol /c hq", "Bob /c rally", "Bob /c tag BOB", "Alice /c nickname",
				"Alice /c wb", "Alice /c go", "Alice /c unclaim", "Bob /c unclaimall", "Alice /c unclaimall");
		assertInOrder(out, "[Bob] [Clans] You need to be a higher rank to do this!", "[Alice] [Clans] The HQ must be within your clan's land!",
				"[Carol] [Clans] You are not in a clan!", "[Bob] [Clans] Your clan has no Rally set!",
				"[Bob] [Clans] You need to be a higher rank to do this!", "[Alice] [Clans] Usage: /c nickname",
				"[Alice] [Clans] Only a Master Carpenter can do this!", "[Alice] [Clans] Only a Explosives Expert can do this!",
				"[Alice] [Clans] You are not standing within a clan claim!", "[Bob] [Clans] You need to be a higher rank to do this!",
				"[Alice] [Clans] You have no claims to unclaim!");
	}
}
