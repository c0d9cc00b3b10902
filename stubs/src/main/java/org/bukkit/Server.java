// Stand-in of the Bukkit API: one world, the players who joined, the plug-in's commands with their help topics, and the listeners.
package org.bukkit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.help.HelpMap;
import org.bukkit.help.HelpTopic;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scoreboard.ScoreboardManager;

public class Server {
	private final World world = new World("world");
	/** Everyone who has joined, online or not, by lower-case name: a returning player keeps his state. */
	private final Map<String, Player> players = new LinkedHashMap<String, Player>();
	private final Map<String, Command> commands = new HashMap<String, Command>();
	private final ConsoleCommandSender console = new ConsoleCommandSender();
	private final PluginManager pluginManager = new PluginManager();
	private final HelpMap helpMap = new HelpMap();
	private final ScoreboardManager scoreboardManager = new ScoreboardManager();

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public ScoreboardManager getScoreboardManager() {
		return scoreboardManager;
	}

	public HelpMap getHelpMap() {
		return helpMap;
	}

	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	public World getWorld(String name) {
		return world.getName().equals(name) ? world : null;
	}

	public Player getPlayer(String name) {
		Player p = players.get(name.toLowerCase());
		return p != null && p.online ? p : null;
	}

	public Collection<Player> getOnlinePlayers() {
		List<Player> online = new ArrayList<Player>();
		for (Player p : players.values()) {
			if (p.online) {
				online.add(p);
			}
		}
		return online;
	}

	/** A new player stands at the world's spawn; a returning one where he left. */
	public Player join(String name, boolean op) {
		Player p = players.get(name.toLowerCase());
		if (p == null) {
			p = new Player(name, world.getSpawnLocation());
			players.put(name.toLowerCase(), p);
		}
		p.op = op;
		p.online = true;
		return p;
	}

	public int broadcastMessage(String message) {
		Collection<Player> online = getOnlinePlayers();
		for (Player p : online) {
			p.sendMessage(message);
		}
		return online.size();
	}

	/** Registers a command under its name and aliases, each with a help topic "/label". */
	public void registerCommand(Command command, List<String> aliases) {
		List<String> labels = new ArrayList<String>(aliases);
		labels.add(command.getName());
		for (String label : labels) {
			commands.put(label.toLowerCase(), command);
			helpMap.addTopic(new HelpTopic("/" + label));
		}
	}

	public Command getCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] parts = commandLine.split(" ");
		Command command = getCommand(parts[0]);
		if (command == null || command.getExecutor() == null) {
			sender.sendMessage("Unknown command");
			return false;
		}
		try {
			return command.getExecutor().onCommand(sender, command, parts[0], Arrays.copyOfRange(parts, 1, parts.length));
		} catch (RuntimeException e) {
			e.printStackTrace();
			sender.sendMessage("An internal error occurred while attempting to perform this command");
			return false;
		}
	}
}
