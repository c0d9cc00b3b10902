/*
 * Tests the GunGame plug-in from the outside. run starts a second JVM on standin.Main with this
 * JVM's classpath inside a temporary folder, writes the action lines to its input and returns
 * everything it printed. file and read look at what the plug-in saved under plugins/GunGame, and
 * has asserts on substrings of the output. Calls to run in one test share the folder, so a later
 * run sees the files of an earlier one. Only deathEndsSignState drives a listener inside this JVM
 * instead.
 */
package main;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import Sign.Schilder;

/** Each test starts the stand-in server with the plug-in in a fresh folder and feeds it players' actions. */
public class GunGameTest {
	/** Alice, an op, makes arena a1 at 10 65 20, and Bob joins it. */
	static final String ARENA = "join Alice op\ntp Alice 10 65 20 90 0\nAlice /gg create a1\njoin Bob\nBob /gg joinArena a1";
	/** Carol joins a1 too and kills Bob. */
	static final String KILL = ARENA + "\njoin Carol\nCarol /gg joinArena a1\nlevel Bob 4\nlevel Carol 2\ndie Bob Carol\nshow Bob\nshow Carol";
	/**
	 * Prefix in front of the plug-in's chat messages; the assertions glue it to the expected text,
	 * as in GG + "Lobby wurde gesetzt".
	 */
	static final String GG = "§8§l[§6§lGun§8§l§6§lGame§8§l] §b";

	/**
	 * A new folder for each test method, so no arena, friend or score file carries over between
	 * tests.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** Runs the actions and returns all that the server printed. */
	String run(String... actions) throws Exception {
		// The child uses the same java binary and classpath, so it finds the plug-in and its
		// libraries; its working folder is the temporary one, and errors are merged into the
		// output so stack traces show in failure messages.
		Process server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
				"standin.Main").directory(folder.getRoot()).redirectErrorStream(true).start();
		// The trailing newline ends the last action line; run() with no actions sends just a
		// newline and only starts and stops the server.
		server.getOutputStream().write((String.join("\n", actions) + "\n").getBytes(StandardCharsets.UTF_8));
		// Closing the input marks the end of the actions.
		server.getOutputStream().close();
		// Reading everything before waitFor keeps the child from blocking on a full output pipe.
		String out = new String(server.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		server.waitFor();
		return out;
	}

	File file(String name) {
		return new File(folder.getRoot(), "plugins/GunGame/" + name);
	}

	String read(String name) throws Exception {
		// A missing file reads as empty, so has fails with a readable message and assertFalse on
		// contains passes, instead of either throwing.
		return file(name).exists() ? Files.readString(file(name).toPath()) : "";
	}

	static void has(String text, String... parts) {
		// Every part is checked; the failure message shows the missing part and the whole text.
		for (String part : parts) {
			assertTrue(part + " in\n" + text, text.contains(part));
		}
	}

	@Test
	public void start() throws Exception {
		has(run("join Alice", "Alice /gungame"), "[Gun-Game An]", "[Alice] §6§l/gg join : GunGame Betreten!");
		// The second run starts the server again on a hand-edited config.yml: copying defaults
		// must keep the user's value and not restore the placeholder.
		has(read("config.yml"), "Config:\n  Config: Eine config.yml ist in arbeit");
		Files.writeString(file("config.yml").toPath(), "Config:\n  Config: eigener Wert\n");
		run();
		has(read("config.yml"), "Config: eigener Wert");
	}

	@Test
	public void menu() throws Exception {
		// The bare "/gg" line names no player and is answered with the players-only message.
		String out = run("join Alice op", "join Bob", "Alice /gg", "Bob /gg", "/gg");
		has(out, "[Alice] §6§l/gg delete [Arena] : Arena Löschen!", "[Bob] §6§l/gg leave : GunGame Verlassen!", "Dieses Command ist nur fuer spieler");
		// Bob is no op, so his menu must lack the delete line that Alice's shows.
		assertFalse(out.contains("[Bob] §6§l/gg delete"));
	}

	@Test
	public void createArena() throws Exception {
		has(run(ARENA), "[Alice] " + GG + "Arena a1 wurde erstellt");
		// The values come from ARENA's "tp Alice 10 65 20 90 0", plus MaxPlayers 10 and the world
		// name.
		has(read("Arenas/a1.yml"), "Arena: a1\nMaxPlayers: 10\nPosX: 10.0\nPosY: 65.0\nPosZ: 20.0\nYaw: 90.0\nPitch: 0.0\nWorld: world");
	}

	@Test
	public void arenaRefusals() throws Exception {
		// Four refusals in turn: a duplicate name, a name with "../", a non-op creating, and
		// deleting an arena that does not exist.
		has(run(ARENA, "Alice /gg create a1", "Alice /gg create ../x", "Bob /gg create b1", "Alice /gg delete b1"), "[Alice] " + GG
				+ "Diese Arena existiert schon", "[Alice] " + GG + "Ungültiger Arena Name", "[Alice] " + GG + "Arena Existiert nicht");
		// "../x" resolved against the Arenas folder would land here as x.yml.
		assertFalse(file("x.yml").exists());
	}

	@Test
	public void deleteArena() throws Exception {
		has(run(ARENA, "Alice /gg delete a1"), "[Alice] " + GG + "Arena erfolgreich gelöscht");
		assertFalse(file("Arenas/a1.yml").exists());
	}

	@Test
	public void setLobby() throws Exception {
		// Only Alice is op, so only her lobby is saved; the file holds her position and view
		// angles.
		has(run("join Alice op", "tp Alice 5 70 5 45 10", "Alice /gg setlobby", "join Bob", "Bob /gg setlobby"), "[Alice] " + GG + "Lobby wurde gesetzt");
		has(read("Arenas/Lobby.yml"), "PosX: 5.0\nPosY: 70.0\nPosZ: 5.0\nYaw: 45.0\nPitch: 10.0\nWorld: world");
	}

	@Test
	public void goToLobby() throws Exception {
		// Before a lobby is set, /gg join leaves Carol at 1 2 3 with no sidebar; after Alice sets
		// it, Carol moves to 5 70 5 with the stats sidebar, and Bob leaves his arena with name and
		// inventory reset.
		has(run(ARENA, "join Carol", "tp Carol 1 2 3", "Carol /gg join", "show Carol", "tp Alice 5 70 5", "Alice /gg setlobby", "Carol /gg join",
				"Bob /gg join", "show Carol", "show Bob"), "Carol at world 1.0 2.0 3.0", "Carol sidebar none", "Carol at world 5.0 70.0 5.0",
				"Carol sidebar §6§l==§8§l[§6§lStats", "Bob display name Bob; list name Bob; inventory []");
	}

	@Test
	public void joinArena() throws Exception {
		// The count goes from 1 to 2 as Carol joins; Bob stands at the arena's saved position with
		// one wooden sword.
		has(run(ARENA, "show Bob", "join Carol", "Carol /gg joinArena a1"), "[Alice] " + GG + "Bob §6hat GunGame betreten!",
				"[Bob] §b 1§6 Spieler ist imspiel!", "[Carol] §b 2§6 Spieler sind imspiel!", "Bob at world 10.0 65.0 20.0 yaw 90.0 pitch 0.0; SURVIVAL",
				"inventory [1 WOOD_SWORD durability -10]", "Bob sidebar §6§l==§8§l[§6§lStats");
	}

	@Test
	public void joinArenaRefusals() throws Exception {
		String out = run(ARENA, "Bob /gg joinArena a1", "join Carol", "Carol /gg joinArena lobby", "Carol /gg joinArena nix");
		// "lobby" and "nix" get messages that differ only by the "!"; the "\n" pins the second
		// one's end.
		has(out, "[Carol] " + GG + "Diese Arena existiert nicht!", "[Carol] " + GG + "Diese Arena existiert nicht\n");
		// Neither Bob's second join nor Carol's failed ones may raise the count to 2.
		assertFalse(out.contains("2§6 Spieler"));
	}

	@Test
	public void leave() throws Exception {
		// No lobby was set, so leaving sends Bob to the world spawn 0 64 0; a second leave is
		// refused.
		has(run(ARENA, "Bob /gg nickname Bobby", "Bob /gg leave", "show Bob", "Bob /gg leave"), "Bob at world 0.0 64.0 0.0",
				"Bob display name Bob; list name Bob; inventory []", "Bob sidebar none", "Alice sees the tag of Bob: Bob\n",
				"[Bob] " + GG + "Du bist nicht imspiel!");
	}

	@Test
	public void nicknameOnNameTag() throws Exception {
		has(run(ARENA, "Bob /gg nickname Bobby", "show Bob"), "[Bob] " + GG + "§6§lDu heisst jetzt: §b§lBobby§r",
				"Bob display name Bobby§r; list name Bobby§r", "Alice sees the tag of Bob: Bobby§r");
	}

	@Test
	public void nicknameCutAndColoured() throws Exception {
		// "&a" turns into a colour code and the name is cut so "§aAbcdefghijkl§r" is 2 + 12 + 2 =
		// 16 characters, the longest list name the Player class accepts.
		has(run(ARENA, "Bob /gg nickname &aAbcdefghijklmnopq", "show Bob"), "Du heisst jetzt: §b§l§aAbcdefghijkl§r\n", "list name §aAbcdefghijkl§r");
	}

	@Test
	public void resetNickname() throws Exception {
		has(run(ARENA, "Bob /gg nickname Bobby", "Bob /gg resetnickname", "show Bob"), "[Bob] " + GG + "§6§lDu heisst wieder: §b§lBob",
				"Bob display name Bob; list name Bob; inventory", "Alice sees the tag of Bob: Bob\n");
	}

	@Test
	public void friends() throws Exception {
		has(run("join Alice", "join Bob", "Alice /friend add Bob", "Bob /friends accept", "hit Alice Bob"),
				"[Bob] " + GG + "Du kannst diese mit §6/Friends accept§b akzeptieren!", "Alice hits Bob: cancelled");
		has(read("Friends.yml"), "Bob:\n  friends:\n  - Alice", "Alice:\n  friends:\n  - Bob");
		// This run reuses Friends.yml from the first, so Alice is already Bob's friend; after the
		// removal the hit does damage again and both lists are empty.
		has(run("join Alice", "join Bob", "Alice /friend add Bob", "Bob /friends accept", "Alice /friend remove Bob", "hit Alice Bob"),
				"[Bob] " + GG + "Du hast §6Alice§b schon als Freund!", "Alice hits Bob: damage done");
		has(read("Friends.yml"), "Bob:\n  friends: []", "Alice:\n  friends: []");
	}

	@Test
	public void friendRefusals() throws Exception {
		String out = run("join Alice", "join Bob", "Alice /friend add", "Alice /friend add Alice", "Alice /friends accept", "Alice /friend remove Bob", "Alice /friend add Zed",
				"Alice /friend add Bob", "quit Alice", "Bob /friends accept");
		// "quit Alice" comes before Bob accepts, so he is told she left; no line may report an
		// internal error from a thrown exception.
		has(out, "[Alice] " + GG + "Du kannst dir selbst keine Freundschafts Anfragen senden!",
				"[Alice] " + GG + "Du hast noch keine Freundschafts Anfrage erhalten!", "[Alice] " + GG + "Du hast §6Bob§b nicht auf deiner Freundes Liste!",
				"[Alice] " + GG + "Diesen Spieler gibt es nicht!", "[Bob] " + GG + "§6Alice§b hat den Server verlassen!");
		assertFalse(out.contains("internal error"));
	}

	@Test
	public void noDamageAmongFriends() throws Exception {
		Files.createDirectories(file("").toPath());
		// Only Alice lists Bob, so only her hit on him is cancelled.
		Files.writeString(file("Friends.yml").toPath(), "Alice:\n  friends: [Bob]\n");
		has(run("join Alice", "join Bob", "hit Alice Bob", "hit Bob Alice"), "Alice hits Bob: cancelled", "Bob hits Alice: damage done");
	}

	@Test
	public void serverJoin() throws Exception {
		// a click on the sign of a deleted arena leaves Carol with a sword outside a game
		has(run(ARENA, "sign Alice 1 64 1 [GunGame]|a1||", "Alice /gg delete a1", "join Carol", "click Carol 1 64 1", "tp Carol 1 2 3", "quit Carol",
				"join Carol", "show Carol"), "Carol at world 0.0 64.0 0.0", "Carol display name Carol; list name Carol; inventory []");
	}

	@Test
	public void noHungerInAGame() throws Exception {
		// Out of a game the same action leaves food 5, as playerNotInAGame shows.
		has(run(ARENA, "hunger Bob 5", "show Bob"), "; food 19");
	}

	@Test
	public void respawnAtLobby() throws Exception {
		has(run(ARENA, "tp Alice 5 70 5", "Alice /gg setlobby", "die Bob"), "Bob respawned at world 5.0 70.0 5.0");
	}

	@Test
	public void commandLock() throws Exception {
		String out = run(ARENA, "Bob /spawn", "Bob /gg", "Bob /friends accept", "join Carol", "Carol /spawn");
		// In a game /spawn is refused while /gg and /friends still run; Carol, in no game, reaches
		// the normal "Unknown command".
		has(out, "[Bob] " + GG + "Du kannst den Befehl §8§l[/spawn] §bin GunGame nicht ausführen!", "[Bob] §6§l/gg join",
				"[Bob] " + GG + "Du hast noch keine Freundschafts", "[Carol] Unknown command");
		assertFalse(out.contains("[Bob] Unknown command"));
	}

	@Test
	public void chat() throws Exception {
		// The percent sign checks that the message text reaches the line unchanged after the level
		// and name.
		has(run(ARENA, "level Bob 3", "Bob 100% sicher"), "§8[§6Level:3§8]§6Bob:§7100% sicher");
	}

	@Test
	public void deathInAGame() throws Exception {
		String out = run(KILL);
		// The kill messages carry the levels 2 and 4 set by KILL; the death drops nothing, and Bob
		// ends up in SURVIVAL at level 0.
		has(out, "[Bob] " + GG + "§6Du wurdest von§b [2§b] Carol §6getoetet", "[Carol] " + GG + "§6Du hast§b [4§b] Bob §6getoetet!",
				"Death message: null; drops: []; experience dropped: 0", "SURVIVAL; level 0");
		// No exception may escape the plug-in's death handler.
		assertFalse(out.contains("Could not pass event PlayerDeathEvent"));
	}

	@Test
	public void statsAndSidebar() throws Exception {
		// After one kill Bob has 0 kills and 1 death, shown as KDR -1, and Carol 1 and 0, shown as
		// KDR 1; both see 2 players in the game.
		has(run(KILL), "Bob sidebar §6§l==§8§l[§6§lStats§8§l]§6§l==; §6§lKills§8§l: 0; §6§lDeaths§8§l: 1; §6§lKDR§8§l: -1; §6§lIngame§8§l: 2",
				"Carol sidebar §6§l==§8§l[§6§lStats§8§l]§6§l==; §6§lKills§8§l: 1; §6§lDeaths§8§l: 0; §6§lKDR§8§l: 1; §6§lIngame§8§l: 2");
		has(read("Scoreboard/Scorebord.yml"), "Bob:\n  Deaths: 1", "Carol:\n  Kills: 1");
	}

	@Test
	public void leaveOnQuitOrKick() throws Exception {
		// Quitting and kicking both take the player out of a1, so each next joiner is alone in it,
		// and Bob's nickname is undone.
		has(run(ARENA, "Bob /gg nickname Bobby", "quit Bob", "join Carol", "Carol /gg joinArena a1", "kick Carol", "join Dave", "Dave /gg joinArena a1"),
				"Alice sees the tag of Bob: Bob\n", "[Carol] §b 1§6 Spieler ist imspiel!", "[Dave] §b 1§6 Spieler ist imspiel!");
	}

	@Test
	public void arenaSign() throws Exception {
		has(run(ARENA, "sign Alice 1 64 1 [GunGame]|a1||"), "Sign at 1 64 1: §6§l[GunGame]|§8§lArena:|a1|§a§lBetreten");
	}

	@Test
	public void signRefusals() throws Exception {
		// Bob's sign stays as typed because he is no op; a sign for an unknown arena is rewritten
		// as an error sign.
		has(run(ARENA, "sign Bob 1 64 1 [GunGame]|a1||", "sign Alice 2 64 2 [GunGame]|nix||"), "Sign at 1 64 1: [GunGame]|a1||",
				"[Alice] " + GG + "Diese Arena existiert nicht", "Sign at 2 64 2: §6§l[GunGame]|§cArena§8§l |§8nix|§cgibt es nicht!");
	}

	@Test
	public void joinBySign() throws Exception {
		// The second click adds no second sword; the "\n" after the inventory pins that there is
		// exactly one.
		has(run(ARENA, "sign Alice 1 64 1 [GunGame]|a1||", "join Carol", "click Carol 1 64 1", "tp Carol 0 0 0", "click Carol 1 64 1", "show Carol"),
				"[Alice] " + GG + "Carol §6hat GunGame betreten!", "Carol at world 10.0 65.0 20.0", "inventory [1 WOOD_SWORD durability -10]\n");
		// The clicked sign's position is stored under the arena's name.
		has(read("Schilder/Schilder.yml"), "Arena:\n  a1:\n    PosX: 1.0\n    PosY: 64.0\n    PosZ: 1.0\n    World: world");
	}

	/** The entry in Schilder.gg is not shown anywhere, so this test looks at it in this JVM. */
	@Test
	public void deathEndsSignState() {
		Server server = new Server();
		// Bukkit.getServer must return this server before the listener runs; the listener is
		// registered with no plug-in.
		Bukkit.setServer(server);
		server.getPluginManager().registerEvents(new Schilder(), null);
		Schilder.gg.put("Bob", 1);
		// An empty drop list, no experience and no death message; join makes Bob a new non-op
		// player who is online.
		server.getPluginManager().callEvent(new PlayerDeathEvent(server.join("Bob", false), new ArrayList<>(), 0, null));
		assertFalse(Schilder.gg.containsKey("Bob"));
	}

	@Test
	public void playerNotInAGame() throws Exception {
		// Carol joins no arena, so she gets the normal chat format, keeps her experience and food,
		// and respawns at the world spawn although a lobby exists.
		has(run(ARENA, "Alice /gg setlobby", "join Carol", "Carol /gg nickname Caro", "hunger Carol 5", "Carol 50% hallo", "level Carol 2", "die Carol",
				"show Carol"), "[Carol] " + GG + "Du bist nicht imspiel!", "<Carol> 50% hallo", "Death message: null; drops: []; experience dropped: 14",
				"Carol respawned at world 0.0 64.0 0.0", "; food 5");
		// A death outside a game must not be counted in the stats file.
		assertFalse(read("Scoreboard/Scorebord.yml").contains("Carol"));
	}
}
