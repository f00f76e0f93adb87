package Listener;

import java.util.UUID;

import org.bukkit.Bukkit;

/**
 * Answers names and UUIDs from the server's own player records.
 */
public class UUIDFetcher {

	public static UUID getUUID(String name) {
		return Bukkit.getOfflinePlayer(name).getUniqueId();
	}

	public static String getName(UUID uuid) {
		// For a UUID the server has never seen, the name can be null.
		return Bukkit.getOfflinePlayer(uuid).getName();
	}

}
