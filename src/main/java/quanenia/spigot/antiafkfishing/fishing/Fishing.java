/*
 * Holds one fishing session: the player's location when the session began and the most recent fish
 * state, which is null until setState is called.
 */
package quanenia.spigot.antiafkfishing.fishing;

import org.bukkit.Location;
import org.bukkit.event.player.PlayerFishEvent;

public class Fishing {
   private PlayerFishEvent.State fishingState;
   private Location loc;

   public Fishing(Location loc) {
      this.loc = loc;
   }

   public Location getLocation() {
      return this.loc;
   }

   public void setState(PlayerFishEvent.State fishingState) {
      this.fishingState = fishingState;
   }

   public PlayerFishEvent.State getState() {
      return this.fishingState;
   }
}
