// Stand-in of the Bukkit API: the server console, which has every permission.
package org.bukkit.command;

public class ConsoleCommandSender implements CommandSender {
	public String getName() {
		return "CONSOLE";
	}

	public void sendMessage(String message) {
		System.out.println("[CONSOLE] " + message);
	}

	public boolean hasPermission(String name) {
		return true;
	}
}
