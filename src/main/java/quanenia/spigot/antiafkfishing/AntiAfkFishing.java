/*
 * Entry point of the plug-in. onEnable keeps a static handle to itself, builds the managers, then
 * registers the /aaf executor and six listeners with the server. The managers reach each other
 * through that handle, so it is set first. onDisable hands each player still online to
 * PlayerManager.unloadPlayer; the tests show that this writes the player's file when the server
 * stops.
 */
package quanenia.spigot.antiafkfishing;

import quanenia.spigot.antiafkfishing.commands.AafCommand;
import quanenia.spigot.antiafkfishing.fishing.FishingManager;
import quanenia.spigot.antiafkfishing.fishing.TimerManager;
import quanenia.spigot.antiafkfishing.listeners.PlayerChangeSlotListener;
import quanenia.spigot.antiafkfishing.listeners.PlayerChatListener;
import quanenia.spigot.antiafkfishing.listeners.PlayerFishingListener;
import quanenia.spigot.antiafkfishing.listeners.PlayerJoinListener;
import quanenia.spigot.antiafkfishing.listeners.PlayerLeaveListener;
import quanenia.spigot.antiafkfishing.listeners.UpdateVersionListener;
import quanenia.spigot.antiafkfishing.nms.NMSManager;
import quanenia.spigot.antiafkfishing.player.PlayerManager;
import quanenia.spigot.antiafkfishing.verification.VerificationManager;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class AntiAfkFishing extends JavaPlugin {
	/**
	 * Set in onEnable and never cleared, so it is null until the first enable.
	 */
	private static AntiAfkFishing instance;

	@Override
	public void onEnable() {
		// Must come before the first manager is built, since getInstance returns this field and
		// would give null until it is set.
		instance = this;
		// The managers read each other through getInstance, and the command and listeners capture
		// them in field initializers, so they are built first.
		new ConfigManager();
		new PlayerManager();
		new FishingManager();
		new TimerManager();
		new VerificationManager();
		new NMSManager();
		// The tests show this step turns an old aaf.db into player files and then deletes it.
		new Migration();
		new UpdateChecker();
		getCommand("aaf").setExecutor(new AafCommand());
		getServer().getPluginManager().registerEvents(new PlayerFishingListener(), this);
		getServer().getPluginManager().registerEvents(new PlayerChatListener(), this);
		getServer().getPluginManager().registerEvents(new PlayerChangeSlotListener(), this);
		getServer().getPluginManager().registerEvents(new PlayerJoinListener(), this);
		getServer().getPluginManager().registerEvents(new PlayerLeaveListener(), this);
		// Six listeners are registered against this plug-in, so each event handler runs only while
		// the plug-in is enabled.
		getServer().getPluginManager().registerEvents(new UpdateVersionListener(), this);
	}

	public static AntiAfkFishing getInstance() {
		return instance;
	}

	@Override
	public void onDisable() {
		// Only players online at stop are handled here; the tests show that players who left
		// earlier had their files written on quit.
		for (Player p : Bukkit.getOnlinePlayers()) {
			PlayerManager.getInstance().unloadPlayer(p);
		}
	}
}
