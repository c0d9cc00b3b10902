// Stand-in of the Bukkit API: a titled list of scores.
package org.bukkit.scoreboard;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.OfflinePlayer;

public class Objective {
	private String displayName;
	private DisplaySlot slot;
	private final Map<String, Score> scores = new LinkedHashMap<String, Score>();

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public DisplaySlot getDisplaySlot() {
		return slot;
	}

	public void setDisplaySlot(DisplaySlot slot) {
		this.slot = slot;
	}

	public Score getScore(OfflinePlayer player) {
		if (!scores.containsKey(player.getName())) {
			scores.put(player.getName(), new Score());
		}
		return scores.get(player.getName());
	}

	/** The scores by entry name, for the stand-in server to show. */
	public Map<String, Score> getScores() {
		return scores;
	}
}
