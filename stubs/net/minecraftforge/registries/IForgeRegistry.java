// Stand-in for Forge's IForgeRegistry, not the game: values and the ids they are registered under.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceLocation;

public interface IForgeRegistry<V> {
    void register(ResourceLocation key, V value);

    /** The id the value was registered under, null for one never registered. */
    ResourceLocation getKey(V value);
}
