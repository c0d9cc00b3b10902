// Stand-in of the Bukkit API: a player's 36 slots; the first is held in hand.
package org.bukkit.inventory;

import java.util.Arrays;

public class PlayerInventory {
	private final ItemStack[] contents = new ItemStack[36];

	/** Puts each item into the first empty slot. */
	public void addItem(ItemStack... items) {
		for (ItemStack item : items) {
			for (int i = 0; i < contents.length; i++) {
				if (contents[i] == null) {
					contents[i] = item;
					break;
				}
			}
		}
	}

	public void clear() {
		Arrays.fill(contents, null);
	}

	public ItemStack getItemInHand() {
		return contents[0];
	}

	public ItemStack[] getContents() {
		return contents.clone();
	}
}
