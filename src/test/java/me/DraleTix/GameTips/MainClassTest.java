/*
 * Drives the plugin through the stub server. Each test starts with fresh tips and config files,
 * captures standard output and builds a new server, which enables the plugin. The tests then use
 * run, which dispatches the given command lines, advances the given number of ticks and returns
 * everything printed meanwhile.
 */
package me.DraleTix.GameTips;

import static java.nio.file.Files.*;
import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.Path;

import org.bukkit.*;
import org.junit.*;

public class MainClassTest {
	ByteArrayOutputStream out = new ByteArrayOutputStream();
	Path tips = Path.of("plugins/GameTips/tips.txt"), config = Path.of("plugins/GameTips/config.yml");

	String run(int ticks, String... lines) {
		out.reset();
		for (String line : lines)
			Bukkit.getServer().dispatch(line);
		while (ticks-- > 0)
			Bukkit.getServer().tick();
		return out.toString();
	}

	@Before
	public void start() throws Exception {
		createDirectories(tips.getParent());
		writeString(tips, "&aTip\n\n&aTip\n");
		writeString(config, "Prefix: ' '\nRepeat Time: 5\n");
		System.setOut(new PrintStream(out));
		// Only Op holds the receive and reload permissions; Guest holds none.
		new Server("Op=gametips.receive,gametips.reload", "Guest");
	}

	@Test
	public void enable() throws Exception {
		assertEquals("&aTip\n&aTip\n", readString(tips));
		assertEquals("Prefix: '&9Game Tips // &b'\nRepeat Time: 10\n", readString(config));
		// A lone 0xE9 byte is not valid UTF-8, so reading it yields the replacement character.
		write(tips, new byte[] { -23 });
		new Server();
		assertEquals("\uFFFD\n", readString(tips));
	}

	@Test
	public void broadcast() throws Exception {
		assertEquals("[Op] §9Game Tips // §b§aTip\n", run(20));
		writeString(tips, "");
		assertEquals("", run(200));
	}

	@Test
	public void help() {
		String help = run(0, "Guest gametips");
		assertTrue(help.contains("version 1.0"));
		// An unknown subcommand gives the same help text.
		assertEquals(help, run(0, "Guest gametips other"));
	}

	@Test
	public void reload() throws Exception {
		assertTrue(run(0, "Guest gametips reload").contains("permissions"));
		writeString(tips, "&bNew");
		writeString(config, "Prefix: '&e'\nRepeat Time: 30\n");
		assertTrue(run(20, "Op gametips reload").contains("reloaded"));
		assertEquals("[Op] §e§bNew\n", run(20));
		// At Repeat Time 30, 599 further ticks pass with no broadcast.
		assertEquals("", run(599));
	}

	@Test
	public void console() {
		assertTrue(run(0, "gametips").contains("Only players"));
	}

	@Test
	public void disable() {
		Bukkit.getServer().getPlugin("GameTips").onDisable();
		assertEquals("", run(20));
	}
}
