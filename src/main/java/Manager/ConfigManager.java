/*
 * Makes sure plugins/FFA/config.yml exists. exist reports whether the file is present, and create
 * makes the folder and file, then saves cfg into it.
 */
package Manager;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.YamlConfiguration;

public class ConfigManager {

	File ordner = new File("plugins//FFA");
	File file = new File("plugins//FFA//config.yml");
	YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);

	public void create() {
		try {
			ordner.mkdir();
			file.createNewFile();
			cfg.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public boolean exist() {
		if (file.exists()) {
			return true;
		}
		return false;
	}

}
