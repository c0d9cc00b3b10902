// Stand-in of the Bukkit API: the materials that are used.
package org.bukkit;

public enum Material {
	WOOD_SWORD
}
