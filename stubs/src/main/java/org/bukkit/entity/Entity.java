// Stand-in of the Bukkit API for running GunGame without a Minecraft server: anything in a world that can be hit.
package org.bukkit.entity;

public interface Entity {
}
