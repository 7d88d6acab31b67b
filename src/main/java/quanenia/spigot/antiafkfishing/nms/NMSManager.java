package quanenia.spigot.antiafkfishing.nms;

import org.bukkit.Bukkit;

/**
 * Picks the title sender of the running server's version once, from the server's package name:
 * org.bukkit.craftbukkit.v1_16_R3 gives NMS_v1_16_R3.
 */
public class NMSManager {
	private static NMS nms;

	public NMSManager() {
		String version = Bukkit.getServer().getClass().getPackage().getName().split("\\.")[3];
		try {
			nms = (NMS) Class.forName(NMS.class.getName() + "_" + version).getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			System.out.println("[AAF] : Unsupported server version " + version);
		}
	}

	public static NMS getNms() {
		return nms;
	}
}
