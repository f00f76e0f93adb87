/*
 * Lists the ten players with the most kills for /top. The query runs in an asynchronous task on
 * the shared MySQL connection. Each row's UUID string is turned back into a player name through
 * UUIDFetcher.
 */
package Commands;

import Listener.UUIDFetcher;

import MySQL.MySQL;

import de.wellavan.FFA;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CMD_Top implements CommandExecutor {

	@Override
	public boolean onCommand(final CommandSender sender, final Command cmd, String commandLabel, final String[] args) {
		if(!(sender instanceof Player)){ //wenn DER Sender kein player ist
			sender.sendMessage(FFA.prefix + "§cDu musst ein Spieler sein, um diesen Befehl zu verwenden."); //sende ihm Nachricht
			return true;
		}
		final Player p = (Player) sender; //initiiere Player von CommandSender
		
		Bukkit.getScheduler().runTaskAsynchronously(FFA.getInstance(), new Runnable() { //Asynchron
			
			@Override
			public void run() {
				// Only the bare command prints anything; with arguments the task does nothing.
				if(args.length == 0){
					try {
						// LIMIT 0, 10 skips no rows and returns at most ten, already sorted by
						// Kills from highest down.
						PreparedStatement ps = MySQL.connection.prepareStatement("SELECT * FROM FFA ORDER BY Kills DESC LIMIT 0, 10");
						ResultSet result = ps.executeQuery();
						
						// i is the place shown to the player, starting at 1, so ten rows print #1
						// to #10.
						int i = 1;
						 
						p.sendMessage(FFA.prefix + "§8§m-----------------------------------------------");
						p.sendMessage(FFA.prefix + "§8                     §6Top 10");
						
						while(result.next()){
							
							String uuid = result.getString("UUID");
							int kills = result.getInt("Kills");
							
							p.sendMessage(FFA.prefix + "§e#" + i +" §8§ §e" + UUIDFetcher.getName(UUID.fromString(uuid)) + " §8§ §e" + kills + " §3Kills");
							i++;
						}
						
						result.close();
						ps.close();
						p.sendMessage(FFA.prefix + "§8§m-----------------------------------------------");
					} catch(Exception ex) { 
						ex.printStackTrace(); 
					}
				}
				
			}
		});		
		return true;
	}

}
