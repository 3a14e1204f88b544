// Stand-in of the Bukkit 1.12.2 server
package org.bukkit.event.inventory;

public enum InventoryType {
	PLAYER, ENDER_CHEST, WORKBENCH, ENCHANTING, ANVIL
}
