/*
 * Holds a pending verification key for each player as a decimal string taken from ConfigManager's
 * random value. setStatus issues a key only when none exists, recreateKey replaces it only when
 * one exists, and removeVerification clears it.
 */
package quanenia.spigot.antiafkfishing.verification;

import java.util.concurrent.ConcurrentHashMap;

import quanenia.spigot.antiafkfishing.ConfigManager;

import org.bukkit.entity.Player;

public class VerificationManager {
    private static VerificationManager instance;
    /**
     * A player with no entry has no pending verification, and getKey returns null for them.
     */
    private ConcurrentHashMap<Player, String> verificationStatus;

    public VerificationManager() {
        VerificationManager.instance = this;
        this.verificationStatus = new ConcurrentHashMap<Player, String>();
    }
    
    public static VerificationManager getInstance() {
        return instance;
    }

    public void removeVerification(Player p) {
        if (!this.verificationStatus.containsKey(p)) return;
        this.verificationStatus.remove(p);
    }

    public String getKey(Player p) {
        if (!this.verificationStatus.containsKey(p)) return null;
        return this.verificationStatus.get(p);
    }

    public void setStatus(Player p) {
        // A second call keeps the first key, so getting a new one needs recreateKey or removal
        // first.
        if (this.verificationStatus.containsKey(p)) return;
        int key = ConfigManager.getInstance().getRandom();
        this.verificationStatus.put(p, String.valueOf(key));
    }

    public void recreateKey(Player p) {
        if (!this.verificationStatus.containsKey(p)) return;
        int key = ConfigManager.getInstance().getRandom();
        this.verificationStatus.replace(p, String.valueOf(key));
    }

    public boolean isSet(Player p) {
        if (!this.verificationStatus.containsKey(p)) return false;
        return true;
    }
}
