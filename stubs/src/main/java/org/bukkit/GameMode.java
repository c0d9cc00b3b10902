// Stand-in of the Bukkit API: the game modes that are used.
package org.bukkit;

public enum GameMode {
	SURVIVAL
}
