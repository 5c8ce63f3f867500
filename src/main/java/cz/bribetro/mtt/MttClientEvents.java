/*
 * Registers a client-side key mapping and sends both its key presses and chat lines that start
 * with a backslash to Message.run, which builds and shows the replies. The outer class handles key
 * registration on the mod bus. The nested class listens on the Forge bus for input and chat.
 */
package cz.bribetro.mtt;

import cz.bribetro.mtt.procedures.Message;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientChatEvent;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "mtt", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public class MttClientEvents {
    /**
     * Registered in registerKeyBindings. onKeyInput polls it with m_90859_ and, when that returns
     * true, runs the item copy command as if it had been typed.
     */
    public static final KeyMapping ITEM_COPY_KEY = new KeyMapping("key.mtt.item_copy", -1, "key.categories.mtt");

    @SubscribeEvent
    public static void registerKeyBindings(RegisterKeyMappingsEvent event) {
        event.register(ITEM_COPY_KEY);
    }

    @Mod.EventBusSubscriber(modid = "mtt", value = Dist.CLIENT)
    public static class ForgeBusSubscriber {
        @SubscribeEvent
        public static void onKeyInput(InputEvent.Key event) {
            Minecraft mc = Minecraft.m_91087_();

            // Returns before Message.run when f_91074_ is null, since run reads items and position
            // from that player and replies to it.
            if (mc.f_91074_ == null) return;

            if (MttClientEvents.ITEM_COPY_KEY.m_90859_()) {
                Message.run(mc.f_91074_, "\\item_copy");
            }
        }

        @SubscribeEvent
        public static void onClientChat(ClientChatEvent event) {
            String fullMessage = event.getMessage().trim();

            Minecraft mc = Minecraft.m_91087_();

            // Cancelling keeps a backslash line from going out as normal chat. Lines without the
            // leading backslash, or typed while f_91074_ is null, pass through untouched.
            if (fullMessage.startsWith("\\") && mc.f_91074_ != null) {
                event.setCanceled(true);

                Message.run(mc.f_91074_, fullMessage);
            }
        }
    }
}
