// Stand-in of the Bukkit 1.12.2 server
package org.bukkit.inventory;

import java.util.HashMap;
import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryType;

public interface Inventory {
	InventoryType getType();

	InventoryHolder getHolder();

	void clear();

	HashMap<Integer, ItemStack> addItem(ItemStack... items);

	boolean contains(Material material);
}
