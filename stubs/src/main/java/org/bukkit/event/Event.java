// Stand-in of the Bukkit API: something that happened, sent to the listeners.
package org.bukkit.event;

public abstract class Event {
}
