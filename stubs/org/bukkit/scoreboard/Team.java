// Stand-in for the Bukkit 1.8 API (no registry serves it): only what the FFA plug-in calls.
package org.bukkit.scoreboard;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.OfflinePlayer;

public class Team {

	private String prefix = "";
	private String suffix = "";
	private final Set<String> entries = new HashSet<>();

	public String getPrefix() {
		return prefix;
	}

	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}

	public String getSuffix() {
		return suffix;
	}

	public void setSuffix(String suffix) {
		this.suffix = suffix;
	}

	/**
	 * Other teams keep the entry here; Bukkit moves it.
	 */
	public void addPlayer(OfflinePlayer player) {
		entries.add(player.getName());
	}

	public boolean hasEntry(String entry) {
		return entries.contains(entry);
	}

}
