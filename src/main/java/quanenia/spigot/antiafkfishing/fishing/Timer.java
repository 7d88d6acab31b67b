/*
 * Counts down one player's fishing session once per scheduled run, starting from the configured
 * time limit. It warns 30 counts before verification and shows a title countdown just before it.
 * Verification opens when the count reaches answer-time, and at zero the session ends, a warning
 * is added and the player is kicked. A movement and rod check can end the session earlier.
 */
package quanenia.spigot.antiafkfishing.fishing;

import quanenia.spigot.antiafkfishing.ConfigManager;
import quanenia.spigot.antiafkfishing.nms.NMSManager;
import quanenia.spigot.antiafkfishing.player.PlayerManager;
import quanenia.spigot.antiafkfishing.utils.Common;
import quanenia.spigot.antiafkfishing.verification.VerificationManager;

import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class Timer extends BukkitRunnable {
   private Player p;
   private int time;
   private int delay;
   private int random;

   public Timer(Player p) {
      this.p = p;
      // The count starts one above the limit because run decrements before testing; with fish-time
      // 60 and answer-time 30 the first run sees 90.
      this.time = ConfigManager.getInstance().getTimeLimit() + 1;
      this.delay = 0;
      this.random = 0;
   }

   public void run() {
      --this.time;
      // Once, while delay and random are both zero, this records the current count as delay and
      // draws random. It does so only when the session state is null and neither hand holds a
      // fishing rod.
      if (this.random == 0 && this.delay == 0 && FishingManager.getInstance().getState(this.p) == null && this.p.getInventory().getItemInMainHand().getType() != Material.FISHING_ROD && this.p.getInventory().getItemInOffHand().getType() != Material.FISHING_ROD) {
         this.delay = this.time;
         this.random = Common.getRandom(0, 10);
      }

      if (this.time == ConfigManager.getInstance().getAnswerTime() + 30) {
         this.p.sendMessage(Common.colorchat("&aVerification begin in &c30&as"));
      }

      // With answer-time 30, counts 34 down to 31 show titles 4, 3, 2 and 1.
      if (this.time < ConfigManager.getInstance().getAnswerTime() + 5 && this.time > ConfigManager.getInstance().getAnswerTime()) {
         NMSManager.getNms().sendTitle(this.p, Integer.toString(this.time - ConfigManager.getInstance().getAnswerTime()), 10, 5, 10);
      }

      // Worked case: a limit of 90, delay 80 and random 4 give (80 - 14 % 50) % time, which is 66
      // % time. That is zero at time 66, so a player who has moved, holds no rod and has a null
      // state is stopped then.
      if (!FishingManager.getInstance().getLocation(this.p).equals(this.p.getLocation()) && this.p.getInventory().getItemInMainHand().getType() != Material.FISHING_ROD && this.p.getInventory().getItemInOffHand().getType() != Material.FISHING_ROD && this.time >= ConfigManager.getInstance().getAnswerTime() && (this.delay - (ConfigManager.getInstance().getTimeLimit() - this.delay + this.random) % 50) % this.time == 0 && FishingManager.getInstance().getState(this.p) == null) {
         this.p.sendMessage(Common.colorchat("&cDisabled, you are not fishing now."));
         FishingManager.getInstance().stopFishing(this.p);
      } else {
         // Reached only when the early stop above did not fire on this run.
         if (this.time == ConfigManager.getInstance().getAnswerTime()) {
            VerificationManager.getInstance().setStatus(this.p);
            TextComponent mainComponent = new TextComponent(ConfigManager.getInstance().getPrefix() + Common.colorchat(" : &bVerification &a-> "));
            TextComponent subComponent = new TextComponent("Click me");
            subComponent.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("Rewrite this : " + VerificationManager.getInstance().getKey(this.p)).create()));
            mainComponent.addExtra(subComponent);
            this.p.sendMessage("");
            this.p.spigot().sendMessage(mainComponent);
            this.p.sendMessage("");
         }

         if (this.time <= 0) {
            FishingManager.getInstance().stopFishing(this.p);
            PlayerManager.getInstance().addWarn(this.p);
            this.p.kickPlayer("Times Out \n You not answer the verification");
         }

      }
   }
}
