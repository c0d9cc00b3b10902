// Stand-in of the Bukkit API: a copy of a sign's lines, written back by update().
package org.bukkit.block;

public class Sign extends BlockState {
	private final String[] lines;

	public Sign(Block block) {
		super(block);
		lines = block.signLines.clone();
	}

	public String getLine(int index) {
		return lines[index];
	}

	public boolean update() {
		block.signLines = lines.clone();
		return true;
	}
}
