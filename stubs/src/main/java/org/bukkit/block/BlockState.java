// Stand-in of the Bukkit 1.12.2 server
package org.bukkit.block;

import org.bukkit.Material;

public interface BlockState {
	Material getType();

	boolean update();
}
