/*
 * Holds the MySQL connection settings of plugins/FFA/mysql.yml. The file is loaded once, when an
 * instance is made. setStandard adds any missing keys and saves the file. readData then copies the
 * values into the static fields of MySQL, so it must run before MySQL.connect.
 */
package MySQL;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.YamlConfiguration;

/**
 * The connection settings in plugins/FFA/mysql.yml.
 */
public class MySQLFile {

	File file = new File("plugins/FFA", "mysql.yml");
	YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);

	/**
	 * Writes the defaults where the file lacks a key; values already there are kept.
	 */
	public void setStandard() {
		setDefault("host", "localhost");
		setDefault("port", 3306);
		setDefault("database", "ffa");
		setDefault("username", "ffa");
		setDefault("password", "ffa");
		try {
			cfg.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private void setDefault(String path, Object value) {
		if (!cfg.contains(path)) {
			cfg.set(path, value);
		}
	}

	/**
	 * A key still missing here gives null, or 0 for the port.
	 */
	public void readData() {
		MySQL.host = cfg.getString("host");
		MySQL.port = cfg.getInt("port");
		MySQL.database = cfg.getString("database");
		MySQL.username = cfg.getString("username");
		MySQL.password = cfg.getString("password");
	}

}
