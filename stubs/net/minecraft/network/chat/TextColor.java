// Stand-in for Minecraft's TextColor, not the game: a colour named after its ChatFormatting.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public record TextColor(ChatFormatting format) {
    public static TextColor m_131270_(ChatFormatting format) {
        return new TextColor(format);
    }
}
