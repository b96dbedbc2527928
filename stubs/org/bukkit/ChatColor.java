// Stand-in for Bukkit's ChatColor.
package org.bukkit;

public enum ChatColor {
	RED;

	public String toString() {
		return "§c";
	}

	public static String translateAlternateColorCodes(char code, String text) {
		// Unlike Bukkit, this stub leaves the code letter's case unchanged instead of lowercasing
		// it.
		return text.replaceAll("\\Q" + code + "\\E(?=(?i)[0-9a-fk-or])", "§");
	}
}
