/*
 * Keeps rank tag definitions in a list and a map from player UUID to tag name, and mirrors them
 * into scoreboard teams so a player's name shows a rank prefix and suffix. The constructor of
 * JoinAndQuit fills the list, join assigns a tag name per UUID, and quit removes it. Both
 * collections are concurrent types, so they can be read and changed from different threads.
 * updateTagsOnPlayer must run after the player's final scoreboard is set, since it writes teams
 * into it.
 */
package Listener;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.Team;

public class RankTagManager {

	private final List<RankTag> tags = new CopyOnWriteArrayList<>();
	private final ConcurrentHashMap<UUID, String> players = new ConcurrentHashMap<>();

	public void registerTag(RankTag tag) {
		tags.add(tag);
	}

	public void addPlayer(UUID uuid, String teamname) {
		players.put(uuid, teamname);
	}

	public void removePlayer(UUID uuid) {
		players.remove(uuid);
	}

	public void updateTagsOnPlayer(Player p) {
		// A player without a scoreboard gets a new empty one, so the team lookups below have one
		// to read from.
		if (p.getScoreboard() == null)
			p.setScoreboard(Bukkit.getScoreboardManager().getNewScoreboard());

		// Each online player is handled in both directions: that player is put into a team on p's
		// scoreboard, and p is put into a team on that player's scoreboard. The team name is rank
		// plus tag name, for example "3Mod". A team is created with its prefix and suffix only on
		// first use, and later calls reuse it.
		for (Player all : Bukkit.getOnlinePlayers()) {
			if (players.containsKey(all.getUniqueId())) {
				RankTag tag = getTagByName(players.get(all.getUniqueId()));
				Team team = p.getScoreboard().getTeam(tag.getRank() + players.get(all.getUniqueId()));

				if (team == null) {
					team = p.getScoreboard().registerNewTeam(tag.getRank() + players.get(all.getUniqueId()));
					team.setPrefix(tag.getPrefix());
					team.setSuffix(tag.getSuffix());
				}
				team.addPlayer(all);
			}

			if (players.containsKey(p.getUniqueId())) {
				RankTag tag = getTagByName(players.get(p.getUniqueId()));
				Team team = all.getScoreboard().getTeam(tag.getRank() + players.get(p.getUniqueId()));

				if (team == null) {
					team = all.getScoreboard().registerNewTeam(tag.getRank() + players.get(p.getUniqueId()));
					team.setPrefix(tag.getPrefix());
					team.setSuffix(tag.getSuffix());
				}
				team.addPlayer(p);
			}
		}
	}

	/**
	 * A linear search returns the first tag whose name matches. An unknown name gets a fresh tag
	 * with rank 9999, so updateTagsOnPlayer would use a team named "9999" plus the unknown name,
	 * for example "9999Foo".
	 */
	public RankTag getTagByName(String name) {
		for (int i = 0; i < tags.size(); i++)
			if (tags.get(i).getTeamName().equals(name))
				return tags.get(i);

		return new RankTag(9999, "Fehler", "§cFehler §7| ", "");
	}

	/**
	 * Holds one rank's sort number, tag name, prefix and suffix. The values are fixed at
	 * construction because no setters exist.
	 */
	public static class RankTag {

		private int rank;
		private String name;
		private String prefix;
		private String suffix;

		public RankTag(final int rank, final String name, final String prefix, final String suffix) {
			this.rank = rank;
			this.name = name;
			this.prefix = prefix;
			this.suffix = suffix;
		}

		public String getTeamName() {
			return name;
		}

		public int getRank() {
			return rank;
		}

		public String getPrefix() {
			return prefix;
		}

		public String getSuffix() {
			return suffix;
		}

	}
}
