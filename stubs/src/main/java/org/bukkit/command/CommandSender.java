// Stand-in of the Bukkit API for running GunGame without a Minecraft server: who sends a command.
package org.bukkit.command;

public interface CommandSender {
	String getName();

	void sendMessage(String message);

	boolean hasPermission(String name);
}
