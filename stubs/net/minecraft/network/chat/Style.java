// Stand-in for Minecraft's Style, not the game: each m_131… call returns a new Style with that one change.
package net.minecraft.network.chat;

public record Style(TextColor color, Boolean bold, Boolean underlined, ClickEvent clickEvent, HoverEvent hoverEvent) {
    public static final Style f_131099_ = new Style(null, null, null, null, null);

    public Style m_131148_(TextColor color) {
        return new Style(color, bold, underlined, clickEvent, hoverEvent);
    }

    public Style m_131136_(Boolean bold) {
        return new Style(color, bold, underlined, clickEvent, hoverEvent);
    }

    public Style m_131162_(Boolean underlined) {
        return new Style(color, bold, underlined, clickEvent, hoverEvent);
    }

    public Style m_131142_(ClickEvent clickEvent) {
        return new Style(color, bold, underlined, clickEvent, hoverEvent);
    }

    public Style m_131144_(HoverEvent hoverEvent) {
        return new Style(color, bold, underlined, clickEvent, hoverEvent);
    }
}
