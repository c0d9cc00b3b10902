/*
 * Holds one static method that takes an int counter and a configuration.
 */
package Methods;

import org.bukkit.configuration.file.FileConfiguration;

public class Methods {
	public static void sign(int zähler, FileConfiguration cfg) {
	}
}
