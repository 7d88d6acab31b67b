/*
 * Static accessors that read settings from the plugin's current configuration on every call
 * instead of caching them. Each one goes through Common.getMain(), so each needs the plugin to be
 * set in Common, which onEnable does and onDisable undoes.
 */
package quanenia.mc.aaf;

import quanenia.mc.aaf.utils.Common;

import org.bukkit.configuration.file.FileConfiguration;

/**
 * 
 * 
 * <h1> ConfigData </h1>
 * 
 * <p> Class for get data from config  </p>
 * 
 */

public class ConfigData {
	
	public static FileConfiguration getConfig() {
		return Common.getMain().getConfig(); 
	}
	
	public static boolean getDbSetting() {
		return Common.getMain().getConfig().getBoolean("data-aaf");
	}
	/**
	 * Bukkit's getInt returns 0 for a missing key, so an absent fish-time or answer-time reads as
	 * zero rather than failing.
	 */
	public static int getFishingTime() {
		return Common.getMain().getConfig().getInt("fish-time");
	}
	public static int getAnswerTime() {
		return Common.getMain().getConfig().getInt("answer-time");
	}
	public static String getPrefix() {
		return Common.getMain().getConfig().getString("prefix");
	}
	public static boolean getPunishmentActive() {
		return Common.getMain().getConfig().getBoolean("punishment.active");
	}
	public static int getPunishmentDuration() {
		return Common.getMain().getConfig().getInt("punishment.duration");
	}
	public static int getPunishmentWarn() {
		return Common.getMain().getConfig().getInt("punishment.warn-limit");
	}
}
