/*
 * Runs the plugin end to end on the stub server: each test types host lines, such as a player
 * joining or moving, a block being placed, or a sender issuing a slash command or chat text, then
 * checks what each recipient was told and the resulting player, world or inventory state. Before
 * every test a fresh server in a temporary plugins folder enables the plugin, Alice joins as op
 * and Bob as a plain player, and the output is cleared.
 */
package me.drarefen.simpleessentials;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;
import net.md_5.bungee.api.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.CreatureSpawner;
import org.bukkit.craftbukkit.v1_12_R1.CraftServer;
import org.bukkit.craftbukkit.v1_12_R1.ExampleHost;
import org.bukkit.craftbukkit.v1_12_R1.entity.CraftPlayer;
import org.bukkit.entity.EntityType;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MainTest {
	/**
	 * A new empty folder per test serves as the plugins folder; the plugin's files go in its
	 * SimpleEssentials subfolder.
	 */
	@TempDir
	File plugins;
	/**
	 * Every printed line, in order, as "[recipient] message"; a second server built in a test
	 * writes here too.
	 */
	final List<String> out = new ArrayList<>();
	CraftServer server;
	CraftPlayer alice, bob;

	@BeforeEach
	void start() throws Exception {
		server = new CraftServer(plugins, out::add);
		type("join Alice", "op Alice", "join Bob");
		alice = player("Alice");
		bob = player("Bob");
		// Drops the join notices so said() lists start with the test's own output.
		out.clear();
	}

	void type(String... lines) {
		for (String line : lines) {
			// The first word picks a host action (join, quit, op, move, block) or the sender, a
			// player name or console; the rest is a /command or chat.
			ExampleHost.type(server, line);
		}
	}

	CraftPlayer player(String name) {
		// Exact names match in any case, prefixes only when one online player has them; otherwise
		// null.
		return (CraftPlayer) server.getPlayer(name);
	}

	List<String> said(String name) {
		// Cuts the "[name] " prefix, name length plus 3 for brackets and space, then strips color
		// codes: "[Bob] §ahi" gives "hi".
		return out.stream().filter(line -> line.startsWith("[" + name + "] ")).map(line -> ChatColor.stripColor(line.substring(name.length() + 3))).collect(Collectors.toList());
	}

	Inventory open(CraftPlayer player) {
		return player.getOpenInventory().getTopInventory();
	}

	File config() {
		return new File(plugins, "SimpleEssentials/config.yml");
	}

	@Test
	void enableWritesConfigButKeepsAnEditedOne() throws Exception {
		assertTrue(config().length() > 0);
		Files.write(config().toPath(), "pingMessage: 'Pong '".getBytes(StandardCharsets.UTF_8));
		server = new CraftServer(plugins, out::add);
		type("join Alice", "op Alice", "Alice /ping");
		// The second enable kept the edited file.
		assertEquals("pingMessage: 'Pong '", new String(Files.readAllBytes(config().toPath()), StandardCharsets.UTF_8));
		// Index 0 is Alice's join notice; the edited text is what starts the reply.
		assertEquals("Pong 0 ms", said("Alice").get(1));
	}

	@Test
	void globalMuteCancelsChatOnceUnlessBypassedAndLiftsOnSecondCall() throws Exception {
		type("join Carol");
		player("Carol").permissions.add("sessentials.globalmute.bypass");
		out.clear();
		type("Bob /globalmute", "Alice /globalmute", "Bob hi", "Carol hey");
		// Bob isn't op, so his toggle is refused, and only his own chat is blocked.
		assertEquals(Arrays.asList("You don't have permission to execute this command!", "Global chat has been disabled!", "Global Chat is currently disabled!", "<Carol> hey"), said("Bob"));
		type("Alice /globalmute", "Bob hi");
		// Index 3 needs exactly one line from the second toggle, after the disable notice and
		// Carol's chat.
		assertEquals("<Bob> hi", said("Alice").get(3));
	}

	@Test
	void inventoriesOpen() {
		type("Alice /invsee bob");
		assertSame(bob.getInventory(), open(alice));
		type("Alice /enderchest");
		assertSame(alice.getEnderChest(), open(alice));
		type("Alice /enderchest bo");
		assertSame(bob.getEnderChest(), open(alice));
		type("Alice /workbench");
		assertEquals(InventoryType.WORKBENCH, open(alice).getType());
		type("Alice /anvil");
		assertEquals(InventoryType.ANVIL, open(alice).getType());
		type("Alice /enchantmenttable");
		assertEquals(InventoryType.ENCHANTING, open(alice).getType());
		assertEquals(alice, open(alice).getHolder());
	}

	@Test
	void playerNamesAndUsage() {
		// /invsee and /heal reject the prefix bo that /enderchest and /tp accept; a second name
		// gives the usage line.
		type("Alice /invsee bo", "Alice /invsee", "Alice /invsee Bob Bob", "Alice /enderchest Zed", "Alice /tp", "Alice /heal bo", "Alice /heal Bob Bob");
		assertEquals(Arrays.asList("That player is not online!", "You must specify a player!", "Usage: /invsee [player]", "Zed is not online.", "Usage: /tp [player]", "That player is not online.", "Usage: /heal [player]"), said("Alice"));
		type("console /invsee Bob", "console /spawn", "console /vanish");
		// subList(3, 8) below skips these three refusals.
		assertEquals(Collections.nCopies(3, "Only player may execute this command."), said("console"));
		type("console /tp", "console /tphere Zed", "console /broadcast", "console /gmc Zed", "console /feed Bob Bob");
		assertEquals(Arrays.asList("Usage: /tp [player]", "Zed is not online.", "Usage: /broadcast [message]", "That player is not online.", "Usage: /feed [player]"), said("console").subList(3, 8));
		type("Bob /heal", "Bob /enderchest");
		assertEquals(Arrays.asList("You don't have permission to execute this command!", "You don't have permission to execute this command!"), said("Bob"));
	}

	@Test
	void spawnerType() {
		// Yaw 0, pitch 30 aims along +z and down: from eye height 65.62 the ray reaches z 2 after
		// about 1.73 blocks at y 64.75, hitting the spawner at 0 64 2.
		type("block 0 64 2 mob_spawner", "block 0 64 -2 stone", "move Alice 0.5 64 0.5 0 30", "Alice /spawnertype cave_spider", "Alice /spawnertype dragon");
		// Block states are snapshots, so this fresh read shows the plugin called update(), and
		// that "dragon" left cave_spider set.
		assertEquals(EntityType.CAVE_SPIDER, ((CreatureSpawner) alice.getWorld().getBlockAt(0, 64, 2).getState()).getSpawnedType());
		// Yaw 180 sends the ray along -z onto the stone.
		type("move Alice 0.5 64 0.5 180 30", "Alice /spawnertype zombie");
		assertEquals(Arrays.asList("You set the spawner type to cave_spider", "That is not a valid input!", "You are not looking at mob spawner"), said("Alice"));
	}

	@Test
	void vanish() {
		type("Alice /vanish", "join Carol");
		assertFalse(bob.canSee(alice));
		assertFalse(player("Carol").canSee(alice));
		assertEquals(PotionEffectType.INVISIBILITY, alice.getActivePotionEffects().iterator().next().getType());
		type("Alice /vanish");
		assertTrue(bob.canSee(alice) && player("Carol").canSee(alice));
		assertTrue(alice.getActivePotionEffects().isEmpty());
		type("Alice /vanish", "quit Alice", "join Dave");
		assertTrue(player("Dave").canSee(alice));
		type("join Alice");
		// Hidden players are kept by name, so Bob would still hide the rejoined Alice unless the
		// plugin showed her again.
		assertTrue(bob.canSee(player("Alice")));
	}

	@Test
	void infoLines() {
		type("Alice /ping", "Alice /twitter", "Alice /website", "Alice /teamspeak", "Alice /discord");
		// /ping gives one line; each link command gives its text between two lines left empty
		// after color stripping: 1 + 4 × 3 = 13.
		assertEquals(Arrays.asList("Your ping: 0 ms", "", "Twitter: twitter.com/yourserver", "", "", "Website: www.yourserver.com", "", "",
				"TeamSpeak: ts.yourserver.com", "", "", "Discord: discord.gg/yourserver", ""), said("Alice"));
		type("console /twitter", "console /website", "console /teamspeak", "console /discord");
		assertEquals(said("Alice").subList(1, 13), said("console"));
	}

	@Test
	void reloadReadsTheFileAgain() throws Exception {
		Files.write(config().toPath(), "websiteMessage: 'new site'".getBytes(StandardCharsets.UTF_8));
		type("Alice /se-reload", "Alice /website", "console /se-reload");
		assertEquals(Arrays.asList("Config reloaded.", "", "new site", ""), said("Alice"));
		assertEquals(Arrays.asList("Config reloaded."), said("console"));
	}

	@Test
	void setSpawnAndSpawn() {
		type("move Alice 10.7 64 -3.2 0 0", "Alice /setspawn", "move Alice 50 70 50 0 0", "Alice /spawn");
		Location at = alice.getLocation();
		// -3.2 floors to -4, not -3, as a block coordinate, and Y returns one above Alice's block
		// Y of 64.
		assertEquals(Arrays.asList(10.0, 65.0, -4.0), Arrays.asList(at.getX(), at.getY(), at.getZ()));
		assertEquals(Arrays.asList("Spawn set.", "Teleported to spawn."), said("Alice"));
	}

	@Test
	void broadcast() {
		type("Alice /broadcast Hello &aworld", "Alice /broadcast");
		assertTrue(out.contains("[Bob] §8[§cBroadcast§8]§r Hello §aworld"));
		assertEquals("Usage: /broadcast [message]", said("Alice").get(1));
	}

	@Test
	void flyTurnsOnThenOffFromTheGround() {
		type("Alice /fly");
		// CraftPlayer throws on setFlying(true) unless flight is allowed, so /fly allows it first.
		assertTrue(alice.isFlying());
		type("move Alice 0 64 0 0 0", "Alice /fly");
		assertFalse(alice.getAllowFlight() || alice.isFlying());
		assertEquals(Arrays.asList("Flight has been enabled.", "Flight has been disabled."), said("Alice"));
	}

	@Test
	void dayAndNightInEveryWorld() {
		type("Alice /night");
		for (World world : server.getWorlds()) {
			assertEquals(13000, world.getTime());
		}
		type("Alice /day");
		for (World world : server.getWorlds()) {
			assertEquals(1000, world.getTime());
		}
		type("console /night", "console /day");
		assertEquals(Arrays.asList("Time set to night.", "Time set to day."), said("console"));
	}

	@Test
	void clearChat() {
		type("Alice /clearchat");
		List<String> expected = new ArrayList<>(Collections.nCopies(150, ""));
		expected.add("Chat was cleared by Alice.");
		assertEquals(expected, said("Bob"));
		type("console /clearchat");
		assertEquals("Chat was cleared by CONSOLE.", said("Bob").get(301));
	}

	@Test
	void healthFoodAndInventoryOfSelfAndOthers() {
		alice.getInventory().addItem(new ItemStack(Material.DIAMOND));
		bob.getInventory().addItem(new ItemStack(Material.DIAMOND));
		type("Alice /hurt", "Alice /clearinventory");
		assertEquals(10, alice.getHealth());
		assertTrue(bob.getInventory().contains(Material.DIAMOND));
		assertFalse(alice.getInventory().contains(Material.DIAMOND));
		bob.setFoodLevel(3);
		alice.setFoodLevel(3);
		type("Alice /hurt Bob", "Alice /heal", "Alice /feed", "Alice /feed Bob", "Alice /clearinventory Bob");
		assertEquals(Arrays.asList(10.0, 20.0, 20, 20), Arrays.asList(bob.getHealth(), alice.getHealth(), alice.getFoodLevel(), bob.getFoodLevel()));
		assertFalse(bob.getInventory().contains(Material.DIAMOND));
		type("Alice /heal Bob", "Alice /kill Bob");
		assertEquals(0, bob.getHealth());
		type("Alice /kill");
		assertEquals(0, alice.getHealth());
		// One line per command aimed at Bob, in order: hurt, feed, clearinventory, heal, kill.
		assertEquals(Arrays.asList("You just hurted byAlice", "Your apetite has been sated.", "Your inventory has just been cleared", "You have been healed.", "You just killed byAlice"), said("Bob"));
		type("console /hurt Bob", "console /kill Bob", "console /kill Zed", "console /hurt Zed", "console /kill Bob Bob", "console /hurt Bob Bob");
		// Console commands naming Zed or two players sent Bob nothing.
		assertEquals(Arrays.asList("You just hurted byCONSOLE", "You just killed byCONSOLE"), said("Bob").subList(5, 7));
		assertEquals(Arrays.asList("That player is not online.", "That player is not online.", "Usage: /kill [player]", "Usage: /hurt [player]"), said("console"));
	}

	@Test
	void teleports() {
		type("move Bob 5 64 5 0 0", "Alice /tp bo");
		// This Location class defines no equals, so this holds only if /tp handed Bob's own
		// Location object to teleport.
		assertEquals(bob.getLocation(), alice.getLocation());
		type("move Alice 9 64 9 0 0", "Alice /tphere Bob");
		assertEquals(alice.getLocation(), bob.getLocation());
		assertEquals(9, bob.getLocation().getX());
	}

	@Test
	void gameModes() {
		type("Alice /gmc", "Alice /gma Bob");
		assertEquals(Arrays.asList(GameMode.CREATIVE, GameMode.ADVENTURE), Arrays.asList(alice.getGameMode(), bob.getGameMode()));
		type("Alice /gmsp", "Alice /gmc Bob");
		assertEquals(Arrays.asList(GameMode.SPECTATOR, GameMode.CREATIVE), Arrays.asList(alice.getGameMode(), bob.getGameMode()));
		type("Alice /gms", "Alice /gmsp Bob", "Alice /gma");
		assertEquals(Arrays.asList(GameMode.ADVENTURE, GameMode.SPECTATOR), Arrays.asList(alice.getGameMode(), bob.getGameMode()));
		type("Alice /gms Bob");
		assertEquals(GameMode.SURVIVAL, bob.getGameMode());
	}

	@Test
	void joinQuitAndAntiCurse() {
		type("join Carol", "quit Carol", "Bob what the HELL!", "Bob hello there");
		// The configured join and quit texts replace the defaults, and the cursed chat reaches no
		// one.
		assertEquals(Arrays.asList("Carol joined the server.", "Carol left the server.", "<Bob> hello there"), said("Alice"));
		assertEquals(Arrays.asList("Carol joined the server.", "Carol left the server.", "Please do not curse!", "<Bob> hello there"), said("Bob"));
	}
}
