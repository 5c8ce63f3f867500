// Stand-in for Forge's InputEvent, not the game: a key was pressed.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

public class InputEvent extends Event {
    public static class Key extends InputEvent {
    }
}
