/*
 * Runs a spectator mode and a shared teleporter GUI. /spectate toggles the sender in and out of
 * spec. Entering saves inventory and armor into oldinv and oldrüst, hands out a compass, turns on
 * flight and hides the player; leaving restores them and teleports to the stored spectator
 * location. The static inv is one 54-slot inventory shared by everyone: onJoin adds a head for
 * each joining player and onLeave clears it. Right-clicking the compass opens that inventory, and
 * clicking a head teleports to its owner. Quitting while spectating restores the player the same
 * way but sends them to spawn.
 */
package Commands;

import Manager.LocationManager;

import de.wellavan.FFA;

import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class CMD_Spectate implements CommandExecutor, Listener{
	
	//For spectate
	public static ArrayList<Player> spec = new ArrayList<Player>();
	/**
	 * Saved contents and armor, keyed by player, are written on entering spectator mode and read
	 * back on leaving or quitting; a later entry overwrites the previous pair.
	 */
	public static HashMap<Player, ItemStack[]> oldinv = new HashMap<Player, ItemStack[]>();
	public static HashMap<Player, ItemStack[]> oldrüst = new HashMap<Player, ItemStack[]>();
		
	//For GUI
	public static Inventory inv = Bukkit.createInventory(null, 54, "§8» §6Teleporter"); 
	public static String prefix = "§8┃ §e• §8┃ §eSpectate §8┃ ";
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
			{	
		if(!(sender instanceof Player)){
			sender.sendMessage(FFA.consolcmd);
			return true;
		}
		Player p = (Player) sender;
		
		// Any command name other than spectate, like a missing permission, just returns true with
		// no message.
		if(cmd.getName().equalsIgnoreCase("spectate"))
		{
			if(p.hasPermission("FFA.Spectate")){
				// Whether the player is in spec decides which way the toggle goes.
				if(!spec.contains(p))
				{
					spec.add(p);
					oldinv.put(p, p.getInventory().getContents());
					oldrüst.put(p, p.getInventory().getArmorContents());
									// The inventory is saved before it is cleared; in the other
									// order the saved arrays would hold an empty inventory.
									p.getInventory().clear();
									p.getInventory().setArmorContents(null);
									
									ItemStack item = new ItemStack(Material.COMPASS, 1);
									ItemMeta meta = item.getItemMeta();
									meta.setDisplayName("§8» §6Teleporter");
									item.setItemMeta(meta);
									p.getInventory().setItem(0, item);
									
									
									p.sendMessage(prefix + "§7Du hast den §eZuschauermodus §aaktiviert§7.");
									
									p.playSound(p.getLocation(), Sound.ENDERDRAGON_GROWL, 3, 3);
									p.playEffect(p.getLocation(), Effect.SMOKE, 4);
									
									p.setAllowFlight(true);
									p.setFlying(true);
									
									// Hidden from every player online now; players who join later
									// hide the spectators in onJoin.
									for(Player all : Bukkit.getOnlinePlayers()){
										all.hidePlayer(p);
									}
									
					return true;
					}else{
						spec.remove(p);
						// Clearing first and then setting contents and armor puts back what was
						// saved when the player entered.
						p.getInventory().clear();
						p.getInventory().setArmorContents(null);
						p.getInventory().setContents(oldinv.get(p));
						p.getInventory().setArmorContents(oldrüst.get(p));
						p.sendMessage(prefix + "§7Du hast den §eZuschauermodus §cdeaktiviert§7.");
						p.playSound(p.getLocation(), Sound.ENDERDRAGON_DEATH, 3, 3);
						p.setAllowFlight(false);
						p.setFlying(false);
						// Leaving by command lands at the location set with /set spectator, while
						// quitting uses spawn instead.
						p.teleport(LocationManager.getLocation("spectator"));
						for(Player all : Bukkit.getOnlinePlayers()){
							all.showPlayer(p);
						}
						return true;
					}
			}
		}
		return true;
			}
		
			@EventHandler
			public void onInteract(PlayerInteractEvent e){
				if(e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK){
					// The compass is recognised only by its display name, which must match the
					// name given to it in onCommand.
					if(e.getItem() != null && e.getItem().hasItemMeta() && "§8» §6Teleporter".equals(e.getItem().getItemMeta().getDisplayName())){
						e.getPlayer().openInventory(inv);
					}
				}
			}
		
			@EventHandler
			public void onClick(InventoryClickEvent e){
				Player p  = (Player) e.getWhoClicked();
				// The GUI is identified by its title, and clicks in any other inventory or on
				// non-head items pass through uncancelled.
				if(!e.getInventory().getTitle().equals("§8» §6Teleporter")) return;
				if(e.getCurrentItem() == null) return;
				if(e.getCurrentItem().getType() != Material.SKULL_ITEM) return;
				
				// Cancelled so the head stays in the shared GUI.
				e.setCancelled(true);
				SkullMeta meta = (SkullMeta) e.getCurrentItem().getItemMeta();
				
				// getPlayerExact returns null when the head's owner is offline; then nobody is
				// teleported.
				Player target = Bukkit.getPlayerExact(meta.getOwner());
				if(target != null) p.teleport(target.getLocation());
			}
			
			@EventHandler
			public void onLeave(PlayerQuitEvent e){
				Player p = e.getPlayer();
				
				// Only spectators have a saved inventory to restore
				if(spec.remove(p)){
					p.getInventory().clear();
					p.getInventory().setArmorContents(null);
					p.getInventory().setContents(oldinv.get(p));
					p.getInventory().setArmorContents(oldrüst.get(p));
					p.sendMessage(prefix + "§7Du hast das Spectator-Mode §cverlassen§7§l!");
					
					p.playSound(p.getLocation(), Sound.ENDERDRAGON_DEATH, 3, 3);
					p.setAllowFlight(false);
					p.setFlying(false);
					p.teleport(LocationManager.getLocation("spawn"));
					for(Player all : Bukkit.getOnlinePlayers()){
						all.showPlayer(p);
					}
				}
				
				// Scans every slot and empties the head whose owner matches the quitting player's
				// name, ignoring case; the freed slot can be filled by addItem on a later join.
				for(int i = 0; i < CMD_Spectate.inv.getSize(); i++){
					if(CMD_Spectate.inv.getContents()[i] != null && CMD_Spectate.inv.getContents()[i].getType() == Material.SKULL_ITEM){
						SkullMeta meta = (SkullMeta) CMD_Spectate.inv.getContents()[i].getItemMeta();
						if(meta.getOwner().equalsIgnoreCase(e.getPlayer().getName())){
							CMD_Spectate.inv.setItem(i, new ItemStack(Material.AIR));
						}
					}
				}
			}
			
			@EventHandler
			public void onJoin(PlayerJoinEvent e){
				
				ItemStack head = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
				SkullMeta hm = (SkullMeta) head.getItemMeta();

				hm.setOwner(e.getPlayer().getName());
				hm.setDisplayName("§c"+e.getPlayer().getName());
				head.setItemMeta(hm);
				// addItem fills the first empty slot, so when all 54 slots hold heads the new head
				// is not placed.
				CMD_Spectate.inv.addItem(head);
				// Hiding each current spectator from the newcomer covers what the hide loop in
				// onCommand cannot, since that loop only reaches players online at the time.
				for(Player s : spec){
					e.getPlayer().hidePlayer(s);
				}
			}
		}
