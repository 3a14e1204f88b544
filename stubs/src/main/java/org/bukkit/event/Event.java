// Stand-in of the Bukkit 1.12.2 server
package org.bukkit.event;

public abstract class Event {
}
