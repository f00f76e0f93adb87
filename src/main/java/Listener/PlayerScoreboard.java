/*
 * Builds a per-player sidebar on a brand-new scoreboard. Each line is a team whose prefix text
 * also serves as the score entry, with scores from 11 down to 0, so the rows appear top to bottom
 * in that order. The text is fixed except for the server name and the player's world name, which
 * are read when the sidebar is created. The caller must run setScoreboard before rank tags are
 * added, because it replaces the player's whole scoreboard.
 */
package Listener;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;

public class PlayerScoreboard {

	public void setScoreboard(Player p, JavaPlugin plugin) {

		// registerNewObjective and registerNewTeam throw if the name already exists. Starting from
		// a new scoreboard on each call keeps repeat calls for the same player from failing.
		Scoreboard sb = p.getServer().getScoreboardManager().getNewScoreboard();
		Objective obj = sb.registerNewObjective("aaa", "bbb");
		obj.setDisplayName("§7« §8┃ §eFFA §8┃ §7»");
		obj.setDisplaySlot(DisplaySlot.SIDEBAR);

		// Entries on one objective must differ, so each blank spacer row uses a different string
		// ("", "§9", "§8", "§b") to get its own line.
		sb.registerNewTeam("x11").setPrefix("");
		obj.getScore(sb.getTeam("x11").getPrefix()).setScore(11);

		sb.registerNewTeam("x10").setPrefix("§8» Server");
		obj.getScore(sb.getTeam("x10").getPrefix()).setScore(10);

		sb.registerNewTeam("x9").setPrefix(" §7➥ §e" + Bukkit.getServerName());
		obj.getScore(sb.getTeam("x9").getPrefix()).setScore(9);

		sb.registerNewTeam("x8").setPrefix("§9");
		obj.getScore(sb.getTeam("x8").getPrefix()).setScore(8);

		sb.registerNewTeam("x7").setPrefix("§8» Teams");
		obj.getScore(sb.getTeam("x7").getPrefix()).setScore(7);

		sb.registerNewTeam("x6").setPrefix(" §7➥ §cVerboten");
		obj.getScore(sb.getTeam("x6").getPrefix()).setScore(6);

		sb.registerNewTeam("x5").setPrefix("§8");
		obj.getScore(sb.getTeam("x5").getPrefix()).setScore(5);

		sb.registerNewTeam("x4").setPrefix("§8» §7Map");
		obj.getScore(sb.getTeam("x4").getPrefix()).setScore(4);

		sb.registerNewTeam("x3").setPrefix(" §7➥ §e" + p.getWorld().getName());
		obj.getScore(sb.getTeam("x3").getPrefix()).setScore(3);

		sb.registerNewTeam("x2").setPrefix("§b");
		obj.getScore(sb.getTeam("x2").getPrefix()).setScore(2);

		sb.registerNewTeam("x1").setPrefix("§8» §7Kit");
		obj.getScore(sb.getTeam("x1").getPrefix()).setScore(1);

		sb.registerNewTeam("x0").setPrefix(" §7➥ §eFFA");
		obj.getScore(sb.getTeam("x0").getPrefix()).setScore(0);

		p.setScoreboard(sb);

	}

	public void update(Player p) {
		p.getScoreboard();
	}

}
