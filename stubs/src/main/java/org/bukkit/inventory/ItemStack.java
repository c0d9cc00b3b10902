// Stand-in of the Bukkit API: a stack of items.
package org.bukkit.inventory;

import org.bukkit.Material;

/**
 * Unlike Bukkit's, type and amount lack getters here.
 */
public class ItemStack {
	private final Material type;
	private final int amount;
	private short durability;

	public ItemStack(Material type, int amount) {
		this.type = type;
		this.amount = amount;
	}

	public short getDurability() {
		return durability;
	}

	public void setDurability(short durability) {
		this.durability = durability;
	}

	@Override
	public String toString() {
		return amount + " " + type + " durability " + durability;
	}
}
