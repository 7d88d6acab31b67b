/*
 * Asks the Spigot legacy update endpoint for resource 50212 once, inside the constructor, and
 * keeps the answer. The instance stores itself in a static field so the join listener can later
 * read whether an update exists and which version. An IO failure, an empty reply, or a remote
 * version equal to the plugin's own counts as no update.
 */
package quanenia.mc.aaf;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

/**
 * 
 * 
 * <h1> Update Checker </h1>
 * 
 * <p>Class for checking new update, get from spigot</p>
 * 
 */

public class UpdateChecker {
	
	private String url = "https://api.spigotmc.org/legacy/update.php?resource=";
	private String id = "50212";
	
	private boolean available;
	private static UpdateChecker uc;
	private String version;
	
	public UpdateChecker() {
		uc = this;
		this.available = checkUpdate();
	}
	
	public static UpdateChecker getUpdateChecker() {
		return uc;
	}
	public boolean check() {
		return this.available;
	}
	public String getVersion() {
		return this.version;
	}
	private boolean checkUpdate() {
		System.out.println("[AAF] Check for update...");
		try {
			// Needs AntiAutoFishing.getInstance() to be set already, which onEnable does before it
			// constructs this class.
			String localVersion = AntiAutoFishing.getInstance().getDescription().getVersion();
			HttpsURLConnection connection = (HttpsURLConnection) new URL(url + id).openConnection();
			connection.setRequestMethod("GET");
			
			BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
			String str = reader.readLine();
			reader.close();
			// An empty answer has no version to compare.
			if(str == null) return false;
			String remoteVersion = str;
			// Only the text before the first hyphen is compared; for example, a reply of
			// "2.1-beta" is compared as "2.1".
			if(str.contains("-")) {
				 remoteVersion = str.split("-")[0].trim(); 
			}
			// Only equality is tested, ignoring case, so any different remote string, even a lower
			// number, is reported as an update.
			if(localVersion.equalsIgnoreCase(remoteVersion)) {
				System.out.println("[AAF] No update available.");
				return false;
			}else {
				System.out.println("[AAF] New update available version : " + remoteVersion);
				// version stays null unless an update was found.
				this.version = remoteVersion;
				return true;
			}
		}catch (IOException e) {
			return false;
		}
	}
}
