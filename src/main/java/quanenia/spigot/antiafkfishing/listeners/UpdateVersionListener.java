/*
 * Tells operators on join when the update checker reports a newer release, sending a chat line
 * whose red version tag opens the plugin's resource page when clicked and shows a hover hint.
 */
package quanenia.spigot.antiafkfishing.listeners;

import quanenia.spigot.antiafkfishing.ConfigManager;
import quanenia.spigot.antiafkfishing.UpdateChecker;
import quanenia.spigot.antiafkfishing.utils.Common;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class UpdateVersionListener implements Listener {

	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent e) {
		// Non-operators return here, before any update check runs.
		if (!e.getPlayer().isOp()) {
			return;
		}
		// check() runs on every operator join; nothing is sent when it returns false.
		if (!UpdateChecker.getUpdateChecker().check()) {
			return;
		}
		TextComponent mainComponent = new TextComponent(
				Common.colorchat(ConfigManager.getInstance().getPrefix() + " : New update available "));
		TextComponent subComponent = new TextComponent(
				Common.colorchat("&cv" + UpdateChecker.getUpdateChecker().getVersion()));
		subComponent.setClickEvent(new ClickEvent(ClickEvent.Action.OPEN_URL,
				"https://www.spigotmc.org/resources/anti-afk-fishing.50212/"));
		subComponent.setHoverEvent(
				new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("Click").create()));
		mainComponent.addExtra(subComponent);
		e.getPlayer().spigot().sendMessage(mainComponent);
	}
}
