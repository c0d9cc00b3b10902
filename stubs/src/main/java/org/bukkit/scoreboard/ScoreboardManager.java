// Stand-in of the Bukkit API for running GunGame without a Minecraft server: makes scoreboards.
package org.bukkit.scoreboard;

public class ScoreboardManager {
	public Scoreboard getNewScoreboard() {
		return new Scoreboard();
	}
}
