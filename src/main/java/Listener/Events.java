/*
 * Registers as a Bukkit listener but declares no event handlers.
 */
package Listener;

import org.bukkit.event.Listener;

public class Events implements Listener {

}
