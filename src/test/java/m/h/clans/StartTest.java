package m.h.clans;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;

class StartTest extends ServerTest {
	@Test
	void startMakesTheFilesAndSetsTheRaidShieldFromTheTime() {
		for (String name : new String[] { "config", "Data", "Clans", "Claims" }) {
			assertTrue(new File(root, "plugins/Clans/" + name + ".yml").exists(), name);
		}
		// morning at the start: the shield is up already, so the first check says nothing
		assertEquals("", run("join Alice", "tick 20"));
		// The shield check has to run within these 200 ticks for the message to show.
		assertTrue(run("time 14000", "tick 200").contains("[Alice] [Clans] Raid Shield has been disabled."));
		assertTrue(run("time 0", "tick 200").contains("Raid Shield has been enabled."));
	}

	@Test
	void helpHasThreePages() {
		String first = run("join Alice", "Alice /c");
		assertTrue(first.contains("/clan create [clanname]") && first.contains("Next Page"), first);
		assertEquals(first, run("Alice /clan help"));
		// An unknown subcommand falls back to the first help page, the same text as a plain /c.
		assertEquals(first, run("Alice /c nosuchcommand"));
		String second = run("Alice /c help 2");
		assertTrue(second.contains("/clan sethq") && second.contains("Previous Page") && second.contains("Next Page"), second);
		String third = run("Alice /c help 3");
		assertTrue(third.contains("/clan plugin") && third.contains("Previous Page") && !third.contains("Next Page"), third);
		// The exact match also proves the console is sent nothing else.
		assertEquals("[console] [Clans] Only players can use this command.\n", run("console /c"));
	}
}
