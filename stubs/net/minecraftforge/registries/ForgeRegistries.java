// Stand-in for Forge's ForgeRegistries, not the game: the item registry.
package net.minecraftforge.registries;

import java.util.IdentityHashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public class ForgeRegistries {
    public static final IForgeRegistry<Item> ITEMS = new IForgeRegistry<>() {
        private final Map<Item, ResourceLocation> keys = new IdentityHashMap<>();

        @Override
        public void register(ResourceLocation key, Item value) {
            // Forge's registry refuses registrations once frozen; this one accepts any item at any
            // time.
            keys.put(value, key);
        }

        @Override
        public ResourceLocation getKey(Item value) {
            return keys.get(value);
        }
    };
}
