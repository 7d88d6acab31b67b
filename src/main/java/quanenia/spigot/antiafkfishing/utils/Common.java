/*
 * Static helpers for colour codes, saving configurations and random integers.
 */
package quanenia.spigot.antiafkfishing.utils;

import java.io.File;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;

public class Common {
    public static String colorchat(String message) {
        return ChatColor.translateAlternateColorCodes('&', message);
    }

    public static void saveFile(File f, FileConfiguration c) {
        try {
            c.save(f);
        } catch (Exception e) {
            System.out.println("[AAF] : Save Error [ " + e.getMessage() + " ]");
        }
    }

    public static int getRandom(int min, int range) {
        // The result runs from min to min+range inclusive; min 5 and range 10 give 5 to 15.
        return (int) Math.round(Math.random() * range + min);
    }
}
