/*
 * Runs GunGame join signs. Signchange turns a sign whose first line is [GunGame] into a join sign
 * for the arena named on its second line, or into an error sign when no Arenas file exists for
 * that name. Right-clicking a join sign stores its location in Schilder.yml, adds the player to
 * the gg map and gives a wooden sword. An in-game player is then teleported to the arena spawn,
 * and any other player runs the gg joinArena command. On death the gg entry is removed and the
 * stored sign is updated.
 */
package Sign;

import Listener.GameListener;

import Scoreboard.Score_bord;

import clear.clear;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.block.Sign;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class Schilder implements Listener {

	/**
	 * Players who joined through a sign, keyed by name. The value is always 1 here, and
	 * GameListener removes entries on kick and death.
	 */
	public static HashMap<String, Integer> gg = new HashMap<String, Integer>();
	static String gungame = "§8§l[§6§lGun§8§l§6§lGame§8§l] §b";

	@EventHandler
	public void PlayerInteractEvent(PlayerInteractEvent e)
			throws FileNotFoundException, IOException, InvalidConfigurationException {
		Player p = e.getPlayer();
		if (e.getAction() == Action.RIGHT_CLICK_BLOCK) {
			BlockState bs = e.getClickedBlock().getState();
			if (bs instanceof Sign) {
				Sign s = (Sign) bs;
				String line1 = s.getLine(0);
				String line3 = s.getLine(3);
				String ArenaName = s.getLine(2);
				// These checks match the lines Signchange writes, so error signs, whose last line
				// differs, start no join.
				if (line1.contains("§6§l[GunGame]")) {
					if (line3.contains("§a§lBetreten")) {
						
						// The clicked sign's position is stored under its arena name on every
						// click, so a later click overwrites an earlier one.
						File schilder = new File("plugins//GunGame//Schilder//Schilder.yml");
						FileConfiguration cfg = YamlConfiguration.loadConfiguration(schilder);
						Location loc = s.getLocation();
						cfg.set("Arena." + ArenaName + "." + "PosX", loc.getX());
						cfg.set("Arena." + ArenaName + "." + "PosY", loc.getY());
						cfg.set("Arena." + ArenaName + "." + "PosZ", loc.getZ());
						cfg.set("Arena." + ArenaName + "." + "World", loc.getWorld().getName());
						cfg.save(schilder);

						if (GameListener.ingame.contains(p.getName())) {
							gg.put(p.getName(), 1);
							s.update();
							Location loc1 = s.getLocation();

							File arena = new File("plugins//GunGame//Arenas//" + ArenaName + ".yml");
							FileConfiguration config = YamlConfiguration.loadConfiguration(arena);
							// Spawn values fall back to the sign's own location when missing, but
							// the World key must be present.
							config.load(arena);
							double x1 = (double) config.get("PosX", loc1.getX());
							double y1 = (double) config.get("PosY", loc1.getY());
							double z1 = (double) config.get("PosZ", loc1.getZ());
							double yaw = (double) config.get("Yaw", (double) loc1.getYaw());
							double pitch = (double) config.get("Pitch", (double) loc1.getPitch());
							String worldName = config.getString("World");
							World world1 = Bukkit.getWorld(worldName);
							loc1.setWorld(world1);
							loc1.setX(x1);
							loc1.setY(y1);
							loc1.setZ(z1);
							loc1.setYaw((float) yaw);
							loc1.setPitch((float) pitch);
							p.teleport(loc1);
							
							clear.clearinv(p);
							p.setGameMode(GameMode.SURVIVAL);
							p.getInventory().addItem(new ItemStack (Material.WOOD_SWORD, 1));
							p.getItemInHand().setDurability((short)(p.getItemInHand().getDurability() - 10));
							Score_bord.createScoreboard(p.getPlayer());
						} else {
							Score_bord.createScoreboard(p.getPlayer());
							clear.clearinv(p);
							p.setGameMode(GameMode.SURVIVAL);
							p.getInventory().addItem(new ItemStack (Material.WOOD_SWORD, 1));
							p.getItemInHand().setDurability((short)(p.getItemInHand().getDurability() - 10));
							gg.put(p.getName(), 1);
							s.update();
							// Players not yet in a game are handed to the gg joinArena command
							// with the arena name taken from the sign.
							p.performCommand("gg joinArena " + ArenaName);
						}
					}
				}
			}
		}
	}

	@EventHandler
	public void onDeath(PlayerDeathEvent e) {
		Player p = e.getEntity().getPlayer();
		// The sign join entry is dropped on every death, even outside a game.
		gg.remove(p.getName());
		File schilder = new File("plugins//GunGame//Schilder//Schilder.yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(schilder);
		String ArenaName = cfg.getString("Arena.");
		String world = cfg.getString("Arena." + ArenaName + "." + "World");
		// No sign is stored under this name, so there is none to update.
		if (world == null) {
			return;
		}
		// Stored coordinates are read as whole numbers, so 10.0 becomes 10, which still points at
		// the sign's block.
		double x = cfg.getInt("Arena." + ArenaName + "." + "PosX");
		double y = cfg.getInt("Arena." + ArenaName + "." + "PosY");
		double z = cfg.getInt("Arena." + ArenaName + "." + "PosZ");
		Location loc = new Location(Bukkit.getWorld(world), x, y, z);
		Block b = loc.getBlock();
		// The stored spot may no longer hold a sign, so the block state is checked before the
		// update.
		if (b.getState() instanceof Sign) {
			Sign s = (Sign) b.getState();
			s.update();
			s.getLine(1);
		}
	}

	@EventHandler
	public void Signchange(SignChangeEvent e) {
		Player p = e.getPlayer();
		String ArenaName = e.getLine(1);
		File arena = new File("plugins//GunGame//Arenas//" + ArenaName + ".yml");
		// Only players with gg.sign.create get their sign rewritten; everyone else keeps what they
		// typed.
		if (p.hasPermission("gg.sign.create")) {
			if (e.getLine(0).equalsIgnoreCase("[GunGame]")) {
				if (e.getLine(1).equalsIgnoreCase(ArenaName)) {
					e.setLine(0, "§6§l[GunGame]");
				}
				// The arena name moves from the second line to the third, where the interact
				// handler reads it.
				e.setLine(1, "§8§lArena:");
				e.setLine(2, ArenaName);
				e.setLine(3, "§a§lBetreten");
				// When the arena file is missing, the name and join lines are replaced with error
				// text, so the sign cannot be used to join.
				if (!arena.exists()) {
					p.sendMessage(gungame + "Diese Arena existiert nicht");
					e.setLine(1, "§cArena§8§l ");
					e.setLine(2, "§8" + ArenaName);
					e.setLine(3, "§cgibt es nicht!");
				}
			}
		}
	}
}
