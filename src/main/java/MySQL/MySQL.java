package MySQL;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

/**
 * Keeps the connection to the stats database and the kills and deaths of each player in table FFA.
 */
public class MySQL {

	/**
	 * Filled by MySQLFile.readData() before connect.
	 */
	public static String host;
	public static int port;
	public static String database;
	public static String username;
	public static String password;

	public static Connection connection;

	public static void connect() {
		try {
			connection = DriverManager.getConnection("jdbc:mysql://" + host + ":" + port + "/" + database, username, password);
		} catch (SQLException e) {
			Bukkit.getConsoleSender().sendMessage("§8[§9MySQL§8] §cDie Verbindung zum MySQL-Server ist fehlgeschlagen: " + e.getMessage());
		}
	}

	public static void disconnect() {
		try {
			if (connection != null) {
				connection.close();
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public static void createTableIfNotExists() {
		// VARCHAR(36) fits UUID.toString(), which is 32 hex digits plus 4 hyphens; 16 is the
		// longest Minecraft name.
		update("CREATE TABLE IF NOT EXISTS FFA (UUID VARCHAR(36) PRIMARY KEY, Name VARCHAR(16), Kills INT, Deaths INT)");
	}

	public static void registerPlayer(UUID uuid, String name) {
		if (!isPlayerExisting(uuid)) {
			// A new row starts at 0 kills and 0 deaths. A known UUID keeps its row, stored name
			// included.
			update("INSERT INTO FFA (UUID, Name, Kills, Deaths) VALUES (?, ?, 0, 0)", uuid.toString(), name);
		}
	}

	public static boolean isPlayerExisting(UUID uuid) {
		// COUNT(*) always yields one row, so 0 here means there is no row for the UUID.
		return query("SELECT COUNT(*) FROM FFA WHERE UUID = ?", uuid.toString()) > 0;
	}

	public static int getKills(UUID uuid) {
		// An unknown UUID has no row and gives 0, the same as a player without kills.
		return query("SELECT Kills FROM FFA WHERE UUID = ?", uuid.toString());
	}

	public static int getDeaths(UUID uuid) {
		return query("SELECT Deaths FROM FFA WHERE UUID = ?", uuid.toString());
	}

	/**
	 * Kills divided by deaths; with no deaths, the kills alone.
	 */
	public static double getKD(UUID uuid) {
		int deaths = getDeaths(uuid);
		// Example: 4 kills and 2 deaths give 2.0; 3 kills and 0 deaths give 3.0.
		return deaths == 0 ? getKills(uuid) : (double) getKills(uuid) / deaths;
	}

	/**
	 * 1 plus the number of players with more kills, so equal kills share a place.
	 */
	public static int getRank(UUID uuid) {
		// Example: kills of 5, 5 and 3 give ranks 1, 1 and 3.
		return 1 + query("SELECT COUNT(*) FROM FFA WHERE Kills > ?", getKills(uuid));
	}

	public static int getKills(Player p) {
		return getKills(p.getUniqueId());
	}

	public static int getDeaths(Player p) {
		return getDeaths(p.getUniqueId());
	}

	public static double getKD(Player p) {
		return getKD(p.getUniqueId());
	}

	public static int getRank(Player p) {
		return getRank(p.getUniqueId());
	}

	/**
	 * A death without a player killer hands in null: then no kill is recorded.
	 */
	public static void addKill(Player p) {
		if (p != null) {
			// For a UUID without a row, the update changes nothing and reports no error.
			update("UPDATE FFA SET Kills = Kills + 1 WHERE UUID = ?", p.getUniqueId().toString());
		}
	}

	public static void addDeath(Player p) {
		update("UPDATE FFA SET Deaths = Deaths + 1 WHERE UUID = ?", p.getUniqueId().toString());
	}

	private static PreparedStatement prepare(String sql, Object... values) throws SQLException {
		PreparedStatement ps = connection.prepareStatement(sql);
		for (int i = 0; i < values.length; i++) {
			// JDBC parameters count from 1.
			ps.setObject(i + 1, values[i]);
		}
		return ps;
	}

	private static void update(String sql, Object... values) {
		try (PreparedStatement ps = prepare(sql, values)) {
			ps.executeUpdate();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The first column of the first row, or 0 when there is no row.
	 */
	private static int query(String sql, Object... values) {
		try (PreparedStatement ps = prepare(sql, values); ResultSet rs = ps.executeQuery()) {
			return rs.next() ? rs.getInt(1) : 0;
		} catch (SQLException e) {
			e.printStackTrace();
			return 0;
		}
	}

}
