/*
 * Keeps each player's kill and death counts in Scorebord.yml and shows them on a sidebar. The YAML
 * is loaded once into a static configuration. addKill and addDeaths raise a count there and save
 * the file, and createScoreboard reads the counts back to build a new board.
 */
package Scoreboard;

import Listener.GameListener;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;

public class Score_bord{

	/**
	 * Each call builds a new scoreboard and replaces the player's current one, so the values
	 * refresh only when it is called again.
	 */
	public static void createScoreboard(Player p) {
		final ScoreboardManager sm = p.getServer().getScoreboardManager();
		final Scoreboard b = sm.getNewScoreboard();

		final Objective s = b.registerNewObjective("aaa", "bbb");

		s.setDisplayName("§6§l==§8§l[§6§lStats§8§l]§6§l==");

		s.setDisplaySlot(DisplaySlot.SIDEBAR);

		// Sidebar labels are registered as offline-player entries, which is how this API names
		// score lines.
		final Score k = s.getScore(Bukkit.getOfflinePlayer("§6§lKills§8§l:"));

		final Score d = s.getScore(Bukkit.getOfflinePlayer("§6§lDeaths§8§l:"));

		final Score KDR = s.getScore(Bukkit.getOfflinePlayer("§6§lKDR§8§l:"));
		
		final Score ingame = s.getScore(Bukkit.getOfflinePlayer("§6§lIngame§8§l:"));

		k.setScore(getKills(p));
		
		d.setScore(getDeaths(p));
		
		// The Ingame line counts every name in the shared list, across all arenas.
		ingame.setScore(GameListener.ingame.size());

		int kills = getKills(p);

		int deaths = getDeaths(p);

		// KDR shows the difference, so 5 kills and 2 deaths show 3. It goes negative when deaths
		// exceed kills.
		KDR.setScore(kills - deaths);

		p.setScoreboard(b);
	}

	static File scorebord = new File("plugins//GunGame//Scoreboard//Scorebord.yml");
	static FileConfiguration stats = YamlConfiguration.loadConfiguration(scorebord);

	/**
	 * A player with no entry reads as 0.
	 */
	public static int getKills(Player p) {
		return stats.getInt(p.getName() + ".Kills");
	}

	public static int getDeaths(Player p) {
		return stats.getInt(p.getName() + ".Deaths");
	}
	
	public static int getOnline(Player p) {
		return stats.getInt(p.getName() + ".Online");
	}

	/**
	 * The file is written on every increment.
	 */
	public static void addKill(Player p) throws IOException {
		int kill = stats.getInt(p.getName() + ".Kills");
		stats.set(p.getName() + ".Kills", kill + 1);
		stats.save(scorebord);
	}

	public static void addDeaths(Player p) throws IOException {
		int death = stats.getInt(p.getName() + ".Deaths");
		stats.set(p.getName() + ".Deaths", death + 1);
		stats.save(scorebord);
	}
}
