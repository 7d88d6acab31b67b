// Stand-in for the player entity of game version v1_16_R1, only so that the plug-in compiles.
package net.minecraft.server.v1_16_R1;

public class EntityPlayer {
    public PlayerConnection playerConnection;
}
