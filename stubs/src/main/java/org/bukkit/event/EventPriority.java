// Stand-in of the Bukkit API for running GunGame without a Minecraft server: the priorities that are used.
package org.bukkit.event;

public enum EventPriority {
	NORMAL
}
