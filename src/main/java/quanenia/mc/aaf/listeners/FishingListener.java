/*
 * Tracks each player's fishing session in the shared UUID map and runs a chat verification. A cast
 * creates the player's entry if needed and is cancelled while checkPunishment holds and punishment
 * enforcement is on; with enforcement off, a found punishment is cleared instead. A cast then
 * starts the session unless checkTimer already reports true. Any other fish state, or switching to
 * a slot without a rod, marks the player as not fishing. Quitting stops a running timer.
 */
package quanenia.mc.aaf.listeners;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

import quanenia.mc.aaf.AntiAutoFishing;
import quanenia.mc.aaf.ConfigData;
import quanenia.mc.aaf.models.PlayerData;
import quanenia.mc.aaf.utils.Common;

import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerFishEvent;
import org.bukkit.event.player.PlayerItemHeldEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;

public class FishingListener implements Listener {
	
	/**
	 * Read once at construction, so a later Common.setMain does not change it.
	 */
	private AntiAutoFishing main = Common.getMain();

	@EventHandler
	public void onFishing(PlayerFishEvent e) {
		Player player = e.getPlayer();
		
		// States such as a catch, a bite or a reel-in clear the flag but do not call stopFishing.
		if (!e.getState().equals(PlayerFishEvent.State.FISHING)) {
			//when player not fishing
			if (main.playerData.containsKey(player.getUniqueId()))
				main.playerData.get(player.getUniqueId()).setFishingState(false);
			return;
		}
		
		if (!main.playerData.containsKey(player.getUniqueId())) {
			main.playerData.put(player.getUniqueId(), new PlayerData(player.getUniqueId()));
		}
		// The enforced check comes first; if it fails, the next test can only match a punishment
		// found while enforcement is off, and that one is cleared.
		if (main.playerData.get(player.getUniqueId()).checkPunishment() && ConfigData.getPunishmentActive()) {
			SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy 'at' HH:mm:ss");
			formatter.setTimeZone(TimeZone.getTimeZone("Asia/Jakarta"));
			Common.sendMessage(player, "&c Ban from fishing!");
			Common.sendMessage(player, "&c You can fishing on &a"+formatter.format(main.playerData.get(player.getUniqueId()).getPunishment()));
			player.sendMessage("");
			// Cancelling the event stops the cast itself, so no session starts.
			e.setCancelled(true);
			return;
		}
		if (main.playerData.get(player.getUniqueId()).checkPunishment()) {
			main.playerData.get(player.getUniqueId()).clearPunishment();
		}
		
		// When checkTimer is true, startFishing is skipped so a running session is not started
		// again.
		if (main.playerData.get(player.getUniqueId()).checkTimer()) {
			return;
		}
		main.playerData.get(player.getUniqueId()).setFishingState(true);
		main.playerData.get(player.getUniqueId()).startFishing();
	}
	@EventHandler
	private void onChat(AsyncPlayerChatEvent e) {
		if(!main.playerData.containsKey(e.getPlayer().getUniqueId())) return;
		
		PlayerData player = main.playerData.get(e.getPlayer().getUniqueId());
		
		// Only players under verification have chat intercepted; everyone else's messages pass
		// unchanged.
		if(!player.getVerificationState()) return;
		e.setCancelled(true);
		// The reply must equal the key's string form, ignoring case; it is not trimmed, so extra
		// spaces fail.
		if (!e.getMessage().equalsIgnoreCase(String.valueOf(player.getKey()))) {
			player.setAnswer(false);
			Common.sendMessage(player.getPlayer(), "&cWrong answer, code changed!");
			// A wrong answer draws a new key, and the new key is shown in the hover text of the
			// line sent below.
			player.setKey();
			TextComponent mainComponent = new TextComponent(Common.colorchat(ConfigData.getPrefix()+" : &bVerification &a-> "));
			TextComponent subComponent = new TextComponent("Click me");
			subComponent.setHoverEvent( new HoverEvent( HoverEvent.Action.SHOW_TEXT,
                    new ComponentBuilder("Rewrite this : " + player.getKey()).create() ) );
			mainComponent.addExtra(subComponent);
			player.getPlayer().spigot().sendMessage(mainComponent);
			player.getPlayer().sendMessage("");
			return;
		}
		Common.sendMessage(player.getPlayer(), "&aCorrect answer!");
		player.setAnswer(true);
		player.stopFishing();
	}
	@EventHandler
	private void onLeave(PlayerQuitEvent e) {
		Player player = e.getPlayer();
		if(!main.playerData.containsKey(player.getUniqueId())) return;
		
		// Only a player whose timer is running is stopped on quit; the entry stays in the map.
		if(!main.playerData.get(player.getUniqueId()).checkTimer()) return;
		
		main.playerData.get(player.getUniqueId()).setFishingState(false);
		main.playerData.get(player.getUniqueId()).stopFishing();
		
	}
	@EventHandler
	public void onHandSlot(PlayerItemHeldEvent e) {
		
		Player player = e.getPlayer();
		
		if(!main.playerData.containsKey(player.getUniqueId())) return;
		
		if(!main.playerData.get(player.getUniqueId()).getFishingState()) return;
		
		// Bukkit returns null for an empty slot, which is handled as not holding a rod.
		ItemStack slot = player.getInventory().getItem(e.getNewSlot());
		
		if(slot != null && slot.getType() == Material.FISHING_ROD) return;
		
		player.playSound(player.getLocation(), Sound.BLOCK_ANVIL_PLACE, 5.0f, 5.0f);
		Common.sendMessage(player, "&b You are not holding a fishing rod");
		main.playerData.get(player.getUniqueId()).setFishingState(false);
	}
}
