// Stand-in for Minecraft's KeyMapping, not the game: it counts the clicks the client gives it.
package net.minecraft.client;

public class KeyMapping {
    public final String name;
    public final int key;
    public final String category;
    private int clicks;

    public KeyMapping(String name, int key, String category) {
        this.name = name;
        this.key = key;
        this.category = category;
    }

    public void click() {
        clicks++;
    }

    /** True once for each click counted. */
    public boolean m_90859_() {
        if (clicks == 0) return false;
        clicks--;
        return true;
    }
}
