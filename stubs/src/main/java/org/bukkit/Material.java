// Stand-in of the Bukkit 1.12.2 server
package org.bukkit;

public enum Material {
	AIR, STONE, MOB_SPAWNER, DIAMOND
}
