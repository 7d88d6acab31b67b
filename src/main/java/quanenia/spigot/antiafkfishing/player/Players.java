/*
 * Holds one player's UUID, warning count and punishment end time as PlayerManager's in-memory copy
 * of that player's file.
 */
package quanenia.spigot.antiafkfishing.player;

import java.util.Date;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class Players {
    private UUID player;
    private int warn;
    private Date punishment;
    public Players(Player p) {
        this.player = p.getUniqueId();
        this.warn = 0;
        this.punishment = null;
    }

    /**
     * Looks up the UUID on every call; Bukkit returns null when that player is offline.
     */
    public Player getPlayer() {
        return Bukkit.getPlayer(this.player);
    }

    public void setWarn(int warn) {
        this.warn = warn;
    }

    public int getWarn() {
        return this.warn;
    }

    public void setPunishment(Date punishment) {
        this.punishment = punishment;
    }

    public Date getPunishment() {
        return this.punishment;
    }
}
