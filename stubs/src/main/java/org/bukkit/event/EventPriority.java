// Stand-in of the Bukkit API: the priorities that are used.
package org.bukkit.event;

public enum EventPriority {
	NORMAL
}
