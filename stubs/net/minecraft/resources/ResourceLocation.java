// Stand-in for Minecraft's ResourceLocation, not the game: an id "namespace:path", "minecraft" when none is named.
package net.minecraft.resources;

public class ResourceLocation {
    private final String namespace;
    private final String path;

    public ResourceLocation(String id) {
        int colon = id.indexOf(':');
        namespace = colon < 0 ? "minecraft" : id.substring(0, colon);
        path = id.substring(colon + 1);
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
