// Stand-in for Minecraft 1.20.1 (the real game is not available here): only what roostreborn uses.
package net.minecraft.nbt;

/** A value in a compound; equality is by content. */
public interface Tag {
    byte getId();

    Tag m_6426_();
}
