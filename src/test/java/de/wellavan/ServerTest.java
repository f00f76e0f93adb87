package de.wellavan;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;

import Manager.LocationManager;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.junit.After;
import org.junit.Before;

/**
 * Starts the stand-in server with the plug-in on an empty FFA table and a new plugins/FFA folder
 * (in target/server), and plays actions on it.
 */
public abstract class ServerTest {

	protected Server server;
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();

	@Before
	public void start() throws Exception {
		for (String name : new String[] { "config.yml", "mysql.yml", "locs.yml" }) {
			// Removing the files makes each test start from the plug-in's defaults.
			new File("plugins/FFA", name).delete();
		}
		// These are the same address and credentials as the mysql.yml defaults; the dropped table
		// is made anew on start.
		try (Connection c = DriverManager.getConnection("jdbc:mysql://localhost:3306/ffa", "ffa", "ffa")) {
			c.createStatement().execute("DROP TABLE IF EXISTS FFA");
		}
		restart();
	}

	/**
	 * Stops a running server, and starts the server with the plug-in on the files as they are.
	 */
	protected void restart() throws Exception {
		if (server != null) {
			stop();
		}
		server = new Server(new PrintStream(out, true, "UTF-8"));
	}

	@After
	public void stop() {
		server.stop();
	}

	/**
	 * Plays the actions, one a line, and returns what they printed.
	 */
	protected String act(String... lines) {
		// Only the output of these lines is returned.
		out.reset();
		for (String line : lines) {
			server.act(line);
		}
		return new String(out.toByteArray(), StandardCharsets.UTF_8);
	}

	/**
	 * Spawn at 5 70 5 and spectator at 9 70 9, then an admin joins.
	 */
	protected void setLocations() {
		// The locations are set directly, without a player or the /set command.
		LocationManager.setLocation("spawn", new Location(Bukkit.getWorld("world"), 5, 70, 5));
		LocationManager.setLocation("spectator", new Location(Bukkit.getWorld("world"), 9, 70, 9));
		act("join Admin FFA.set Core.Administrator FFA.Spectate");
	}

}
