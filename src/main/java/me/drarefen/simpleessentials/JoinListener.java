/*
 * Replaces the server's join announcement with the configured joinMessage, with & color codes
 * turned into real ones, whenever a player joins; creating the listener registers it with the
 * plugin manager, so each instance handles events.
 */
package me.drarefen.simpleessentials;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class JoinListener implements Listener {

	private Main plugin;

	public JoinListener(Main plugin) {
		this.plugin = plugin;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}

	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		// <player> in the configured message is replaced with the joining player's name.
		e.setJoinMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("joinMessage").replace("<player>", e.getPlayer().getName())));
	}
}
