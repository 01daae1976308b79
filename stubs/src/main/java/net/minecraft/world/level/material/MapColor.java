// Stand-in for Minecraft 1.20.1 (the real game is not available here): only what roostreborn uses.
package net.minecraft.world.level.material;

public record MapColor(int color) {
    public static final MapColor f_283825_ = new MapColor(0x8F7748);
    public static final MapColor f_283819_ = new MapColor(0x976D4D);
}
