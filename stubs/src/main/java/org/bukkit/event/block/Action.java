// Stand-in of the Bukkit API: the actions that are used.
package org.bukkit.event.block;

public enum Action {
	RIGHT_CLICK_BLOCK
}
