/*
 * Routes player commands to Arena's static helpers by argument count. No arguments shows a help
 * menu, one word handles leave, setlobby, resetnickname, join and the friend actions, and two
 * words handle create, nickname, delete and joinArena. Console senders are turned away, admin
 * actions need gg.admin, and every path returns true, so Bukkit never shows usage text.
 */
package arena;

import Scoreboard.Score_bord;

import java.io.FileNotFoundException;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.entity.Player;

public class ArenaCommandExecutor implements CommandExecutor{
	
	@Override
public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) {
	
	// The Arena helpers teleport and message a Player, so console senders only get a log line.
	if(!(cs instanceof Player)) {
		
		System.out.println("Dieses Command ist nur fuer spieler");
		return true;
		
	}
	Player p = (Player) cs;
	// "/friend add NAME" meets the check for "friend add", with NAME in args[1]
	if(cmd.getName().equalsIgnoreCase("friend") && args.length > 0) {
		args[0] = cmd.getName() + " " + args[0];
	}
			
	if(args.length == 0) {
			
		if(p.hasPermission("gg.admin"))
		{
			Arena.sendAdminMenu(p);		
		}
		else{
	
			Arena.sendMenu(p);
		}
		
		
	} else if(args.length == 1 || cmd.getName().equalsIgnoreCase("friend"))
	{
		// Friend commands reach this branch at any argument count because args[0] now starts with
		// "friend"; the other words here need exactly one argument.
		if(args[0].equalsIgnoreCase("leave"))
		{
			String realname = cs.getName();
			Arena.leaveArena(realname, p, cs);  
		    // A fresh empty scoreboard replaces the game one, even when the player was not in
		    // game.
		    p.setScoreboard(Bukkit.getScoreboardManager().getNewScoreboard());
		}
		else if(args[0].equalsIgnoreCase("setlobby"))
		{
			if(p.hasPermission("gg.admin"))
			{
				Arena.setlobby(p);
			}
		}
		else if(args[0].equalsIgnoreCase("friend add") && args.length > 1)
		{
			Arena.addfriend(args, p);
		}

		else if(args[0].equalsIgnoreCase("friend remove") && args.length > 1)
		{
	     try {
			Arena.removefriend(args, p);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		}

		else if(args[0].equalsIgnoreCase("friend accept"))
		{
	     try {
			Arena.friendaccept(p);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		}

		else if(args[0].equalsIgnoreCase("resetnickname"))
		{
			String realname = cs.getName();
			Arena.delnickname(realname, p, cs);		
		}
		else if(args[0].equalsIgnoreCase("join"))
		{
	  try {
		Arena.joinlobby(p);
	    // The scoreboard is created only after joinlobby returns without throwing.
	    Score_bord.createScoreboard(p.getPlayer());
		} catch (InvalidConfigurationException e) {
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		
		}
		

		
	} else if(args.length == 2)
	{
	 Arena.checkPermission(p);
 		if(args[0].equalsIgnoreCase("create"))
 		{
 			if(p.hasPermission("gg.admin"))
 			{
 				String ArenaName = args[1];
 		  		try {
					Arena.createArena(p, ArenaName);
		  		} catch (IOException e) {
					e.printStackTrace();
		  		}
 			} 		   	  
 		}
 		else if(args[0].equalsIgnoreCase("nickname"))
 		{
 				// Any player may send this; setnickname itself rejects players who are not in
 				// game.
 				String nickname = args[1];
 				String realname = cs.getName();
				Arena.setnickname(nickname, realname, p, cs);
 		}
 		else if(args[0].equalsIgnoreCase("delete"))
 		{
 			Arena.checkPermission(p);
	 		if(p.hasPermission("gg.admin"))
	 		{
	 			Arena.delArena(p, args[1]);
	 		} 		   	  
 		}
 		else if(args[0].equalsIgnoreCase("joinArena"))
 		{
			try {

			// "lobby" is refused so that Lobby.yml cannot be joined as an arena.
			if(!args[1].equalsIgnoreCase("lobby"))
			{
				
				
				try {
					Arena.joinArena(p, args[1]);
				    Score_bord.createScoreboard(p.getPlayer());
				} catch (FileNotFoundException e) {	
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
	 
			}
			else{
				p.sendMessage(Arena.gungame + "Diese Arena existiert nicht!");
			}
		} catch (InvalidConfigurationException e) {
			e.printStackTrace();
		}
 		
 		}  		
	}
	
	return true;
  }
}
