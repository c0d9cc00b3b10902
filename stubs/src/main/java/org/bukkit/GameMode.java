// Stand-in of the Bukkit API for running GunGame without a Minecraft server: the game modes that are used.
package org.bukkit;

public enum GameMode {
	SURVIVAL
}
