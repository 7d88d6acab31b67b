/*
 * Loads a player's data through the shared PlayerManager as soon as they join; the fishing
 * listener also loads before each cast check.
 */
package quanenia.spigot.antiafkfishing.listeners;

import quanenia.spigot.antiafkfishing.player.PlayerManager;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerJoinListener implements Listener {

	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		PlayerManager.getInstance().loadPlayer(p);
	}
}
