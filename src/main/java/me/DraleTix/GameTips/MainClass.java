/*
 * Broadcasts a randomly chosen line from tips.txt in the plugin folder to every online player with
 * gametips.receive, on a repeating timer. onEnable builds the ListStore and calls loadSettings,
 * which cleans and saves the tips. loadSettings then calls StartTimer, which reads the Prefix and
 * Repeat Time config values, falls back to defaults and schedules the broadcast. The task id kept
 * in stop lets StopTimer cancel it on disable, and before the reload command rebuilds the store
 * and restarts the timer.
 */
package me.DraleTix.GameTips;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class MainClass extends JavaPlugin{
	
	public ListStore tips;
	int stop;
	private int ran1;
	private int repeat_time;
	public String tag;
	
	/**
	 * Each call ends in StartTimer, which schedules another repeating task and overwrites stop, so
	 * StopTimer must run first or the earlier task can no longer be cancelled.
	 */
	public void loadSettings() { 
		tips.load();

		// Entries equal to the empty string are removed through the iterator of the list getValues
		// returns, before the store is saved.
		Iterator<String> it = tips.getValues().iterator(); 
		while(it.hasNext()){
			String elem = it.next();
			if("".equals(elem))
				it.remove();
		}

		tips.save();
		this.getLogger().info("Game Tips > Found x" + tips.getValues().size() + " game tips!");
		StartTimer();
	}

	public void resetTag() {
		this.getLogger().info("Game Tips > Invalid tag, resetting to default tag.");
		this.getConfig().set("Prefix", "&9Game Tips // &b");
		this.saveConfig();
	}

	public void resetTime() {
		this.getLogger().info("Game Tips > Repeat time must be more than or equal to 10 seconds, setting to default value!");
		this.getConfig().set("Repeat Time", 10);
		this.saveConfig();
	}
	public void StartTimer() {
		try {
			tag = this.getConfig().getString("Prefix"); 
		}
		catch (Exception f) {
			resetTag();
		}
		// A null, empty or single-space prefix falls back to the default, which resetTag also
		// writes back to the config.
		if(tag==null||tag.equals("")||tag.equals(" ")) {
			tag ="&9Game Tips // &b";
			resetTag();
		}
		try {
			repeat_time = this.getConfig().getInt("Repeat Time");
		}
		catch (Exception f) {
			resetTime();
		}
		// Values below 10 seconds are raised to 10, so a configured 5 becomes 10, giving 200 ticks
		// between broadcasts.
		if(repeat_time<10) {
			repeat_time=10;
			resetTime();
		}
		// Seconds to server ticks (20 ticks per second)
		long rep = repeat_time * 20;
		// The first broadcast comes after 20 ticks, then one every rep ticks.
		stop = this.getServer().getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {
			public void run() {
				// The file and the Prefix are read again on each run, so edits show up in later
				// broadcasts.
				tips.load();
				String tg = ChatColor.translateAlternateColorCodes('&', MainClass.this.getConfig().getString("Prefix"));
				// nextInt needs a positive bound, so an empty list skips the broadcast.
				if (tips.getValues().isEmpty()) {
					return;
				}
				Random random1 = new Random();
				ran1 = random1.nextInt(tips.getValues().size());
				String tippy = tips.getValues().get(ran1);
				String newtippy = ChatColor.translateAlternateColorCodes('&', tippy);
				for (Player p : Bukkit.getOnlinePlayers()) {
					if (p.hasPermission("gametips.receive")) {
						p.sendMessage(tg+newtippy);
					}
				}
			}
		}, 20L, rep);
	}

	public void StopTimer() {
		Bukkit.getScheduler().cancelTask(stop);
	}

	public void onEnable() {
		String pluginFolder = getDataFolder().getAbsolutePath();
		(new File(pluginFolder)).mkdirs();
		tips = new ListStore(new File(pluginFolder + File.separator + "tips.txt"), this);
		tips.load();
		this.getLogger().info("Game Tips > Plugin was enabled by startup!");
		this.saveConfig();
		loadSettings();
	}


	public void onDisable() {
		StopTimer();
	}


	public boolean onCommand(final CommandSender sender, final Command cmd, String label, final String[] args)
	{
		if(cmd.getName().equalsIgnoreCase("gametips"))
		{	
			if (!(sender instanceof Player)) {
				sender.sendMessage(ChatColor.RED + "Only players can use GameTip commands!");
				return true;
			}
			
			final Player player = (Player)sender;
			
			final ArrayList<String> arglist = new ArrayList<String>();
			  for (String s : args) {
				    arglist.add(s);
				}
			// No argument, or any first argument other than reload, shows the help text.
			if ((args != null) && (!arglist.isEmpty())){
				if (args[0].equalsIgnoreCase("reload")) {

					if (player.hasPermission("gametips.reload")) {
						// The old timer is cancelled at once, and the rebuild runs 20 ticks later,
						// where loadSettings starts the new timer.
						StopTimer();
			            Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(this, new Runnable() {
			                public void run() {
							String pluginFolder = getDataFolder().getAbsolutePath();
							(new File(pluginFolder)).mkdirs();
							tips = new ListStore(new File(pluginFolder + File.separator + "tips.txt"), MainClass.this);
							tips.load();
							getLogger().info("Game Tips > Plugin was enabled by startup!");
			                reloadConfig();
							loadSettings();
							player.sendMessage("");
							player.sendMessage(ChatColor.RED + "You have reloaded gametips.");
							player.sendMessage("");
			                }
			              }, 20L);
						return true;
					}
					else {
						player.sendMessage(ChatColor.RED + "You don't have enough permissions to do that.");
						return true;
					}
				}
				else {
					sendHelp(player);
					return true;
				}
			}
			else {
				sendHelp(player);
				return true;
			}
		}
		// Commands with another name are reported as handled without doing anything.
		return true;
	}

	public void sendHelp(Player player) {
		String version = this.getServer().getPluginManager().getPlugin("GameTips").getDescription().getVersion();
		player.sendMessage("");
		player.sendMessage("§9§uUser help for Game Tips version " + version);
		player.sendMessage("");
		player.sendMessage("§2/gametips - §3View plugin information and commands.");
		player.sendMessage("§2/gametips reload - §3Reloads config and text files.");
		player.sendMessage("");
	}
}
