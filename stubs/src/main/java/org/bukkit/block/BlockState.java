// Stand-in of the Bukkit API for running GunGame without a Minecraft server: a copy of a block's state.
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
