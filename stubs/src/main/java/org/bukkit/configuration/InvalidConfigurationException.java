// Stand-in of the Bukkit API for running GunGame without a Minecraft server: a file that is no configuration.
package org.bukkit.configuration;

public class InvalidConfigurationException extends Exception {
	public InvalidConfigurationException(String message) {
		super(message);
	}
}
