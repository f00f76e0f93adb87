// Stand-in for the Bukkit 1.8 API (no registry serves it): only what the FFA plug-in calls.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.scoreboard.Scoreboard;

/**
 * A player on the stand-in server; what it receives is printed with its name in front.
 */
public class Player extends OfflinePlayer implements CommandSender {

	private final Server server;
	private final Set<String> permissions = new HashSet<>();
	private final PlayerInventory inventory = new PlayerInventory();
	private final Set<Player> hidden = new HashSet<>();
	private Location location;
	private int level;
	private double health = 20;
	private String displayName;
	private Scoreboard scoreboard;
	private Player killer;
	private boolean allowFlight;
	private boolean flying;
	private Inventory openInventory;

	public Player(Server server, String name, Iterable<String> permissions) {
		super(name, null);
		this.server = server;
		for (String permission : permissions) {
			this.permissions.add(permission.toLowerCase());
		}
		location = server.getSpawnLocation();
		displayName = name;
		scoreboard = server.getScoreboardManager().getMainScoreboard();
	}

	public Server getServer() {
		return server;
	}

	@Override
	public void sendMessage(String message) {
		server.print(getName() + ": " + message);
	}

	/**
	 * Permission names are case-insensitive.
	 */
	public boolean hasPermission(String permission) {
		return permissions.contains(permission.toLowerCase());
	}

	public void kickPlayer(String message) {
		server.print(getName() + " disconnected: " + message);
		server.quit(this);
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public Location getLocation() {
		return location;
	}

	public World getWorld() {
		return location.getWorld();
	}

	/**
	 * Only moves the player and fires no teleport event, unlike Bukkit, where teleport fires
	 * PlayerTeleportEvent.
	 */
	public void teleport(Location location) {
		this.location = location;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public double getHealth() {
		return health;
	}

	public void setHealth(double health) {
		this.health = health;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	/**
	 * Does nothing in this stub, while Bukkit stores the name on the entity.
	 */
	public void setCustomName(String customName) {
	}

	public Scoreboard getScoreboard() {
		return scoreboard;
	}

	public void setScoreboard(Scoreboard scoreboard) {
		this.scoreboard = scoreboard;
	}

	public Player getKiller() {
		return killer;
	}

	public void setKiller(Player killer) {
		this.killer = killer;
	}

	public boolean getAllowFlight() {
		return allowFlight;
	}

	public void setAllowFlight(boolean allowFlight) {
		this.allowFlight = allowFlight;
	}

	/**
	 * Accepts true even when flight is not allowed, unlike Bukkit, which then throws
	 * IllegalArgumentException.
	 */
	public void setFlying(boolean flying) {
		this.flying = flying;
	}

	public void hidePlayer(Player player) {
		if (player != this) {
			hidden.add(player);
		}
	}

	public void showPlayer(Player player) {
		hidden.remove(player);
	}

	public boolean canSee(Player player) {
		return !hidden.contains(player);
	}

	public void openInventory(Inventory inventory) {
		openInventory = inventory;
	}

	public Inventory getOpenInventory() {
		return openInventory;
	}

	/**
	 * Plays nothing in this stub, while Bukkit plays the sound to the player.
	 */
	public void playSound(Location location, Sound sound, float volume, float pitch) {
	}

	public void playEffect(Location location, Effect effect, int data) {
	}

	public Spigot spigot() {
		return new Spigot();
	}

	public class Spigot {

		/**
		 * Only a dead player respawns: at the location the respawn event settles on, with full health.
		 */
		public void respawn() {
			if (health > 0) {
				return;
			}
			PlayerRespawnEvent event = new PlayerRespawnEvent(Player.this, server.getSpawnLocation());
			Bukkit.getPluginManager().callEvent(event);
			location = event.getRespawnLocation();
			health = 20;
			killer = null;
		}

	}

}
