/*
 * Handles player join and quit. On join it resets the player and sends them to the stored "spawn"
 * location, gives the kit, and registers the player through MySQL. It also colours the display
 * name, sets up the sidebar and assigns a rank tag. On quit it resets level, health and inventory
 * and drops the player from tag tracking. Two handlers exist for each event, and both run on every
 * join or quit: one checks FFA.* permissions, the other Core.* permissions. The tag names given to
 * addPlayer must match those registered in the constructor, or getTagByName falls back to an error
 * tag.
 */
package Listener;

import Items.Items;

import Manager.LocationManager;

import MySQL.MySQL;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class JoinAndQuit implements Listener {

	/**
	 * Needed as the owner for every scheduled task and for building the sidebar.
	 */
	private final JavaPlugin plugin;
	private final PlayerScoreboard sb;
	/**
	 * Shared across all events, so tags assigned on one join are visible when later joins update
	 * tags.
	 */
	private final RankTagManager manager;

	@EventHandler
	public void onJoin(PlayerJoinEvent e) {

		Player p = e.getPlayer();

		p.getInventory().clear();
		// A null join message suppresses the server's broadcast for this join.
		e.setJoinMessage(null);

		p.teleport(LocationManager.getLocation("spawn"));
		Items.onItems(p);
		
		// The UUID passed on comes from UUIDFetcher, looked up by name, not from p.getUniqueId().
		MySQL.registerPlayer(UUIDFetcher.getUUID(p.getName()), p.getName());
		
		// The first matching permission wins and the checks run from the highest rank down, so a
		// player holding both FFA.Administrator and FFA.VIP gets the Administrator colour.
		if (p.hasPermission("FFA.Administrator")) {
			p.setDisplayName("§4" + p.getName());
		} else if (p.hasPermission("FFA.SrModerator")) {
			p.setDisplayName("§c" + p.getName());
		} else if (p.hasPermission("FFA.Moderator")) {
			p.setDisplayName("§c" + p.getName());
		} else if (p.hasPermission("FFA.Developer")) {
			p.setDisplayName("§b" + p.getName());
		} else if (p.hasPermission("FFA.Builder")) {
			p.setDisplayName("§a" + p.getName());
		} else if (p.hasPermission("FFA.VIP")) {
			p.setDisplayName("§5" + p.getName());
		} else if (p.hasPermission("FFA.PremiumPlus")) {
			p.setDisplayName("§6" + p.getName());
		} else if (p.hasPermission("FFA.Premium")) {
			p.setDisplayName("§6" + p.getName());
		} else {
			p.setDisplayName("§e" + p.getName());
		}

		p.sendMessage("");
		p.sendMessage("§c §lTeams §csind in dieser Variante §lverboten §cund werden mit einem Bann bestraft!");
		p.sendMessage("");

	}

	@EventHandler
	public void onQuit(PlayerQuitEvent e) {

		Player p = e.getPlayer();

		// Level, health and every slot are reset, armour slots included, so the player does not
		// carry the arena state into the next session.
		p.setLevel(0);
		p.setHealth(20);

		p.getInventory().clear();

		p.getInventory().setHelmet(null);
		p.getInventory().setChestplate(null);
		p.getInventory().setLeggings(null);
		p.getInventory().setBoots(null);

		e.setQuitMessage(null);

	}

	/**
	 * Registration order matters because getTagByName returns the first tag with a matching name.
	 * The rank number becomes the start of the team name, for example 1 + "Admin" gives "1Admin".
	 * Teams are listed by name, so "1Admin" sorts ahead of "9Spieler".
	 */
	public JoinAndQuit(final JavaPlugin plugin) {
		this.plugin = plugin;
		sb = new PlayerScoreboard();

		manager = new RankTagManager();
		manager.registerTag(new RankTagManager.RankTag(1, "Admin", "§4Admin §8┃ §7", "§f"));
		manager.registerTag(new RankTagManager.RankTag(2, "SrMod", "§cSrMod §8┃ §7", "§f"));
		manager.registerTag(new RankTagManager.RankTag(3, "Mod", "§cMod §8┃ §7", "§f"));
		manager.registerTag(new RankTagManager.RankTag(3, "Dev", "§bDev §8┃ §7", "§f"));
		manager.registerTag(new RankTagManager.RankTag(4, "Sup", "§3Sup §8┃ §7", "§f"));
		manager.registerTag(new RankTagManager.RankTag(5, "Build", "§aBuild §8┃ §7", "§f"));
		manager.registerTag(new RankTagManager.RankTag(6, "VIP", "§5VIP §8┃ §7", "§f"));
		manager.registerTag(new RankTagManager.RankTag(7, "Premium+", "§6Premium §8┃ §7", "§f"));
		manager.registerTag(new RankTagManager.RankTag(8, "Premium", "§6Premium §8┃ §7", "§f"));
		manager.registerTag(new RankTagManager.RankTag(9, "Spieler", "§eSpieler §8┃ §7", "§f"));
	}

	@EventHandler
	public void onJoin1(PlayerJoinEvent e) {

		Player p = e.getPlayer();

		// A fresh scoreboard is set here before tags are applied. updateTagsOnPlayer later adds
		// teams to this same scoreboard; applying tags first would lose them when the scoreboard
		// was replaced.
		sb.setScoreboard(e.getPlayer(), plugin);

		// The same top-down permission ladder picks both the display colour and the tag name
		// passed to addPlayer. The tag name must equal one registered in the constructor.
		if (p.hasPermission("Core.Administrator")) {
			p.setDisplayName("§4" + p.getName());
			manager.addPlayer(p.getUniqueId(), "Admin");
		} else if (p.hasPermission("Core.SrModerator")) {
			p.setDisplayName("§c" + p.getName());
			manager.addPlayer(p.getUniqueId(), "SrMod");
		} else if (p.hasPermission("Core.Moderator")) {
			p.setDisplayName("§c" + p.getName());
			manager.addPlayer(p.getUniqueId(), "Mod");
		} else if (p.hasPermission("Core.Developer")) {
			p.setDisplayName("§b" + p.getName());
			manager.addPlayer(p.getUniqueId(), "Dev");
		} else if (p.hasPermission("Core.Supporter")) {
			p.setDisplayName("§b" + p.getName());
			manager.addPlayer(p.getUniqueId(), "Sup");
		} else if (p.hasPermission("Core.Builder")) {
			p.setDisplayName("§a" + p.getName());
			manager.addPlayer(p.getUniqueId(), "Build");
		} else if (p.hasPermission("Core.VIP")) {
			p.setDisplayName("§5" + p.getName());
			manager.addPlayer(p.getUniqueId(), "VIP");
		} else if (p.hasPermission("Core.PremiumPlus")) {
			p.setDisplayName("§6" + p.getName());
			manager.addPlayer(p.getUniqueId(), "Premium+");
		} else if (p.hasPermission("Core.Premium")) {
			p.setDisplayName("§6" + p.getName());
			manager.addPlayer(p.getUniqueId(), "Premium");
		} else {
			p.setDisplayName("§e" + p.getName());
			manager.addPlayer(p.getUniqueId(), "Spieler");
		}
		
		// A second pass over the same ladder picks the custom name.
		if (p.hasPermission("Core.Administrator")) {
			p.setCustomName("§4Admin");
		} else if (p.hasPermission("Core.SrModerator")) {
			p.setCustomName("§9SrMod");
		} else if (p.hasPermission("Core.Moderator")) {
			p.setCustomName("§9Moderator");
		} else if (p.hasPermission("Core.Developer")) {
			p.setCustomName("§bDeveloper");
		} else if (p.hasPermission("Core.Supporter")) {
			p.setCustomName("§bDeveloper");
		} else if (p.hasPermission("Core.Builder")) {
			p.setCustomName("§aBuilder");
		} else if (p.hasPermission("Core.VIP")) {
			p.setCustomName("§5VIP");
		} else if (p.hasPermission("Core.PremiumPlus")) {
			p.setCustomName("§6Premium+");
		} else if (p.hasPermission("Core.Premium")) {
			p.setCustomName("§6Premium");
		} else {
			p.setCustomName("§eSpieler");
		}

		e.setJoinMessage(null);
		
		for (Player all : Bukkit.getOnlinePlayers()) {
			Bukkit.getScheduler().runTaskAsynchronously(plugin, () -> sb.update(all));

		}
		
		// Waiting 5 ticks lets the join finish first. The joiner then gets a team for every
		// tracked online player, and every online player's scoreboard gets a team holding the
		// joiner.
		Bukkit.getScheduler().runTaskLater(plugin, () -> manager.updateTagsOnPlayer(e.getPlayer()), 5);

	}

	@EventHandler
	public void onQuit1(PlayerQuitEvent e) {

		e.setQuitMessage(null);

		// runTask defers the work to the next tick on the main thread, so it runs after the quit
		// event has finished. Removal affects only the UUID map, not teams already placed on
		// scoreboards.
		Bukkit.getScheduler().runTask(plugin, () -> {
			manager.removePlayer(e.getPlayer().getUniqueId());
			for (Player all : Bukkit.getOnlinePlayers()) {
				Bukkit.getScheduler().runTaskAsynchronously(plugin, () -> sb.update(all));
			}
		});

	}

}
