/*
 * Checks the spectator mode of /spectate and its teleporter compass. Also checks the login rule
 * that lets higher-ranked players into a full server. Both run through scripted actions on the
 * stub server.
 */
package de.wellavan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import Commands.CMD_Spectate;

public class SpectateTest extends ServerTest {

	@Test
	public void spectateTogglesAndRestores() {
		setLocations();
		// Spectating gives flight and the compass in place of the kit, and hides Admin from Bob's
		// tab list. Carl, who joins later, does not see him either. Toggling off puts Admin at the
		// spectator location with the kit and makes him visible again.
		String shown = act("join Bob", "Admin /spectate", "show Admin", "show Bob");
		assertTrue(shown.contains("Admin: " + CMD_Spectate.prefix + "§7Du hast den §eZuschauermodus §aaktiviert§7."));
		assertTrue(shown.contains(", flight true\nAdmin | display name §4Admin\nAdmin | slot 0: COMPASS x1 §8» §6Teleporter\nAdmin | sidebar"));
		assertFalse(shown.contains("Bob | tab §4Admin"));
		assertFalse(act("join Carl", "wait 5", "show Carl").contains("Carl | tab §4Admin"));
		shown = act("Admin /spectate", "show Admin", "show Bob");
		assertTrue(shown.contains("Admin | location world 9.0 70.0 9.0"));
		assertTrue(shown.contains("Admin | slot 0: GOLD_SWORD x1 §8» §aSchwert\n"));
		assertTrue(shown.contains("Admin | armour 3: IRON_HELMET x1 §8» §cEisenhelm\n"));
		assertFalse(shown.contains("COMPASS"));
		assertTrue(shown.contains("Bob | tab §4Admin"));
		// Bob lacks FFA.Spectate, so he gets no compass.
		assertFalse(act("Bob /spectate", "show Bob").contains("COMPASS"));
	}

	@Test
	public void teleporterListsHeadsAndTeleports() {
		setLocations();
		// The right-click uses the compass in slot 0 and opens the 54-slot teleporter, which holds
		// Bob's head.
		String shown = act("join Bob", "move Bob 1 2 3", "Admin /spectate", "rightclick Admin", "show Admin");
		assertTrue(shown.contains("Admin | open §8» §6Teleporter\n"));
		assertEquals(54, CMD_Spectate.inv.getSize());
		int slot = shown.indexOf(": SKULL_ITEM x1 §cBob");
		// The slot number sits between the last space before the match and the match itself. For
		// example, "Admin | open 12: SKULL_ITEM x1 §cBob" gives "12".
		String bobSlot = shown.substring(shown.lastIndexOf(" ", slot) + 1, slot);
		// Clicking the head teleports Admin to Bob at 1 2 3. The head stays in place, so the
		// plug-in cancelled the click.
		shown = act("click Admin " + bobSlot, "show Admin");
		assertTrue(shown.contains("Admin | location world 1.0 2.0 3.0"));
		assertTrue(shown.contains(": SKULL_ITEM x1 §cBob"));
		// Bob's head is gone once he quits. Quitting while spectating ends the mode and gives the
		// kit back.
		assertFalse(act("quit Bob", "show Admin").contains("§cBob"));
		shown = act("quit Admin", "show Admin");
		assertTrue(shown.contains("Admin: " + CMD_Spectate.prefix + "§7Du hast das Spectator-Mode §cverlassen§7§l!"));
		assertTrue(shown.contains("Admin | slot 0: GOLD_SWORD x1 §8» §aSchwert\n"));
	}

	@Test
	public void fullServerLetsRankedPlayersIn() {
		setLocations();
		// Admin, 18 Premium players and Unranked fill 20 places, the stub's default max-players.
		for (int i = 1; i < 19; i++) {
			act("join Premium" + i + " Core.Premium");
		}
		act("join Unranked");
		// A VIP joining the full server kicks the unranked player. After that, neither an unranked
		// nor a Premium player gets in.
		String out = act("join Vip Core.VIP", "show Vip");
		assertTrue(out.contains("Unranked disconnected: " + FFA.prefix + "§cDu wurdest für einen Spieler mit einem höheren Rang gekickt."));
		assertTrue(out.contains("Vip | display name §5Vip"));
		String refusal = FFA.prefix + "§cDieser Server ist voll. §7Nur Spieler mit einem §ehöeren Rängen §7können joinen.";
		assertTrue(act("join Unranked").contains("Unranked disconnected: " + refusal));
		assertTrue(act("join Premium Core.Premium").contains("Premium disconnected: " + refusal));
	}

}
