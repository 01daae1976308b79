// Stand-in for Minecraft 1.20.1 (the real game is not available here): only what roostreborn uses.
package net.minecraft.world.entity.player;

public class Abilities {
    /** Creative: instant building, items not used up. */
    public boolean f_35937_;
}
