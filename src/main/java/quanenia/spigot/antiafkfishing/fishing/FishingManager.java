/*
 * Keeps one fishing session per player in a concurrent map and ties each session to a per-player
 * countdown timer. playerFishing opens a session at the player's current spot with state FISHING
 * and registers the timer. stopFishing drops the session, the timer and the verification together.
 * A second playerFishing call for a player who is already tracked is ignored.
 */
package quanenia.spigot.antiafkfishing.fishing;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import quanenia.spigot.antiafkfishing.verification.VerificationManager;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerFishEvent;

public class FishingManager {
   private static FishingManager fm;
   private ConcurrentHashMap<Player, Fishing> sessions;

   public FishingManager() {
      fm = this;
      this.sessions = new ConcurrentHashMap<>();
   }

   public static FishingManager getInstance() {
      return fm;
   }

   public Set<Player> getKeyList() {
      // Returns the map's live key view, so it reflects later starts and stops rather than being a
      // snapshot.
      return this.sessions.keySet();
   }

   public Location getLocation(Player p) {
      // Requires an open session for p: with none, get returns null and this call throws a
      // NullPointerException.
      return this.sessions.get(p).getLocation();
   }

   /**
    * Removing the entry, cancelling the timer and dropping the verification together keeps the
    * three in step; the chat thread and the timer may both call it.
    */
   public synchronized void stopFishing(Player p) {
      if (this.sessions.containsKey(p)) {
         this.sessions.remove(p);
         TimerManager.getInstance().removeTimer(p);
         VerificationManager.getInstance().removeVerification(p);
      }
   }

   public void playerFishing(Player p) {
      if (!this.sessions.containsKey(p)) {
         this.sessions.put(p, new Fishing(p.getLocation()));
         this.setState(p, PlayerFishEvent.State.FISHING);
         TimerManager.getInstance().registerTimer(p);
      }
   }

   public void setState(Player p, PlayerFishEvent.State state) {
      if (this.sessions.containsKey(p)) {
         this.sessions.get(p).setState(state);
      }
   }

   public PlayerFishEvent.State getState(Player p) {
      return !this.sessions.containsKey(p) ? null : this.sessions.get(p).getState();
   }

   public boolean isFishing(Player p) {
      return this.sessions.containsKey(p);
   }
}
