// Stand-in for Minecraft's ClickEvent, not the game: what clicking a part of a message does.
package net.minecraft.network.chat;

public record ClickEvent(Action action, String value) {
    public enum Action {
        SUGGEST_COMMAND, COPY_TO_CLIPBOARD
    }
}
