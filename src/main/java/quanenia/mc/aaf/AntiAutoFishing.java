/*
 * Starts and stops the plugin. On enable it merges config defaults and creates an empty UUID-keyed
 * player map. When data-aaf is on, it creates the SQLite table and replaces the map with the
 * stored records. It then checks for updates and registers commands and listeners through Common.
 * On disable it writes the map back to storage.
 */
package quanenia.mc.aaf;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import quanenia.mc.aaf.models.PlayerData;
import quanenia.mc.aaf.models.PlayerDataDB;
import quanenia.mc.aaf.utils.Common;

import org.bukkit.plugin.java.JavaPlugin;

public class AntiAutoFishing extends JavaPlugin{
	// The chat handler reads this off the main thread.
	public ConcurrentHashMap<UUID, PlayerData> playerData;
	private static AntiAutoFishing instance;
	
	@Override
	public void onEnable() {
		getConfig().options().copyDefaults(true);
		saveDefaultConfig();
		
		this.playerData = new ConcurrentHashMap<>();
		// Set before UpdateChecker is built, because its check reads the plugin version through
		// getInstance().
		instance = this;

		if (getConfig().getBoolean("data-aaf")) {
			// Building Database first makes sure the playerData table exists before any rows are
			// read.
			new Database();
			playerData = new ConcurrentHashMap<>(new PlayerDataDB().getAllPlayerData());
		}
		new UpdateChecker();
		// FishingListener captures Common.getMain() when it is constructed, so setMain has to run
		// before any listener instance exists.
		Common.setMain(this);
		Common.registerCommands();
		Common.registerListener();
	}
	public static AntiAutoFishing getInstance() {
		return instance;
	}
	@Override
	public void onDisable() {
		if (getConfig().getBoolean("data-aaf")) {
			new PlayerDataDB().saveToDB(playerData);
		}
		Common.setMain(null);
	}
}
