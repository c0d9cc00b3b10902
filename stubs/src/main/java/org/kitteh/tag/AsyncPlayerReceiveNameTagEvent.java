// Stand-in of TagAPI: a player is about to see the tag over another player's head, at first that player's name.
package org.kitteh.tag;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class AsyncPlayerReceiveNameTagEvent extends Event {
	private final Player player, namedPlayer;
	private String tag;

	public AsyncPlayerReceiveNameTagEvent(Player player, Player namedPlayer) {
		this.player = player;
		this.namedPlayer = namedPlayer;
		tag = namedPlayer.getName();
	}

	public Player getPlayer() {
		return player;
	}

	public Player getNamedPlayer() {
		return namedPlayer;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}
}
