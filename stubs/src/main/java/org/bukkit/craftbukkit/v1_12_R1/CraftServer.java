// Stand-in of the Bukkit 1.12.2 server: loads the plugin from plugin.yml, runs its commands and events
package org.bukkit.craftbukkit.v1_12_R1;

import java.io.File;
import java.lang.reflect.Method;
import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import net.md_5.bungee.api.ChatColor;
import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_12_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class CraftServer implements Server, PluginManager {
	public final CommandSender console = new CommandSender() {
		public void sendMessage(String message) {
			print("console", message);
		}

		public String getName() {
			return "CONSOLE";
		}

		public boolean hasPermission(String name) {
			return true;
		}
	};
	private final Consumer<String> out;
	private final List<World> worlds = Arrays.asList(new CraftWorld("world"), new CraftWorld("world_nether"));
	private final List<Player> online = new ArrayList<>();
	private final List<SimpleEntry<Listener, Method>> handlers = new ArrayList<>();
	private final Map<String, Object> description;
	private final String name;
	private final JavaPlugin plugin;

	@SuppressWarnings("unchecked")
	public CraftServer(File pluginsFolder, Consumer<String> out) throws ReflectiveOperationException {
		this.out = out;
		Bukkit.setServer(this);
		description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
		name = (String) description.get("name");
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, new File(pluginsFolder, name));
		print(name, "Enabling " + name + " v" + description.get("version"));
		plugin.onEnable();
	}

	public void disable() {
		print(name, "Disabling " + name);
		plugin.onDisable();
	}

	public void print(String name, String message) {
		out.accept("[" + name + "] " + message);
	}

	public PluginManager getPluginManager() {
		return this;
	}

	public Collection<? extends Player> getOnlinePlayers() {
		return new ArrayList<>(online);
	}

	/**
	 * Several prefix matches give null here; Bukkit picks the name closest in length, so "bo" with
	 * Bob and Bobby online gives Bob there.
	 */
	public Player getPlayer(String name) {
		List<Player> matches = new ArrayList<>();
		for (Player player : online) {
			if (player.getName().equalsIgnoreCase(name)) {
				return player;
			}
			if (player.getName().toLowerCase().startsWith(name.toLowerCase())) {
				matches.add(player);
			}
		}
		return matches.size() == 1 ? matches.get(0) : null;
	}

	public List<World> getWorlds() {
		return worlds;
	}

	public int broadcastMessage(String message) {
		for (Player player : online) {
			player.sendMessage(message);
		}
		console.sendMessage(message);
		return online.size();
	}

	/**
	 * Ignores the plugin argument and handler priorities; handlers run in registration order.
	 */
	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class)) {
				handlers.add(new SimpleEntry<>(listener, method));
			}
		}
	}

	public void callEvent(Event event) {
		for (SimpleEntry<Listener, Method> handler : handlers) {
			if (handler.getValue().getParameterTypes()[0].isInstance(event)) {
				try {
					// Handler exceptions escape wrapped here; Bukkit logs them and calls the
					// remaining handlers.
					handler.getValue().invoke(handler.getKey(), event);
				} catch (ReflectiveOperationException e) {
					throw new IllegalStateException(e);
				}
			}
		}
	}

	public void join(String name) {
		CraftPlayer player = new CraftPlayer(this, name, worlds.get(0).getSpawnLocation());
		online.add(player);
		PlayerJoinEvent event = new PlayerJoinEvent(player, ChatColor.YELLOW + name + " joined the game");
		callEvent(event);
		if (event.getJoinMessage() != null) {
			broadcastMessage(event.getJoinMessage());
		}
	}

	public void quit(Player player) {
		PlayerQuitEvent event = new PlayerQuitEvent(player, ChatColor.YELLOW + player.getName() + " left the game");
		callEvent(event);
		if (event.getQuitMessage() != null) {
			broadcastMessage(event.getQuitMessage());
		}
		online.remove(player);
	}

	public void chat(Player player, String message) {
		AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, message);
		callEvent(event);
		if (!event.isCancelled()) {
			// Sends the original text to everyone online, so listener changes to the message,
			// format or recipients don't apply as in Bukkit.
			broadcastMessage("<" + player.getName() + "> " + message);
		}
	}

	public void dispatch(CommandSender sender, String line) {
		String[] words = line.split(" ");
		String name = words[0].toLowerCase();
		if (!((Map<?, ?>) description.get("commands")).containsKey(name)) {
			sender.sendMessage("Unknown command");
			return;
		}
		plugin.onCommand(sender, new Command(name) {
		}, words[0], Arrays.copyOfRange(words, 1, words.length));
	}
}
