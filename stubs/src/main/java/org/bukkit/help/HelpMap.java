// Stand-in of the Bukkit API: the help topics by name, in any case.
package org.bukkit.help;

import java.util.Map;
import java.util.TreeMap;

public class HelpMap {
	private final Map<String, HelpTopic> topics = new TreeMap<String, HelpTopic>(String.CASE_INSENSITIVE_ORDER);

	public HelpTopic getHelpTopic(String topicName) {
		return topics.get(topicName);
	}

	public void addTopic(HelpTopic topic) {
		topics.put(topic.getName(), topic);
	}
}
