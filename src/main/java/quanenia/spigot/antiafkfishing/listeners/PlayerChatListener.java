/*
 * Treats chat from a fishing player with a pending verification key as an answer: the message is
 * hidden and compared to the key. A match ends verification and fishing; a miss makes a new key
 * and shows it in a hover tooltip.
 */
package quanenia.spigot.antiafkfishing.listeners;

import quanenia.spigot.antiafkfishing.ConfigManager;
import quanenia.spigot.antiafkfishing.fishing.FishingManager;
import quanenia.spigot.antiafkfishing.utils.Common;
import quanenia.spigot.antiafkfishing.verification.VerificationManager;

import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class PlayerChatListener implements Listener {

	private FishingManager fm = FishingManager.getInstance();
	
	private VerificationManager vm = VerificationManager.getInstance();
	
	@EventHandler
	public void playerChat(AsyncPlayerChatEvent e) {
		Player p = e.getPlayer();
		
		if(!fm.isFishing(p)) {
			return;
		}
		if(!vm.isSet(p)) {
			return;
		}
		// Cancelled before the check, so neither right nor wrong answers reach other players.
		e.setCancelled(true);
		// Case-insensitive, so the key typed in any letter case passes.
		if(!e.getMessage().equalsIgnoreCase(vm.getKey(p))) {
			p.sendMessage(Common.colorchat("&cWrong answer, code changed!"));
			// The key is replaced before the hint is built, so the tooltip shows the new code
			// rather than the one just missed.
			vm.recreateKey(p);
			TextComponent mainComponent = new TextComponent(ConfigManager.getInstance().getPrefix() + Common.colorchat(" : &bVerification &a-> ")), 
					subComponent = new TextComponent("Click me");
			subComponent.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT,
					new ComponentBuilder("Rewrite this : " + vm.getKey(p)).create()));
			mainComponent.addExtra(subComponent);
			p.sendMessage("");
			p.spigot().sendMessage(mainComponent);
			p.sendMessage("");
			return;
		}
		p.sendMessage(Common.colorchat("&aCorrect answer!"));
		vm.removeVerification(p);
		fm.stopFishing(p);
	}
}
