// Stand-in for the game's chat component: holds its JSON text as it is.
package net.minecraft.server.v1_16_R3;

public interface IChatBaseComponent {
    String getText();

    class ChatSerializer {
        public static IChatBaseComponent a(String json) {
            return () -> json;
        }
    }
}
