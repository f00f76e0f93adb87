/*
 * Handles respawns and deaths for the FFA game, using each player's experience level as a
 * kill-streak counter. On respawn, the player is sent to the location saved under "spawn" through
 * LocationManager. On death, a death is recorded for the victim and a kill for the killer through
 * MySQL. The death message and dropped experience are cleared, respawns are scheduled, and the
 * victim's streak is reset. When a player did the killing, both players get messages, the killer
 * is healed and their streak grows, and every fifth level from 5 to 40 is broadcast.
 */
package Listener;

import Items.Items;

import Manager.LocationManager;

import MySQL.MySQL;

import de.wellavan.FFA;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerRespawnEvent;

public class Respawn implements Listener {
	
	@EventHandler
	public void onRespawn(PlayerRespawnEvent e){
		
		Player p = e.getPlayer();
		
		// LocationManager reloads locs.yml on each call, so these two lines read the file twice.
		e.setRespawnLocation(LocationManager.getLocation("spawn"));
		p.teleport(LocationManager.getLocation("spawn"));
		
	}
	
	/**
	 * The level shown on the experience bar doubles as the streak, so a kill raises it by exactly
	 * one.
	 */
	public static void addKillStreak(Player k){
		k.setLevel(k.getLevel() + 1);
	}
	
	@EventHandler
	public void onDeath(PlayerDeathEvent e){
		
		Player p = e.getEntity();
		Player k = e.getEntity().getKiller();
		
		MySQL.addDeath(p);
		MySQL.addKill(k);
		
		e.setDeathMessage(null);
		e.setDroppedExp(0);
		// Delays are in server ticks, nominally 20 per second, so this forced respawn runs about
		// 0.75 seconds after death, on the main thread.
		Bukkit.getScheduler().scheduleSyncDelayedTask(FFA.getInstance(), () -> p.spigot().respawn(), 15);
		// Resetting the victim's level to 0 ends their kill streak.
		p.setLevel(0);
		
		// A second forced respawn is queued at 120 ticks, about 6 seconds.
		Bukkit.getScheduler().scheduleSyncDelayedTask(FFA.getInstance(), () -> p.spigot().respawn(), 120);
		Items.onItems(p);
		
		// getKiller returns null when no player caused the death, for example fall damage, so the
		// streak logic is skipped.
		if(k == null){
			return;
		}else{
			
			for(int i=1; i>45; i++){
				k.setLevel(i);
			}
			
			k.sendMessage(FFA.prefix+"§7Du hast §e"+p.getDisplayName() + " §7getötet!");
			// The killer's health is read here, before the heal below, so the victim sees how much
			// health the killer had left.
			p.sendMessage(FFA.prefix+"§7Du wurdest von §e"+k.getDisplayName() + "§8(§c"+k.getHealth() + " §4Leben§8) §7getötet!");
		
			// 20.0 is a player's default maximum health, ten full hearts.
			k.setHealth(20.0D);
			
			addKillStreak(k);
			
			// The checks run after the increment, so a killer going from level 4 to 5 triggers
			// this broadcast.
			if(k.getLevel() == 5){
				
				Bukkit.broadcastMessage(" ");
				Bukkit.broadcastMessage(FFA.prefix+"§e"+k.getDisplayName() + " §7hat eine §65er §c§mKillstreak");
				Bukkit.broadcastMessage(" ");
				
				k.setHealth(20.0D);
				
				Items.onItems(p);
				
				
			}
			
			if(k.getLevel() == 10){
				
				Bukkit.broadcastMessage(" ");
				Bukkit.broadcastMessage(FFA.prefix+"§e"+k.getDisplayName() + " §7hat eine §610er §c§mKillstreak");
				Bukkit.broadcastMessage(" ");
				
				k.setHealth(20.0D);
				
				Items.onItems(p);
				
				
			}
			
			if(k.getLevel() == 15){
				
				Bukkit.broadcastMessage(" ");
				Bukkit.broadcastMessage(FFA.prefix+"§e"+k.getDisplayName() + " §7hat eine §615er §c§mKillstreak");
				Bukkit.broadcastMessage(" ");
				
				k.setHealth(20.0D);
				
				
				Items.onItems(p);
				
				
			}
			
			if(k.getLevel() == 20){
				
				Bukkit.broadcastMessage(" ");
				Bukkit.broadcastMessage(FFA.prefix+"§e"+k.getDisplayName() + " §7hat eine §620er §c§mKillstreak");
				Bukkit.broadcastMessage(" ");
				
				k.setHealth(20.0D);
			
				Items.onItems(p);
				
				
			}
			
			if(k.getLevel() == 25){
				
				Bukkit.broadcastMessage(" ");
				Bukkit.broadcastMessage(FFA.prefix+"§e"+k.getDisplayName() + " §7hat eine §625er §c§mKillstreak");
				Bukkit.broadcastMessage(" ");
				
				k.setHealth(20.0D);
			
				Items.onItems(p);
				
				
			}
			
			if(k.getLevel() == 30){
				
				Bukkit.broadcastMessage(" ");
				Bukkit.broadcastMessage(FFA.prefix+"§e"+k.getDisplayName() + " §7hat eine §630er §c§mKillstreak");
				Bukkit.broadcastMessage(" ");
				
				k.setHealth(20.0D);
			
				Items.onItems(p);
				
				
				
			}
			
			
			
			if(k.getLevel() == 35){
				
				Bukkit.broadcastMessage(" ");
				Bukkit.broadcastMessage(FFA.prefix+"§e"+k.getDisplayName() + " §7hat eine §635er §c§mKillstreak");
				Bukkit.broadcastMessage(" ");
				
				k.setHealth(20.0D);
			
				Items.onItems(p);
				
				
				
			}
			
			
			if(k.getLevel() == 40){
				
				Bukkit.broadcastMessage(" ");
				Bukkit.broadcastMessage(FFA.prefix+"§e"+k.getDisplayName() + " §7hat eine §640er §c§mKillstreak");
				Bukkit.broadcastMessage(" ");
				
				k.setHealth(20.0D);
			
				Items.onItems(p);
				
				
				
			}
			
			// At exactly level 45, the method returns here and skips the victim message, the
			// 60-tick respawn and the Items call for the killer.
			if(k.getLevel() == 45){
				return;
			}else{
				p.sendMessage(FFA.prefix + "Du bist gestorben!");
				Bukkit.getScheduler().scheduleSyncDelayedTask(FFA.getInstance(), () -> p.spigot().respawn(), 60);
				Items.onItems(k);
			}
			
			
			
			
			return;
			
		}
		
		
		
	}
	

}
