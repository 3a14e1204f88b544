package me.drarefen.simpleessentials;

import java.util.List;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class AntiCurseListener implements Listener {

	private Main plugin;

	public AntiCurseListener(Main plugin) {
		this.plugin = plugin;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}

	/**
	 * The message is split on everything that isn't a letter or digit, and each word is compared
	 * with the configured curse words without case. One match cancels the whole message.
	 */
	@EventHandler
	public void onChat(AsyncPlayerChatEvent e) {
		List<String> curseWords = plugin.getConfig().getStringList("curseWords");
		for (String word : e.getMessage().split("[^\\p{L}\\p{N}]+")) {
			for (String curse : curseWords) {
				if (word.equalsIgnoreCase(curse)) {
					e.setCancelled(true);
					e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("antiCurseMessage")));
					return;
				}
			}
		}
	}
}
