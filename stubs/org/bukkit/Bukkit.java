// Stand-in for Bukkit's Bukkit class.
package org.bukkit;

import org.bukkit.entity.Player;

public class Bukkit {
	static Server server;

	public static Server getServer() {
		return server;
	}

	/**
	 * Returns the server, not a scheduler.
	 */
	public static Server getScheduler() {
		return server;
	}

	public static Iterable<Player> getOnlinePlayers() {
		return server.players;
	}
}
