// Stand-in for a Minecraft 1.8 server (none can be had here): it loads the plug-in and plays
// the players' actions read from standard input; it does no game, world or network work.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.ScoreboardManager;
import org.bukkit.scoreboard.Team;
import org.yaml.snakeyaml.Yaml;

/**
 * One world, "world"; players in offline mode; settings max-players (20) and server-name from
 * server.properties in the working directory, where plugins/ is made.
 */
public class Server {

	private final PrintStream out;
	final World world = new World("world");
	final int maxPlayers;
	final String serverName;
	private final List<Player> players = new ArrayList<>();
	/**
	 * Every player seen since the start, by lower-case name, as last seen.
	 */
	private final Map<String, Player> seen = new HashMap<>();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	final PluginManager pluginManager = new PluginManager();
	final BukkitScheduler scheduler = new BukkitScheduler();
	private final ScoreboardManager scoreboardManager = new ScoreboardManager();
	final CommandSender console = message -> print("CONSOLE: " + message);
	private final JavaPlugin plugin;

	/**
	 * Loads the plug-in that plugin.yml on the classpath names, and enables it.
	 */
	@SuppressWarnings("unchecked")
	public Server(PrintStream out) throws IOException, ReflectiveOperationException {
		this.out = out;
		Bukkit.server = this;
		Properties properties = new Properties();
		if (new File("server.properties").exists()) {
			try (InputStream in = new FileInputStream("server.properties")) {
				properties.load(in);
			}
		}
		maxPlayers = Integer.parseInt(properties.getProperty("max-players", "20"));
		serverName = properties.getProperty("server-name", "Unknown Server");
		new File("plugins").mkdir();
		Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		((Map<String, Map<String, Object>>) description.get("commands")).forEach((name, command) -> commands.put(name,
				new PluginCommand(name, (String) command.get("usage"))));
		JavaPlugin.loading = true;
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.onEnable();
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null;) {
			server.act(line);
		}
		server.stop();
	}

	/**
	 * Plays one action, then lets a tick pass (wait: as many as it names).
	 */
	public void act(String line) {
		String[] words = line.trim().split(" +");
		int ticks = 1;
		try {
			switch (words[0]) {
			case "join":
				join(words[1], Arrays.asList(words).subList(2, words.length));
				break;
			case "quit":
				quit(online(words[1]));
				break;
			case "kill":
				Player victim = online(words[1]);
				victim.setHealth(0);
				victim.setKiller(words.length > 2 ? online(words[2]) : null);
				PlayerDeathEvent death = new PlayerDeathEvent(victim, victim.getName() + " died");
				pluginManager.callEvent(death);
				broadcast(death.getDeathMessage());
				break;
			case "move":
				online(words[1]).teleport(new Location(world, Double.parseDouble(words[2]), Double.parseDouble(words[3]),
						Double.parseDouble(words[4])));
				break;
			case "rightclick":
				Player player = online(words[1]);
				// The event carries the item in slot 0. In Bukkit it is the item in the player's
				// hand, whichever slot is held.
				pluginManager.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR, player.getInventory().getItem(0)));
				break;
			case "click":
				Player clicker = online(words[1]);
				int slot = Integer.parseInt(words[2]);
				InventoryClickEvent click = new InventoryClickEvent(clicker, clicker.getOpenInventory(), slot);
				pluginManager.callEvent(click);
				if (!click.isCancelled()) {
					// An uncancelled click here just empties the slot. A real client picks the
					// item up onto its cursor.
					clicker.getOpenInventory().setItem(slot, null);
				}
				break;
			case "wait":
				ticks = Integer.parseInt(words[1]);
				break;
			case "show":
				show(seen.get(words[1].toLowerCase()));
				break;
			default:
				CommandSender sender = words[0].equals("console") ? console : online(words[0]);
				// Only command names from plugin.yml are found, matched in lower case. Aliases
				// given there are not registered, unlike in Bukkit.
				PluginCommand command = commands.get(words[1].substring(1).toLowerCase());
				if (command == null) {
					sender.sendMessage("Unknown command. Type \"/help\" for help.");
				} else {
					command.execute(sender, words[1].substring(1), Arrays.copyOfRange(words, 2, words.length));
				}
			}
		} catch (RuntimeException e) {
			print("error in \"" + line + "\": " + e);
		}
		for (int i = 0; i < ticks; i++) {
			scheduler.tick();
		}
	}

	public void stop() {
		plugin.onDisable();
	}

	/**
	 * A full server refuses the login unless a listener allows it.
	 */
	private void join(String name, List<String> permissions) {
		Player player = new Player(this, name, permissions);
		PlayerLoginEvent login = players.size() >= maxPlayers
				? new PlayerLoginEvent(player, PlayerLoginEvent.Result.KICK_FULL, "The server is full!")
				: new PlayerLoginEvent(player, PlayerLoginEvent.Result.ALLOWED, "");
		pluginManager.callEvent(login);
		if (login.getResult() != PlayerLoginEvent.Result.ALLOWED) {
			print(name + " disconnected: " + login.getKickMessage());
			return;
		}
		seen.put(name.toLowerCase(), player);
		players.add(player);
		PlayerJoinEvent event = new PlayerJoinEvent(player, "§e" + name + " joined the game");
		pluginManager.callEvent(event);
		broadcast(event.getJoinMessage());
	}

	public void quit(Player player) {
		PlayerQuitEvent event = new PlayerQuitEvent(player, "§e" + player.getName() + " left the game");
		pluginManager.callEvent(event);
		players.remove(player);
		broadcast(event.getQuitMessage());
	}

	private void broadcast(String message) {
		if (message != null) {
			Bukkit.broadcastMessage(message);
		}
	}

	/**
	 * What the player's client shows: place, level, health, flight, display name, inventory,
	 * armour, the open inventory, the sidebar and the tab list with each visible player's team.
	 */
	private void show(Player p) {
		print(p.getName() + " | location " + p.getLocation());
		print(p.getName() + " | level " + p.getLevel() + ", health " + p.getHealth() + ", flight " + p.getAllowFlight());
		print(p.getName() + " | display name " + p.getDisplayName());
		showItems(p, "slot", p.getInventory().getContents());
		showItems(p, "armour", p.getInventory().getArmorContents());
		Inventory open = p.getOpenInventory();
		if (open != null) {
			print(p.getName() + " | open " + open.getTitle());
			showItems(p, "open", open.getContents());
		}
		Objective sidebar = p.getScoreboard().getObjective(DisplaySlot.SIDEBAR);
		if (sidebar != null) {
			print(p.getName() + " | sidebar " + sidebar.getDisplayName());
			for (String entry : sidebar.getEntries()) {
				print(p.getName() + " | line " + entry);
			}
		}
		for (Player other : players) {
			if (p.canSee(other)) {
				Team team = p.getScoreboard().getEntryTeam(other.getName());
				print(p.getName() + " | tab " + (team == null ? other.getName() : team.getPrefix() + other.getName() + team.getSuffix()));
			}
		}
	}

	private void showItems(Player p, String label, ItemStack[] items) {
		for (int i = 0; i < items.length; i++) {
			if (items[i] != null && items[i].getType() != Material.AIR) {
				print(p.getName() + " | " + label + " " + i + ": " + items[i]);
			}
		}
	}

	public void print(String line) {
		out.println(line);
	}

	private Player online(String name) {
		Player player = getPlayerExact(name);
		if (player == null) {
			throw new IllegalArgumentException(name + " is not online");
		}
		return player;
	}

	public Player getPlayerExact(String name) {
		for (Player player : players) {
			if (player.getName().equalsIgnoreCase(name)) {
				return player;
			}
		}
		return null;
	}

	public Collection<Player> getOnlinePlayers() {
		return Collections.unmodifiableList(players);
	}

	public OfflinePlayer getOfflinePlayer(String name) {
		OfflinePlayer player = seen.get(name.toLowerCase());
		return player != null ? player : new OfflinePlayer(name, null);
	}

	public OfflinePlayer getOfflinePlayer(UUID uuid) {
		for (Player player : seen.values()) {
			if (player.getUniqueId().equals(uuid)) {
				return player;
			}
		}
		return new OfflinePlayer(null, uuid);
	}

	public Location getSpawnLocation() {
		// Always 0 64 0 in this stub. In Bukkit the spawn point belongs to each World and can be
		// changed.
		return new Location(world, 0, 64, 0);
	}

	public PluginCommand getPluginCommand(String name) {
		return commands.get(name);
	}

	public ScoreboardManager getScoreboardManager() {
		return scoreboardManager;
	}

}
