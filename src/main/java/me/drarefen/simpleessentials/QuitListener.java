/*
 * Replaces the server's leave announcement with the configured quitMessage, with & color codes
 * turned into real ones, whenever a player quits; creating the listener registers it with the
 * plugin manager, so each instance handles events.
 */
package me.drarefen.simpleessentials;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class QuitListener implements Listener {

	private Main plugin;

	public QuitListener(Main plugin) {
		this.plugin = plugin;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}

	@EventHandler
	public void onQuit(PlayerQuitEvent e) {
		// <player> in the configured message is replaced with the quitting player's name.
		e.setQuitMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("quitMessage").replace("<player>", e.getPlayer().getName())));
	}
}
