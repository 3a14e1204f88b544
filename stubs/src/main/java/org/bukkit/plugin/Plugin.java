// Stand-in of the Bukkit 1.12.2 server
package org.bukkit.plugin;

public interface Plugin {
}
