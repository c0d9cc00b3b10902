/*
 * Clears the given player's inventory through one static call.
 */
package clear;

import org.bukkit.entity.Player;

public class clear {

	public static void clearinv(Player p) {
		p.getInventory().clear();
	}
}
