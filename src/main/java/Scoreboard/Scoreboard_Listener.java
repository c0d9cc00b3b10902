/*
 * Updates stats when a player in a game dies. The player's death count rises and their sidebar is
 * rebuilt, and a killer who is a player gets a kill and a rebuilt sidebar too.
 */
package Scoreboard;

import Listener.GameListener;

import java.io.IOException;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

public class Scoreboard_Listener implements Listener{
	
	@EventHandler
	public void onDeath(PlayerDeathEvent e) throws IOException {
		
		Player p = e.getEntity();
		if(GameListener.ingame.contains(p.getName())) {
			Score_bord.addDeaths(p);
			Score_bord.createScoreboard(p);

			// The killer is not checked against the ingame list.
			if (e.getEntity().getKiller() instanceof Player) {
				Player k = e.getEntity().getKiller();
				Score_bord.addKill(k);
				Score_bord.createScoreboard(k);
			}
		}
	}
}
