package m.h.clans;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

/** Starts the plug-in from target/classes in the stand-in server, with its data under a temporary folder. */
abstract class ServerTest {
	/**
	 * A new empty folder for each test, so plug-in files never carry over.
	 */
	@TempDir
	File root;
	StandInServer server;
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();

	@BeforeEach
	void start() throws Exception {
		// Autoflushed, and one buffer for both streams, so run sees all printed output.
		PrintStream out = new PrintStream(printed, true, StandardCharsets.UTF_8);
		server = new StandInServer(new File("target/classes"), root, out, out);
	}

	/** Runs the console lines and returns what they printed; fails when a handler or command threw. */
	String run(String... lines) {
		// Only the output of these lines is returned and checked.
		printed.reset();
		for (String line : lines) {
			server.run(line);
		}
		String text = printed.toString(StandardCharsets.UTF_8);
		assertFalse(text.contains("Exception") || text.contains("cannot read line"), text);
		return text;
	}

	/** Alice owns Wolves, Bob is a member, Carol is in no clan; all three online. */
	void wolves() {
		run("join Alice", "join Bob", "join Carol", "Alice /c create Wolves", "Alice /c invite Bob", "Bob /c accept Wolves");
	}

	static String[] times(int n, String line) {
		return Collections.nCopies(n, line).toArray(new String[0]);
	}

	/** Each text in turn, each after the one before. */
	static void assertInOrder(String text, String... parts) {
		// Searching from the last match's start, not its end, lets equal parts match one place.
		int at = 0;
		for (String part : parts) {
			at = text.indexOf(part, at);
			assertTrue(at >= 0, part + " not in order in:\n" + text);
		}
	}

	/**
	 * Only for a player who joined, as getPlayer finds online players.
	 */
	String uuid(String name) {
		return server.getPlayer(name).getUniqueId().toString();
	}

	YamlConfiguration file(String name) {
		return YamlConfiguration.loadConfiguration(new File(root, "plugins/Clans/" + name + ".yml"));
	}
}
