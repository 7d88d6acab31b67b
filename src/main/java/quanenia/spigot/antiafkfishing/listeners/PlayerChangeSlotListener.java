/*
 * Watches hotbar slot changes of players the FishingManager counts as fishing; if the new slot is
 * empty or holds anything but a fishing rod, it plays an anvil sound, warns the player and clears
 * their fishing state to null.
 */
package quanenia.spigot.antiafkfishing.listeners;

import quanenia.spigot.antiafkfishing.fishing.FishingManager;
import quanenia.spigot.antiafkfishing.utils.Common;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerItemHeldEvent;
import org.bukkit.inventory.ItemStack;

public class PlayerChangeSlotListener implements Listener {

	private FishingManager fm = FishingManager.getInstance();
	
	@EventHandler
	public void onChange(PlayerItemHeldEvent e) {
		Player p = e.getPlayer();
		if(!fm.isFishing(p)) {
			return;
		}
		// A null state is what this handler itself sets, so later slot switches after the first
		// warning stay silent.
		if(fm.getState(p) == null) {
			return;
		}
		ItemStack newSlot = p.getInventory().getItem(e.getNewSlot());
		if(newSlot != null)
			if(newSlot.getType() == Material.FISHING_ROD) {
				return;
			}
		p.playSound(p.getLocation(), Sound.BLOCK_ANVIL_PLACE, 5, 5);
		p.sendMessage(Common.colorchat("&b You are not holding a fishing rod"));
		fm.setState(p, null);
	} 
}
