// Stand-in of the Bukkit 1.12.2 server
package org.bukkit.entity;

public enum EntityType {
	BAT, BLAZE, CAVE_SPIDER, CHICKEN, COW, CREEPER, ENDERMAN, PIG, SHEEP, SKELETON, SPIDER, WITCH, ZOMBIE
}
