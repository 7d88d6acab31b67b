/*
 * Asks the Spigot update endpoint for the newest published version of one resource and compares it
 * with the plugin's own version. This happens once, when the object is built. The result and the
 * remote version are cached for check and getVersion, and version stays null unless a newer one
 * was found.
 */
package quanenia.spigot.antiafkfishing;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

public class UpdateChecker {
   private String url = "https://api.spigotmc.org/legacy/update.php?resource=";
   private String id = "50212";
   private boolean available;
   private static UpdateChecker uc;
   private String version;

   public UpdateChecker() {
      uc = this;
      // The blocking network request runs inside the constructor, so creating this object waits
      // until the answer arrives or the request fails.
      available = checkUpdate();
   }

   public static UpdateChecker getUpdateChecker() {
      return uc;
   }

   public boolean check() {
      return available;
   }

   public String getVersion() {
      return version;
   }

   private boolean checkUpdate() {
      System.out.println("[AAF] Check for update...");

      try {
         String localVersion = AntiAfkFishing.getInstance().getDescription().getVersion();
         HttpsURLConnection connection = (HttpsURLConnection)new URL(this.url + this.id).openConnection();
         connection.setRequestMethod("GET");
         BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
         String raw = reader.readLine();
         reader.close();
         // An empty answer has no version to compare.
         if (raw == null) return false;
         String remoteVersion;
         if (raw.contains("-")) {
            // Keeps the part before the first hyphen, so "1.6-beta" yields "1.6".
            remoteVersion = raw.split("-")[0].trim();
         } else {
            remoteVersion = raw;
         }

         // Example: local "1.5" and remote "1.6" compare as 1.5 >= 1.6, which is false, so the
         // update is reported and version becomes "1.6".
         if (Double.valueOf(localVersion) >= Double.valueOf(remoteVersion)) {
            System.out.println("[AAF] No update available.");
            return false;
         } else {
            System.out.println("[AAF] New update available version : " + remoteVersion);
            this.version = remoteVersion;
            return true;
         }
      } catch (IOException | NumberFormatException e) {
         // No answer, or a version that is not one decimal number, such as "2.0.1".
         return false;
      }
   }
}
