/*
 * Lets a ranked player onto a full server by kicking a lower-ranked online player to make room
 * during login. The one handler acts only when the online count has reached the configured
 * maximum, and otherwise leaves the login untouched. Each rank permission the joining player holds
 * selects a block of scans over the online players. Each later scan in a block protects fewer
 * ranks, starting from players with no rank permission and ending at the rank just below the
 * joiner's. The first match is kicked and the login allowed; if no scan matches, the login is
 * refused with the server-full result.
 */
package Listener;

import de.wellavan.FFA;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerLoginEvent;

/**
 * Registered as a Bukkit listener and keeps no state, so each login is decided only from the
 * joiner's permissions and those of the players online at that moment.
 */
public class FullJoin implements Listener
{

	/**
	 * Sets the login result on the event: allow after freeing a slot, or disallow with KICK_FULL
	 * when nobody can be displaced; on a server that is not full it returns without changing the
	 * result.
	 */
	@EventHandler
	public void onPlayerLogin(PlayerLoginEvent e)
	{
		Player p = e.getPlayer();
		// Full means the online count has reached or passed the configured maximum; with a maximum
		// of 20, both 20 and 21 online players trigger the rank logic, while 19 skips the whole
		// method.
		if(Bukkit.getOnlinePlayers().size() >= Bukkit.getMaxPlayers())
		{
			// Rank checks deliberately fall through: a player holding several rank permissions tries every matching rank in turn
			if(p.hasPermission("Core.Premium"))
			{
				// The only pass for Premium: only players holding none of the seven rank
				// permissions can be displaced, so a Premium joiner never removes another ranked
				// player.
				for(Player players : Bukkit.getOnlinePlayers())
				{
					// The seven negated checks are joined by AND, so a player matches only when
					// they hold none of the rank permissions; this list defines who counts as
					// unranked.
					if(!players.hasPermission("Core.Premium") && !players.hasPermission("Core.VIP") && !players.hasPermission("Core.Builder") && !players.hasPermission("Core.Developer") && !players.hasPermission("Core.Moderator") && !players.hasPermission("Core.SrModerator") && !players.hasPermission("Core.Administrator"))
					{
						// The kicked player gets the shared prefix plus a message saying they made
						// room for a higher rank. The return right after stops the loop, so
						// exactly one player is removed per login.
						players.kickPlayer(FFA.prefix + "§cDu wurdest für einen Spieler mit einem höheren Rang gekickt.");
						// allow resets the result to ALLOWED, which also clears a KICK_FULL set by
						// an earlier rank block in this same call.
						e.allow();
						return;
					}
				}
				// Reached only when every online player holds some rank permission; the result
				// stays refused unless a later block for another rank the same joiner holds allows
				// it.
				e.disallow(PlayerLoginEvent.Result.KICK_FULL, FFA.prefix + "§cDieser Server ist voll. §7Nur Spieler mit einem §ehöeren Rängen §7können joinen.");
			}
			// VIP repeats the unranked pass first, so unranked players are displaced before anyone
			// with a rank.
			if(p.hasPermission("Core.VIP"))
			{
				for(Player players : Bukkit.getOnlinePlayers())
				{
					if(!players.hasPermission("Core.Premium") && !players.hasPermission("Core.VIP") && !players.hasPermission("Core.Builder") && !players.hasPermission("Core.Developer") && !players.hasPermission("Core.Moderator") && !players.hasPermission("Core.SrModerator") && !players.hasPermission("Core.Administrator"))
					{
						players.kickPlayer(FFA.prefix + "§cDu wurdest für einen Spieler mit einem höheren Rang gekickt.");
						e.allow();
						return;
					}
				}
				// The second pass drops Premium from the protected set, so a VIP can displace a
				// Premium-only player. Example: everyone online is VIP except one player holding
				// only Core.Premium; pass one finds nobody, and this pass kicks that player.
				for(Player players : Bukkit.getOnlinePlayers())
				{
					if(!players.hasPermission("Core.VIP") && !players.hasPermission("Core.Moderator") && !players.hasPermission("Core.Builder") && !players.hasPermission("Core.Developer") && !players.hasPermission("Core.SrModerator") && !players.hasPermission("Core.Administrator"))
					{
						players.kickPlayer(FFA.prefix + "§cDu wurdest für einen Spieler mit einem höheren Rang gekickt.");
						e.allow();
						return;
					}
				}
				e.disallow(PlayerLoginEvent.Result.KICK_FULL, FFA.prefix + "§cDieser Server ist voll. §7Nur Spieler mit einem §ehöeren Rängen §7können joinen.");
			}
			// Builder adds a third pass. Each extra pass removes the next lowest rank from the
			// protected list, which gives the order none, Premium, VIP, Builder, Developer,
			// Moderator, SrModerator, Administrator.
			if(p.hasPermission("Core.Builder"))
			{
				for(Player players : Bukkit.getOnlinePlayers())
				{
					if(!players.hasPermission("Core.Premium") && !players.hasPermission("Core.VIP") && !players.hasPermission("Core.Builder") && !players.hasPermission("Core.Developer") && !players.hasPermission("Core.Moderator") && !players.hasPermission("Core.SrModerator") && !players.hasPermission("Core.Administrator"))
					{
						players.kickPlayer(FFA.prefix + "§cDu wurdest für einen Spieler mit einem höheren Rang gekickt.");
						e.allow();
						return;
					}
				}
				for(Player players : Bukkit.getOnlinePlayers())
				{
					if(!players.hasPermission("Core.VIP") && !players.hasPermission("Core.Builder") && !players.hasPermission("Core.Developer") && !players.hasPermission("Core.Moderator") && !players.hasPermission("Core.SrModerator") && !players.hasPermission("Core.Administrator"))
					{
						players.kickPlayer(FFA.prefix + "§cDu wurdest für einen Spieler mit einem höheren Rang gekickt.");
						e.allow();
						return;
					}
				}
				for(Player players : Bukkit.getOnlinePlayers())
				{
					// Matches players lacking Builder and every higher rank, in effect VIP
					// holders; another Builder stays protected, so equal ranks never displace each
					// other.
					if(!players.hasPermission("Core.Builder") && !players.hasPermission("Core.Developer") && !players.hasPermission("Core.Moderator") && !players.hasPermission("Core.SrModerator") && !players.hasPermission("Core.Administrator"))
					{
						players.kickPlayer(FFA.prefix + "§cDu wurdest für einen Spieler mit einem höheren Rang gekickt.");
						e.allow();
						return;
					}
				}
				e.disallow(PlayerLoginEvent.Result.KICK_FULL, FFA.prefix + "§cDieser Server ist voll. §7Nur Spieler mit einem §ehöeren Rängen §7können joinen.");
			}
			// Developer runs four passes, the last one able to displace Builders.
			if(p.hasPermission("Core.Developer"))
			{
				for(Player players : Bukkit.getOnlinePlayers())
				{
					if(!players.hasPermission("Core.Premium") && !players.hasPermission("Core.VIP") && !players.hasPermission("Core.Builder") && !players.hasPermission("Core.Developer") && !players.hasPermission("Core.Moderator") && !players.hasPermission("Core.SrModerator") && !players.hasPermission("Core.Administrator"))
					{
						players.kickPlayer(FFA.prefix + "§cDu wurdest für einen Spieler mit einem höheren Rang gekickt.");
						e.allow();
						return;
					}
				}
				for(Player players : Bukkit.getOnlinePlayers())
				{
					if(!players.hasPermission("Core.VIP") && !players.hasPermission("Core.Builder") && !players.hasPermission("Core.Developer") && !players.hasPermission("Core.Moderator") && !players.hasPermission("Core.SrModerator") && !players.hasPermission("Core.Administrator"))
					{
						players.kickPlayer(FFA.prefix + "§cDu wurdest für einen Spieler mit einem höheren Rang gekickt.");
						e.allow();
						return;
					}
				}
				for(Player players : Bukkit.getOnlinePlayers())
				{
					if(!players.hasPermission("Core.Builder") && !players.hasPermission("Core.Developer") && !players.hasPermission("Core.Moderator") && !players.hasPermission("Core.SrModerator") && !players.hasPermission("Core.Administrator"))
					{
						players.kickPlayer(FFA.prefix + "§cDu wurdest für einen Spieler mit einem höheren Rang gekickt.");
						e.allow();
						return;
					}
				}
				for(Player players : Bukkit.getOnlinePlayers())
				{
					// Protects only Developer and higher, so Builder is the highest rank a
					// Developer can remove.
					if(!players.hasPermission("Core.Developer") && !players.hasPermission("Core.Moderator") && !players.hasPermission("Core.SrModerator") && !players.hasPermission("Core.Administrator"))
					{
						players.kickPlayer(FFA.prefix + "§cDu wurdest für einen Spieler mit einem höheren Rang gekickt.");
						e.allow();
						return;
					}
				}
				e.disallow(PlayerLoginEvent.Result.KICK_FULL, FFA.prefix + "§cDieser Server ist voll. §7Nur Spieler mit einem §ehöeren Rängen §7können joinen.");
			}
			// Moderator runs five passes, lowest victims first, ending with players below
			// Moderator.
			if(p.hasPermission("Core.Moderator"))
			{
				for(Player players : Bukkit.getOnlinePlayers())
				{
					if(!players.hasPermission("Core.Premium") && !players.hasPermission("Core.VIP") && !players.hasPermission("Core.Builder") && !players.hasPermission("Core.Developer") && !players.hasPermission("Core.Moderator") && !players.hasPermission("Core.SrModerator") && !players.hasPermission("Core.Administrator"))
					{
						players.kickPlayer(FFA.prefix + "§cDu wurdest für einen Spieler mit einem höheren Rang gekickt.");
						e.allow();
						return;
					}
				}
				for(Player players : Bukkit.getOnlinePlayers())
				{
					if(!players.hasPermission("Core.VIP") && !players.hasPermission("Core.Builder") && !players.hasPermission("Core.Developer") && !players.hasPermission("Core.Moderator") && !players.hasPermission("Core.SrModerator") && !players.hasPermission("Core.Administrator"))
					{
						players.kickPlayer(FFA.prefix + "§cDu wurdest für einen Spieler mit einem höheren Rang gekickt.");
						e.allow();
						return;
					}
				}
				for(Player players : Bukkit.getOnlinePlayers())
				{
					if(!players.hasPermission("Core.Builder") && !players.hasPermission("Core.Developer") && !players.hasPermission("Core.Moderator") && !players.hasPermission("Core.SrModerator") && !players.hasPermission("Core.Administrator"))
					{
						players.kickPlayer(FFA.prefix + "§cDu wurdest für einen Spieler mit einem höheren Rang gekickt.");
						e.allow();
						return;
					}
				}
				for(Player players : Bukkit.getOnlinePlayers())
				{
					if(!players.hasPermission("Core.Developer") && !players.hasPermission("Core.Moderator") && !players.hasPermission("Core.SrModerator") && !players.hasPermission("Core.Administrator"))
					{
						players.kickPlayer(FFA.prefix + "§cDu wurdest für einen Spieler mit einem höheren Rang gekickt.");
						e.allow();
						return;
					}
				}
				for(Player players : Bukkit.getOnlinePlayers())
				{
					// Leaves only Moderator, SrModerator and Administrator protected, so
					// Developers can be kicked here.
					if(!players.hasPermission("Core.Moderator") && !players.hasPermission("Core.SrModerator") && !players.hasPermission("Core.Administrator"))
					{
						players.kickPlayer(FFA.prefix + "§cDu wurdest für einen Spieler mit einem höheren Rang gekickt.");
						e.allow();
						return;
					}
				}
				e.disallow(PlayerLoginEvent.Result.KICK_FULL, FFA.prefix + "§cDieser Server ist voll. §7Nur Spieler mit einem §ehöeren Rängen §7können joinen.");

			}
			// SrModerator runs six passes, the last one able to displace Moderators.
			if(p.hasPermission("Core.SrModerator"))
			{

				for(Player players : Bukkit.getOnlinePlayers())
				{
					if(!players.hasPermission("Core.Premium") && !players.hasPermission("Core.VIP") && !players.hasPermission("Core.Builder") && !players.hasPermission("Core.Developer") && !players.hasPermission("Core.Moderator") && !players.hasPermission("Core.SrModerator") && !players.hasPermission("Core.Administrator"))
					{
						players.kickPlayer(FFA.prefix + "§cDu wurdest für einen Spieler mit einem höheren Rang gekickt.");
						e.allow();
						return;
					}
				}
				for(Player players : Bukkit.getOnlinePlayers())
				{
					if(!players.hasPermission("Core.VIP") && !players.hasPermission("Core.Builder") && !players.hasPermission("Core.Developer") && !players.hasPermission("Core.Moderator") && !players.hasPermission("Core.SrModerator") && !players.hasPermission("Core.Administrator"))
					{
						players.kickPlayer(FFA.prefix + "§cDu wurdest für einen Spieler mit einem höheren Rang gekickt.");
						e.allow();
						return;
					}
				}
				for(Player players : Bukkit.getOnlinePlayers())
				{
					if(!players.hasPermission("Core.Builder") && !players.hasPermission("Core.Developer") && !players.hasPermission("Core.Moderator") && !players.hasPermission("Core.SrModerator") && !players.hasPermission("Core.Administrator"))
					{
						players.kickPlayer(FFA.prefix + "§cDu wurdest für einen Spieler mit einem höheren Rang gekickt.");
						e.allow();
						return;
					}
				}
				for(Player players : Bukkit.getOnlinePlayers())
				{
					if(!players.hasPermission("Core.Developer") && !players.hasPermission("Core.Moderator") && !players.hasPermission("Core.SrModerator") && !players.hasPermission("Core.Administrator"))
					{
						players.kickPlayer(FFA.prefix + "§cDu wurdest für einen Spieler mit einem höheren Rang gekickt.");
						e.allow();
						return;
					}
				}
				for(Player players : Bukkit.getOnlinePlayers())
				{
					if(!players.hasPermission("Core.Moderator") && !players.hasPermission("Core.SrModerator") && !players.hasPermission("Core.Administrator"))
					{
						players.kickPlayer(FFA.prefix + "§cDu wurdest für einen Spieler mit einem höheren Rang gekickt.");
						e.allow();
						return;
					}
				}
				for(Player players : Bukkit.getOnlinePlayers())
				{
					// Protects only SrModerator and Administrator holders.
					if(!players.hasPermission("Core.SrModerator") && !players.hasPermission("Core.Administrator"))
					{
						players.kickPlayer(FFA.prefix + "§cDu wurdest für einen Spieler mit einem höheren Rang gekickt.");
						e.allow();
						return;
					}
				}
				e.disallow(PlayerLoginEvent.Result.KICK_FULL, FFA.prefix + "§cDieser Server ist voll. §7Nur Spieler mit einem §ehöeren Rängen §7können joinen.");

			}
			// Administrator runs all seven passes; the else below belongs to this check alone, not
			// to the whole chain of rank checks.
			if(p.hasPermission("Core.Administrator"))
			{
				for(Player players : Bukkit.getOnlinePlayers())
				{
					if(!players.hasPermission("Core.Premium") && !players.hasPermission("Core.VIP") && !players.hasPermission("Core.Builder") && !players.hasPermission("Core.Developer") && !players.hasPermission("Core.Moderator") && !players.hasPermission("Core.SrModerator") && !players.hasPermission("Core.Administrator"))
					{
						players.kickPlayer(FFA.prefix + "§cDu wurdest für einen Spieler mit einem höheren Rang gekickt.");
						e.allow();
						return;
					}
				}
				for(Player players : Bukkit.getOnlinePlayers())
				{
					if(!players.hasPermission("Core.VIP") && !players.hasPermission("Core.Builder") && !players.hasPermission("Core.Developer") && !players.hasPermission("Core.Moderator") && !players.hasPermission("Core.SrModerator") && !players.hasPermission("Core.Administrator"))
					{
						players.kickPlayer(FFA.prefix + "§cDu wurdest für einen Spieler mit einem höheren Rang gekickt.");
						e.allow();
						return;
					}
				}
				for(Player players : Bukkit.getOnlinePlayers())
				{
					if(!players.hasPermission("Core.Builder") && !players.hasPermission("Core.Developer") && !players.hasPermission("Core.Moderator") && !players.hasPermission("Core.SrModerator") && !players.hasPermission("Core.Administrator"))
					{
						players.kickPlayer(FFA.prefix + "§cDu wurdest für einen Spieler mit einem höheren Rang gekickt.");
						e.allow();
						return;
					}
				}
				for(Player players : Bukkit.getOnlinePlayers())
				{
					if(!players.hasPermission("Core.Developer") && !players.hasPermission("Core.Moderator") && !players.hasPermission("Core.SrModerator") && !players.hasPermission("Core.Administrator"))
					{
						players.kickPlayer(FFA.prefix + "§cDu wurdest für einen Spieler mit einem höheren Rang gekickt.");
						e.allow();
						return;
					}
				}
				for(Player players : Bukkit.getOnlinePlayers())
				{
					if(!players.hasPermission("Core.Moderator") && !players.hasPermission("Core.SrModerator") && !players.hasPermission("Core.Administrator"))
					{
						players.kickPlayer(FFA.prefix + "§cDu wurdest für einen Spieler mit einem höheren Rang gekickt.");
						e.allow();
						return;
					}
				}
				for(Player players : Bukkit.getOnlinePlayers())
				{
					if(!players.hasPermission("Core.SrModerator") && !players.hasPermission("Core.Administrator"))
					{
						players.kickPlayer(FFA.prefix + "§cDu wurdest für einen Spieler mit einem höheren Rang gekickt.");
						e.allow();
						return;
					}
				}
				for(Player players : Bukkit.getOnlinePlayers())
				{
					// The last pass for an Administrator matches any online player without
					// Core.Administrator, so an Administrator is refused only when every online
					// player is also one.
					if(!players.hasPermission("Core.Administrator"))
					{
						players.kickPlayer(FFA.prefix + "§cDu wurdest für einen Spieler mit einem höheren Rang gekickt.");
						e.allow();
						return;
					}
				}
				// Every online player holds Core.Administrator at this point, so no slot can be
				// freed.
				e.disallow(PlayerLoginEvent.Result.KICK_FULL, FFA.prefix + "§cDieser Server ist voll. §7Nur Spieler mit einem §ehöeren Rängen §7können joinen.");
			}else
			{
				// Runs for every joiner without Core.Administrator who gets this far. For a player
				// with no rank permission it is the only refusal; for lower ranks whose blocks
				// found no one to kick it sets the same KICK_FULL result again.
				e.disallow(PlayerLoginEvent.Result.KICK_FULL, FFA.prefix + "§cDieser Server ist voll. §7Nur Spieler mit einem §ehöeren Rängen §7können joinen.");
			}
		}

	}

}
