// Stand-in for the server API's Player: the members that the plug-in calls.
package org.bukkit.entity;

import java.util.UUID;

import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;

public interface Player extends OfflinePlayer, CommandSender {
    UUID getUniqueId();

    String getDisplayName();

    boolean isOp();

    boolean isOnline();

    boolean hasPermission(String name);

    Location getLocation();

    PlayerInventory getInventory();

    InventoryView getOpenInventory();

    void openInventory(Inventory inventory);

    void closeInventory();

    void playSound(Location location, Sound sound, float volume, float pitch);

    void kickPlayer(String message);

    Spigot spigot();

    class Spigot {
        /**
         * Throws in this stub, unlike Spigot, which sends the component to the player as a chat
         * message.
         */
        public void sendMessage(BaseComponent component) {
            throw new UnsupportedOperationException("Not supported yet.");
        }
    }
}
