// Stand-in for Minecraft's MutableComponent, not the game: a text with its style and appended parts.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;

public class MutableComponent implements Component {
    /**
     * The game keeps the contents, siblings and style private behind getters; here they are public
     * fields the test reads directly.
     */
    public final String text;
    public final List<Component> siblings = new ArrayList<>();
    public Style style = Style.f_131099_;

    MutableComponent(String text) {
        this.text = text;
    }

    public MutableComponent m_7220_(Component part) {
        siblings.add(part);
        return this;
    }

    public MutableComponent m_130948_(Style style) {
        this.style = style;
        return this;
    }

    @Override
    public String getString() {
        StringBuilder all = new StringBuilder(text);
        siblings.forEach(part -> all.append(part.getString()));
        return all.toString();
    }
}
