/*
 * Registers itself as both the plugin and an event listener, then serves every chat command from
 * one onCommand method. That method compares the command name against a series of blocks. Each
 * block checks a sessentials.<name> permission, often requires the sender to be a player, and then
 * acts on the sender or on one named online player. State is shared between commands and events
 * through two fields. The static globalmute flag is set by /globalmute and read by onChat, and the
 * vanished list is filled by /vanish and kept current by the join and quit handlers. Most replies
 * are read from config keys such as noPermission and have & colour codes translated before
 * sending.
 */
package me.drarefen.simpleessentials;

import java.util.ArrayList;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.CreatureSpawner;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_12_R1.entity.CraftPlayer;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Main extends JavaPlugin implements Listener {

	/**
	 * Public and static, so other classes can read it; within this class only Reload assigns it.
	 */
	public static Main plugin;

	/**
	 * Assigns the given instance to the static plugin field and does nothing else.
	 */
	public void Reload(Main instance) {
		plugin = instance;
	}

	public void onEnable() {
		// Writes the bundled config.yml to the data folder only when no file exists, so the
		// getString lookups in onCommand read from a file that is there.
		saveDefaultConfig();
		getConfig().options().copyDefaults(true);
		// Listeners :)
		new JoinListener(this);
		new QuitListener(this);
		new AntiCurseListener(this);
		// Only this class's own handlers for join, quit and chat are registered here; passing this
		// twice makes the plugin both the listener and its owner.
		PluginManager pm = getServer().getPluginManager();
		pm.registerEvents(this, this);
	}

	public void onDisable() {

	}

	private void registerConfig() {
		getConfig().options().copyDefaults(true);
		saveConfig();
	}

	/**
	 * hidePlayer in /vanish only reaches players who were online at that moment, so a player who
	 * joins later is hidden from every listed player here.
	 */
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent e) {
		for (Player p : vanished) {
			e.getPlayer().hidePlayer(p);
		}
	}

	@EventHandler
	public void onPlayerLeave(PlayerQuitEvent e) {
		// Dropping the quitting player keeps the list from holding Player objects of people who
		// are gone. Showing them to everyone first lets them rejoin out of the vanished list and
		// seen by those who stayed online.
		for (Player p : Bukkit.getServer().getOnlinePlayers()) {
			p.showPlayer(e.getPlayer());
		}
		vanished.remove(e.getPlayer());
	}

	/**
	 * Cancels the message before it reaches anyone while the mute is on, unless the sender holds
	 * the bypass permission; only the sender is told why.
	 */
	@EventHandler
	public void onChat(AsyncPlayerChatEvent e) {
		Player player = e.getPlayer();
		if ((!player.hasPermission("sessentials.globalmute.bypass")) && (globalmute == true)) {
			e.setCancelled(true);
			player.sendMessage(ChatColor.RED + "Global Chat is currently disabled!");

		}
	}
	/**
	 * Shared by /globalmute and onChat and starts false on each class load, so a mute does not
	 * outlast a server restart.
	 */
	public static boolean globalmute = false;
	/**
	 * Players hidden with /vanish, kept in order of vanishing; contains and remove match by Player
	 * equality, and onPlayerLeave drops entries when players quit.
	 */
	private ArrayList<Player> vanished = new ArrayList<Player>();

	/**
	 * The command names tested below are all distinct and compared ignoring case, so one call runs
	 * at most one block. Blocks that end without their own return fall past the remaining name
	 * tests to the final return. Every path returns true, so Bukkit never prints the usage text
	 * from the command definition.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// player is null when the sender is the console or a command block; where a block tests
		// sender instanceof Player, that test keeps this null away from the calls after it.
		Player player = sender instanceof Player ? (Player)sender : null;

		if(cmd.getName().equalsIgnoreCase("globalmute")) {
			if(!(sender.hasPermission("sessentials.globalmute"))) {
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("noPermission")));
				return true;
			}

			// Flips the flag and announces the new state to everyone; when the first test fails
			// the else-if always matches, so one of the two returns runs.
			if (globalmute == false) {
				Bukkit.broadcastMessage(ChatColor.RED + "" + ChatColor.BOLD + "Global chat has been disabled!");
				globalmute = true;
				return true;
			} else if (globalmute == true) {
				Bukkit.broadcastMessage(ChatColor.GREEN + "" + ChatColor.BOLD + "Global chat has been enabled!");
				globalmute = false;
				return true;
			}

		}

		if(cmd.getName().equalsIgnoreCase("invsee")) {

			if(!(sender.hasPermission("sessentials.invsee"))) {
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("noPermission")));
				return true;
			}

			if (!(sender instanceof Player)) {
				sender.sendMessage(ChatColor.RED + "Only player may execute this command.");
				return true;
			}

			if(args.length == 0) {
				player.sendMessage(ChatColor.RED + "You must specify a player!");
				return true;
			}

			if(args.length == 1) {
				boolean playerFound = false;
				// The scan only confirms that some online name equals args[0] ignoring case, for
				// example "steve" matches Steve; getPlayer then fetches that player and their
				// inventory opens in the sender's window.
				for(Player playerToInventory : Bukkit.getServer().getOnlinePlayers()) {
					if(playerToInventory.getName().equalsIgnoreCase(args[0])) {
						Player targetPlayer = Bukkit.getServer().getPlayer(args[0]);
						Inventory targetInv = targetPlayer.getInventory();
						player.openInventory(targetInv);
						player.sendMessage(ChatColor.GREEN + "You just opened " + ChatColor.WHITE + targetPlayer.getName() + ChatColor.GREEN + " inventory.");
						playerFound = true;
						break;
					}
				}
				if(!playerFound) {
					player.sendMessage(ChatColor.RED + "That player is not online!");
				}
			} else player.sendMessage(ChatColor.RED + "Usage: /invsee [player]");
		}

		if(cmd.getName().equalsIgnoreCase("spawnertype")) {

			if(!(sender.hasPermission("sessentials.spawnertype"))) {
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("noPermission")));
				return true;
			}

			if (!(sender instanceof Player)) {
				sender.sendMessage(ChatColor.RED + "Only player may execute this command.");
				return true;
			}

		         if(args.length == 0) {
		          player.sendMessage(ChatColor.RED + "You must specify the mob type!");
		          return true;

		         }
		        
		         EntityType type;
		        
		         try {
		          // valueOf needs the exact constant name, so the argument is upper-cased first:
		          // "zombie" becomes ZOMBIE and matches, while "zombi" throws
		          // IllegalArgumentException and is reported as invalid input.
		          type = EntityType.valueOf(args[0].toUpperCase());
		         } catch (Exception e) {
		          player.sendMessage(ChatColor.RED + "That is not a valid input!");
		          return true;
		         }
		        
		         // With a null set only air is looked through, so this returns the first non-air
		         // block within 10 blocks; the checks below reject anything that is not a spawner.
		         Block b = player.getTargetBlock(null, 10);  
		        
		         if(b == null) {
		          player.sendMessage(ChatColor.RED + "You are not looking at mob spawner!");
		          return true;
		         }
		        
		         if(!b.getType().equals(Material.MOB_SPAWNER)) {
		          player.sendMessage(ChatColor.RED + "You are not looking at mob spawner");
		          return true;
		         }
		        
		         // getState returns a snapshot of the block; setSpawnedType changes only that
		         // snapshot and update writes it back to the world, so both steps must run in this
		         // order.
		         CreatureSpawner s = (CreatureSpawner) b.getState();
		        
		         s.setSpawnedType(type);
		         s.update();
		         player.sendMessage(ChatColor.GREEN + "You set the spawner type to " + ChatColor.RESET + type.toString().toLowerCase());
		}

		if(cmd.getName().equalsIgnoreCase("vanish")) {

			if(!(sender.hasPermission("sessentials.vanish"))) {
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("noPermission")));
				return true;
			}

			if (!(sender instanceof Player)) {
				sender.sendMessage(ChatColor.RED + "Only player may execute this command.");
				return true;
			}

			// Membership in vanished decides the toggle: absent means vanish now. Every online
			// player, the sender included, gets hidePlayer; onPlayerJoin covers players who join
			// later.
			if(!vanished.contains(player)) {
				for(Player pl : Bukkit.getServer().getOnlinePlayers()) {
					pl.hidePlayer(player);
				}
				vanished.add(player);
				player.sendMessage(ChatColor.GREEN + "You have been vanished!");
				// Invisibility is added on top of hiding; 20000000 ticks at 20 per second is
				// 1000000 seconds, about eleven and a half days.
				player.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY , 20000000 , 2));
				return true;
			}
			// Unvanishing reverses the steps: the player is shown to everyone online and removed
			// from the list, and then their effects are cleared.
			for(Player pl : Bukkit.getServer().getOnlinePlayers()) {
				pl.showPlayer(player);
			}

			vanished.remove(player);
			player.sendMessage(ChatColor.GREEN + "You have been unvanished!");

			// Every active effect is removed, not only the invisibility added by vanish, so
			// effects from any other source end here too.
			for (PotionEffect effect : player.getActivePotionEffects()) {
				player.removePotionEffect(effect.getType());
			}

			return true;
		}

		if(cmd.getName().equalsIgnoreCase("ping")) {

			if(!(sender.hasPermission("sessentials.ping"))) {
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("noPermission")));
				return true;
			}

			if (!(sender instanceof Player)) {
				sender.sendMessage(ChatColor.RED + "Only player may execute this command!");
				return true;
			}

			// The value comes from the ping field of the server's internal player handle, reached
			// through the CraftPlayer class of the v1_12_R1 build, so this line is tied to that
			// server build.
			int ping = ((CraftPlayer) player).getHandle().ping;
			// The configured pingMessage is colour-translated, then a reset, the number and " ms"
			// follow; a ping of 45 ends the line with 45 ms.
			player.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("pingMessage")) + ChatColor.RESET + ping + ChatColor.WHITE + " ms");
		}

		if(cmd.getName().equalsIgnoreCase("twitter")) {

			if(!(sender.hasPermission("sessentials.twitter"))) {
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("noPermission")));
				return true;
			}

			// The two empty AQUA lines leave a blank line above and below the configured text;
			// website, teamspeak and discord below use the same framing.
			sender.sendMessage(ChatColor.AQUA + "");
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("twitterMessage")));
			sender.sendMessage(ChatColor.AQUA + "");
		}

		if(cmd.getName().equalsIgnoreCase("website")) {

			if(!(sender.hasPermission("sessentials.website"))) {
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("noPermission")));
				return true;
			}

			sender.sendMessage(ChatColor.AQUA + "");
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("websiteMessage")));
			sender.sendMessage(ChatColor.AQUA + "");
		}

		if(cmd.getName().equalsIgnoreCase("teamspeak")) {

			if(!(sender.hasPermission("sessentials.teamspeak"))) {
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("noPermission")));
				return true;
			}

			sender.sendMessage(ChatColor.AQUA + "");
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("teamspeakMessage")));
			sender.sendMessage(ChatColor.AQUA + "");
		}

		if(cmd.getName().equalsIgnoreCase("discord")) {

			if(!(sender.hasPermission("sessentials.discord"))) {
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("noPermission")));
				return true;
			} else {
				sender.sendMessage(ChatColor.AQUA + "");
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("discordMessage")));
				sender.sendMessage(ChatColor.AQUA + "");
			}
		}

		if(cmd.getName().equalsIgnoreCase("se-reload")) {

			if(!(sender.hasPermission("sessentials.reload"))) {
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("noPermission")));
				return true;
			}
			// reloadConfig re-reads config.yml from disk, so message keys edited while the server
			// runs take effect; reload-message is read after the reload, so its new text is the
			// one sent.
			this.reloadConfig();
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("reload-message")));
		}

		if(cmd.getName().equalsIgnoreCase("spawn")) {

			if(!(sender.hasPermission("sessentials.spawn"))) {
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("noPermission")));
				return true;
			}

			if (!(sender instanceof Player)) {
				sender.sendMessage(ChatColor.RED + "Only player may execute this command.");
				return true;
			}
			player.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("spawnMessage")));
			// Uses the spawn of the world the player is standing in, so each world keeps its own
			// spawn.
			player.teleport(player.getWorld().getSpawnLocation());
			return true;

		}

		if(cmd.getName().equalsIgnoreCase("setspawn")) {

			if(!(sender.hasPermission("sessentials.setspawn"))) {
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("noPermission")));
				return true;
			}
			if (!(sender instanceof Player)) {
				sender.sendMessage(ChatColor.RED + "Only player may execute this command.");
				return true;
			}
			World world = player.getWorld();
			Location loc = player.getLocation();
			player.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("spawnSet")));
			// Spawn goes one block above the block holding the player's feet: standing at 10.7,
			// 64.0, -4.2 gives block 10, 64, -5, because the block getters round down, and the
			// spawn becomes 10, 65, -5.
			world.setSpawnLocation(loc.getBlockX(), loc.getBlockY()+1, loc.getBlockZ());

		}

		if(cmd.getName().equalsIgnoreCase("broadcast")) {

			if(!(sender.hasPermission("sessentials.broadcast"))) {
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("noPermission")));
				return true;
			}

			if(args.length == 0) {
				sender.sendMessage(ChatColor.RED + "Usage: /broadcast [message]");
			}

			else if(args.length >= 1){

				String message = "";

				// Joins the arguments with single spaces. On the first part, message still holds
				// the empty literal it started with, so no space is added; later parts find a
				// newly built string and get a space first. Arguments Hello and &aall give Hello
				// &aall.
				for (String part : args) {
					if (!(message == "")) {
						message += " ";
					}
					message = message + part;

				}

				// Replacing & with § turns codes such as &a in the typed text into colours, shown
				// after the configured prefix, a reset and one space.
				Bukkit.getServer().broadcastMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("broadcastPrefix")) + ChatColor.RESET + " " + message.replace("&", "§")); 

				return true;
			}
		}

		if(cmd.getName().equalsIgnoreCase("fly")) {

			if(!(sender.hasPermission("sessentials.fly"))) {
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("noPermission")));
				return true;
			}

			if (!(sender instanceof Player)) {
				sender.sendMessage(ChatColor.RED + "Only player may execute this command.");
				return true;
			}

			// The toggle follows allowFlight, not isFlying, so a player who has landed with flight
			// on can still switch it off.
			if(player.getAllowFlight()) {
				player.setAllowFlight(false);
				player.setFlying(false);
				player.sendMessage(ChatColor.RED + "Flight has been disabled.");
				// Without this, switching flight off mid-air drops the player with normal fall
				// damage; starting the fall distance at -500 means the drop must cover about 500
				// blocks before the distance is positive again.
				player.setFallDistance(-500);
				return true;
			}
			player.setAllowFlight(true);
			player.setFlying(true);
			player.sendMessage(ChatColor.GREEN + "Flight has been enabled.");

			return true;
		}

		if(cmd.getName().equalsIgnoreCase("night")) {

			if(!(sender.hasPermission("sessentials.night"))) {
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("noPermission")));
				return true;
			}

			// The time is set in every loaded world, not only the sender's; it is an absolute tick
			// value, so running the command twice gives the same time.
			for(World world : Bukkit.getServer().getWorlds()) {
				world.setTime(13000);
			}
			sender.sendMessage(ChatColor.GREEN + "Time set to night.");
		}

		if(cmd.getName().equalsIgnoreCase("day")) {

			if(!(sender.hasPermission("sessentials.day"))) {
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("noPermission")));
				return true;
			}

			for(World world : Bukkit.getServer().getWorlds()) {
				world.setTime(1000);
			}
			sender.sendMessage(ChatColor.GREEN + "Time set to day.");
		}

		if(cmd.getName().equalsIgnoreCase("clearchat")) {

			if(!(sender.hasPermission("sessentials.clearchat"))) {
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("noPermission")));
				return true;
			}

			// 150 empty lines push earlier chat out of the visible area for every online player
			// before the notice appears.
			for(int x = 0; x < 150; x++) {
				Bukkit.broadcastMessage("");
			}
			// <player> in clearchatMessage becomes the sender's name before colour codes are
			// translated, so the name can sit inside coloured text.
			Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("clearchatMessage").replace("<player>", sender.getName())));
		}

		if(cmd.getName().equalsIgnoreCase("hurt")) {

			if(!(sender.hasPermission("sessentials.hurt"))) {
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("noPermission")));
				return true;
			}

			if(args.length == 0) {
				// setHealth sets an absolute value: a player on 20 drops to 10, while a player on
				// 4 is raised to 10.
				player.setHealth(10);
				player.sendMessage(ChatColor.GREEN + "You just hurted yourself");
			} else {
				boolean playerFound = false;

				// One argument targets an online player whose name equals it ignoring case, found
				// by scanning all online players; more arguments print usage.
				if(args.length == 1) {

					for(Player playerToHurt : Bukkit.getServer().getOnlinePlayers()) {
						if(playerToHurt.getName().equalsIgnoreCase(args[0])) {
							playerToHurt.setHealth(10);
							playerToHurt.sendMessage(ChatColor.RED + "You just hurted by" + sender.getName());
							playerFound = true;
							break;	
						}
					}
					if(!playerFound) {
						sender.sendMessage(ChatColor.RED + "That player is not online.");

					}
					return true;	
				}else {
					sender.sendMessage(ChatColor.RED + "Usage: /hurt [player]");
				}
				return true;
			}
		}

		if(cmd.getName().equalsIgnoreCase("kill")) {

			if(!(sender.hasPermission("sessentials.kill"))) {
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("noPermission")));
				return true;
			}

			if(args.length == 0) {
				// Health 0 kills the player outright; kill with one argument below does the same
				// to a named online player.
				player.setHealth(0);
				player.sendMessage(ChatColor.GREEN + "You just killed yourself");
			} else {
				boolean playerFound = false;

				if(args.length == 1) {

					for(Player playerToKill : Bukkit.getServer().getOnlinePlayers()) {
						if(playerToKill.getName().equalsIgnoreCase(args[0])) {
							playerToKill.setHealth(0);
							playerToKill.sendMessage(ChatColor.RED + "You just killed by" + sender.getName());
							playerFound = true;
							break;	
						}
					}
					if(!playerFound) {
						sender.sendMessage(ChatColor.RED + "That player is not online.");

					}
					return true;	
				}else {
					sender.sendMessage(ChatColor.RED + "Usage: /kill [player]");
				}
				return true;
			}
		}

		if(cmd.getName().equalsIgnoreCase("enderchest")){

			if(!(sender.hasPermission("sessentials.enderchest"))) {
				sender.sendMessage(ChatColor.RED + "You don't have permission to execute this command!");
				return true;
			}

			if (!(sender instanceof Player)) {
				sender.sendMessage(ChatColor.RED + "Only player may execute the command.");
				return true;
			}

			// No argument opens the sender's own ender chest; one argument opens the named
			// player's, and getPlayer returning null means no online player matched.
			if(args.length == 0){
				player.openInventory(player.getEnderChest());
				player.sendMessage(ChatColor.GREEN + "You just opened your enderchest.");

				return true;
			}

			if(args.length == 1) {
				Player target = Bukkit.getServer().getPlayer(args[0]);
				if(target == null){
					player.sendMessage(ChatColor.RED + args[0] + " is not online.");
					return true;
				}
				player.openInventory(target.getEnderChest());
				player.sendMessage(ChatColor.GREEN + "You just opened " + ChatColor.WHITE + target.getName() + ChatColor.GREEN + "enderchest");
				return true;
			}
		}

		if(cmd.getName().equalsIgnoreCase("workbench")) {

			if(!(sender.hasPermission("sessentials.workbench"))) {
				sender.sendMessage(ChatColor.RED + "You don't have permission to execute this command!");
				return true;
			}

			// A null location means the player's own location, and force true opens the crafting
			// window even though no crafting table stands there.
			player.openWorkbench(null, true);
			player.sendMessage(ChatColor.GREEN + "You just opened workbench");
		}

		if(cmd.getName().equalsIgnoreCase("anvil")) {

			if(!(sender.hasPermission("sessentials.anvil"))) {
				sender.sendMessage(ChatColor.RED + "You don't have permission to execute this command!");
				return true;
			}

			// The anvil inventory is newly created with the player as holder and is not tied to
			// any anvil block.
			Inventory anvil = Bukkit.createInventory(player, InventoryType.ANVIL);
			player.openInventory(anvil);
			player.sendMessage(ChatColor.GREEN + "You just opened anvil");

		}

		if(cmd.getName().equalsIgnoreCase("enchantmenttable")) {

			if(!(sender.hasPermission("sessentials.enchantmenttable"))) {
				sender.sendMessage(ChatColor.RED + "You don't have permission to execute this command!");
				return true;
			}

			// As with workbench, a null location falls back to the player's position and force
			// true opens the window with no table block present.
			player.openEnchanting(null, true);
			player.sendMessage(ChatColor.GREEN + "You just opened enchantment table");

		}

		if(cmd.getName().equalsIgnoreCase("tphere")) {

			Player target;

			if(!(sender.hasPermission("sessentials.tphere"))) {
				sender.sendMessage(ChatColor.RED + "You don't have permission to execute this command!");
				return true;
			} else {
				if(args.length == 0) {
					sender.sendMessage(ChatColor.RED + "Usage: /tphere [player]");
					return true;
				}

				// getPlayer returns null when no online player matches, which the next check turns
				// into a not-online reply.
				target = Bukkit.getServer().getPlayer(args[0]);

				if(target == null) {
					sender.sendMessage(ChatColor.RED + args[0] + " is not online.");
					return true;
				}
				// The named player is moved to the sender's location; /tp below moves the sender
				// to the named player instead.
				target.teleport(player.getLocation());
				player.sendMessage(ChatColor.WHITE + "You just teleported " + ChatColor.GREEN + target.getName() + ChatColor.WHITE + " to your location.");
				return true;
			}
		}

		if(cmd.getName().equalsIgnoreCase("tp")) {
			if(!(sender.hasPermission("sessentials.tp"))) {
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("noPermission")));
				return true;
			}
			if(args.length == 0) {
				sender.sendMessage(ChatColor.RED + "Usage: /tp [player]");
				return true;
			}

			Player target = Bukkit.getServer().getPlayer(args[0]);

			if(target == null) {
				sender.sendMessage(ChatColor.RED + args[0] + " is not online.");
				return true;
			}

			// The sender is moved to the target's current location, so the two end up in the same
			// place, in whichever world the target is in.
			player.teleport(target.getLocation());
			player.sendMessage(ChatColor.WHITE + "You just teleported to " + ChatColor.GREEN + target.getName());
			return true;
		}

		if(cmd.getName().equalsIgnoreCase("gmsp")) {
			if(!(sender.hasPermission("sessentials.gmsp"))) {
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("noPermission")));
				return true;
			}

			// gmsp, gma, gms and gmc share this shape. With no argument the sender's own mode
			// changes; with one argument a named online player's mode changes, and only that
			// player is told; with more arguments the usage is printed.
			if(args.length == 0) {

				player.setGameMode(GameMode.SPECTATOR);
				player.sendMessage(ChatColor.WHITE + "Gamemode changed to " + ChatColor.GREEN + "SPECTATOR");

			} else if(args.length == 1) {
				boolean playerFound = false;

				for(Player playerToSpectator : Bukkit.getServer().getOnlinePlayers()) {
					if(playerToSpectator.getName().equalsIgnoreCase(args[0])) {
						playerToSpectator.setGameMode(GameMode.SPECTATOR);
						playerToSpectator.sendMessage(ChatColor.WHITE + "Your gamemode has been changed to " + ChatColor.GREEN + "SPECTATOR");
						playerFound = true;
						break;
					}
				}
				if(!playerFound) {
					sender.sendMessage(ChatColor.RED + "That player is not online.");
				}
				return true;
			} else sender.sendMessage(ChatColor.RED + "Usage: /gmsp [player]");
			return true;
		}

		if(cmd.getName().equalsIgnoreCase("gma")) {
			if(!(sender.hasPermission("sessentials.gma"))) {
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("noPermission")));
				return true;
			}

			if(args.length == 0) {

				player.setGameMode(GameMode.ADVENTURE);
				player.sendMessage(ChatColor.WHITE + "Gamemode changed to " + ChatColor.GREEN + "ADVENTURE");

			} else if(args.length == 1) {
				boolean playerFound = false;

				for(Player playerToAdventure : Bukkit.getServer().getOnlinePlayers()) {
					if(playerToAdventure.getName().equalsIgnoreCase(args[0])) {
						playerToAdventure.setGameMode(GameMode.ADVENTURE);
						playerToAdventure.sendMessage(ChatColor.WHITE + "Your gamemode has been changed to " + ChatColor.GREEN + "ADVENTURE");
						playerFound = true;
						break;
					}
				}
				if(!playerFound) {
					sender.sendMessage(ChatColor.RED + "That player is not online.");
				}
				return true;
			} else sender.sendMessage(ChatColor.RED + "Usage: /gma [player]");
			return true;
		}

		if(cmd.getName().equalsIgnoreCase("clearinventory")) {
			if(!(sender.hasPermission("sessentials.clearinventory"))) {
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("noPermission")));
				return true;
			}

			// With no argument the sender's inventory is emptied; with one, a named online
			// player's. The ender chest is a separate inventory and is left as it is.
			if(args.length == 0) {

				player.getInventory().clear();
				player.sendMessage(ChatColor.GREEN + "Your inventory has just been cleared.");

			} else if(args.length == 1) {
				boolean playerFound = false;

				for(Player playerToCleared : Bukkit.getServer().getOnlinePlayers()) {
					if(playerToCleared.getName().equalsIgnoreCase(args[0])) {
						playerToCleared.getInventory().clear();
						playerToCleared.sendMessage(ChatColor.GREEN + "Your inventory has just been cleared");
						playerFound = true;
						break;
					}
				}
				if(!playerFound) {
					sender.sendMessage(ChatColor.RED + "That player is not online.");
				}
				return true;
			} else sender.sendMessage(ChatColor.RED + "Usage: /clearinventory [player]");
			return true;
		}

		if(cmd.getName().equalsIgnoreCase("gms")) {
			if(!(sender.hasPermission("sessentials.gms"))) {
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("noPermission")));
				return true;
			}

			if(args.length == 0) {

				player.setGameMode(GameMode.SURVIVAL);
				player.sendMessage(ChatColor.WHITE + "Gamemode changed to " + ChatColor.GREEN + "SURVIVAL");

			} else if(args.length == 1) {
				boolean playerFound = false;

				for(Player playerToSurvival : Bukkit.getServer().getOnlinePlayers()) {
					if(playerToSurvival.getName().equalsIgnoreCase(args[0])) {
						playerToSurvival.setGameMode(GameMode.SURVIVAL);
						playerToSurvival.sendMessage(ChatColor.WHITE + "Your gamemode has been changed to " + ChatColor.GREEN + "SURVIVAL");
						playerFound = true;
						break;
					}
				}
				if(!playerFound) {
					sender.sendMessage(ChatColor.RED + "That player is not online.");
				}
				return true;
			} else sender.sendMessage(ChatColor.RED + "Usage: /gms [player]");
			return true;
		}

		if(cmd.getName().equalsIgnoreCase("gmc")) {
			if(!(sender.hasPermission("sessentials.gmc"))) {
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("noPermission")));
				return true;
			}

			if(args.length == 0) {

				player.setGameMode(GameMode.CREATIVE);
				player.sendMessage(ChatColor.WHITE + "Gamemode changed to " + ChatColor.GREEN + "CREATIVE");

			} else if(args.length == 1) {
				boolean playerFound = false;

				for(Player playerToCreative : Bukkit.getServer().getOnlinePlayers()) {
					if(playerToCreative.getName().equalsIgnoreCase(args[0])) {
						playerToCreative.setGameMode(GameMode.CREATIVE);
						playerToCreative.sendMessage(ChatColor.WHITE + "Your gamemode has been changed to " + ChatColor.GREEN + "CREATIVE");
						playerFound = true;
						break;
					}
				}
				if(!playerFound) {
					sender.sendMessage(ChatColor.RED + "That player is not online.");
				}
				return true;
			} else sender.sendMessage(ChatColor.RED + "Usage: /gmc [player]");
			return true;
		}

		if(cmd.getName().equalsIgnoreCase("feed")) {
			if(!(sender.hasPermission("sessentials.feed"))) {
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("noPermission")));
				return true;
			}

			if(args.length == 0) {
				// 20 is a full food bar; only the food level is set and saturation is left as it
				// was.
				player.setFoodLevel(20);
				player.sendMessage(ChatColor.GREEN + "Your apetite was sated");
			} else {
				boolean playerFound = false;

				if(args.length == 1) {

					for(Player playerToFeed : Bukkit.getServer().getOnlinePlayers()) {
						if(playerToFeed.getName().equalsIgnoreCase(args[0])) {
							playerToFeed.setFoodLevel(20);
							playerToFeed.sendMessage(ChatColor.GREEN + "Your apetite has been sated.");
							playerFound = true;
							break;
						}
					}
					if(!playerFound) {
						sender.sendMessage(ChatColor.RED + "That player is not online.");
					}
					return true;
				} else sender.sendMessage(ChatColor.RED + "Usage: /feed [player]");
				return true;
			}
		}

		if(cmd.getName().equalsIgnoreCase("heal")) {

			if(!(sender.hasPermission("sessentials.heal"))) {
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("noPermission")));
				return true;
			}

			if(args.length == 0) {
				// Health is set to 20 rather than increased by it, so any player below 20 ends at
				// exactly 20.
				player.setHealth(20);
				player.sendMessage(ChatColor.GREEN + "You have been healed yourself!");
				return true;
			} else if(args.length == 1) {
				boolean playerFound = false;
				for(Player playerToHeal : Bukkit.getServer().getOnlinePlayers()) {
					if(playerToHeal.getName().equalsIgnoreCase(args[0])) {
						playerToHeal.setHealth(20);
						playerToHeal.sendMessage(ChatColor.GREEN + "You have been healed.");
						playerFound = true;
						break;
					}
				}
				if(!playerFound) {
					sender.sendMessage(ChatColor.RED + "That player is not online.");
				}
				return true;
			} else sender.sendMessage(ChatColor.RED + "Usage: /heal [player]");

			return true;
		}
		// Reached by blocks that finish without a return of their own and by command names that
		// match no block; true tells Bukkit the command was handled.
		return true;
	}
	
}
