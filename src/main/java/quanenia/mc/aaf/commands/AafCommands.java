/*
 * Handles /aaf for players only. After the base permission check it dispatches on the first
 * argument to help, settings, list, check or reload, and each of these has its own permission.
 * Settings come fresh from ConfigData on every call. list and check read the player map shared
 * through the plugin instance. An unknown argument falls through to false.
 */
package quanenia.mc.aaf.commands;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;
import java.util.UUID;

import quanenia.mc.aaf.ConfigData;
import quanenia.mc.aaf.utils.Common;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class AafCommands implements CommandExecutor {
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] arg) {
		
		if(!(sender instanceof Player)) {
			sender.sendMessage(Common.colorchat("&cYou can't send message from console"));
			return false;
		}
		Player player = (Player) sender;

		if (!player.hasPermission("aaf.command.use")) {
			player.sendMessage(Common.colorchat("&4You don't have permission."));
			return false;
		}

		// Both lists are built on every call before the argument is read; settingMessage reads the
		// config each time, so it shows the current values.
		List<String> helpMessage = Arrays.asList(
				"&8===== &7AntiAutoFishing &8=====",
				"&a/aaf help: &fShows this help message",
				"&a/aaf settings: &fShow configuration",
				"&a/aaf list: &fDisplay all player currently fishing",
				"&a/aaf check [name]: &fCheck stats of player, (check to yourself if name is empty)",
				"&a/aaf reload: &fReloads the plugin's config");
		List<String> settingMessage = Arrays.asList(
				"&8===== &7AntiAutoFishing Config&8=====",
				"&afish-time &7: &b"+ConfigData.getFishingTime(),
				"&aanswer-time &7: &b"+ConfigData.getAnswerTime(),
				"&adatabase &7: "+(ConfigData.getDbSetting() ? "&2True" : "&4False"),
				"&apunishment",
				"   &factive &7: "+(ConfigData.getPunishmentActive() ? "&2True":"&4False"),
				"   &fdurationt &7: &b"+ConfigData.getPunishmentDuration(),
				"   &fwarn-limit &7: &b"+ConfigData.getPunishmentWarn());
		// Bare /aaf shows help without the aaf.command.help check that /aaf help applies.
		if (arg.length == 0) {
			sendList(player, helpMessage);
			
			// Returning true keeps Bukkit from also showing the command's usage text.
			return true;
		}
		
		if (arg[0].equalsIgnoreCase("help")) {
			if (!player.hasPermission("aaf.command.help")) {
				player.sendMessage(Common.colorchat("&4You don't have permission."));
				return false;
			}else {
				player.sendMessage("");
				sendList(player, helpMessage);
				player.sendMessage("");
				return true;
			}
		}
		if (arg[0].equalsIgnoreCase("settings")) {
			if (!player.hasPermission("aaf.command.settings")) {
				player.sendMessage(Common.colorchat("&4You don't have permission."));
				return false;
			}
			player.sendMessage("");
			sendList(player, settingMessage);
			player.sendMessage("");
			return true;
		}
		
		if (arg[0].equalsIgnoreCase("list")) {
			if (!player.hasPermission("aaf.command.list")) {
				player.sendMessage(Common.colorchat("&4You don't have permission."));
				return false;
			}
			// An empty map ends the command with no list and no message.
			if(Common.getMain().playerData.isEmpty())return false;
			int i = 1;
			player.sendMessage("");
			player.sendMessage(Common.colorchat("&8===== &7Player Fishing List&8====="));
			// Only entries whose fishing state is true are printed, and i rises only for printed
			// lines, so the numbering has no gaps.
			for (UUID key : Common.getMain().playerData.keySet()) {
				if(!Common.getMain().playerData.get(key).getFishingState()) continue;
				player.sendMessage(Common.colorchat(i+". &a"+Common.getMain().playerData.get(key).getPlayer().getDisplayName()));
				i++;
			}
			player.sendMessage(Common.colorchat("&8=========================="));
			player.sendMessage("");
			return true;
		}
		if (arg[0].equalsIgnoreCase("check")) {
			
			// Without a name the sender checks themselves, and that needs no aaf.command.check
			// permission.
			Player target = player;
			
			if (arg.length > 1) {
				if (!player.hasPermission("aaf.command.check")) {
					player.sendMessage(Common.colorchat("&4You don't have permission."));
					return false;
				}
				
				if (Bukkit.getServer().getPlayer(arg[1]) == null) {
					Common.sendMessage(player, "&cPlayer not found.");
					return false;
				}
				
				target = Bukkit.getPlayer(arg[1]);
			}
			if(!target.isOnline()) {
				Common.sendMessage(player, "&cTarget player offline.");
				return false;
			}
			
			// Entries come from FishingListener on a player's first cast or from the storage load
			// at enable, so an online player may have none.
			if(!Common.getMain().playerData.containsKey(target.getUniqueId())) {
				player.sendMessage(Common.colorchat("&aTarget not fishing yet."));
				return false;
			}
			// SimpleDateFormat treats the number as epoch milliseconds and renders it in the
			// Asia/Jakarta zone whatever the server's zone is.
			SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
			formatter.setTimeZone(TimeZone.getTimeZone("Asia/Jakarta"));
			String date = formatter.format(Common.getMain().playerData.get(target.getUniqueId()).getPunishment());
			
			// A punishment of 0 prints as "0" rather than as the 1970 epoch date that was
			// formatted above.
			List<String> playerStats = Arrays.asList(
					"&8===== &7AAF Player Status&8=====",
					"&aName &7: &b"+Common.getMain().playerData.get(target.getUniqueId()).getPlayer().getDisplayName(),
					"&aPunishment &7: &b"+(Common.getMain().playerData.get(target.getUniqueId()).getPunishment() != 0 ? date : "0"),
					"&aWarning &7: "+Common.getMain().playerData.get(target.getUniqueId()).getWarn());
			sendList(player, playerStats);
			return true;
		}
		
		if (arg[0].equalsIgnoreCase("reload")) {
			if (!player.hasPermission("aaf.command.reload")) {
				player.sendMessage(Common.colorchat("&4You don't have permission."));
				return false;
			}
			Common.reloadConfig();
			Common.sendMessage(player, "&aPlugin reloaded!");
			return true;
		}
		return false;
	}
	/**
	 * Each line passes through Common.colorchat so its & codes become chat formatting.
	 */
	private void sendList(Player player, List<String> lines) {
		for(String line : lines) {
			player.sendMessage(Common.colorchat(line));
		}
	}
}
