package main;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Each test starts the stand-in server with the plug-in in a fresh folder and feeds it players' actions. */
public class GunGameTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** Runs the actions and returns all that the server printed. */
	String run(String... actions) throws Exception {
		Process server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
				System.getProperty("java.class.path"), "standin.Main").directory(folder.getRoot()).redirectErrorStream(true).start();
		server.getOutputStream().write((String.join("\n", actions) + "\n").getBytes(StandardCharsets.UTF_8));
		server.getOutputStream().close();
		String out = new String(server.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		server.waitFor();
		return out;
	}

	String file(String name) throws Exception {
		File file = new File(folder.getRoot(), "plugins/GunGame/" + name);
		return file.exists() ? Files.readString(file.toPath()) : "";
	}

	@Test
	public void createArena() throws Exception {
		run("join Alice op", "tp Alice 10 65 20 90 0", "Alice /gg create a1");
		assertTrue(file("Arenas/a1.yml").contains("PosX: 10.0\nPosY: 65.0\nPosZ: 20.0\nYaw: 90.0\nPitch: 0.0\nWorld: world"));
	}
}
