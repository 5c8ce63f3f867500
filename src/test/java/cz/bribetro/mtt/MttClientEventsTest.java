/*
 * Runs the mod end to end. Each test calls Main.start, which builds a player holding an item and
 * loads the mod's handlers. It then types chat lines or key names through Main.input and checks
 * the chat components the player got: their text and their click and hover styles. The player
 * field has to be read again after every start, because start puts a new player in the client. The
 * tests after the marker cover the edge cases: no player, a missing or long tag, an unregistered
 * item, bad UUIDs, negative halves and rounding.
 */
package cz.bribetro.mtt;

import static java.nio.charset.StandardCharsets.UTF_8;
import static net.minecraft.network.chat.ClickEvent.Action.COPY_TO_CLIPBOARD;
import static net.minecraft.network.chat.ClickEvent.Action.SUGGEST_COMMAND;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import java.util.List;
import java.util.UUID;
import net.minecraft.ChatFormatting;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;
import net.minecraft.network.chat.TextColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.event.ClientChatEvent;
import net.minecraftforge.fml.common.Mod.EventBusSubscriber.Bus;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Runs the mod in the stand-in client, which loads it from its annotations as Forge does, and reads
 * what the player is sent.
 */
class MttClientEventsTest {
    /**
     * The player the last start made, whose messages list the checks read; some tests swap it out.
     */
    private LocalPlayer player;

    @BeforeEach
    void start() throws Exception {
        // By default Steve stands at (10.3, 64, -0.3) holding a diamond sword whose tag is
        // Damage=5, which is parsed as an int.
        start("Steve", "10.3", "64", "-0.3", "minecraft:diamond_sword", "Damage=5");
    }

    private void start(String... args) throws Exception {
        Main.start(args);
        // This is read only after Main.start, because start replaces the client's player.
        player = Minecraft.m_91087_().f_91074_;
    }

    /** Types the line, or presses the key it names, and gives the one message the player got. */
    private MutableComponent send(String line) throws Exception {
        // Clearing first makes the size check count only this line's reply; Main.input posts the
        // events before it returns, so the reply is already there.
        player.messages.clear();
        Main.input(line);
        // This fails if a line gets no answer or more than one.
        assertEquals(1, player.messages.size());
        return (MutableComponent) player.messages.get(0);
    }

    /**
     * Only the direct parts are searched, matched on their whole text, so a part's text must
     * include any trailing newline. The first match wins.
     */
    private static Style style(MutableComponent message, String text) {
        for (Component part : message.siblings)
            if (((MutableComponent) part).text.equals(text)) return ((MutableComponent) part).style;
        return fail("no part " + text + " in " + message.getString());
    }

    private static void assertCopies(MutableComponent message, String text, String copied) {
        assertEquals(new ClickEvent(COPY_TO_CLIPBOARD, copied), style(message, text).clickEvent());
    }

    @Test
    void keyMappingIsRegisteredOnTheModBusAndNamed() {
        assertEquals(1, Main.KEYS.size());
        KeyMapping key = Main.KEYS.get(0);
        // There is exactly one mapping, registered through the mod bus's RegisterKeyMappingsEvent,
        // and its name and category resolve through the mod's en_us.json texts.
        assertEquals(List.of("key.mtt.item_copy", -1, "key.categories.mtt"), List.of(key.name, key.key, key.category));
        assertEquals("Item Copy", Main.LANGUAGE.get(key.name));
        assertEquals("MT-Tools", Main.LANGUAGE.get(key.category));
    }

    @Test
    void pressingTheKeyShowsTheHeldItem() throws Exception {
        assertTrue(send("key.mtt.item_copy").getString().startsWith("[MT-Tools] Item Copy:\n- Full name: minecraft:diamond_sword\n"));
    }

    @Test
    void backslashChatIsCancelledAndAnsweredOtherChatIsSent() throws Exception {
        // A backslash line is cancelled even after a leading space, and each one is answered once,
        // which gives the count of 2.
        assertTrue(Main.post(Bus.FORGE, new ClientChatEvent("\\help")).isCanceled());
        assertTrue(Main.post(Bus.FORGE, new ClientChatEvent(" \\h")).isCanceled());
        assertEquals(2, player.messages.size());
        // Plain chat is not cancelled and adds no message to the player.
        assertFalse(Main.post(Bus.FORGE, new ClientChatEvent("hello")).isCanceled());
        assertEquals(2, player.messages.size());
    }

    @Test
    void helpListsTheCommandsToSuggest() throws Exception {
        MutableComponent help = send("\\help");
        assertTrue(help.getString().startsWith("[MT-Tools] Command List:\n- Item Copy: \\item_copy\n"));
        // The tag part is aqua and bold and has no click or hover action.
        assertEquals(new Style(TextColor.m_131270_(ChatFormatting.AQUA), true, null, null, null), style(help, "MT-Tools"));
        assertEquals(new ClickEvent(SUGGEST_COMMAND, "\\item_copy"), style(help, "\\item_copy").clickEvent());
        Style uuid = style(help, "\\uuid");
        // The suggestion ends in a space so the argument can be typed straight after it, and the
        // hover text shows the form.
        assertEquals(new ClickEvent(SUGGEST_COMMAND, "\\uuid "), uuid.clickEvent());
        assertEquals("Write: \\uuid <uuid>", ((Component) uuid.hoverEvent().value).getString());
        assertEquals(new ClickEvent(SUGGEST_COMMAND, "\\player_info"), style(help, "\\player_info").clickEvent());
    }

    @Test
    void itemCopyGivesTheIdItsHalvesAndTheTag() throws Exception {
        // "\ic" is accepted as the short form. The full id, its path, its namespace and the SNBT
        // tag each copy their own text.
        MutableComponent copy = send("\\ic");
        assertCopies(copy, "minecraft:diamond_sword", "minecraft:diamond_sword");
        assertCopies(copy, "diamond_sword", "diamond_sword");
        assertCopies(copy, "minecraft", "minecraft");
        assertCopies(copy, "{Damage:5}", "{Damage:5}");
    }

    @Test
    void uuidConvertsToTheIntArrayAndBack() throws Exception {
        // Each int is eight hex digits of the UUID read as a signed int: 069a79f4 gives 110787060,
        // and a5befca9 = 2780757161 is over 2^31, so it becomes -1514210135.
        String uuid = "069a79f4-44e9-4726-a5be-fca90e38aaf5", array = "[I;110787060,1156138790,-1514210135,238594805]";
        assertCopies(send("\\uuid " + uuid), array, array);
        assertCopies(send("\\c_uuid " + array), uuid, uuid);
    }

    @Test
    void playerInfoGivesNameUuidAndPosition() throws Exception {
        MutableComponent info = send("\\player_info");
        // This is the offline UUID: a name-based UUID of "OfflinePlayer:" plus the name, as
        // Main.start makes it.
        String uuid = UUID.nameUUIDFromBytes("OfflinePlayer:Steve".getBytes(UTF_8)).toString();
        // The name and UUID parts show a trailing newline but copy without it.
        assertCopies(info, "Steve\n", "Steve");
        assertCopies(info, uuid + "\n", uuid);
        // z = -0.3 shows as -1, so it goes down to the integer below rather than toward zero.
        assertCopies(info, "10, 64, -1", "10, 64, -1");
    }

    @Test
    void anyOtherCommandIsInvalid() throws Exception {
        MutableComponent invalid = send("\\uid");
        assertTrue(invalid.getString().startsWith("[MT-Tools] Invalid command!"));
        assertEquals(new ClickEvent(SUGGEST_COMMAND, "\\help"), style(invalid, "\\help").clickEvent());
    }

    // The rules the jobs rest on.

    @Test
    void keyPressBeforeAPlayerExistsSendsNothing() throws Exception {
        // With no player, a key press must send nothing and not throw; the old player's list is
        // checked.
        Minecraft.m_91087_().f_91074_ = null;
        Main.input("key.mtt.item_copy");
        assertTrue(player.messages.isEmpty());
    }

    @Test
    void itemWithoutTagWithLongTagOrUnregistered() throws Exception {
        // Giving no tag arguments leaves the stack's tag null, so no NBT line appears.
        start("Steve", "0", "0", "0", "minecraft:stone");
        assertFalse(send("\\ic").getString().contains("NBT"));

        start("Steve", "0", "0", "0", "minecraft:stone", "Lore=" + "x".repeat(120));
        // The long tag shows shortened, but the clipboard still gets the full SNBT with the value
        // quoted.
        assertCopies(send("\\ic"), "{..too long..}", "{Lore:\"" + "x".repeat(120) + "\"}");

        // This item is never registered, so the registry has no id for it. The field and the
        // player are both set, so send reads this new player's list.
        Minecraft.m_91087_().f_91074_ = player = new LocalPlayer("Steve", UUID.randomUUID(), 0, 0, 0, new ItemStack(new Item(), null));
        MutableComponent unknown = send("\\ic");
        assertCopies(unknown, "UNKNOWN_MOD:UNKNOWN_ITEM", "UNKNOWN_MOD:UNKNOWN_ITEM");
        assertCopies(unknown, "UNKNOWN_ITEM", "UNKNOWN_ITEM");
        assertCopies(unknown, "UNKNOWN_MOD", "UNKNOWN_MOD");
    }

    @Test
    void missingOrBadUuidsAreInvalid() throws Exception {
        for (String line : List.of("\\uuid", "\\uuid 069a79f4-44e9-4726-a5be-fca90e38aaz5", "\\uuid [I;1,2,3]", "\\c_uuid [I;15,1,2,3]"))
            assertEquals("[MT-Tools] Uuid Convertor:\n Invalid uuid!", send(line).getString(), line);
    }

    @Test
    void negativeLowHalvesStayInTheirHalf() throws Exception {
        // Each int becomes its own eight hex digits: -2 gives fffffffe, so the sign stays inside
        // its half (ffff-fffe) and does not spill into the next group.
        assertCopies(send("\\c_uuid [I;-1,-2,-3,-4]"), "ffffffff-ffff-fffe-ffff-fffdfffffffc", "ffffffff-ffff-fffe-ffff-fffdfffffffc");
    }

    @Test
    void positionIsShiftedThenRounded() throws Exception {
        // 10.6 and 0.94 drop to 10 and 0 rather than rounding up, while 63.5 becomes 64, so y is
        // not handled like x and z.
        start("Steve", "10.6", "63.5", "0.94", "minecraft:stone");
        assertTrue(send("\\pi").getString().endsWith("Position: 10, 64, 0"));
    }
}
