// Stand-in of the Bukkit API for running GunGame without a Minecraft server: a class whose @EventHandler methods receive events.
package org.bukkit.event;

public interface Listener {
}
