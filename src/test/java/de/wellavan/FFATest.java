/*
 * Drives the FFA plug-in through the stub server with scripted actions, then checks what players
 * see, the files under plugins/FFA and the rows of the FFA table. Each test starts from deleted
 * config files and a dropped table, so all counts begin at zero. Most tests first call
 * setLocations, whose admin holds FFA.set, Core.Administrator and FFA.Spectate. In the scripts,
 * "kill A B" kills A with B as the killer, and "show" prints a client's view as lines that the
 * assertions search.
 */
package de.wellavan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.Test;

import Items.Items;
import MySQL.MySQL;

public class FFATest extends ServerTest {

	/**
	 * The view of a freshly equipped Bob: sword, rod, bow and 15 arrows in the hotbar, and iron
	 * armour from boots (0) to helmet (3).
	 */
	private static final String KIT = "Bob | slot 0: GOLD_SWORD x1 §8» §aSchwert\nBob | slot 1: FISHING_ROD x1 §8» §aAngel\n"
			+ "Bob | slot 2: BOW x1 §8» §aBogen\nBob | slot 8: ARROW x15 §8» §aPfeile\n"
			+ "Bob | armour 0: IRON_BOOTS x1 §8» §cEisenschuhe\nBob | armour 1: IRON_LEGGINGS x1 §8» §cEisenhose\n"
			+ "Bob | armour 2: IRON_CHESTPLATE x1 §8» §cEisenbrustplatte\nBob | armour 3: IRON_HELMET x1 §8» §cEisenhelm\n";

	@Test
	public void startAndStop() throws Exception {
		// On start the plug-in must write config.yml and a mysql.yml with the default host, and
		// create the FFA table. After stop the shared connection is closed. restart brings a
		// server back, so the @After stop finds one running.
		assertTrue(new File("plugins/FFA/config.yml").exists());
		assertEquals("localhost", YamlConfiguration.loadConfiguration(new File("plugins/FFA/mysql.yml")).getString("host"));
		assertTrue(MySQL.connection.getMetaData().getTables(null, null, "FFA", null).next());
		stop();
		assertTrue(MySQL.connection.isClosed());
		restart();
	}

	@Test
	public void setStoresLocations() {
		// Admin holds FFA.set, so /set saves his current position, with the world name, under
		// spawn or spectator in locs.yml.
		act("join Admin FFA.set", "move Admin 5 70 5", "Admin /set spawn", "move Admin 9 70 9", "Admin /set spectator");
		YamlConfiguration locs = YamlConfiguration.loadConfiguration(new File("plugins/FFA/locs.yml"));
		assertEquals(5.0, locs.getDouble("spawn.x"), 0);
		assertEquals(9.0, locs.getDouble("spectator.z"), 0);
		assertEquals("world", locs.getString("spawn.world"));
		// Without FFA.set Bob gets the no-permission text and then the plugin.yml usage line. The
		// stub PluginCommand prints that line when the executor returns false.
		assertTrue(act("join Bob", "Bob /set spawn").contains("Bob: " + FFA.noperms + "\nBob: /set <spawn|spectator>\n"));
		assertTrue(act("console /set spawn").contains("CONSOLE: " + FFA.consolcmd));
		assertTrue(act("Admin /set").contains("Admin: " + FFA.useing + "§8/§aset spectator\n"));
		// None of the refused or argument-less calls may overwrite the stored spawn.
		assertEquals(5.0, YamlConfiguration.loadConfiguration(new File("plugins/FFA/locs.yml")).getDouble("spawn.x"), 0);
	}

	@Test
	public void joinGivesKitRowAndTags() {
		setLocations();
		// The 5 ticks let work scheduled after the joins run before the view is printed. The rank
		// permission picks the display colour and tab prefix: Core.Administrator gives §4Admin,
		// Core.VIP §5VIP and Core.Supporter §3Sup.
		String shown = act("join Bob Core.VIP", "join Sue Core.Supporter", "wait 5", "show Bob");
		assertTrue(shown.contains("Bob | location world 5.0 70.0 5.0"));
		assertTrue(shown.contains(KIT));
		assertTrue(shown.contains("Bob | display name §5Bob\n"));
		assertTrue(shown.contains("Bob | sidebar §7« §8┃ §eFFA §8┃ §7»\nBob | line \nBob | line §8» Server\n"));
		assertTrue(shown.contains("Bob | line  §7➥ §eworld\nBob | line §b\nBob | line §8» §7Kit\nBob | line  §7➥ §eFFA\n"));
		assertTrue(shown.contains("Bob | tab §4Admin §8┃ §7Admin§f\nBob | tab §5VIP §8┃ §7Bob§f\nBob | tab §3Sup §8┃ §7Sue§f\n"));
		// Admin joined before Bob and must still see Bob's team, so a join also updates the
		// scoreboards of players already online.
		assertTrue(act("show Admin").contains("Admin | tab §5VIP §8┃ §7Bob§f\n"));
		assertTrue(MySQL.isPlayerExisting(Bukkit.getPlayerExact("Bob").getUniqueId()));
	}

	@Test
	public void quitResetsThePlayer() {
		setLocations();
		// Here Admin is the victim and Bob the killer. show still finds Bob after the quit,
		// because the server keeps every player it has seen. His level, health and items must be
		// reset.
		String shown = act("join Bob", "move Bob 1 2 3", "kill Admin Bob", "quit Bob", "show Bob");
		assertTrue(shown.contains("Bob | level 0, health 20.0"));
		assertFalse(shown.contains("Bob | slot"));
		assertFalse(shown.contains("Bob | armour"));
	}

	@Test
	public void killIsRecordedAndRespawns() {
		setLocations();
		String out = act("join Bob", "move Bob 1 2 3", "kill Bob Admin");
		// Both sides get a message. The victim's message names the killer's display name and the
		// killer's health, here 20.0.
		assertTrue(out.contains("Admin: " + FFA.prefix + "§7Du hast §e§eBob §7getötet!"));
		assertTrue(out.contains("Bob: " + FFA.prefix + "§7Du wurdest von §e§4Admin§8(§c20.0 §4Leben§8) §7getötet!"));
		// A kill raises the killer's level by one and leaves him at full health.
		assertTrue(act("show Admin").contains("Admin | level 1, health 20.0"));
		// After 15 ticks the victim is back at the stored spawn.
		assertTrue(act("wait 15", "show Bob").contains("Bob | location world 5.0 70.0 5.0"));
		assertEquals(1, MySQL.getKills(Bukkit.getPlayerExact("Admin")));
		assertEquals(1, MySQL.getDeaths(Bukkit.getPlayerExact("Bob")));
		// One kill makes no streak. Four more bring Admin to five kills without dying, which the
		// victim's message announces.
		assertFalse(out.contains("Killstreak"));
		out = act("kill Bob Admin", "kill Bob Admin", "kill Bob Admin", "kill Bob Admin");
		assertTrue(out.contains("Bob: " + FFA.prefix + "§e§4Admin §7hat eine §65er §c§mKillstreak"));
	}

	@Test
	public void deathWithoutKillerRecordsTheDeathOnly() {
		setLocations();
		// With no killer, only the death is counted. The victim still respawns at spawn with the
		// kit.
		String shown = act("join Bob", "move Bob 1 2 3", "kill Bob", "wait 15", "show Bob");
		assertTrue(shown.contains("Bob | location world 5.0 70.0 5.0"));
		assertTrue(shown.contains(KIT));
		assertEquals(1, MySQL.getDeaths(Bukkit.getPlayerExact("Bob")));
		assertEquals(0, MySQL.getKills(Bukkit.getPlayerExact("Bob")));
	}

	@Test
	public void statsForSelfOnlineOfflineAndUnknown() {
		setLocations();
		// Bob dies once to Admin and kills Carl twice. So Bob has 2 kills and 1 death (K/D 2.0,
		// place 1). Admin has 1 kill and 0 deaths, so his K/D falls back to the kills, 1.0, at
		// place 2. Carl has 0 kills, place 1 + 2 = 3.
		act("join Bob", "kill Bob Admin", "join Carl", "kill Carl Bob", "kill Carl Bob", "quit Carl");
		String out = act("Bob /stats");
		assertTrue(out.contains("Bob: " + FFA.prefix + "§7Stats von §e§eBob\n"));
		assertTrue(out.contains("Platz §8» §e1\n") && out.contains("Kills §8» §e2\n") && out.contains("Tode §8» §e1\n"));
		assertTrue(out.contains("K/D §8» §e2.0\n"));
		out = act("Bob /stats Admin");
		assertTrue(out.contains("Stats von §e§4Admin\n") && out.contains("Platz §8» §e2\n") && out.contains("K/D §8» §e1.0\n"));
		// Carl has quit and is asked for in lower case. He is still found, and shown as Carl with
		// no rank colour.
		out = act("Bob /stats carl");
		assertTrue(out.contains("Stats von §eCarl\n") && out.contains("Platz §8» §e3\n") && out.contains("Tode §8» §e2\n"));
		// A name with no row gives the not-registered message. The console has no stats and is
		// refused.
		assertTrue(act("Bob /stats Nobody").contains("Bob: " + FFA.prefix + "§cDer Spieler §eNobody §cist nicht in der Datenbank registriert."));
		assertTrue(act("console /stats").contains("CONSOLE: " + FFA.prefix + "§cDu musst ein Spieler sein"));
	}

	@Test
	public void topListsByKills() {
		setLocations();
		// Bob kills Carl and Admin, and Carl kills Bob, giving Bob 2, Carl 1 and Admin 0 kills,
		// listed in that order.
		String out = act("join Bob", "join Carl", "kill Carl Bob", "kill Admin Bob", "kill Bob Carl", "Bob /top");
		assertTrue(out.contains("Bob: " + FFA.prefix + "§e#1 §8§ §eBob §8§ §e2 §3Kills\n"
				+ "Bob: " + FFA.prefix + "§e#2 §8§ §eCarl §8§ §e1 §3Kills\n"
				+ "Bob: " + FFA.prefix + "§e#3 §8§ §eAdmin §8§ §e0 §3Kills\n"));
	}

	@Test
	public void killStreak10GivesTwoGoldenApples() {
		setLocations();
		// Called directly, with no kills played: the reward is two golden apples in slot 3.
		Items.onKillStreak10(Bukkit.getPlayerExact("Admin"));
		assertTrue(act("show Admin").contains("Admin | slot 3: GOLDEN_APPLE x2 §8» §9Goldener Apfel\n"));
	}

	@Test
	public void mysqlFileKeepsWhatIsThere() throws Exception {
		Files.write(Paths.get("plugins/FFA/mysql.yml"), "host: 127.0.0.1\n".getBytes(StandardCharsets.UTF_8));
		restart();
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(new File("plugins/FFA/mysql.yml"));
		assertEquals("127.0.0.1", cfg.getString("host"));
		assertEquals(3306, cfg.getInt("port"));
		assertFalse(MySQL.connection.isClosed());
	}

}
