/*
 * Gates each fishing event: any state other than casting clears the player's fishing state, while
 * a cast loads the player, is cancelled with an unban date when punished and the plugin is active,
 * and otherwise registers the player with the FishingManager.
 */
package quanenia.spigot.antiafkfishing.listeners;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

import quanenia.spigot.antiafkfishing.ConfigManager;
import quanenia.spigot.antiafkfishing.fishing.FishingManager;
import quanenia.spigot.antiafkfishing.player.PlayerManager;
import quanenia.spigot.antiafkfishing.utils.Common;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerFishEvent;

public class PlayerFishingListener implements Listener {

	private FishingManager fm = FishingManager.getInstance();
	
	private PlayerManager pm = PlayerManager.getInstance();
	
	@EventHandler
	public void playerFishing(PlayerFishEvent e) {
		Player p = e.getPlayer();
		if(!e.getState().equals(PlayerFishEvent.State.FISHING)) {
			fm.setState(p, null);
			return;
		}
		pm.loadPlayer(p);
		if(pm.isPunished(p) && ConfigManager.getInstance().isActive()) {
			// The unban time is shown in one fixed time zone, not the server's default or the
			// player's.
			SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy 'at' HH:mm:ss");
			formatter.setTimeZone(TimeZone.getTimeZone("Asia/Jakarta"));
			p.sendMessage(Common.colorchat("&c Ban from fishing!"));
			p.sendMessage(Common.colorchat("&c You can fishing on &a" + formatter.format(pm.getPunishment(p))));
			p.sendMessage("");
			e.setCancelled(true);
			return;
		}
		// A player already tracked as fishing is not registered again on later casts.
		if(fm.isFishing(p)) {
			return;
		}
		fm.playerFishing(p);
	}
}
