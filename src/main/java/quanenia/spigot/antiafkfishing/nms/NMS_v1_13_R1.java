package quanenia.spigot.antiafkfishing.nms;

import net.minecraft.server.v1_13_R1.IChatBaseComponent;
import net.minecraft.server.v1_13_R1.PacketPlayOutTitle;

import org.bukkit.craftbukkit.v1_13_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class NMS_v1_13_R1 implements NMS {

	@Override
	public void sendTitle(Player player, String title, int fadIn, int onScreen, int fadOut) {
		// Only usable on a v1_13_R1 server; sends one TITLE packet carrying the text and all three
		// timings.
		PacketPlayOutTitle packet = new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.TITLE,
				IChatBaseComponent.ChatSerializer.a(title), fadIn, onScreen, fadOut);
		((CraftPlayer) player).getHandle().playerConnection.sendPacket(packet);
	}
}
