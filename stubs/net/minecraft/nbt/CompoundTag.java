// Stand-in for Minecraft's CompoundTag, not the game: named numbers and strings, written as SNBT.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.StringJoiner;

public class CompoundTag {
    private final Map<String, Object> tags = new LinkedHashMap<>();

    public void put(String key, Object value) {
        tags.put(key, value);
    }

    @Override
    public String toString() {
        StringJoiner snbt = new StringJoiner(",", "{", "}");
        // The game's CompoundTag holds Tag values; here put takes any object, and only Strings are
        // quoted.
        tags.forEach((key, value) -> snbt.add(quote(key, false) + ":" + (value instanceof String text ? quote(text, true) : value)));
        return snbt.toString();
    }

    private static String quote(String text, boolean always) {
        if (!always && text.matches("[A-Za-z0-9._+-]+")) return text;
        return '"' + text.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
    }
}
