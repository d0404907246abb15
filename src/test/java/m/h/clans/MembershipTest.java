/*
 * Tests joining, leaving and ranking within clans, with the messages players see and the lists
 * saved in Clans.yml and Data.yml. Clans.yml is checked by player name and Data.yml by the UUID
 * that uuid gives for a name. Several tests also cover events around members, such as join and
 * quit notices, deaths and friendly fire.
 */
package m.h.clans;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;

class MembershipTest extends ServerTest {
	@Test
	void createMakesTheSenderOwner() {
		assertTrue(run("join Alice", "Alice /c create Wolves").contains("[Alice] [Clans] The clan Wolves has been created!"));
		assertEquals("Alice", file("Clans").getString("Wolves.Creator"));
		assertEquals(List.of("Alice"), file("Clans").getStringList("Wolves.members"));
		assertEquals(List.of("Alice"), file("Clans").getStringList("Wolves.isAdmin"));
		assertEquals("Wolves", file("Data").getString(uuid("Alice") + ".Clan"));
	}

	@Test
	void inviteAndAcceptJoinTheClan() {
		String invite = run("join Alice", "join Bob", "Alice /c create Wolves", "Alice /c invite Bob");
		assertInOrder(invite, "[Bob] [Clans] You have been invited to join Wolves.", "[Bob] |> /clan accept");
		assertTrue(run("Bob /c accept Wolves").contains("[Alice] [Clans] Bob has joined the clan!"));
		assertEquals(List.of("Alice", "Bob"), file("Clans").getStringList("Wolves.members"));
		assertEquals(List.of(), file("Clans").getStringList("Wolves.invites"));
	}

	@Test
	void deinviteTakesTheInviteBack() {
		run("join Alice", "join Bob", "Alice /c create Wolves", "Alice /c invite Bob");
		assertTrue(run("Alice /c deinvite Bob").contains("The invite of Bob has been taken back."));
		assertTrue(run("Bob /c accept Wolves").contains("You have no invite from Wolves!"));
	}

	@Test
	void infoShowsTheWarpsAndWhoIsOnlineToMembersOnly() {
		wolves();
		String own = run("Alice /c promote Bob", "Alice /c setrally", "Alice /c info");
		assertInOrder(own, "[Alice] [Clans] Wolves", "[Alice] Owner: Alice", "[Alice] Admins: Alice", "[Alice] Promoted: Bob",
				"[Alice] Members (2): Alice, Bob", "[Alice] Claims: 0/7", "[Alice] Rally: set", "[Alice] You have clan members online: Bob");
		String other = run("Carol /c i Wolves");
		assertTrue(other.contains("[Carol] Members (2): Alice, Bob") && !other.contains("Rally") && !other.contains("online"), other);
	}

	@Test
	void rosterAndTopListTheClansBySize() throws Exception {
		wolves();
		run("Carol /c create Bears");
		assertInOrder(run("Alice /c roster"), "[Alice] Wolves - 2 members", "[Alice] Bears - 1 members");
		// Writing the file replaces the whole plugin config with this one setting, so the top list
		// shows only the largest clan.
		Files.writeString(new File(root, "plugins/Clans/config.yml").toPath(), "TopClanListSize: 1\n");
		String top = run("Carol /c top");
		assertTrue(top.contains("[Carol] #1 Wolves - 2 members") && !top.contains("Bears"), top);
	}

	@Test
	void leaveTakesAMemberOut() {
		wolves();
		assertTrue(run("Bob /c leave").contains("[Alice] [Clans] Bob has left the clan."));
		assertEquals(List.of("Alice"), file("Clans").getStringList("Wolves.members"));
		assertNull(file("Data").getString(uuid("Bob") + ".Clan"));
	}

	@Test
	void theOwnerLeavingDisbandsTheClanAndItsLand() {
		wolves();
		run("quit Bob", "Alice move 200 64 200", "Alice /c claim");
		assertTrue(run("Alice /c leave").contains("[Alice] [Clans] The clan Wolves has been disbanded."));
		assertFalse(file("Clans").contains("Wolves"));
		assertEquals(0, file("Claims").getConfigurationSection("Claims").getKeys(false).size());
		assertEquals(0, file("Claims").getInt("RegionCount"));
		assertTrue(run("join Bob").contains("[Bob] [Clans] The clan you were previously in was disbanded."));
	}

	@Test
	void kickRemovesAMember() {
		wolves();
		assertTrue(run("Alice /c kick Bob").contains("[Bob] [Clans] Bob has been kicked by Alice."));
		assertEquals(List.of("Alice"), file("Clans").getStringList("Wolves.members"));
	}

	@Test
	void promoteRaisesToPromotedThenTheOwnerToAdmin() {
		wolves();
		assertTrue(run("Alice /c promote Bob").contains("[Bob] [Clans] Bob has been promoted."));
		assertEquals(List.of("Bob"), file("Clans").getStringList("Wolves.isPromoted"));
		run("Alice /c promote Bob Admin");
		assertEquals(List.of("Alice", "Bob"), file("Clans").getStringList("Wolves.isAdmin"));
		assertEquals(List.of(), file("Clans").getStringList("Wolves.isPromoted"));
	}

	@Test
	void demoteLowersOneRank() {
		wolves();
		run("Alice /c promote Bob Admin");
		assertTrue(run("Alice /c demote Bob").contains("Bob has been demoted to promoted."));
		assertEquals(List.of("Alice"), file("Clans").getStringList("Wolves.isAdmin"));
		assertEquals(List.of("Bob"), file("Clans").getStringList("Wolves.isPromoted"));
		run("Alice /c demote Bob");
		assertEquals(List.of(), file("Clans").getStringList("Wolves.isPromoted"));
	}

	@Test
	void passownerMakesAMemberTheOwner() {
		wolves();
		assertTrue(run("Alice /c passowner Bob").contains("[Bob] [Clans] Bob is now the owner of the clan."));
		assertEquals("Bob", file("Clans").getString("Wolves.Creator"));
		assertTrue(file("Clans").getStringList("Wolves.isAdmin").contains("Bob"));
	}

	@Test
	void pluginTellsItsVersion() {
		assertTrue(run("join Alice", "Alice /c plugin").contains("[Alice] [Clans] Clans version 1.0"));
	}

	@Test
	void wrongCasesAreRefused() {
		wolves();
		String out = run("Carol /c create wolves", "Carol /c create", "Carol /c create Wolves.HQ", "Bob /c invite Carol", "Carol /c invite Bob",
				"Alice /c invite Dave", "Alice /c info Nowhere", "Carol /c create Bears", "Alice /c invite Carol",
				"Alice /c kick Carol", "Alice /c kick Alice", "Bob /c kick Alice", "Alice /c accept Bears",
				"Alice /c deinvite Carol", "Alice /c promote Bob", "Bob /c promote Bob Admin", "Alice /c promote Bob",
				"Alice /c demote Alice", "Bob /c passowner Bob", "Bob /c leave", "Bob /c leave");
		assertInOrder(out, "[Carol] [Clans] The name Wolves is taken!", "[Carol] [Clans] Usage: /c create [clanname]",
				"[Carol] [Clans] A clan name cannot contain a dot!", "[Bob] [Clans] You need to be a higher rank to do this!",
				"[Carol] [Clans] You are not in a clan!",
				"[Alice] [Clans] Dave is not online!", "[Alice] [Clans] There is no clan called Nowhere!",
				"[Alice] [Clans] Carol is already in a clan!", "[Alice] [Clans] Carol is not in your clan!",
				"[Alice] [Clans] The owner cannot be kicked!", "[Bob] [Clans] You need to be a higher rank to do this!",
				"[Alice] [Clans] You are already in a clan!", "[Alice] [Clans] Carol has no invite to your clan.",
				"[Bob] [Clans] You need to be a higher rank to do this!", "[Alice] [Clans] Bob has that rank already!",
				"[Alice] [Clans] The owner cannot be demoted!", "[Bob] [Clans] You need to be a higher rank to do this!",
				"[Bob] [Clans] You are not in a clan!");
	}

	@Test
	void joinAndQuitAreToldToTheClan() {
		wolves();
		assertTrue(run("quit Bob").contains("[Alice] [Clans] - Bob"));
		assertTrue(run("join Bob").contains("[Alice] [Clans] + Bob"));
	}

	@Test
	void aNameWithinAnotherMembersNameGetsNoneOfItsRights() {
		wolves();
		run("join Bo", "join Al", "Alice /c promote Bob", "Alice /c invite Bo", "Bo /c accept Wolves");
		String out = run("Bo /c invite Carol", "quit Bob");
		assertTrue(out.contains("[Bo] [Clans] You need to be a higher rank to do this!") && !out.contains("[Al] "), out);
	}

	@Test
	void aMembersDeathIsToldToEachOnlineMemberInsteadOfEveryone() {
		wolves();
		String out = run("Bob die");
		assertTrue(out.contains("[Alice] [Wolves] Member death: Bob") && out.contains("[Bob] [Wolves] Member death: Bob"), out);
		assertFalse(out.contains("[Carol]"));
		assertTrue(run("Carol die").contains("[Alice] Carol died"));
	}

	@Test
	void membersCannotHurtEachOther() {
		wolves();
		assertInOrder(run("Bob hit Alice"), "[Bob] [Clans] You can't hurt fellow clan members!", "(cancelled)");
		assertInOrder(run("Bob shoot Alice"), "[Bob] [Clans] You can't hurt fellow clan members!", "(cancelled)");
		assertTrue(run("Carol /c create Bears", "Carol hit Alice").contains("[Alice] health: 19.0"));
	}
}
