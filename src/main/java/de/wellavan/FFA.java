/*
 * Main plugin class for FFA. onEnable stores the static instance, creates the config file if it is
 * missing, and prepares MySQL settings through MySQLFile. It then connects, ensures the table
 * exists, and registers listeners and command executors. onDisable disconnects from MySQL. The
 * static strings are chat prefixes and messages shared by other classes.
 */
package de.wellavan;

import Commands.CMD_Set;
import Commands.CMD_Spectate;
import Commands.CMD_Stats;
import Commands.CMD_Top;

import Items.Items;

import Listener.Events;
import Listener.FullJoin;
import Listener.JoinAndQuit;
import Listener.Respawn;

import Manager.ConfigManager;

import MySQL.MySQLFile;
import MySQL.MySQL;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class FFA extends JavaPlugin {

	public static FFA instance;
	public static MySQL mysql;

	ConfigManager manager;

	/**
	 * The other messages concatenate prefix during static initialization, so changing prefix later
	 * does not update them.
	 */
	public static String prefix = "§8┃ §e● §8┃ §eFFA §8┃ §7";
	public static String noperms = prefix + "§cDazu hast du keine Rechte.";
	public static String notonline = prefix + "§cDieser Spieler ist nicht online.";
	public static String useing = prefix + "§cVerwendung §8➟ §7";
	public static String consolcmd = prefix
			+ "§cDu musst ein §eSpieler §csein um diesen Befehl ausfuehren zu koennen.";

	public void onEnable() {

		Bukkit.getConsoleSender().sendMessage(prefix + "§7Das §eFFA-System §7wurde §aaktiviert§7.");

		// This must be set before anything calls getInstance, such as the respawn tasks Respawn
		// schedules.
		instance = this;
		manager = new ConfigManager();

		if (!manager.exist()) {
			manager.create();
		}

		// setStandard and readData run on the MySQLFile before MySQL.connect and table creation.
		MySQLFile file = new MySQLFile();
		file.setStandard();
		file.readData();

		MySQL.connect();
		MySQL.createTableIfNotExists();

		Bukkit.getConsoleSender().sendMessage("§8[§9MySQL§8] §7Es wurde erfolgreich zum MySQL-Server verbunden.");

		PluginManager pm = Bukkit.getPluginManager();
		pm.registerEvents(new JoinAndQuit(this), this);
		pm.registerEvents(new Items(), this);
		pm.registerEvents(new Respawn(), this);
		pm.registerEvents(new Events(), this);
		// This CMD_Spectate instance handles events and a separate one below executes the command,
		// so fields are not shared between them.
		pm.registerEvents(new CMD_Spectate(), this);
		pm.registerEvents(new FullJoin(), this);
		
		// Each command name must be declared in the plugin's plugin.yml, otherwise getCommand
		// returns null.
		this.getCommand("set").setExecutor(new CMD_Set());
		this.getCommand("stats").setExecutor(new CMD_Stats());
		this.getCommand("spectate").setExecutor(new CMD_Spectate());
		this.getCommand("top").setExecutor(new CMD_Top());

	}

	public void onDisable() {

		Bukkit.getConsoleSender().sendMessage(prefix + "§7Das §eFFA-System §7wurde §cdeaktiviert§7.");
		MySQL.disconnect();
		Bukkit.getConsoleSender().sendMessage("§8[§9MySQL§8] §7Es wurde erfolgreich die verbindung getrennt.");
	}

	/**
	 * The instance is returned as Plugin, which is what the scheduler calls in Respawn require.
	 */
	public static Plugin getInstance() {
		return instance;
	}

}
