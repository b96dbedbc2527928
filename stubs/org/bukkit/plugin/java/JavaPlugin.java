// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.logging.Logger;

import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.*;

public abstract class JavaPlugin {
	PluginDescriptionFile description = new PluginDescriptionFile();
	FileConfiguration config;

	public PluginDescriptionFile getDescription() {
		return description;
	}

	public File getDataFolder() {
		return new File("plugins", description.getName());
	}

	public Server getServer() {
		return Bukkit.getServer();
	}

	/**
	 * A plain named logger, unlike Bukkit's prefixed one.
	 */
	public Logger getLogger() {
		return Logger.getLogger(description.getName());
	}

	public FileConfiguration getConfig() {
		if (config == null)
			reloadConfig();
		return config;
	}

	public void saveConfig() {
		getConfig().save();
	}

	/**
	 * No jar defaults are attached, unlike Bukkit.
	 */
	public void reloadConfig() {
		config = new FileConfiguration(new File(getDataFolder(), "config.yml"));
	}

	public abstract void onEnable();

	public abstract void onDisable();

	public abstract boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
