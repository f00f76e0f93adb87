/*
 * Shows rank, kills, deaths and K/D for /stats. With no argument it reports on the sender. With
 * one name it reports on that player if they are online. Otherwise it turns the name into an
 * offline UUID and reports from the database, but only when MySQL.isPlayerExisting finds that
 * UUID. All lookups and messages run inside an asynchronous scheduler task, so onCommand returns
 * true before anything is sent.
 */
package Commands;

import Listener.UUIDFetcher;

import MySQL.MySQL;

import de.wellavan.FFA;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CMD_Stats implements CommandExecutor {

	@Override
	public boolean onCommand(final CommandSender sender, Command cmd, String commandLabel,
			final String[] args) {
		if(!(sender instanceof Player)){
			sender.sendMessage(FFA.prefix + "§cDu musst ein Spieler sein, um diesen Befehl zu verwenden.");
			return true; 
		}
		final Player p = (Player) sender;
		
		
		// The database calls run off the main server thread, and args and p are final so the
		// anonymous Runnable can capture them.
		Bukkit.getScheduler().runTaskAsynchronously(FFA.getInstance(), new Runnable() {
			
			@Override
			public void run() {
				// More than one argument matches neither branch, and the task sends nothing.
				if(args.length == 0) {
					
					p.sendMessage(FFA.prefix + "§8§m------------------------------------------------");
					p.sendMessage(FFA.prefix + "§7Stats von §e" + p.getDisplayName());
					p.sendMessage(FFA.prefix);
					p.sendMessage(FFA.prefix + "§7Platz §8» §e" + MySQL.getRank(p));
					p.sendMessage(FFA.prefix + "§7Kills §8» §e" + MySQL.getKills(p));
					p.sendMessage(FFA.prefix + "§7Tode §8» §e" + MySQL.getDeaths(p));
					p.sendMessage(FFA.prefix + "§7K/D §8» §e" + MySQL.getKD(p));
					p.sendMessage(FFA.prefix + "§8§m-----------------------------------------------");
				} else if(args.length == 1) {
					String name = args[0];
					// getPlayerExact needs the full name of an online player and returns null
					// otherwise, which leads to the offline lookup below.
					Player p1 = Bukkit.getServer().getPlayerExact(name);
					if(p1 != null){
						p.sendMessage(FFA.prefix + "§8§m------------------------------------------------");
						p.sendMessage(FFA.prefix + "§7Stats von §e" + p1.getDisplayName());
						p.sendMessage(FFA.prefix);
						p.sendMessage(FFA.prefix + "§7Platz §8» §e" + MySQL.getRank(p1));
						p.sendMessage(FFA.prefix + "§7Kills §8» §e" + MySQL.getKills(p1));
						p.sendMessage(FFA.prefix + "§7Tode §8» §e" + MySQL.getDeaths(p1));
						p.sendMessage(FFA.prefix + "§7K/D §8» §e" + MySQL.getKD(p1));
						p.sendMessage(FFA.prefix + "§8§m-----------------------------------------------");
					}else{
						// Offline stats are looked up by UUID, and the heading shows the name
						// UUIDFetcher returns for that UUID rather than the typed one.
						OfflinePlayer oplayer = Bukkit.getOfflinePlayer(name);
						UUID uuid = oplayer.getUniqueId();
						if(MySQL.isPlayerExisting(uuid)) {
							p.sendMessage(FFA.prefix + "§8§m------------------------------------------------");
							p.sendMessage(FFA.prefix + "§7Stats von §e" + UUIDFetcher.getName(uuid));
							p.sendMessage(FFA.prefix);
							p.sendMessage(FFA.prefix + "§7Platz §8» §e" + MySQL.getRank(uuid));
							p.sendMessage(FFA.prefix + "§7Kills §8» §e" + MySQL.getKills(uuid));
							p.sendMessage(FFA.prefix + "§7Tode §8» §e" + MySQL.getDeaths(uuid));
							p.sendMessage(FFA.prefix + "§7K/D §8» §e" + MySQL.getKD(uuid));
							p.sendMessage(FFA.prefix + "§8§m-----------------------------------------------");
						} else {
							// The typed name is echoed back unchanged when no database row exists
							// for its UUID.
							p.sendMessage(FFA.prefix + "§cDer Spieler §e" + name + " §cist nicht in der Datenbank registriert.");	
						}	
					}			
				}				
			}
		});		
		return true;
	}

}
