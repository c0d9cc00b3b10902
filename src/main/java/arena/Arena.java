/*
 * Static helpers behind the GunGame commands. They store arena and lobby spawn points as YAML
 * files under plugins/GunGame/Arenas and teleport players to them. They also keep pending friend
 * requests in memory, store accepted friendships in Friends.yml, and set or clear nicknames.
 * joinArena adds the player's name to GameListener.ingame, and setnickname, delnickname and
 * leaveArena act only while that name is present, so a player must join an arena first.
 * createArena writes the keys PosX, PosY, PosZ, Yaw, Pitch and World that joinArena reads back,
 * and setlobby and joinlobby share Lobby.yml in the same way.
 */
package arena;

import Listener.GameListener;

import Sign.Schilder;

import clear.clear;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.kitteh.tag.TagAPI;

public class Arena {

	// pending friend requests: receiver name -> sender name
	private static HashMap<String, String> freunde = new HashMap<String, String>();
	/**
	 * Chat prefix put before most messages; it is package-private so ArenaCommandExecutor can send
	 * it too.
	 */
	static String gungame = "§8§l[§6§lGun§8§l§6§lGame§8§l] §b";
	/**
	 * Maps a real player name to its formatted nickname. setnickname fills it, and delnickname and
	 * leaveArena remove the entry under the command sender's name.
	 */
	public static Map<String, String> nicknames = new HashMap<String, String>();
	
	 /**
	  * Help text for ordinary players; sendAdminMenu repeats these lines and adds setlobby, create
	  * and delete.
	  */
	 public static void sendMenu(Player p) {
		 
		 p.sendMessage("§6§l----------------[§b§lGunGame§6§l]----------------");	
		 p.sendMessage("§6§l/gg joinArena [Arena] : Arena Betreten!");
		 p.sendMessage("§6§l/gg join : GunGame Betreten!");
		 p.sendMessage("§6§l/gg leave : GunGame Verlassen!");
		 p.sendMessage("§6§l/gg nickname [NickName] : Ändert deinen Namen!");
		 p.sendMessage("§6§l/gg resetnickname : Macht deinen Namen wieder normal!");
		 p.sendMessage("§6§l----------------[§b§lGunGame§6§l]----------------");	

	 }
	 
	 public static void sendAdminMenu(Player p) {
		 p.sendMessage("§6§l----------------[§b§lGunGame§6§l]----------------");	
		 p.sendMessage("§6§l----------------[§b§lAdmin§6§l]----------------");	
		 p.sendMessage("§6§l/gg joinArena [Arena] : Arena Betreten!");
		 p.sendMessage("§6§l/gg join : GunGame Betreten!");
		 p.sendMessage("§6§l/gg nickname [NickName] : Ändert deinen Namen!");
		 p.sendMessage("§6§l/gg resetnickname : Macht deinen Namen wieder normal!");
		 p.sendMessage("§6§l/gg leave : GunGame Verlassen!");
		 p.sendMessage("§6§l/gg setlobby : Lobby setzen!");
		 p.sendMessage("§6§l/gg create [Arena] : Arena Erstellen!");
		 p.sendMessage("§6§l/gg delete [Arena] : Arena Löschen!");
		 p.sendMessage("§6§l----------------[§b§lAdmin§6§l]----------------");	
		 p.sendMessage("§6§l----------------[§b§lGunGame§6§l]----------------");	
	 }
	
/**
 * Writes a new arena file holding the player's current position and world. It refuses a name that
 * resolves outside the Arenas folder and a file that already exists, so an existing arena is never
 * overwritten.
 */
public static void createArena(Player p, String ArenaName) throws IOException {
	
	 
	 // The name comes straight from the command argument, which is why isInArenaFolder is checked
	 // before anything is written.
	 File arena1 = new File("plugins//GunGame//Arenas//" + ArenaName + ".yml");
	 
	 if(!isInArenaFolder(arena1))
	 {
		p.sendMessage(gungame + "Ungültiger Arena Name");
	 }
	 else if(arena1.exists()) 
	 {
		p.sendMessage(gungame + "Diese Arena existiert schon");	
	 }else{

	 	// Loading a file that does not exist yet gives an empty configuration, which the sets
	 	// below fill in.
	 	FileConfiguration cfg = YamlConfiguration.loadConfiguration(arena1);
	 
	 	Location loc = p.getLocation();
	 
	 	cfg.set("Arena", ArenaName);
	 	// MaxPlayers is always written as 10; joinArena does not read it.
	 	cfg.set("MaxPlayers", 10);
	 	cfg.set("PosX", loc.getX());
	 	cfg.set("PosY", loc.getY());
	 	cfg.set("PosZ", loc.getZ());
	 	cfg.set("Yaw", loc.getYaw());
	 	cfg.set("Pitch", loc.getPitch());
	 	cfg.set("World", p.getWorld().getName());
	 
	 	cfg.save(arena1);
	 	 
	 	p.sendMessage(gungame + "Arena " + ArenaName +" wurde erstellt");
	
	 }
}
 
 /**
  * Records a pending request from p to the player named in args[1], who must be online and must
  * not be p. Only one sender is kept per receiver, so a newer request replaces an older one. The
  * method returns false on every path.
  */
 public static boolean addfriend(String[] args, Player p)  { 
	  
	 if(Bukkit.getPlayer(args[1]) == null) {
	    p.sendMessage(gungame + "Diesen Spieler gibt es nicht!");
	    return false;
	   }
	   Player freund = Bukkit.getPlayer(args[1]);
	   if (freund.getName().equalsIgnoreCase(p.getName())) {
	    p.sendMessage(gungame + "Du kannst dir selbst keine Freundschafts Anfragen senden!");
	    return false;
	   }
	   
	   // The request is keyed by the receiver so that friendaccept can find it from the accepting
	   // player's name alone.
	   freunde.put(freund.getName(), p.getName());
	   p.sendMessage(gungame + " Du hast §6" + freund.getName() + "§b eine Freundschafts Anfrage gesendet!");

	   freund.sendMessage(gungame + "§6" + p.getName() + "§b hat dir eine Freundschafts Anfrage gesendet!");
	   freund.sendMessage(gungame + "Du kannst diese mit §6/Friends accept§b akzeptieren!");

	   
	   return false;
	 }
 
 /**
  * Removes a friendship from both players' lists in Friends.yml, but only when each list names the
  * other; a one-sided entry is reported as not being a friend. The target must be online, because
  * it is looked up with Bukkit.getPlayer.
  */
 public static boolean removefriend(String[] args, Player p) throws IOException {
	   File friend = new File("plugins//GunGame//Friends.yml");
	   YamlConfiguration cfg = YamlConfiguration.loadConfiguration(friend);

	   if(Bukkit.getPlayer(args[1]) == null) {
	    p.sendMessage(gungame + "Diesen Spieler gibt es nicht!");
	    return false;
	   }
	   
	   Player target = Bukkit.getPlayer(args[1]);
	   
	   if(target.getName().equalsIgnoreCase(p.getName())) {
	    p.sendMessage(gungame + "Du kannst dich nicht selbst von deiner Freundes Liste entfernen!");
	    return false;
	   }
	   
	   // Lists live under "<name>.friends"; a missing key gives an empty list, so a player never
	   // stored has no friends.
	   List<String> playerfriends = cfg.getStringList(p.getName() + ".friends");
	   List<String> targetfriends = cfg.getStringList(target.getName() + ".friends");
	   
	   if (playerfriends.contains(target.getName())) {
	    if (targetfriends.contains(p.getName())) {
	     
	     playerfriends.remove(target.getName());
	     targetfriends.remove(p.getName());
	     cfg.set(p.getName() + ".friends", playerfriends);
	     cfg.set(target.getName() + ".friends", targetfriends);
	     cfg.save(friend);
	     p.sendMessage(gungame + "Du hast §6" + target.getName() + "§b von deiner Freundes Liste entfernt!");
	     target.sendMessage(gungame + "§6" + p.getName() + "§b hat dich von seiner Freundes Liste entfernt!");
	     
	     return false;
	    }
	   }
	   
	   p.sendMessage(gungame + "Du hast §6" + target.getName() + "§b nicht auf deiner Freundes Liste!");

	   return false;
	 }

 /**
  * Turns the pending request for p into a friendship stored on both sides of Friends.yml. The
  * request is dropped in every outcome except when none exists: on success, when the sender is
  * offline, and when the two are already friends.
  */
 public static boolean friendaccept(Player p) throws IOException {
	   File friend = new File("plugins//GunGame//Friends.yml");
	   FileConfiguration cfg = YamlConfiguration.loadConfiguration(friend);

	   if(!freunde.containsKey(p.getName())) {
	    p.sendMessage(gungame + "Du hast noch keine Freundschafts Anfrage erhalten!");
	    return false;
	   }
	   // If the sender has gone offline, the request is removed and the removed value gives the
	   // sender's name for the message.
	   if(Bukkit.getPlayer(freunde.get(p.getName())) == null) {
	    String sendername = freunde.remove(p.getName());
	    p.sendMessage(gungame + "§6" + sendername + "§b hat den Server verlassen!");
	    return false;
	   }
	   Player sender = Bukkit.getPlayer(freunde.get(p.getName()));
	   
	   List<String> playerfriends = cfg.getStringList(p.getName() + ".friends");
	   List<String> senderfriends = cfg.getStringList(sender.getName() + ".friends");

	   // The players count as friends already only when both lists hold each other; otherwise each
	   // name is appended to the other's list.
	   if (playerfriends.contains(sender.getName())) {
	    if (senderfriends.contains(p.getName())) {
	     p.sendMessage(gungame + "Du hast §6" + sender.getName() + "§b schon als Freund!");
	     sender.sendMessage(gungame + "Du hast §6" +  p.getName() + "§b schon als Freund!");
	     freunde.remove(p.getName());
	     return false;
	    }
	   }
	   freunde.remove(p.getName());	   
	   playerfriends.add(sender.getName());
	   senderfriends.add(p.getName());
	   cfg.set(p.getName() + ".friends", playerfriends);
	   cfg.set(sender.getName() + ".friends", senderfriends);
	   cfg.save(friend);

	   p.sendMessage(gungame + "Du hast die Freundschafts Anfrage von §6" + sender.getName() + "§b erfolgreich angenommen!");

	   sender.sendMessage(gungame + "§6" + p.getName() + "§b hat deine Freundschafts Anfrage angenommen!");

	   return false;
	 }
 

 /**
  * Gives an in-game player a colored nickname used as display name, list name and name tag. For
  * example, "&aVeryLongPlayerName" is cut to "&aVeryLongPlay" (14 characters), gets "§r" appended,
  * and "&a" becomes "§a", giving 16 characters.
  */
 public static void setnickname(String nickname, String realname, Player p, CommandSender cs) {
	 if(GameListener.ingame.contains(p.getName()))
	 {
	  		// 14, so that the name with "§r" fits the 16 characters of a list name
	  		if(nickname.length() > 14) {
	  			nickname = nickname.substring(0, 14);
	  		}
	  		
	  		// Translation happens after the cut, so "&" codes count toward the 14 characters; each
	  		// becomes a "§" code of the same length.
	  		nickname = ChatColor.translateAlternateColorCodes('&', nickname + "§r");
	 		nicknames.put(realname, nickname);
	 		p.setDisplayName(nickname);
	 		p.setPlayerListName(nickname);
	 		// TagAPI refreshes the player so other players see the new name above their head.
	 		TagAPI.refreshPlayer(p);
	  		
	 		cs.sendMessage(gungame + "§6§lDu heisst jetzt: §b§l" + nickname + "");
	       // "§r" adds two characters
	       if(nickname.length() < 4) 
	       { 
	    	  // This is only a warning and the short nickname stays applied. For example, "a"
	    	  // becomes "a§r", length 3, and triggers it, while "ab" gives length 4 and does not.
	    	  p.sendMessage(gungame + "Dein Nickname ist zu kurtz"); 
	       }
	 }
	 else{
		p.sendMessage(gungame + "Du bist nicht imspiel!");
	 }

 }

 /**
  * Restores the real name for an in-game player; the executor passes the sender's name as
  * realname, so both refer to the same player.
  */
 public static void delnickname(String realname, Player p, CommandSender cs) { 
	 if(GameListener.ingame.contains(p.getName()))
	 {
		nicknames.remove(cs.getName());
		p.setDisplayName(realname);
		p.setPlayerListName(realname);
		TagAPI.refreshPlayer(p);
		
		cs.sendMessage(gungame + "§6§lDu heisst wieder: §b§l" + cs.getName() + "");
	 }
	 else{
		p.sendMessage(gungame + "Du bist nicht imspiel!");
	 } 

 }


/**
 * Deletes the arena file only when its name resolves inside the Arenas folder and the file exists.
 */
public static void delArena(Player p, String ArenaName) {
	
	 File arena1 = new File("plugins//GunGame//Arenas//" + ArenaName + ".yml");
	 
	 if(isInArenaFolder(arena1) && arena1.exists()) {
			arena1.delete();
			p.sendMessage(gungame + "Arena erfolgreich gelöscht");	
	 }else{
			p.sendMessage(gungame + "Arena Existiert nicht");	
	 }

}

/**
 * Teleports the player to the spawn stored in Lobby.yml, then clears the inventory and sets
 * survival mode. Unlike joinArena, it does not add the player to GameListener.ingame.
 */
public static void joinlobby(Player p) throws FileNotFoundException, IOException, InvalidConfigurationException {
	
	 File lobby = new File("plugins//GunGame//Arenas//Lobby.yml");
	 FileConfiguration cfg = YamlConfiguration.loadConfiguration(lobby);
     // The explicit load throws when Lobby.yml is missing or malformed, so joining fails until
     // setlobby has run.
     cfg.load(lobby);
	 Location loc = p.getLocation();
 
	 // A missing key falls back to the player's current value; yaw and pitch defaults are widened
	 // to double so the Double cast also fits the fallback.
	 double x = (Double) cfg.get("PosX", loc.getX());
	 double y = (Double) cfg.get("PosY", loc.getY());
	 double z = (Double) cfg.get("PosZ", loc.getZ());
	 double yaw = (Double) cfg.get("Yaw", (double) loc.getYaw());
	 double pitch = (Double) cfg.get("Pitch", (double) loc.getPitch());
	 String worldName = cfg.getString("World");
	 
	 World world = Bukkit.getWorld(worldName);
	 
	 // The player's own Location is overwritten field by field and then used as the teleport
	 // target.
	 loc.setWorld(world);
	 loc.setX(x);
	 loc.setY(y);
	 loc.setZ(z);
	 loc.setYaw((float) yaw);
	 loc.setPitch((float) pitch);
	 
	 
	 p.teleport(loc);
	 
	 clear.clearinv(p);
	 
	 p.setGameMode(GameMode.SURVIVAL);
}

/**
 * Saves the player's position and world to Lobby.yml, replacing any earlier lobby, under the keys
 * joinlobby reads; a save failure is only printed.
 */
public static void setlobby(Player p) {
	try {
		File lobby = new File("plugins//GunGame//Arenas//Lobby.yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(lobby);
		Location loc = p.getLocation();
		
		
	 	cfg.set("PosX", loc.getX());
	 	cfg.set("PosY", loc.getY());
	 	cfg.set("PosZ", loc.getZ());
	 	cfg.set("Yaw", loc.getYaw());
	 	cfg.set("Pitch", loc.getPitch());
	 	cfg.set("World", p.getWorld().getName());
	 
	 	cfg.save(lobby);
		p.sendMessage(gungame + "Lobby wurde gesetzt");
		
	} catch (IOException e) {
		e.printStackTrace();
	}
	
	
}
	
/**
 * Accepts a file only if its canonical parent is exactly the canonical Arenas folder. For example,
 * "../x" gives Arenas/../x.yml, whose parent resolves to plugins/GunGame, so it is refused;
 * "sub/x" is refused because its parent is one level deeper. A failure to resolve counts as
 * outside.
 */
private static boolean isInArenaFolder(File file) {
	try {
		File base = new File("plugins//GunGame//Arenas").getCanonicalFile();
		File parent = file.getCanonicalFile().getParentFile();
		return parent != null && parent.equals(base);
	} catch (IOException e) {
		return false;
	}
}

public static void checkPermission(Player p) {
	if(!p.hasPermission("gg.admin"))
	{
		return;
	}
	
		
}
	
/**
 * Teleports a player not yet in game to the arena's stored spawn, marks them in game, announces it
 * to the whole server, clears the inventory and gives a wooden sword. A player already in game
 * gets no message and nothing changes.
 */
public static void joinArena(Player p, String ArenaName) throws FileNotFoundException, IOException, InvalidConfigurationException {
	
	 File arena1 = new File("plugins//GunGame//Arenas//" + ArenaName + ".yml");
	 
	 if(!isInArenaFolder(arena1) || !arena1.exists())
	 {
	  	p.sendMessage(gungame + "Diese Arena existiert nicht");
	 }
	 else if(!GameListener.ingame.contains(p.getName()))
	 {
		 FileConfiguration cfg = YamlConfiguration.loadConfiguration(arena1);
	     cfg.load(arena1);
		 Location loc = p.getLocation();
	 
		 double x = (Double) cfg.get("PosX", loc.getX());
		 double y = (Double) cfg.get("PosY", loc.getY());
		 double z = (Double) cfg.get("PosZ", loc.getZ());
		 double yaw = (Double) cfg.get("Yaw", (double) loc.getYaw());
		 double pitch = (Double) cfg.get("Pitch", (double) loc.getPitch());
		 String worldName = cfg.getString("World");
		 
		 World world = Bukkit.getWorld(worldName);
		 
		 loc.setWorld(world);
		 loc.setX(x);
		 loc.setY(y);
		 loc.setZ(z);
		 loc.setYaw((float) yaw);
		 loc.setPitch((float) pitch);
		 
		 
		 p.teleport(loc);
		 // Being in ingame is what lets setnickname, delnickname and leaveArena act on this player
		 // later.
		 GameListener.ingame.add(p.getName());

		 
		 Bukkit.broadcastMessage(gungame+ "" + p.getName() + " §6hat GunGame betreten!");
		 clear.clearinv(p);
		 p.setGameMode(GameMode.SURVIVAL);
		 
		 p.getInventory().addItem(new ItemStack(Material.WOOD_SWORD, 1));	  	
		 
			 // Subtracts 10 from the durability value of whatever item is in hand, not necessarily
			 // the sword just added.
			 p.getItemInHand().setDurability((short) (p.getItemInHand().getDurability() - 10
					 ));
		 
			 // Picks singular or plural wording from the size of ingame, which holds only names,
			 // so the count covers every arena together.
			 if(GameListener.ingame.size() == 1) {
				 p.sendMessage("§b " + GameListener.ingame.size() + "§6 Spieler ist imspiel!");	
			 }
			 else{
				 p.sendMessage("§b " + GameListener.ingame.size() + "§6 Spieler sind imspiel!");	
			 }
	 }
	  		
}

/**
 * Undoes joinArena for an in-game player: removes the name from ingame and Schilder.gg, sends the
 * player to the current world's spawn, clears the inventory and restores the real name.
 */
public static void leaveArena(String realname, Player p, CommandSender cs) {
	 if(GameListener.ingame.contains(p.getName()))
	 {
		 GameListener.ingame.remove(p.getName());
		 Location l = p.getWorld().getSpawnLocation();
		 p.teleport(l);
		 Schilder.gg.remove(p.getName());
		 clear.clearinv(p);
		 nicknames.remove(cs.getName());
		 p.setDisplayName(realname);
		 p.setPlayerListName(realname);
		 TagAPI.refreshPlayer(p);	 
	 }
	 else{
		 p.sendMessage(gungame + "Du bist nicht imspiel!");	
	 }
}
	
}
