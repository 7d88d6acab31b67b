/*
 * Holds the plugin instance statically so other classes can reach it, and offers chat,
 * registration and number helpers built on it; setMain must run before any method that uses main.
 */
package quanenia.mc.aaf.utils;

import quanenia.mc.aaf.AntiAutoFishing;
import quanenia.mc.aaf.ConfigData;
import quanenia.mc.aaf.commands.AafCommands;
import quanenia.mc.aaf.listeners.FishingListener;
import quanenia.mc.aaf.listeners.UpdateVersionListener;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class Common {

    private static AntiAutoFishing main;

    private static AafCommands cmd = new AafCommands();

    public static AntiAutoFishing getMain() {
        return main;
    }

    public static void setMain(AntiAutoFishing main) {
        Common.main = main;
    }

    public static void reloadConfig() {
        main.reloadConfig();
    }

    /**
     * A null prefix sends the coloured message alone; otherwise the coloured prefix and " : " come
     * first.
     */
    public static void sendMessage(Player player, String message) {
        String prefix = ConfigData.getPrefix();
        player.sendMessage(
        (prefix==null? "" : colorchat(prefix)+" : ")+colorchat(message)
            );
    }

    public static String colorchat(String message) {
        // Turns '&' colour codes into the section-sign form the client shows.
        return ChatColor.translateAlternateColorCodes('&', message);
    }

    public static void registerCommands() {
        main.getCommand("aaf").setExecutor(cmd);
    }

    public static void registerListener() {
        main.getServer().getPluginManager().registerEvents( new FishingListener(), main);
        main.getServer().getPluginManager().registerEvents(new UpdateVersionListener(), main);
    }

    /**
     * Null and non-numeric text both give false; values outside the int range also fail parsing.
     */
    public static boolean isInteger(String s){
            try { 
                Integer.parseInt(s); 
            } catch(NumberFormatException e) { 
                return false; 
            } catch(NullPointerException e) {
                return false;
            }
            return true;
    }


    /**
     * The result lies from base to base+range inclusive; rounding gives each end half the chance
     * of the inner values, e.g. base 0 and range 10 yield 0 only for draws below 0.5.
     */
    public static int getRandom(int base,int range) {
        return (int) Math.round(Math.random() * range + base);
    }
    

}
