/*
 * Each time an operator joins, sends a chat line announcing the newer version that UpdateChecker
 * found at startup. The version part opens the plugin's Spigot resource page on click and shows
 * "Click" on hover. Non-operators, and servers where no update was detected, get nothing.
 */
package quanenia.mc.aaf.listeners;

import quanenia.mc.aaf.ConfigData;
import quanenia.mc.aaf.UpdateChecker;
import quanenia.mc.aaf.utils.Common;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class UpdateVersionListener implements Listener{
		
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent e) {
		if(!e.getPlayer().isOp()) return;
		// Needs UpdateChecker to have been built during onEnable; its result is not refreshed
		// while the server runs.
		if(!UpdateChecker.getUpdateChecker().check()) return;
		TextComponent mainComponent = new TextComponent(Common.colorchat(ConfigData.getPrefix()+" : New update available "));
		TextComponent subComponent = new TextComponent(Common.colorchat("&cv"+UpdateChecker.getUpdateChecker().getVersion()));
		subComponent.setClickEvent(new ClickEvent(ClickEvent.Action.OPEN_URL, "https://www.spigotmc.org/resources/anti-afk-fishing.50212/"));
		subComponent.setHoverEvent( new HoverEvent( HoverEvent.Action.SHOW_TEXT,
                new ComponentBuilder("Click").create() ) );
		mainComponent.addExtra(subComponent);
		e.getPlayer().spigot().sendMessage(mainComponent);
	}
}
