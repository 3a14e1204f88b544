// Stand-in of the Bukkit 1.12.2 server
package org.bukkit;

import org.bukkit.block.Block;

public interface World {
	String getName();

	Location getSpawnLocation();

	boolean setSpawnLocation(int x, int y, int z);

	long getTime();

	void setTime(long time);

	Block getBlockAt(int x, int y, int z);
}
