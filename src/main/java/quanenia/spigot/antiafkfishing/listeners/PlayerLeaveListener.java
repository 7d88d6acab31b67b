/*
 * Unloads a player's data from the shared PlayerManager when they quit, the counterpart to the
 * loads done on join and before casts.
 */
package quanenia.spigot.antiafkfishing.listeners;

import quanenia.spigot.antiafkfishing.player.PlayerManager;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class PlayerLeaveListener implements Listener {

	@EventHandler
	public void onLeave(PlayerQuitEvent e) {
		Player p = e.getPlayer();
		PlayerManager.getInstance().unloadPlayer(p);
	}

}
