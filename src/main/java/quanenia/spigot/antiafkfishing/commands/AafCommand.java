/*
 * Handles the /aaf command for players only, choosing a subcommand from the first argument: help,
 * settings, list, check or reload. Each branch first checks its own permission node. A denial
 * sends a message and returns false, while a successful branch returns true. Messages draw on
 * ConfigManager, FishingManager and PlayerManager, which are fetched once when the executor is
 * created, and Common.colorchat translates colour codes before anything is sent.
 */
package quanenia.spigot.antiafkfishing.commands;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

import quanenia.spigot.antiafkfishing.ConfigManager;
import quanenia.spigot.antiafkfishing.fishing.FishingManager;
import quanenia.spigot.antiafkfishing.player.PlayerManager;
import quanenia.spigot.antiafkfishing.utils.Common;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class AafCommand implements CommandExecutor {
   /**
    * Field initializers run when the executor is constructed, so all three managers must already
    * exist by then, or these fields stay null.
    */
   ConfigManager cm = ConfigManager.getInstance();
   FishingManager fm = FishingManager.getInstance();
   PlayerManager pm = PlayerManager.getInstance();

   public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
      // Console senders are refused because every branch below casts the sender to Player and
      // replies to it.
      if (!(sender instanceof Player)) {
         sender.sendMessage(Common.colorchat("&cYou can't send message from console"));
         return false;
      } else {
         Player p = (Player)sender;
         List<String> helpMessage = Arrays.asList("&8===== &7AntiAutoFishing &8=====", "&a/aaf help: &fShows this help message", "&a/aaf settings: &fShow configuration", "&a/aaf list: &fDisplay all player currently fishing", "&a/aaf check [name]: &fCheck stats of player, (check to yourself if name is empty)", "&a/aaf reload: &fReloads the plugin's config");
         // This list is built fresh on every call, so after /aaf reload the settings shown are the
         // new values.
         List<String> settingMessage = Arrays.asList("&8===== &7AntiAutoFishing Config&8=====", "&afish-time &7: &b" + this.cm.getFishTime(), "&aanswer-time &7: &b" + this.cm.getAnswerTime(), "&apunishment", "   &factive &7: " + (this.cm.isActive() ? "&2True" : "&4False"), "   &fdurationt &7: &b" + this.cm.getDuration(), "   &fwarn-limit &7: &b" + this.cm.getWarnLimit());
         if (args.length < 1) {
            if (!p.hasPermission("aaf.help")) {
               p.sendMessage(Common.colorchat("&4You don't have permission."));
               return false;
            } else {
               p.sendMessage("");
               this.sendList(p, helpMessage);
               p.sendMessage("");
               return true;
            }
         } else if (args[0].equalsIgnoreCase("settings")) {
            if (!p.hasPermission("aaf.settings")) {
               p.sendMessage(Common.colorchat("&4You don't have permission."));
               return false;
            } else {
               p.sendMessage("");
               this.sendList(p, settingMessage);
               p.sendMessage("");
               return true;
            }
         } else if (args[0].equalsIgnoreCase("list")) {
            if (!p.hasPermission("aaf.list")) {
               p.sendMessage(Common.colorchat("&4You don't have permission."));
               return false;
            } else {
               int i = 1;
               p.sendMessage("");
               p.sendMessage(Common.colorchat("&8===== &7Player Fishing List&8====="));
               // getKeyList is a live view of the session keys. Players are numbered from 1 in the
               // map's iteration order, and an empty map gets a single notice instead.
               if (!this.fm.getKeyList().isEmpty()) {
                  for (Player player : this.fm.getKeyList()) {
                     p.sendMessage(Common.colorchat(i + ". &a" + player.getDisplayName()));
                     ++i;
                  }
               } else {
                  p.sendMessage(Common.colorchat("&cNo player fishing now"));
               }

               p.sendMessage(Common.colorchat("&8=========================="));
               p.sendMessage("");
               return true;
            }
         } else {
            Player target;
            if (args[0].equalsIgnoreCase("check")) {
               if (!p.hasPermission("aaf.check")) {
                  p.sendMessage(Common.colorchat("&4You don't have permission."));
                  return false;
               } else {
                  // Without a name the sender checks themselves. Naming another player also needs
                  // aaf.command.checkplayer.
                  target = p;
                  if (args.length > 1) {
                     // The name lookup comes before the second permission check, so an unknown
                     // name reports "Player not found" even to a sender who lacks
                     // aaf.command.checkplayer.
                     if (Bukkit.getServer().getPlayer(args[1]) == null) {
                        p.sendMessage(Common.colorchat("&cPlayer not found."));
                        return false;
                     }

                     if (!p.hasPermission("aaf.command.checkplayer")) {
                        p.sendMessage(Common.colorchat("&4You don't have permission."));
                        return false;
                     }

                     target = Bukkit.getPlayer(args[1]);
                  }

                  if (!target.isOnline()) {
                     p.sendMessage(Common.colorchat("&cTarget player offline."));
                     return false;
                  } else {
                     // Punishment times are shown as day/month/year with 24-hour time in the
                     // Asia/Jakarta zone; a player without a punishment shows 0.
                     SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
                     formatter.setTimeZone(TimeZone.getTimeZone("Asia/Jakarta"));
                     List<String> playerStats = Arrays.asList("&8===== &7AAF Player Status&8=====", "&aName &7: &b" + target.getDisplayName(), "&aPunishment &7: &b" + (this.pm.isPunished(target) ? formatter.format(this.pm.getPunishment(target)) : "0"), "&aWarning &7: " + this.pm.getWarn(target));
                     this.sendList(p, playerStats);
                     return true;
                  }
               }
            } else if (args[0].equalsIgnoreCase("reload")) {
               if (!p.hasPermission("aaf.command.reload")) {
                  p.sendMessage(Common.colorchat("&4You don't have permission."));
                  return false;
               } else {
                  // This only re-reads the config file; later calls see the new values because cm
                  // reads its refreshed configuration.
                  this.cm.reload();
                  p.sendMessage(Common.colorchat("&aPlugin reloaded!"));
                  return true;
               }
            } else if (!args[0].equalsIgnoreCase("help") && args.length <= 0) {
               return false;
            } else if (!p.hasPermission("aaf.help")) {
               p.sendMessage(Common.colorchat("&4You don't have permission."));
               return false;
            } else {
               p.sendMessage("");
               this.sendList(p, helpMessage);
               p.sendMessage("");
               return true;
            }
         }
      }
   }

   /**
    * Translates colour codes line by line and sends each line as its own chat message, in list
    * order.
    */
   private void sendList(Player player, List<String> lines) {
      for (String line : lines) {
         player.sendMessage(Common.colorchat(line));
      }

   }
}
