// Stand-in for Minecraft's HoverEvent, not the game: what hovering over a part of a message shows.
package net.minecraft.network.chat;

public class HoverEvent {
    public final Action<?> action;
    public final Object value;

    public <T> HoverEvent(Action<T> action, T value) {
        this.action = action;
        this.value = value;
    }

    public static class Action<T> {
        /** Shows a text. */
        public static final Action<Component> f_130831_ = new Action<>();
    }
}
