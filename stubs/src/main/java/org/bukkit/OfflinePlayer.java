// Stand-in for the server API's OfflinePlayer: a player known by id, online or not.
package org.bukkit;

public interface OfflinePlayer {
    String getName();
}
