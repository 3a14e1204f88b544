// Stand-in of the Bukkit 1.12.2 server
package org.bukkit.inventory;

public interface PlayerInventory extends Inventory {
}
