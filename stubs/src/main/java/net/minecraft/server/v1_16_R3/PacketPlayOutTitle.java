// Stand-in for the game's title packet: its action, text and timings in ticks. As in the game, a
// TIMES packet carries only the timings and a TITLE packet only its text.
package net.minecraft.server.v1_16_R3;

public class PacketPlayOutTitle {
    private final EnumTitleAction action;
    private final IChatBaseComponent text;
    private final int fadeIn;
    private final int stay;
    private final int fadeOut;

    public PacketPlayOutTitle(int fadeIn, int stay, int fadeOut) {
        this(EnumTitleAction.TIMES, null, fadeIn, stay, fadeOut);
    }

    public PacketPlayOutTitle(EnumTitleAction action, IChatBaseComponent text, int fadeIn, int stay, int fadeOut) {
        this.action = action;
        this.text = text;
        this.fadeIn = fadeIn;
        this.stay = stay;
        this.fadeOut = fadeOut;
    }

    @Override
    public String toString() {
        return action + " " + (action == EnumTitleAction.TIMES ? fadeIn + ", " + stay + ", " + fadeOut + " ticks"
                : text.getText());
    }

    public enum EnumTitleAction {
        TITLE, TIMES
    }
}
