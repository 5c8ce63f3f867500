// Stand-in for Minecraft's LocalPlayer, not the game: a name, UUID, position and held item; system
// messages are printed as the chat shows them, and kept.
package net.minecraft.client.player;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public class LocalPlayer {
    public final List<Component> messages = new ArrayList<>();
    private final String name;
    private final UUID uuid;
    private final double x, y, z;
    private final ItemStack held;

    public LocalPlayer(String name, UUID uuid, double x, double y, double z, ItemStack held) {
        this.name = name;
        this.uuid = uuid;
        this.x = x;
        this.y = y;
        this.z = z;
        this.held = held;
    }

    public void m_213846_(Component message) {
        messages.add(message);
        System.out.println(message.getString());
    }

    public ItemStack m_21205_() {
        return held;
    }

    public Component m_5446_() {
        return Component.m_237113_(name);
    }

    public String m_20149_() {
        return uuid.toString();
    }

    public double m_20185_() {
        return x;
    }

    public double m_20186_() {
        return y;
    }

    public double m_20189_() {
        return z;
    }
}
