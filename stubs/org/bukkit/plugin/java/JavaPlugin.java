// Stand-in for the Bukkit 1.8 API (no registry serves it): only what the FFA plug-in calls.
package org.bukkit.plugin.java;

import org.bukkit.Bukkit;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;

/**
 * The one main class of a plug-in, made by the server's loader: any other construction throws.
 */
public abstract class JavaPlugin implements Plugin {

	/**
	 * Set by the loader right before it makes the plug-in's main class.
	 */
	public static boolean loading;

	protected JavaPlugin() {
		if (!loading) {
			throw new IllegalStateException("JavaPlugin requires the server's plug-in loader");
		}
		loading = false;
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public PluginCommand getCommand(String name) {
		return Bukkit.getServer().getPluginCommand(name);
	}

}
