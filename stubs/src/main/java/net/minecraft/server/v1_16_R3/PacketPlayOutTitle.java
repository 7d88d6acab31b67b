// Stand-in for the game's title packet: its action, text and timings in ticks.
package net.minecraft.server.v1_16_R3;

public class PacketPlayOutTitle {
    private final EnumTitleAction action;
    private final IChatBaseComponent text;
    private final int fadeIn;
    private final int stay;
    private final int fadeOut;

    public PacketPlayOutTitle(EnumTitleAction action, IChatBaseComponent text, int fadeIn, int stay, int fadeOut) {
        this.action = action;
        this.text = text;
        this.fadeIn = fadeIn;
        this.stay = stay;
        this.fadeOut = fadeOut;
    }

    @Override
    public String toString() {
        return action + " " + text.getText() + " (" + fadeIn + ", " + stay + ", " + fadeOut + " ticks)";
    }

    public enum EnumTitleAction {
        TITLE
    }
}
