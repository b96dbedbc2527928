/*
 * Holds the lines of one text file in a list that load refills and save writes back, one element
 * per line; IO errors are logged as severe rather than thrown.
 */
package me.DraleTix.GameTips;

import java.io.*;
import java.nio.file.Files;
import java.util.ArrayList;

public class ListStore {
	private File file;
	private MainClass plugin;
	private ArrayList<String> values = new ArrayList<>();

	public ListStore(File file, MainClass plugin) {
		this.file = file;
		this.plugin = plugin;
	}

	public void load() {
		try {
			file.createNewFile();
			values.clear();
			values.addAll(new String(Files.readAllBytes(file.toPath()), "UTF-8").lines().toList());
		}
		catch (IOException e) {
			plugin.getLogger().severe(e.toString());
		}
	}

	public void save() {
		try {
			Files.write(file.toPath(), values);
		}
		catch (IOException e) {
			plugin.getLogger().severe(e.toString());
		}
	}

	/**
	 * Returns the live list, so changes made through it are what the next save writes.
	 */
	public ArrayList<String> getValues() {
		return values;
	}
}
