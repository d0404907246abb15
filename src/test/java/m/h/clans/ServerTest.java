package m.h.clans;

import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

/** Starts the plug-in from target/classes in the stand-in server, with its data under a temporary folder. */
abstract class ServerTest {
	@TempDir
	File root;
	StandInServer server;
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();

	@BeforeEach
	void start() throws Exception {
		PrintStream out = new PrintStream(printed, true, StandardCharsets.UTF_8);
		server = new StandInServer(new File("target/classes"), root, out, out);
	}

	/** Runs the console lines and returns what they printed; fails when a handler or command threw. */
	String run(String... lines) {
		printed.reset();
		for (String line : lines) {
			server.run(line);
		}
		String text = printed.toString(StandardCharsets.UTF_8);
		assertFalse(text.contains("Exception") || text.contains("cannot read line"), text);
		return text;
	}

	YamlConfiguration file(String name) {
		return YamlConfiguration.loadConfiguration(new File(root, "plugins/Clans/" + name + ".yml"));
	}
}
