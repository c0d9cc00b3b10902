/*
 * Enforces GunGame rules for players whose names are in the shared ingame list. For them it pins
 * hunger, blocks commands that have no help topic, adds their level to chat, resets level and
 * drops on death, and sends them to the lobby on respawn. Quitting and kicks run the gg leave
 * command and remove the name from the list, and kicks also remove it from the Schilder sign map.
 * Other handlers apply to everyone: friends listed in Friends.yml cannot damage each other, joins
 * reset a player to spawn with a cleared inventory, and name tags come from Arena.nicknames.
 */
package Listener;

import Scoreboard.Score_bord;

import Sign.Schilder;

import arena.Arena;

import clear.clear;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.help.HelpTopic;
import org.kitteh.tag.AsyncPlayerReceiveNameTagEvent;

public class GameListener implements Listener {

/**
 * Names of players currently in a game. Other classes read and change this list, and the
 * scoreboard shows its size as the Ingame count.
 */
public static ArrayList<String> ingame = new ArrayList<String>();
public static ArrayList<Number> punkte = new ArrayList<Number>();
/**
 * Chat prefix put in front of the plugin's messages.
 */
public static String gungame = "§8§l[§6§lGun§8§l§6§lGame§8§l] §b";

	@EventHandler
	public void OnLeave(PlayerQuitEvent e) {
		Player p = e.getPlayer();
		p.performCommand("gg leave");
		if(ingame.contains(p.getName())) {
			ingame.remove(p.getName());
			// The sidebar is rebuilt after the removal, so its Ingame count no longer includes
			// this player.
			Score_bord.createScoreboard(p.getPlayer());
		}
	}
	@EventHandler
	public void Onkick(PlayerKickEvent e) {
		Player p = e.getPlayer();
		p.performCommand("gg leave");
		// Kicked players are also dropped from the sign join map, but the scoreboard is rebuilt
		// only when they had an entry there.
		if(Schilder.gg.containsKey(p.getName())) {
			Schilder.gg.remove(p.getName());
			Score_bord.createScoreboard(p.getPlayer());
		}
		if(ingame.contains(p.getName())) {
			ingame.remove(p.getName());
		}
	}
	@EventHandler
	public void Friend(EntityDamageByEntityEvent e) {
		Entity ent = e.getEntity();
		// Friends.yml is read again on every damage event, so edits take effect at once. A missing
		// file or key gives an empty list, and the hit goes through.
		File friend = new File("plugins//GunGame//Friends.yml");
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(friend);
		if(ent instanceof Player) {
			if(e.getDamager() instanceof Player) {
				Player p = (Player) e.getDamager();
				Player target = (Player) e.getEntity();
				List<String> playerfriends = cfg.getStringList(p.getName() + ".friends");
				if(playerfriends.contains(target.getName())) {
					e.setCancelled(true);
				}
			}
		}
	}
	@EventHandler
	public void OnJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		// Every join starts at the world spawn with an emptied inventory, whether or not the
		// player was in a game.
		p.teleport(p.getWorld().getSpawnLocation());
		clear.clearinv(p);
	}
	@EventHandler
	public void OnFoodChange(FoodLevelChangeEvent e) {
		// The cast assumes the entity is a player. In a game the new food level is always set to
		// 19, so a drop from 19 to 18 stays at 19.
		Player p = (Player) e.getEntity();
		if(ingame.contains(p.getName())){
			e.setFoodLevel(19);
		}
	}
	@EventHandler
	public void onTag(AsyncPlayerReceiveNameTagEvent e) {
		String name = e.getNamedPlayer().getName();
		if(Arena.nicknames.containsKey(name)) {
			e.setTag(Arena.nicknames.get(name));
		}
	}
	@EventHandler
	public void OnRespawn(PlayerRespawnEvent e) throws FileNotFoundException, IOException, InvalidConfigurationException {
		Player p = e.getPlayer();
		if(ingame.contains(p.getName())){
			File lobby = new File("plugins//GunGame//Arenas//Lobby.yml");
			if(ingame.contains(p.getName())){
				// Position and view angles fall back to the player's current location when a key
				// is missing. Yaw and pitch are widened to double for the default and narrowed
				// back to float when set. The World key has no fallback.
				FileConfiguration cfg = YamlConfiguration.loadConfiguration(lobby);
				cfg.load(lobby);
				Location loc = p.getLocation();
				double x = (double) cfg.get("PosX", loc.getX());
				double y = (double) cfg.get("PosY", loc.getY());
				double z = (double) cfg.get("PosZ", loc.getZ());
				double yaw = (double) cfg.get("Yaw", (double) loc.getYaw());
				double pitch = (double) cfg.get("Pitch", (double) loc.getPitch());
				String worldName = cfg.getString("World");
				World world = Bukkit.getWorld(worldName);
				loc.setWorld(world);
				loc.setX(x);
				loc.setY(y);
				loc.setZ(z);
				loc.setYaw((float) yaw);
				loc.setPitch((float) pitch);
				// Only the respawn target changes here; the inventory is emptied and survival mode
				// is set, so the player reaches the lobby without a kit.
				e.setRespawnLocation(loc);
				clear.clearinv(p);
				p.setGameMode(GameMode.SURVIVAL);
			}
		}
	}
	@EventHandler(priority=EventPriority.NORMAL)
	public void Unnowcmd(PlayerCommandPreprocessEvent e) {
		// Commands already cancelled by an earlier handler are left alone.
		if (!e.isCancelled()) {
			Player p = e.getPlayer();
			if(ingame.contains(p.getName())){
				// Only the first word is looked up, so '/spawn home' checks '/spawn'. When no help
				// topic exists, the command is cancelled for a player in a game and the player is
				// told it is not allowed.
				String msg = e.getMessage().split(" ")[0];
		        HelpTopic topic = Bukkit.getServer().getHelpMap().getHelpTopic(msg);
		        if (topic == null) {
		            p.sendMessage(gungame + "Du kannst den Befehl §8§l[" + msg  + "] §bin GunGame nicht ausführen!");
		        e.setCancelled(true);
		        }
			}
	    }
	}
	@EventHandler
	public void onChat(AsyncPlayerChatEvent e) {
		// The format puts the player's level and name before the message and is applied only to
		// players in a game.
		Player p = e.getPlayer();
		if(ingame.contains(p.getName())){
			// the format is passed through String.format, so '%' in the message must be escaped
			e.setFormat("§8[§6Level:" + p.getLevel() + "§8]§6" + p.getName() + ":§7" + e.getMessage().replace("%", "%%"));
		}
	}
	@EventHandler
	public void DeathEvent(PlayerDeathEvent e) {
		// The broadcast death message is removed for every death, not only deaths in a game, and
		// the sign join entry is dropped as well.
		e.setDeathMessage(null);
		Player p = e.getEntity().getPlayer();
		Player k = e.getEntity().getKiller();
		if(Schilder.gg.containsKey(p.getName())) {
			Schilder.gg.remove(p.getName());
		}
		if(ingame.contains(p.getName())){ 
			// Deaths with no killer, such as falls, send no kill messages.
			if(k != null) {
				p.sendMessage(gungame + "§6Du wurdest von§b [" + k.getLevel() + "§b] " + k.getName() + " §6getoetet");
				k.sendMessage(gungame + "§6Du hast§b [" + p.getLevel() + "§b] " + p.getName() + " §6getoetet!");
			}
			// Level goes back to zero and no exp or items drop, so a dead player keeps nothing.
			p.setLevel(0);
			e.setDeathMessage(null);
			e.setDroppedExp(0);
			e.getDrops().clear();
		}
	}
}
