/*
 * Keeps each tracked player's warning count and punishment end time in memory, backed by one YAML
 * file per UUID in the plugin data folder's player directory. Entries are loaded when the manager
 * is built or when a player is loaded, changed through addWarn and isPunished, and written back by
 * unloadPlayer, which also stops fishing and drops the entry. The constructor publishes the single
 * instance through a static field.
 */
package quanenia.spigot.antiafkfishing.player;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.UUID;

import quanenia.spigot.antiafkfishing.AntiAfkFishing;
import quanenia.spigot.antiafkfishing.ConfigManager;
import quanenia.spigot.antiafkfishing.fishing.FishingManager;
import quanenia.spigot.antiafkfishing.utils.Common;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class PlayerManager {
    private static PlayerManager instance;
    private HashMap<Player, Players> players;

    public PlayerManager () {
        PlayerManager.instance = this;
        this.players = new HashMap<Player, Players>();
        for (Player p : Bukkit.getOnlinePlayers()) loadPlayer(p);
    }

    public boolean isExist(Player p) {
        if (!this.players.containsKey(p)) return false;
        return true;
    }

    public void registerPlayer(Player p) {
        if (isExist(p)) return;
        File player = new File(AntiAfkFishing.getInstance().getDataFolder(), "/player/" + p.getUniqueId() + ".yml");
        // An existing file makes this return without adding a map entry; loadPlayer covers that
        // case.
        if (player.exists()) return;
        // Loading a missing file gives an empty configuration, so this save writes an empty player
        // file.
        FileConfiguration playerConfig = YamlConfiguration.loadConfiguration(player);
        Common.saveFile(player, playerConfig);
        this.players.put(p, new Players(p));
    }

    public void loadPlayer(Player p) {
        if (isExist(p)) return;
        File player = new File(AntiAfkFishing.getInstance().getDataFolder(), "/player/" + p.getUniqueId() + ".yml");
        if (!player.exists()) {
            registerPlayer(p);
            this.players.put(p, new Players(p));
            return;
        }
        Players pData = new Players(p);
        FileConfiguration playerConfig = YamlConfiguration.loadConfiguration(player);
        pData.setWarn(playerConfig.getInt("warn"));

        long time = playerConfig.getLong("punishment");
        // A stored 0 means no punishment, so any non-positive value becomes null.
        pData.setPunishment(time > 0 ? new Date(time) : null);
        this.players.put(p, pData);
    }

    public void unloadPlayer(Player p) {
        if (!isExist(p)) return;
        File player = new File(AntiAfkFishing.getInstance().getDataFolder(), "/player/" + p.getUniqueId() + ".yml");
        // Without a file, nothing is saved and the entry stays in the map.
        if (!player.exists()) return;
        FileConfiguration playerConfig = YamlConfiguration.loadConfiguration(player);

        Players data = this.players.get(p);
        playerConfig.set("warn", data.getWarn());
        // Stored as epoch milliseconds, or 0 when unset, which matches what loadPlayer reads back.
        playerConfig.set("punishment", data.getPunishment() != null ? data.getPunishment().getTime() : 0);

        Common.saveFile(player, playerConfig);
        FishingManager.getInstance().stopFishing(p);
        this.players.remove(p);
    }

    public boolean isPunished(Player p) {
        if (!isExist(p)) return false;
        Players data = this.players.get(p);

        if (data.getPunishment() == null) return false;
        // An expired punishment is cleared during this check, and warnings reset to 0. The change
        // stays in memory until unloadPlayer saves it.
        if (new Date().getTime() > data.getPunishment().getTime()) {
            this.players.get(p).setWarn(0);
            this.players.get(p).setPunishment(null);
            return false;
        }
        return true;
    }

    public int getWarn(Player p) {
        if (!isExist(p)) return 0;
        return this.players.get(p).getWarn();
    }

    public void addWarn(Player p) {
        if (!isExist(p)) return;
        this.players.get(p).setWarn(getWarn(p) + 1);
        // Reaching the limit triggers punishment, so with a limit of 3 the third warning punishes.
        // Each later warning restarts the end time from now.
        if (this.players.get(p).getWarn() >= ConfigManager.getInstance().getWarnLimit()) setPunishment(p);
    }

    public Date getPunishment(Player p) {
        if (!isExist(p)) return null;
        return this.players.get(p).getPunishment();
    }

    private void setPunishment(Player p) {
        if (!isExist(p)) return;

        //86400000 = 1 day
        long time = new Date().getTime() + (86400000L * ConfigManager.getInstance().getDuration());
        Date punishment = new Date(time);
        this.players.get(p).setPunishment(punishment);
    }
    
    public static PlayerManager getInstance() {
        return instance;
    }

    /**
     * Writes the values straight to the UUID's file and keeps its other keys. The in-memory map is
     * untouched, so an online player's loaded data keeps its old values.
     */
    public void registerMigration(UUID id, int warn, long punishment) {
        File player = new File(AntiAfkFishing.getInstance().getDataFolder(), "/player/" + id + ".yml");
        FileConfiguration playerConfig = YamlConfiguration.loadConfiguration(player);

        playerConfig.set("warn", warn);
        playerConfig.set("punishment", punishment);
        Common.saveFile(player, playerConfig);
    }
}
