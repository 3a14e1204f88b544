// Stand-in of the Bukkit 1.12.2 server: an inventory of any type
package org.bukkit.craftbukkit.v1_12_R1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class CraftInventory implements Inventory {
	private final InventoryType type;
	private final InventoryHolder holder;
	private final List<ItemStack> items = new ArrayList<>();

	public CraftInventory(InventoryType type, InventoryHolder holder) {
		this.type = type;
		this.holder = holder;
	}

	public InventoryType getType() {
		return type;
	}

	public InventoryHolder getHolder() {
		return holder;
	}

	public void clear() {
		items.clear();
	}

	/**
	 * Appends each stack without slot limit or merging, always returning an empty map; Bukkit
	 * returns what didn't fit.
	 */
	public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
		for (ItemStack item : items) {
			this.items.add(item);
		}
		return new HashMap<>();
	}

	public boolean contains(Material material) {
		for (ItemStack item : items) {
			if (item.getType() == material) {
				return true;
			}
		}
		return false;
	}

	public static class CraftPlayerInventory extends CraftInventory implements PlayerInventory {
		public CraftPlayerInventory(InventoryHolder holder) {
			super(InventoryType.PLAYER, holder);
		}
	}
}
