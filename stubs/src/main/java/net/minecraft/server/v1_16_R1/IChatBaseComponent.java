// Stand-in for the chat component of game version v1_16_R1, only so that the plug-in compiles.
package net.minecraft.server.v1_16_R1;

public interface IChatBaseComponent {
    class ChatSerializer {
        public static IChatBaseComponent a(String json) {
            return null;
        }
    }
}
