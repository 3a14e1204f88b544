// Stand-in of the Bukkit 1.12.2 server: a world of blocks, AIR unless set
package org.bukkit.craftbukkit.v1_12_R1;

import java.util.HashMap;
import java.util.Map;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Block;

public class CraftWorld implements World {
	private final String name;
	private final Map<String, Block> blocks = new HashMap<>();
	private Location spawn = new Location(this, 0, 64, 0, 0, 0);
	private long time;

	public CraftWorld(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Location getSpawnLocation() {
		return spawn;
	}

	public boolean setSpawnLocation(int x, int y, int z) {
		spawn = new Location(this, x, y, z, 0, 0);
		return true;
	}

	public long getTime() {
		return time;
	}

	/**
	 * Stored unwrapped; Bukkit's getTime returns the time of day, 0 to 23999.
	 */
	public void setTime(long time) {
		this.time = time;
	}

	public Block getBlockAt(int x, int y, int z) {
		return blocks.computeIfAbsent(x + " " + y + " " + z, key -> new CraftBlock());
	}
}
