/*
 * Keeps the plugin instance in a static field and offers static helpers around it: registering the
 * aaf command and the fishing listener, reloading config and sending prefixed colored chat.
 * setMain must be called first, since every helper that uses main dereferences it.
 */
package quanenia.mc.aaf.functions;

import quanenia.mc.aaf.AntiAutoFishing;
import quanenia.mc.aaf.ConfigData;
import quanenia.mc.aaf.commands.AafCommands;
import quanenia.mc.aaf.listeners.FishingListener;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class Common {
    private static AntiAutoFishing main;
    /**
     * A single AafCommands instance is built when the class loads and reused by every
     * registration.
     */
    private static AafCommands cmd = new AafCommands();


    public static AntiAutoFishing getMain() {
        return main;
    }

    public static void setMain(AntiAutoFishing main) {
        Common.main = main;
    }

    public static void reloadConfig(){
        main.reloadConfig();
    }


    // Chat plugin
    public static void sendMessage(Player player, String message){
        String prefix = ConfigData.getPrefix();
        // With prefix "&6AAF" and message "&aHi" the player sees "AAF" in gold, " : ", then "Hi"
        // in green; a null prefix drops both the prefix and the separator.
        player.sendMessage((prefix == null?"":(colorchat(prefix) + " : ")) + colorchat(message));
    }

    // Editing color
    public static String colorchat(String message){
        return ChatColor.translateAlternateColorCodes('&',message);
    }

    // Register commands
    public static void registerCommands(){
        main.getCommand("aaf").setExecutor(cmd);
    }

    // Register listeners
    public static void registerListener(){
        main.getServer().getPluginManager().registerEvents(new FishingListener(),main);
    }

    // Check if string is number
    public static boolean isInteger(String s) {
        try {
            // Null input and values outside the int range, such as "3000000000", make parseInt
            // throw, so both return false.
            Integer.parseInt(s);
        } catch(NumberFormatException e) {
            return false;
        } catch(NullPointerException e) {
            return false;
        }
        // only got here if we didn't return false
        return true;
    }


}
