// Stand-in Minecraft server for running GunGame: loads the plug-in that plugin.yml on the class path
// names, enables it, then reads one player action a line from standard input and fires the events
// that a real server fires for it. The actions are listed in the README.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.yaml.snakeyaml.Yaml;

public class Main {
	/**
	 * As the first word of a line, each of these marks an action on the player named by the second
	 * word, as in "die alice bob"; a line starting with any other word is chat or a command by the
	 * player it names, as in "alice hello".
	 */
	private static final List<String> ACTIONS = Arrays.asList("tp", "level", "sign", "click", "hit", "hunger", "die", "quit", "kick", "show");

	@SuppressWarnings("unchecked")
	public static void main(String[] args) throws Exception {
		// Standard output becomes an autoflushing UTF-8 stream, so each printed line appears at
		// once and names and tags outside ASCII print the same on any platform charset.
		System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		Server server = new Server();
		Bukkit.setServer(server);
		Map<String, Object> description;
		InputStream in = Main.class.getClassLoader().getResourceAsStream("plugin.yml");
		try {
			description = new Yaml().load(in);
		} finally {
			in.close();
		}
		// Commands are registered before the plug-in is made, so getCommand, which asks the
		// server, finds them during onEnable; a command whose YAML body is empty, or that has no
		// aliases key, gets an empty alias list.
		Map<String, Map<String, Object>> commands = (Map<String, Map<String, Object>>) description.get("commands");
		for (Map.Entry<String, Map<String, Object>> command : commands.entrySet()) {
			Object aliases = command.getValue() == null ? null : command.getValue().get("aliases");
			server.registerCommand(new Command(command.getKey()), aliases == null ? Collections.<String>emptyList() : (List<String>) aliases);
		}
		// The main class needs a public no-argument constructor; init must run before onEnable
		// because it sets the file that getConfig and saveConfig use, for a name of Demo
		// plugins/Demo/config.yml.
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).newInstance();
		plugin.init(new File("plugins", (String) description.get("name")));
		plugin.onEnable();

		// Lines are read until end of input; a runtime error in one line is printed and the next
		// line still runs, so "tp alice 1 2" reports an out-of-bounds index for the missing fourth
		// coordinate and the server goes on.
		BufferedReader actions = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = actions.readLine()) != null;) {
			if (!line.trim().isEmpty()) {
				try {
					act(server, line.trim());
				} catch (RuntimeException e) {
					System.out.println("Cannot do " + line + ": " + e);
				}
			}
		}
	}

	private static void act(Server server, String line) {
		// Words are split on single spaces, so two spaces in a row give an empty word.
		String[] w = line.split(" ");
		PluginManager events = server.getPluginManager();
		World world = server.getWorld("world");
		// A leading slash runs the rest of the line as a console command, before any player
		// lookup, so it needs no online player.
		if (line.startsWith("/")) {
			server.dispatchCommand(server.getConsoleSender(), line.substring(1));
			return;
		}
		// "join NAME" adds a player and fires the join event for him; a third word "op" makes him
		// an operator.
		if (w[0].equals("join")) {
			events.callEvent(new PlayerJoinEvent(server.join(w[1], w.length > 2 && w[2].equals("op"))));
			return;
		}
		boolean action = ACTIONS.contains(w[0]);
		Player p = server.getPlayer(action ? w[1] : w[0]);
		if (p == null) {
			System.out.println("No player online named " + (action ? w[1] : w[0]));
			return;
		}
		// Lines that are not actions map to the empty string and so reach the default branch.
		switch (action ? w[0] : "") {
		case "tp":
			Location to = new Location(world, Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]));
			// Yaw and pitch are read only when both are given: "tp alice 0 64 0 90" has six words,
			// so its yaw is ignored.
			if (w.length > 6) {
				to.setYaw(Float.parseFloat(w[5]));
				to.setPitch(Float.parseFloat(w[6]));
			}
			p.teleport(to);
			break;
		case "level":
			p.setLevel(Integer.parseInt(w[2]));
			break;
		case "sign":
			// The sixth word onward is kept whole, spaces included, and split on "|" keeping empty
			// lines; copyOf pads or cuts to four, so "a|b" becomes a, b and two null lines that
			// the loop turns into empty strings.
			String[] lines = Arrays.copyOf(line.split(" ", 6)[5].split("\\|", -1), 4);
			for (int i = 0; i < 4; i++) {
				lines[i] = lines[i] == null ? "" : lines[i];
			}
			SignChangeEvent change = new SignChangeEvent(p, lines);
			events.callEvent(change);
			// The block keeps the lines as the handlers left them, copied so that later writes to
			// the event's array do not reach the block.
			block(world, w).signLines = change.getLines().clone();
			System.out.println("Sign at " + w[2] + " " + w[3] + " " + w[4] + ": " + String.join("|", change.getLines()));
			break;
		case "click":
			events.callEvent(new PlayerInteractEvent(p, Action.RIGHT_CLICK_BLOCK, block(world, w)));
			break;
		case "hit":
			Player target = server.getPlayer(w[2]);
			EntityDamageByEntityEvent hit = new EntityDamageByEntityEvent(p, target);
			events.callEvent(hit);
			// The outcome is read after all handlers ran, so any handler that cancels the hit
			// makes it "cancelled".
			System.out.println(p.getName() + " hits " + target.getName() + ": " + (hit.isCancelled() ? "cancelled" : "damage done"));
			break;
		case "hunger":
			FoodLevelChangeEvent food = new FoodLevelChangeEvent(p, Integer.parseInt(w[2]));
			events.callEvent(food);
			// The player gets the food level as the handlers left it, not the one asked for.
			p.foodLevel = food.getFoodLevel();
			break;
		case "die":
			// An optional third word names the killer; a name not online gives null, so "die alice
			// nobody" is reported as "alice died".
			die(server, p, w.length > 2 ? server.getPlayer(w[2]) : null);
			break;
		case "kick":
			events.callEvent(new PlayerKickEvent(p));
			// a kicked player then quits, as on a real server
		case "quit":
			events.callEvent(new PlayerQuitEvent(p));
			// The player is marked offline only after the quit handlers have run.
			p.online = false;
			break;
		case "show":
			show(p);
			break;
		default:
			// The text after the player's name; with a leading slash it is a command, which
			// handlers can cancel, and otherwise chat.
			String text = line.substring(w[0].length()).trim();
			if (text.startsWith("/")) {
				PlayerCommandPreprocessEvent command = new PlayerCommandPreprocessEvent(p, text);
				events.callEvent(command);
				if (!command.isCancelled()) {
					server.dispatchCommand(p, text.substring(1));
				}
			} else {
				AsyncPlayerChatEvent chat = new AsyncPlayerChatEvent(p, text);
				events.callEvent(chat);
				// Handlers may change the format; the default "<%1$s> %2$s" with display name
				// alice and message hi prints "<alice> hi".
				System.out.println(String.format(chat.getFormat(), p.getDisplayName(), chat.getMessage()));
			}
		}
	}

	private static Block block(World world, String[] w) {
		// Words three to five must be whole numbers; "1.5" throws NumberFormatException, which
		// main reports.
		return world.getBlockAt(Integer.parseInt(w[2]), Integer.parseInt(w[3]), Integer.parseInt(w[4]));
	}

	/** The inventory drops, the player respawns at the world's spawn unless a handler moves it. */
	private static void die(Server server, Player p, Player killer) {
		// The killer is set only while the death event runs and is cleared before the respawn
		// event.
		p.killer = killer;
		String message = p.getName() + (killer == null ? " died" : " was slain by " + killer.getName());
		// Dropped experience is seven per level, capped at 100: level 5 gives 35, level 20 gives
		// 140 and so 100.
		PlayerDeathEvent death = new PlayerDeathEvent(p, items(p), Math.min(7 * p.getLevel(), 100), message);
		server.getPluginManager().callEvent(death);
		System.out.println("Death message: " + death.getDeathMessage() + "; drops: " + death.getDrops() + "; experience dropped: " + death.getDroppedExp());
		// The inventory is emptied whatever handlers did to the drops list.
		p.getInventory().clear();
		p.killer = null;
		PlayerRespawnEvent respawn = new PlayerRespawnEvent(p, server.getWorld("world").getSpawnLocation());
		server.getPluginManager().callEvent(respawn);
		p.teleport(respawn.getRespawnLocation());
		System.out.println(p.getName() + " respawned at " + respawn.getRespawnLocation());
	}

	private static List<ItemStack> items(Player p) {
		List<ItemStack> items = new ArrayList<ItemStack>();
		// Empty slots are skipped and the rest keep slot order; getContents hands out a copy, so
		// this list does not change the inventory.
		for (ItemStack item : p.getInventory().getContents()) {
			if (item != null) {
				items.add(item);
			}
		}
		return items;
	}

	private static void show(Player p) {
		System.out.println(p.getName() + " at " + p.getLocation() + "; " + p.getGameMode() + "; level " + p.getLevel() + "; food " + p.foodLevel);
		System.out.println(p.getName() + " display name " + p.getDisplayName() + "; list name " + p.getPlayerListName() + "; inventory " + items(p));
		// A player with no scoreboard, or with no objective in the sidebar slot, shows "none".
		Objective sidebar = p.getScoreboard() == null ? null : p.getScoreboard().getObjective(DisplaySlot.SIDEBAR);
		StringBuilder scores = new StringBuilder(sidebar == null ? "none" : sidebar.getDisplayName());
		if (sidebar != null) {
			// Scores print in the order their entries were first added, for example "Kills; alice
			// 3; bob 1".
			for (Map.Entry<String, Score> score : sidebar.getScores().entrySet()) {
				scores.append("; ").append(score.getKey()).append(" ").append(score.getValue().getScore());
			}
		}
		System.out.println(p.getName() + " sidebar " + scores);
	}
}
