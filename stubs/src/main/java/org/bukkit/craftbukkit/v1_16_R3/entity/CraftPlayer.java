// Stand-in for a player on the game server: joins with a fishing rod in slot 0, stands still until
// moved, and prints all that it is sent (chat without colour codes, components with their hover and
// click, titles through its handle, sounds); ops hold every permission, other players those they
// join with.
package org.bukkit.craftbukkit.v1_16_R3.entity;

import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;

import net.md_5.bungee.api.chat.BaseComponent;
import net.minecraft.server.v1_16_R3.EntityPlayer;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.craftbukkit.v1_16_R3.CraftServer;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class CraftPlayer implements Player {
    private final CraftServer server;
    private final PrintStream out;
    private final String name;
    private final List<String> grants;
    private final UUID uniqueId;
    private final PlayerInventory inventory = new PlayerInventory();
    private final Location location = new Location(0, 64, 0);
    private final EntityPlayer handle = new EntityPlayer(this);
    private Inventory openInventory;
    private boolean online = true;

    public CraftPlayer(CraftServer server, PrintStream out, String name, List<String> grants) {
        this.server = server;
        this.out = out;
        this.name = name;
        this.grants = grants;
        // The id an offline-mode server gives this name.
        this.uniqueId = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        inventory.setItem(0, new ItemStack(Material.FISHING_ROD));
    }

    public void show(String text) {
        out.println("[" + name + "] " + text);
    }

    /**
     * Steps one block along x.
     */
    public void move() {
        location.add(1, 0, 0);
    }

    public EntityPlayer getHandle() {
        return handle;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getDisplayName() {
        return name;
    }

    @Override
    public UUID getUniqueId() {
        return uniqueId;
    }

    @Override
    public boolean isOp() {
        return grants.contains("op");
    }

    @Override
    public boolean isOnline() {
        return online;
    }

    @Override
    public boolean hasPermission(String permission) {
        // An op holds every permission here; in the server API an op still lacks a permission
        // whose default is false unless it is granted.
        return isOp() || grants.contains(permission);
    }

    @Override
    public Location getLocation() {
        return location.clone();
    }

    @Override
    public PlayerInventory getInventory() {
        return inventory;
    }

    @Override
    public InventoryView getOpenInventory() {
        // Any opened inventory is titled Chest here, whatever its kind or own title.
        return new InventoryView(openInventory == null ? "Crafting" : "Chest");
    }

    @Override
    public void openInventory(Inventory inventory) {
        openInventory = inventory;
        show("inventory opened");
    }

    @Override
    public void closeInventory() {
        openInventory = null;
        show("inventory closed");
    }

    @Override
    public void sendMessage(String message) {
        show(ChatColor.stripColor(message));
    }

    @Override
    public Spigot spigot() {
        return new Spigot() {
            @Override
            public void sendMessage(BaseComponent component) {
                show(ChatColor.stripColor(component.toPlainText()) + events(component));
            }
        };
    }

    @Override
    public void playSound(Location location, Sound sound, float volume, float pitch) {
        show("sound " + sound);
    }

    @Override
    public void kickPlayer(String message) {
        // No kick event fires here, so no handler can cancel the kick; only the quit event reaches
        // handlers.
        out.println(name + " was kicked: " + message);
        online = false;
        server.quit(this);
    }

    private static String events(BaseComponent component) {
        String text = "";
        if (component.getHoverEvent() != null) {
            text += " (hover: " + BaseComponent.toPlainText(component.getHoverEvent().getValue()) + ")";
        }
        if (component.getClickEvent() != null) {
            text += " (click: " + component.getClickEvent().getValue() + ")";
        }
        if (component.getExtra() != null) {
            for (BaseComponent extra : component.getExtra()) {
                text += events(extra);
            }
        }
        return text;
    }
}
