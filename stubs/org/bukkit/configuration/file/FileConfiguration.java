// Stand-in for Bukkit's FileConfiguration.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.*;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	File file;
	/**
	 * Paths are single top-level keys here, whereas Bukkit also resolves dotted paths and
	 * defaults.
	 */
	Map<String, Object> values = new LinkedHashMap<>();

	public FileConfiguration(File file) {
		this.file = file;
		try {
			if (file.exists())
				values = Objects.requireNonNullElse(new Yaml().load(Files.readString(file.toPath())), values);
		}
		catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public String getString(String path) {
		return Objects.toString(values.get(path), null);
	}

	public int getInt(String path) {
		return values.get(path) instanceof Number number ? number.intValue() : 0;
	}

	public void set(String path, Object value) {
		values.put(path, value);
	}

	public void save() {
		try {
			Files.writeString(file.toPath(), new Yaml().dumpAsMap(values));
		}
		catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
