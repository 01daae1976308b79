// Stand-in for Minecraft Forge 1.20.1 (the real Forge is not available here): only what roostreborn uses.
package net.minecraftforge.api.distmarker;

public enum Dist {
    CLIENT,
    DEDICATED_SERVER
}
