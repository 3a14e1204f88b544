// Stand-in of the Bukkit 1.12.2 server
package org.bukkit.potion;

public abstract class PotionEffectType {
	public static final PotionEffectType INVISIBILITY = new PotionEffectType() {
	};
}
