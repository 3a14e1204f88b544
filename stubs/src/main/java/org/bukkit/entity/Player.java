// Stand-in of the Bukkit 1.12.2 server
package org.bukkit.entity;

import java.util.Collection;
import java.util.Set;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public interface Player extends CommandSender, InventoryHolder {
	boolean isOp();

	void setOp(boolean value);

	void hidePlayer(Player player);

	void showPlayer(Player player);

	boolean canSee(Player player);

	PlayerInventory getInventory();

	Inventory getEnderChest();

	InventoryView openInventory(Inventory inventory);

	InventoryView openWorkbench(Location location, boolean force);

	InventoryView openEnchanting(Location location, boolean force);

	InventoryView getOpenInventory();

	Block getTargetBlock(Set<Material> transparent, int maxDistance);

	boolean addPotionEffect(PotionEffect effect);

	Collection<PotionEffect> getActivePotionEffects();

	void removePotionEffect(PotionEffectType type);

	boolean teleport(Location location);

	World getWorld();

	Location getLocation();

	boolean isFlying();

	void setFlying(boolean value);

	boolean getAllowFlight();

	void setAllowFlight(boolean flight);

	float getFallDistance();

	void setFallDistance(float distance);

	double getHealth();

	void setHealth(double health);

	GameMode getGameMode();

	void setGameMode(GameMode mode);

	int getFoodLevel();

	void setFoodLevel(int value);
}
