// Stand-in for the game server (CraftBukkit 1.16.5, whose version the plug-in reads from this
// package): enables the plug-in that plugin.yml on the class path names, keeps the players, fires
// events, runs commands and advances the scheduler. Its main method is the console: it reads the
// lines below from standard input and prints all that the plug-in sends.
//   join NAME [op | PERMISSION ...] | quit NAME | fish NAME [STATE] | slot NAME N | move NAME
//   (one block) | chat NAME TEXT (TEXT starting with / is a command) | console TEXT (a command) |
//   wait SECONDS | stop
package org.bukkit.craftbukkit.v1_16_R3;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.v1_16_R3.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_16_R3.scheduler.CraftScheduler;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerEvent;
import org.bukkit.event.player.PlayerFishEvent;
import org.bukkit.event.player.PlayerItemHeldEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class CraftServer implements Server {
    private final PrintStream out;
    private final Map<String, CraftPlayer> players = new LinkedHashMap<>();
    private final PluginManager pluginManager = new PluginManager();
    private final CraftScheduler scheduler = new CraftScheduler();
    private final CommandSender console;
    private JavaPlugin plugin;

    public CraftServer(PrintStream out) {
        this.out = out;
        this.console = message -> out.println("[console] " + ChatColor.stripColor(message));
        Bukkit.setServer(this);
    }

    public static void main(String[] args) throws Exception {
        CraftServer server = new CraftServer(System.out);
        server.enablePlugin();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null && server.handle(line)) {
            // each line is handled in the loop's condition
        }
        server.disablePlugin();
    }

    public void enablePlugin() throws ReflectiveOperationException {
        String main = new PluginDescriptionFile(getClass().getClassLoader().getResourceAsStream("plugin.yml")).getMain();
        plugin = (JavaPlugin) Class.forName(main).getDeclaredConstructor().newInstance();
        plugin.onEnable();
        out.println("Enabled " + plugin.getDescription().getName() + " v" + plugin.getDescription().getVersion());
    }

    public void disablePlugin() {
        plugin.onDisable();
        out.println("Disabled " + plugin.getDescription().getName());
    }

    /**
     * Runs one console line; false once the line is stop.
     */
    public boolean handle(String line) {
        out.println("> " + line);
        String[] words = line.trim().split(" ", 3);
        String rest = words.length > 2 ? words[2] : null;
        if (words[0].equals("stop")) {
            return false;
        } else if (words.length < 2) {
            out.println("Unknown console line");
        } else if (words[0].equals("join")) {
            join(words[1], rest == null ? Collections.<String>emptyList() : Arrays.asList(rest.split(" ")));
        } else if (words[0].equals("wait") && words[1].matches("\\d+")) {
            for (long tick = 0; tick < Long.parseLong(words[1]) * 20; tick++) {
                scheduler.tick();
            }
        } else if (words[0].equals("console")) {
            dispatchCommand(console, line.trim().substring("console ".length()));
        } else if (getPlayer(words[1]) == null) {
            out.println("No player " + words[1] + " online");
        } else {
            try {
                act((CraftPlayer) getPlayer(words[1]), words[0], rest);
            } catch (IllegalArgumentException e) {
                out.println("Bad console line: " + e.getMessage());
            }
        }
        return true;
    }

    private void act(CraftPlayer player, String action, String rest) {
        if (action.equals("quit")) {
            quit(player);
        } else if (action.equals("fish")) {
            fire(new PlayerFishEvent(player, rest == null ? PlayerFishEvent.State.FISHING : PlayerFishEvent.State.valueOf(rest)));
        } else if (action.equals("slot")) {
            // The held-slot event here cannot be cancelled and the slot always changes; in the
            // server API a handler can cancel it and keep the old slot.
            fire(new PlayerItemHeldEvent(player, Integer.parseInt(rest)));
            player.getInventory().setHeldItemSlot(Integer.parseInt(rest));
        } else if (action.equals("move")) {
            player.move();
        } else if (action.equals("chat") && rest != null && rest.startsWith("/")) {
            dispatchCommand(player, rest.substring(1));
        } else if (action.equals("chat") && rest != null) {
            // Only cancelling has an effect here: the line printed is the raw text, with no
            // format, message or recipients that a handler could change.
            if (fire(new AsyncPlayerChatEvent(player, rest))) {
                out.println("<" + player.getName() + "> " + rest);
            }
        } else {
            out.println("Unknown console line");
        }
    }

    public void join(String name, List<String> grants) {
        CraftPlayer player = new CraftPlayer(this, out, name, grants);
        // A second join with a name already online replaces the earlier player without a quit
        // event, where the server API kicks the older session.
        players.put(name.toLowerCase(), player);
        // The join line is printed before the event fires, so a handler cannot change or hide it
        // as it can through the server API's join message.
        out.println(name + " joined the game");
        fire(new PlayerJoinEvent(player));
    }

    public void quit(CraftPlayer player) {
        out.println(player.getName() + " left the game");
        fire(new PlayerQuitEvent(player));
        players.remove(player.getName().toLowerCase());
    }

    /**
     * Hands the event to the plug-in; false when a handler cancelled it.
     */
    public boolean fire(PlayerEvent event) {
        pluginManager.callEvent(event);
        if (event instanceof Cancellable && ((Cancellable) event).isCancelled()) {
            out.println(event.getClass().getSimpleName() + " of " + event.getPlayer().getName() + " cancelled");
            return false;
        }
        return true;
    }

    public void dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ");
        PluginCommand command = plugin.getCommand(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command.");
            return;
        }
        command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    @Override
    public Player getPlayer(String name) {
        // Only an exact name, in any case, matches here; the server API's getPlayer(String) also
        // takes the online player whose name best starts with the given text.
        return players.get(name.toLowerCase());
    }

    @Override
    public Player getPlayer(UUID id) {
        for (CraftPlayer player : players.values()) {
            if (player.getUniqueId().equals(id)) {
                return player;
            }
        }
        return null;
    }

    @Override
    public Collection<? extends Player> getOnlinePlayers() {
        return players.values();
    }

    @Override
    public OfflinePlayer getOfflinePlayer(UUID id) {
        Player player = getPlayer(id);
        return player != null ? player : () -> null;
    }

    @Override
    public PluginManager getPluginManager() {
        return pluginManager;
    }

    @Override
    public CraftScheduler getScheduler() {
        return scheduler;
    }
}
