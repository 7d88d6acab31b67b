package quanenia.spigot.antiafkfishing.nms;

import net.minecraft.server.v1_15_R1.IChatBaseComponent;
import net.minecraft.server.v1_15_R1.PacketPlayOutTitle;

import org.bukkit.craftbukkit.v1_15_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class NMS_v1_15_R1 implements NMS {

	@Override
	public void sendTitle(Player player, String title, int fadIn, int onScreen, int fadOut) {
		// Only usable on a v1_15_R1 server; a TITLE packet carries only the text, so the timings
		// go first in a TIMES packet.
		((CraftPlayer) player).getHandle().playerConnection.sendPacket(new PacketPlayOutTitle(fadIn, onScreen, fadOut));
		PacketPlayOutTitle packet = new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.TITLE,
				IChatBaseComponent.ChatSerializer.a(title), fadIn, onScreen, fadOut);
		((CraftPlayer) player).getHandle().playerConnection.sendPacket(packet);
	}
}
