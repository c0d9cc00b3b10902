// Stand-in of TagAPI: asks the plug-ins which tag each other player sees over a player's head.
package org.kitteh.tag;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class TagAPI {
	/** Fires AsyncPlayerReceiveNameTagEvent for each other online player and prints the tag he sees. */
	public static void refreshPlayer(Player player) {
		for (Player other : Bukkit.getOnlinePlayers()) {
			if (other != player) {
				AsyncPlayerReceiveNameTagEvent event = new AsyncPlayerReceiveNameTagEvent(other, player);
				Bukkit.getPluginManager().callEvent(event);
				System.out.println(other.getName() + " sees the tag of " + player.getName() + ": " + event.getTag());
			}
		}
	}
}
