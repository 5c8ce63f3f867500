package cz.bribetro.mtt;

import net.minecraftforge.fml.common.Mod;

/**
 * The mod's class, which Forge constructs; the event handlers in {@link MttClientEvents} are
 * registered from their annotations.
 */
@Mod("mtt")
public class MttMod {
}
