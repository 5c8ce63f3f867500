/*
 * Turns a backslash command line into one formatted chat reply for the local player. The text
 * before the first space picks a branch: help, item copy, uuid conversion, player info, or an
 * invalid-command notice. Each branch appends styled pieces after a shared "[MT-Tools] " prefix.
 * Those pieces carry click events that either copy a value to the clipboard or suggest a command,
 * plus hover text describing the click. removePrefix and removeSuffix split strings at the first
 * separator and serve both command parsing and item ids.
 */
package cz.bribetro.mtt.procedures;

import net.minecraft.ChatFormatting;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.HoverEvent;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;
import net.minecraft.network.chat.TextColor;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class Message {
	/**
	 * Builds all styles up front. Each case appends to the same message and passes it once to
	 * player.m_213846_ before breaking, so every input yields exactly one reply.
	 */
	public static void run(LocalPlayer player, String command_raw) {
		MutableComponent message = Component.m_237113_("");
		Style prefix_bracket = Style.f_131099_.m_131148_(TextColor.m_131270_(ChatFormatting.WHITE)).m_131136_(true);
		Style prefix = Style.f_131099_.m_131148_(TextColor.m_131270_(ChatFormatting.AQUA)).m_131136_(true);
		Style default_style = Style.f_131099_.m_131148_(TextColor.m_131270_(ChatFormatting.WHITE));
		Style dash_style = Style.f_131099_.m_131148_(TextColor.m_131270_(ChatFormatting.GRAY));
		Style error_style = Style.f_131099_.m_131148_(TextColor.m_131270_(ChatFormatting.RED));
		Style special_style = Style.f_131099_.m_131148_(TextColor.m_131270_(ChatFormatting.AQUA)).m_131162_(true);
		Style command_style = Style.f_131099_.m_131148_(TextColor.m_131270_(ChatFormatting.GREEN)).m_131162_(true);
		Style pos_style = Style.f_131099_.m_131148_(TextColor.m_131270_(ChatFormatting.LIGHT_PURPLE)).m_131162_(true);

		// Only the first word selects the case, so arguments are ignored here; for example
		// "\item_copy extra" yields "\item_copy". A line with no space is used whole.
		String command_start = removeSuffix(command_raw, ' ');

		message.m_7220_(Component.m_237113_("[").m_130948_(prefix_bracket));
		message.m_7220_(Component.m_237113_("MT-Tools").m_130948_(prefix));
		message.m_7220_(Component.m_237113_("] ").m_130948_(prefix_bracket));

		// HELP
		switch (command_start) {
			// A lone backslash or a doubled one also lands here, since the Java literals "\\" and
			// "\\\\" stand for one and two backslash characters.
			case "\\help":
			case "\\h":
			case "\\":
			case "\\\\": {
				message.m_7220_(Component.m_237113_("Command List:").m_130948_(default_style));

				message.m_7220_(Component.m_237113_("\n- ").m_130948_(dash_style));

				message.m_7220_(Component.m_237113_("Item Copy: ").m_130948_(default_style));
				message.m_7220_(
						Component.m_237113_("\\item_copy").m_130948_(command_style.m_131142_(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, "\\item_copy"))
								.m_131144_(new HoverEvent(HoverEvent.Action.f_130831_, Component.m_237113_("Write: \\item_copy").m_130948_(default_style)))));

				message.m_7220_(Component.m_237113_("\n- ").m_130948_(dash_style));

				message.m_7220_(Component.m_237113_("Uuid Convertor: ").m_130948_(default_style));
				// SUGGEST_COMMAND puts the command into the chat box instead of running it. The
				// uuid entry suggests it with a trailing space so an argument can follow.
				message.m_7220_(
						Component.m_237113_("\\uuid").m_130948_(command_style.m_131142_(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, "\\uuid "))
								.m_131144_(new HoverEvent(HoverEvent.Action.f_130831_, Component.m_237113_("Write: \\uuid <uuid>").m_130948_(default_style)))));

				message.m_7220_(Component.m_237113_("\n- ").m_130948_(dash_style));

				message.m_7220_(Component.m_237113_("Player Info: ").m_130948_(default_style));
				message.m_7220_(
						Component.m_237113_("\\player_info").m_130948_(command_style.m_131142_(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, "\\player_info"))
								.m_131144_(new HoverEvent(HoverEvent.Action.f_130831_, Component.m_237113_("Write: \\player_info").m_130948_(default_style)))));

				player.m_213846_(message);
				break;
			}

			// ITEM COPY COMMAND
			case "\\item_copy":
			case "\\ic": {
				ItemStack heldItem = player.m_21205_();

				// When the registry has no key for the held item, a fixed placeholder id is used,
				// so the colon splits below still find a colon.
				ResourceLocation itemRL = ForgeRegistries.ITEMS.getKey(heldItem.m_41720_());
				String item;
				if (itemRL != null) {
					item = itemRL.toString();
				} else {
					item = "UNKNOWN_MOD:UNKNOWN_ITEM";
				}

				message.m_7220_(Component.m_237113_("Item Copy:").m_130948_(default_style));

				message.m_7220_(Component.m_237113_("\n- ").m_130948_(dash_style));

				message.m_7220_(Component.m_237113_("Full name: ").m_130948_(default_style));
				message.m_7220_(Component.m_237113_(item).m_130948_(command_style.m_131142_(new ClickEvent(ClickEvent.Action.COPY_TO_CLIPBOARD, item))
						.m_131144_(new HoverEvent(HoverEvent.Action.f_130831_, Component.m_237113_("Copy: " + item).m_130948_(default_style)))));

				message.m_7220_(Component.m_237113_("\n- ").m_130948_(dash_style));

				message.m_7220_(Component.m_237113_("Non mod: ").m_130948_(default_style));
				// For an id such as "minecraft:stone", removePrefix gives "stone" and removeSuffix
				// below gives "minecraft". Without a colon, both would return the whole id.
				message.m_7220_(
						Component.m_237113_(removePrefix(item, ':')).m_130948_(command_style.m_131142_(new ClickEvent(ClickEvent.Action.COPY_TO_CLIPBOARD, removePrefix(item, ':')))
								.m_131144_(new HoverEvent(HoverEvent.Action.f_130831_, Component.m_237113_("Copy: " + removePrefix(item, ':')).m_130948_(default_style)))));

				message.m_7220_(Component.m_237113_("\n- ").m_130948_(dash_style));

				message.m_7220_(Component.m_237113_("Only mod: ").m_130948_(default_style));
				message.m_7220_(
						Component.m_237113_(removeSuffix(item, ':')).m_130948_(command_style.m_131142_(new ClickEvent(ClickEvent.Action.COPY_TO_CLIPBOARD, removeSuffix(item, ':')))
								.m_131144_(new HoverEvent(HoverEvent.Action.f_130831_, Component.m_237113_("Copy: " + removeSuffix(item, ':')).m_130948_(default_style)))));

				// The NBT line is added only when m_41783_ returns a tag. A null result leaves the
				// reply with just the three id lines.
				CompoundTag nbt = heldItem.m_41783_();
				if (nbt != null) {
					message.m_7220_(Component.m_237113_("\n- ").m_130948_(dash_style));
					message.m_7220_(Component.m_237113_("NBT: ").m_130948_(default_style));

					// Tags whose text exceeds 128 characters show a placeholder in chat, but
					// clicking still copies the full text.
					if (String.valueOf(nbt).length() <= 128)
						message.m_7220_(Component.m_237113_(String.valueOf(nbt))
								.m_130948_(command_style.m_131142_(new ClickEvent(ClickEvent.Action.COPY_TO_CLIPBOARD, String.valueOf(nbt)))
										.m_131144_(new HoverEvent(HoverEvent.Action.f_130831_, Component.m_237113_("Copy: " + nbt).m_130948_(default_style)))));
					else
						message.m_7220_(Component.m_237113_("{..too long..}")
								.m_130948_(command_style.m_131142_(new ClickEvent(ClickEvent.Action.COPY_TO_CLIPBOARD, String.valueOf(nbt)))
										.m_131144_(new HoverEvent(HoverEvent.Action.f_130831_, Component.m_237113_("Copy: {..too long..}").m_130948_(default_style)))));
				}

				player.m_213846_(message);
				break;
			}

			// UUID CONVERT COMMAND
			case "\\c_uuid":
			case "\\uuid": {
				// The argument is everything after the first space. With no space, removePrefix
				// returns the whole command word, which is too short for the 16-digit read in
				// uuidToMinecraft, so core returns an empty string.
				String uuid = UuidConvert.core(removePrefix(command_raw, ' '));

				message.m_7220_(Component.m_237113_("Uuid Convertor:\n").m_130948_(default_style));

				// Rejected as invalid: an empty string from core, or a UUID starting with seven
				// zeros, such as the all-zero one that "[I;a,b,c,d]" produces because unparsable
				// numbers become 0.
				if (uuid.startsWith("0000000") || uuid.isEmpty()) {
					message.m_7220_(Component.m_237113_(" Invalid uuid!").m_130948_(error_style));
				} else {

					message.m_7220_(Component.m_237113_(" Uuid converted: ").m_130948_(default_style));

					message.m_7220_(Component.m_237113_(uuid).m_130948_(command_style.m_131142_(new ClickEvent(ClickEvent.Action.COPY_TO_CLIPBOARD, uuid))
							.m_131144_(new HoverEvent(HoverEvent.Action.f_130831_, Component.m_237113_("Copy uuid").m_130948_(default_style)))));
				}

				player.m_213846_(message);
				break;
			}

			case "\\pi":
			case "\\player_info": {
				// Shifts x and z down by 0.45 before rounding and rounds y as is. For example, x =
				// 10.7 gives round(10.25) = 10, and x = -3.3 gives round(-3.75) = -4.
				String playerPos =
						(int) Math.round(player.m_20185_() - 0.45) + ", " + (int) Math.round(player.m_20186_()) + ", " + (int) Math.round(player.m_20189_() - 0.45);

				message.m_7220_(Component.m_237113_("Player Info:\n").m_130948_(default_style));

				message.m_7220_(Component.m_237113_("- ").m_130948_(dash_style));

				message.m_7220_(Component.m_237113_("Name: ").m_130948_(default_style));
				message.m_7220_(Component.m_237113_(player.m_5446_().getString() + "\n").m_130948_(
						command_style.m_131142_(new ClickEvent(ClickEvent.Action.COPY_TO_CLIPBOARD, player.m_5446_().getString()))
								.m_131144_(new HoverEvent(HoverEvent.Action.f_130831_, Component.m_237113_("Copy: " + player.m_5446_().getString()).m_130948_(default_style)))));

				message.m_7220_(Component.m_237113_("- ").m_130948_(dash_style));

				message.m_7220_(Component.m_237113_("Uuid: ").m_130948_(default_style));
				// The uuid uses special_style (aqua, underlined) rather than the green command
				// style, and the position below uses pos_style.
				message.m_7220_(Component.m_237113_(player.m_20149_() + "\n").m_130948_(
						special_style.m_131142_(new ClickEvent(ClickEvent.Action.COPY_TO_CLIPBOARD, player.m_20149_()))
								.m_131144_(new HoverEvent(HoverEvent.Action.f_130831_, Component.m_237113_("Copy: " + player.m_20149_()).m_130948_(default_style)))));

				message.m_7220_(Component.m_237113_("- ").m_130948_(dash_style));

				message.m_7220_(Component.m_237113_("Position: ").m_130948_(default_style));
				message.m_7220_(
						Component.m_237113_(playerPos).m_130948_(pos_style.m_131142_(new ClickEvent(ClickEvent.Action.COPY_TO_CLIPBOARD, playerPos))
								.m_131144_(new HoverEvent(HoverEvent.Action.f_130831_, Component.m_237113_("Copy: " + playerPos).m_130948_(default_style)))));

				player.m_213846_(message);
				break;
			}

			default: {
				// Any first word not matched above, including a known command typed in different
				// case, lands here and offers \help as a suggestion.
				message.m_7220_(Component.m_237113_("Invalid command!").m_130948_(error_style));

				message.m_7220_(Component.m_237113_("\n- ").m_130948_(dash_style));

				message.m_7220_(Component.m_237113_("Use: ").m_130948_(default_style));
				message.m_7220_(
						Component.m_237113_("\\help").m_130948_(command_style.m_131142_(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, "\\help"))
								.m_131144_(new HoverEvent(HoverEvent.Action.f_130831_, Component.m_237113_("\\help").m_130948_(default_style)))));

				player.m_213846_(message);
				break;
			}
		}
	}

	/**
	 * Returns the text after the first separator, or the whole text when the separator is absent;
	 * "a:b:c" with ':' gives "b:c".
	 */
	public static String removePrefix(String text, char separator) {
		int index = text.indexOf(separator);
		return index != -1 ? text.substring(index + 1) : text;
	}

	/**
	 * Returns the text before the first separator, or the whole text when it is absent; "a:b:c"
	 * with ':' gives "a", and a leading separator gives an empty string.
	 */
	public static String removeSuffix(String text, char separator) {
		int index = text.indexOf(separator);
		if (index != -1)
			return text.substring(0, index);

		return text;
	}
}
