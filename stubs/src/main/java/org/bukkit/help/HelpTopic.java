// Stand-in of the Bukkit API: a help topic, such as "/gg".
package org.bukkit.help;

public class HelpTopic {
	private final String name;

	public HelpTopic(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
