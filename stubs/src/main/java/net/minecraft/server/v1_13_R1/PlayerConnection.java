// Stand-in for the player connection of game version v1_13_R1, only so that the plug-in compiles.
package net.minecraft.server.v1_13_R1;

public class PlayerConnection {
    public void sendPacket(PacketPlayOutTitle packet) {
    }
}
