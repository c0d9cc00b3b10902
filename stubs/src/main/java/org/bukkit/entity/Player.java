// Stand-in of the Bukkit API: a player's state; the messages he is sent are printed with his name.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.scoreboard.Scoreboard;

public class Player implements Entity, CommandSender {
	private final String name;
	/** Set by the stand-in server: ops have every permission, others none. */
	public boolean op, online;
	public int foodLevel = 20;
	public Player killer;
	private Location location;
	private GameMode gameMode = GameMode.SURVIVAL;
	private int level;
	private String displayName, playerListName;
	private final PlayerInventory inventory = new PlayerInventory();
	private Scoreboard scoreboard;

	public Player(String name, Location location) {
		this.name = name;
		displayName = name;
		playerListName = name;
		teleport(location);
	}

	public String getName() {
		return name;
	}

	public Player getPlayer() {
		return this;
	}

	public Server getServer() {
		return Bukkit.getServer();
	}

	public boolean hasPermission(String permission) {
		return op;
	}

	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}

	public boolean performCommand(String command) {
		return getServer().dispatchCommand(this, command);
	}

	public Location getLocation() {
		return location.clone();
	}

	public World getWorld() {
		return location.getWorld();
	}

	/**
	 * Always succeeds here; in Bukkit teleport returns false, for one, when the teleport event is
	 * cancelled.
	 */
	public boolean teleport(Location location) {
		this.location = location.clone();
		return true;
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public void setGameMode(GameMode mode) {
		gameMode = mode;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String name) {
		displayName = name;
	}

	public String getPlayerListName() {
		return playerListName;
	}

	public void setPlayerListName(String name) {
		if (name.length() > 16) {
			throw new IllegalArgumentException("list name longer than 16 characters: " + name);
		}
		playerListName = name;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public ItemStack getItemInHand() {
		return inventory.getItemInHand();
	}

	/**
	 * Null until setScoreboard is called, whereas a Bukkit player starts on the server's main
	 * scoreboard.
	 */
	public Scoreboard getScoreboard() {
		return scoreboard;
	}

	public void setScoreboard(Scoreboard scoreboard) {
		this.scoreboard = scoreboard;
	}

	public Player getKiller() {
		return killer;
	}
}
