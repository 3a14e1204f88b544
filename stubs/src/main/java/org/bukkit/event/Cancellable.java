// Stand-in of the Bukkit 1.12.2 server
package org.bukkit.event;

public interface Cancellable {
	boolean isCancelled();

	void setCancelled(boolean cancel);
}
