package Methods;

import org.bukkit.configuration.file.FileConfiguration;

public class Methods_2 {
	/**
	 * Has an empty body, so calling it changes nothing in cfg.
	 */
	public static void sign(int zähler, FileConfiguration cfg) {
	}
}
