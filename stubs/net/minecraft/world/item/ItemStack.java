// Stand-in for Minecraft's ItemStack, not the game: an item and its NBT tag, null for none.
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;

public class ItemStack {
    private final Item item;
    private final CompoundTag tag;

    public ItemStack(Item item, CompoundTag tag) {
        this.item = item;
        this.tag = tag;
    }

    public Item m_41720_() {
        return item;
    }

    public CompoundTag m_41783_() {
        return tag;
    }
}
