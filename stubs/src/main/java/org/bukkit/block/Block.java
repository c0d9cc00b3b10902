// Stand-in of the Bukkit API: a block; it is a sign when it holds sign lines.
package org.bukkit.block;

import org.bukkit.Location;

public class Block {
	private final Location location;
	/** The sign's four lines, or null when the block is no sign. */
	public String[] signLines;

	public Block(Location location) {
		this.location = location;
	}

	public Location getLocation() {
		return location.clone();
	}

	/** A copy of the block's state, a Sign for a sign. */
	public BlockState getState() {
		return signLines == null ? new BlockState(this) : new Sign(this);
	}
}
