// Stand-in of the Bukkit API: anything in a world that can be hit.
package org.bukkit.entity;

public interface Entity {
}
