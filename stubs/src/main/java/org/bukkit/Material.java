// Stand-in of the Bukkit API for running GunGame without a Minecraft server: the materials that are used.
package org.bukkit;

public enum Material {
	WOOD_SWORD
}
