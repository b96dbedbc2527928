// Stand-in for Bukkit's PluginDescriptionFile.
package org.bukkit.plugin;

import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {
	/**
	 * Loads /plugin.yml itself, unlike Bukkit's.
	 */
	Map<?, ?> yml = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));

	public String getName() {
		return yml.get("name").toString();
	}

	public String getVersion() {
		return yml.get("version").toString();
	}

	public String getMain() {
		return yml.get("main").toString();
	}
}
