/*
 * Registers itself for events with the given plugin when constructed, and keeps a new scoreboard
 * from the scoreboard manager in sb.
 */
package Listener;

import org.bukkit.Bukkit;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.Scoreboard;

public class TabListener implements Listener {

	Scoreboard sb;

	public TabListener(JavaPlugin plugin) {
		Bukkit.getPluginManager().registerEvents(this, plugin);
		sb = Bukkit.getScoreboardManager().getNewScoreboard();
	}

}
