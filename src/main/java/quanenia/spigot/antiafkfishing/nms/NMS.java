/*
 * Version-neutral hook for sending a player a timed title.
 */
package quanenia.spigot.antiafkfishing.nms;

import org.bukkit.entity.Player;

public interface NMS {

	public void sendTitle(Player player, String title, int fadIn, int onScreen, int fadOut);
}
