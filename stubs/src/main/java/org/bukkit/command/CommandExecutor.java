// Stand-in of the Bukkit API for running GunGame without a Minecraft server: runs a command.
package org.bukkit.command;

public interface CommandExecutor {
	boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
