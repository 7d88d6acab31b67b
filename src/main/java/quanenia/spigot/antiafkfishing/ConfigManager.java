/*
 * Reads the plugin's config values. The constructor registers the singleton, so it must run before
 * getInstance is used. Each getter reads the current FileConfiguration on every call, so the
 * values it returns change after a reload.
 */
package quanenia.spigot.antiafkfishing;

import quanenia.spigot.antiafkfishing.utils.Common;

import org.bukkit.configuration.file.FileConfiguration;

public class ConfigManager {
   private static ConfigManager instance;
   private FileConfiguration config;

   public ConfigManager() {
      instance = this;
      config = AntiAfkFishing.getInstance().getConfig();
      config.options().copyDefaults(true);
      AntiAfkFishing.getInstance().saveDefaultConfig();
   }

   public void reload() {
      // Bukkit builds a new config object on reload, so the field is fetched again here; otherwise
      // the getters would keep reading the old values.
      AntiAfkFishing.getInstance().reloadConfig();
      config = AntiAfkFishing.getInstance().getConfig();
   }

   public static ConfigManager getInstance() {
      return instance;
   }

   public String getPrefix() {
      return Common.colorchat(config.getString("prefix"));
   }

   public int getFishTime() {
      return config.getInt("fish-time");
   }

   public int getTimeLimit() {
      // Example: fish-time 60 and answer-time 30 give a limit of 90.
      return getFishTime() + getAnswerTime();
   }

   public int getAnswerTime() {
      return config.getInt("answer-time");
   }

   public int getRandom() {
      return Common.getRandom(config.getInt("min"), config.getInt("max"));
   }

   public boolean isActive() {
      return config.getBoolean("punishment.active");
   }

   public int getDuration() {
      return config.getInt("punishment.duration");
   }

   public int getWarnLimit() {
      return config.getInt("punishment.warn-limit");
   }
}
