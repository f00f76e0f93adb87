/*
 * Handles /set for players. With the permission FFA.set and exactly one argument, spawn or
 * spectator, it stores the player's current location under that key through LocationManager.
 * CMD_Spectate reads those keys back when a player leaves spectator mode or quits.
 */
package Commands;

import Manager.ConfigManager;
import Manager.LocationManager;

import de.wellavan.FFA;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CMD_Set implements CommandExecutor {

	ConfigManager manager;
	
	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String label,
			String[] args) {
		
		if(cs instanceof Player){
			manager = new ConfigManager();
			Player p = (Player) cs;
			
			if(p.hasPermission("FFA.set")){
				// Any argument count other than one prints the usage box. A single argument that
				// is neither spawn nor spectator sends nothing and falls through to return false.
				if(args.length == 1){
					
					if(args[0].equalsIgnoreCase("spawn")){
						p.sendMessage(FFA.prefix + "§7Du hast die Location §eSpawn §7gesetzt!");
						LocationManager.setLocation("spawn", p.getLocation());
						return true;
					}else if(args[0].equalsIgnoreCase("spectator")){
						p.sendMessage(FFA.prefix + "§7Du hast die Location §eSpectator §7gesetzt!");
						LocationManager.setLocation("spectator", p.getLocation());
						return true;
					}
				}else{
					p.sendMessage("§8§m--------------------------------------------");
					p.sendMessage(FFA.useing + "§8/§aset spawn");
					p.sendMessage(FFA.useing + "§8/§aset spectator");
					p.sendMessage("§8§m--------------------------------------------");
				}
			}else{
				p.sendMessage(FFA.noperms);
			}
		}else{
			// Only players have a location to store, so the console gets the shared FFA message
			// instead.
			cs.sendMessage(FFA.consolcmd);
		}
		return false;
	}

	
}
