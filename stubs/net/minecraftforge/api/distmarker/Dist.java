// Stand-in for Forge's Dist, not the game: which side the code runs on.
package net.minecraftforge.api.distmarker;

public enum Dist {
    CLIENT, DEDICATED_SERVER
}
