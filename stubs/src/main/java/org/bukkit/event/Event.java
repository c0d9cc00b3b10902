// Stand-in of the Bukkit API for running GunGame without a Minecraft server: something that happened, sent to the listeners.
package org.bukkit.event;

public abstract class Event {
}
