// Stand-in for the player connection of game version v1_16_R2, only so that the plug-in compiles.
package net.minecraft.server.v1_16_R2;

public class PlayerConnection {
    public void sendPacket(PacketPlayOutTitle packet) {
    }
}
