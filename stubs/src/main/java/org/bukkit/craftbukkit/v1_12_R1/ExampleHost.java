// Stand-in of the Bukkit 1.12.2 server: an example host that loads the plugin and takes typed lines
package org.bukkit.craftbukkit.v1_12_R1;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.stream.Collectors;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_12_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public class ExampleHost {
	public static void main(String[] args) throws Exception {
		CraftServer server = new CraftServer(new File("plugins"), System.out::println);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null;) {
			try {
				if (!line.trim().isEmpty()) {
					type(server, line.trim());
				}
			} catch (RuntimeException e) {
				System.out.println("[console] " + line + ": " + e);
			}
		}
		server.disable();
	}

	public static void type(CraftServer server, String line) {
		String[] w = line.split(" ");
		CraftPlayer player = (CraftPlayer) server.getPlayer(w.length > 1 && w[0].matches("quit|op|move|state") ? w[1] : w[0]);
		switch (w[0]) {
		case "join":
			server.join(w[1]);
			return;
		case "quit":
			server.quit(player);
			return;
		case "op":
			player.setOp(true);
			return;
		case "move":
			player.teleport(new Location(player.getWorld(), Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]), Float.parseFloat(w[5]), Float.parseFloat(w[6])));
			player.setFlying(false);
			return;
		case "block":
			server.getWorlds().get(0).getBlockAt(Integer.parseInt(w[1]), Integer.parseInt(w[2]), Integer.parseInt(w[3])).setType(Material.valueOf(w[4].toUpperCase()));
			return;
		case "state":
			Inventory top = player.getOpenInventory().getTopInventory();
			server.print("state " + player.getName(), "health " + player.getHealth() + ", food " + player.getFoodLevel() + ", " + player.getGameMode()
					+ ", allowFlight " + player.getAllowFlight() + ", flying " + player.isFlying() + ", at " + text(player.getLocation())
					+ ", time " + player.getWorld().getTime() + ", spawn " + text(player.getWorld().getSpawnLocation())
					+ ", open " + top.getType() + " of " + ((Player) top.getHolder()).getName()
					+ ", can't see " + server.getOnlinePlayers().stream().filter(p -> !player.canSee(p)).map(Player::getName).collect(Collectors.toList()));
			return;
		}
		String rest = line.substring(w[0].length()).trim();
		CommandSender sender = w[0].equals("console") ? server.console : player;
		if (rest.startsWith("/")) {
			server.dispatch(sender, rest.substring(1));
		} else {
			server.chat(player, rest);
		}
	}

	private static String text(Location l) {
		return l.getWorld().getName() + " " + l.getX() + " " + l.getY() + " " + l.getZ() + " " + l.getYaw() + " " + l.getPitch();
	}
}
