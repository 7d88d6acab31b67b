// Stand-in for the title packet of game version v1_13_R1, only so that the plug-in compiles.
package net.minecraft.server.v1_13_R1;

public class PacketPlayOutTitle {
    public PacketPlayOutTitle(int fadeIn, int stay, int fadeOut) {
    }

    public PacketPlayOutTitle(EnumTitleAction action, IChatBaseComponent text, int fadeIn, int stay, int fadeOut) {
    }

    public enum EnumTitleAction {
        TITLE
    }
}
