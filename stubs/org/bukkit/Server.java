// Stand-in for a Bukkit server, with its console.
package org.bukkit;

import java.util.*;
import java.util.concurrent.*;

import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
	List<Player> players = new ArrayList<>();
	Map<Integer, Runnable> tasks = new TreeMap<>();
	int lastId;
	long now;
	JavaPlugin plugin;

	// Players: NAME or NAME=PERMISSION,PERMISSION
	public Server(String... online) throws Exception {
		Bukkit.server = this;
		for (String player : online) {
			List<String> words = Arrays.asList(player.split("[=,]"));
			players.add(new Player(words.get(0), words.subList(1, words.size())));
		}
		plugin = (JavaPlugin) Class.forName(new PluginDescriptionFile().getMain()).getConstructor().newInstance();
		plugin.onEnable();
	}

	/**
	 * Returns the server itself, whereas Bukkit returns a separate scheduler.
	 */
	public Server getScheduler() {
		return this;
	}

	public Server getPluginManager() {
		return this;
	}

	public JavaPlugin getPlugin(String name) {
		return plugin.getDescription().getName().equals(name) ? plugin : null;
	}

	/**
	 * A period of zero runs the task once here, whereas Bukkit repeats such a task every tick.
	 */
	public int scheduleSyncRepeatingTask(JavaPlugin owner, Runnable task, long delay, long period) {
		int id = ++lastId;
		long[] due = { now + delay };
		tasks.put(id, () -> {
			if (due[0] <= now) {
				due[0] += period;
				if (period == 0)
					cancelTask(id);
				task.run();
			}
		});
		return id;
	}

	public int scheduleSyncDelayedTask(JavaPlugin owner, Runnable task, long delay) {
		return scheduleSyncRepeatingTask(owner, task, delay, 0);
	}

	public void cancelTask(int id) {
		tasks.remove(id);
	}

	public synchronized void tick() {
		now++;
		for (Runnable task : new ArrayList<>(tasks.values()))
			task.run();
	}

	// PLAYER COMMAND ARGS, or COMMAND ARGS as the console
	public synchronized void dispatch(String line) {
		String[] words = line.split(" +");
		CommandSender sender = System.out::println;
		int at = 0;
		for (Player player : players)
			if (words.length > 1 && player.name().equals(words[0])) {
				sender = player;
				at = 1;
			}
		plugin.onCommand(sender, new Command(words[at]), words[at], Arrays.copyOfRange(words, at + 1, words.length));
	}

	public static void main(String[] args) throws Exception {
		var server = new Server(args);
		var timer = Executors.newSingleThreadScheduledExecutor();
		timer.scheduleAtFixedRate(server::tick, 50, 50, TimeUnit.MILLISECONDS);
		var in = new Scanner(System.in);
		String line;
		while (in.hasNextLine() && !(line = in.nextLine()).equals("stop"))
			server.dispatch(line);
		timer.shutdownNow();
		synchronized (server) {
			server.plugin.onDisable();
		}
	}
}
