// Stand-in of the Bukkit API: a copy of a block's state.
package org.bukkit.block;

import org.bukkit.Location;

public class BlockState {
	protected final Block block;

	public BlockState(Block block) {
		this.block = block;
	}

	public Location getLocation() {
		return block.getLocation();
	}
}
