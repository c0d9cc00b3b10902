// Stand-in of the Bukkit API for running GunGame without a Minecraft server: a player known by name only.
package org.bukkit;

public class OfflinePlayer {
	private final String name;

	public OfflinePlayer(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
