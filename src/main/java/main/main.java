/*
 * Bukkit plugin entry point that, when enabled, writes a default config entry, binds three
 * commands to executors and registers event listeners. Config setup runs before command and
 * listener registration.
 */
package main;

import Listener.GameListener;

import Scoreboard.Scoreboard_Listener;

import Sign.Schilder;

import arena.ArenaCommandExecutor;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.Listener;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class main extends JavaPlugin implements Listener {

	

	public void onEnable() {
		LoadConfig();
		// Rereads config.yml from disk after LoadConfig saved it, so later getConfig calls reflect
		// the file.
		reloadConfig();
		// getCommand returns null for commands not declared in plugin.yml, which would throw here;
		// each command gets its own executor instance.
		this.getCommand("gg").setExecutor(new ArenaCommandExecutor());
		this.getCommand("gungame").setExecutor(new ArenaCommandExecutor());
		this.getCommand("friend").setExecutor(new ArenaCommandExecutor());
		getServer().getPluginManager().registerEvents(this, this);

		System.out
				.println("----------------------------->[Gun-Game An]<-----------------------------");

		System.out.println("===[Programmiert von ExampleDev]===");

		PluginManager pm = getServer().getPluginManager();
		pm.registerEvents(new GameListener(), this);
		pm.registerEvents(new Schilder(), this);
		pm.registerEvents(new Scoreboard_Listener(), this);
	}

	private void LoadConfig() {
		String Comming = "Config.Config";
		getConfig()
				.addDefault(Comming,
						"Eine config.yml ist in arbeit bitte habe geduld :)");

		FileConfiguration cfg = getConfig();
		// With copyDefaults enabled, saveConfig writes the default into config.yml only when the
		// key is absent, keeping existing values.
		cfg.options().copyDefaults(true);
		saveConfig();
	}
}
