/*
 * Keeps at most one Timer per player. Each timer is scheduled on the server thread 20 ticks after
 * registration and then every 20 ticks. removeTimer cancels the task before dropping it from the
 * map, so a removed timer stops running.
 */
package quanenia.spigot.antiafkfishing.fishing;

import java.util.concurrent.ConcurrentHashMap;

import quanenia.spigot.antiafkfishing.AntiAfkFishing;

import org.bukkit.entity.Player;

public class TimerManager {
   private static TimerManager instance;
   private ConcurrentHashMap<Player, Timer> timerFish;

   public TimerManager() {
      instance = this;
      this.timerFish = new ConcurrentHashMap<>();
   }

   public static TimerManager getInstance() {
      return instance;
   }

   public void registerTimer(Player p) {
      if (!this.timerFish.containsKey(p)) {
         this.timerFish.put(p, new Timer(p));
         this.timerFish.get(p).runTaskTimer(AntiAfkFishing.getInstance(), 20L, 20L);
      }
   }

   public void removeTimer(Player p) {
      if (this.timerFish.containsKey(p)) {
         this.timerFish.get(p).cancel();
         this.timerFish.remove(p);
      }
   }
}
