/*
 * Saves and loads named locations in plugins/FFA/locs.yml. Each location is stored under its path
 * as world name, x, y, z, yaw and pitch keys. Both methods reload the file from disk on every
 * call, so getLocation sees a setLocation save at once.
 */
package Manager;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class LocationManager {

		public static void setLocation(final String path, final Location loc){
			final File file = new File("plugins/FFA", "locs.yml");
			final FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
			
			// The world is saved by name and looked up again with Bukkit.getWorld when the
			// location is read.
			cfg.set(path + ".world", loc.getWorld().getName());
			cfg.set(path + ".x", loc.getX());
			cfg.set(path + ".y", loc.getY());
			cfg.set(path + ".z", loc.getZ());
			cfg.set(path + ".yaw", loc.getYaw());
			cfg.set(path + ".pitch", loc.getPitch());
			
			try {
				cfg.save(file);
			} catch (final IOException e) {
				e.printStackTrace();
			}
			
		}
		
		public static Location getLocation(final String path){
			final File file = new File("plugins/FFA", "locs.yml");
			final FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
			
			final String w = cfg.getString(path + ".world");
			// getDouble returns 0.0 for a missing key, so an unset path gives coordinates, yaw and
			// pitch of zero.
			final double x = cfg.getDouble(path + ".x");
			final double y = cfg.getDouble(path + ".y");
			final double z = cfg.getDouble(path + ".z");
			
			final double yaw = cfg.getDouble(path + ".yaw");
			final double pitch = cfg.getDouble(path + ".pitch");
			
			final Location loc = new Location(Bukkit.getWorld(w), x, y, z);
			// Yaw and pitch are stored as numbers and read back as doubles, so they are cast to
			// the float that Location expects.
			loc.setYaw((float) yaw);
			loc.setPitch((float) pitch);
			
			return loc;
		}
	}
