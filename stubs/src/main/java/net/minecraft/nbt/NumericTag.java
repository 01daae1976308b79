// Stand-in for Minecraft 1.20.1 (the real game is not available here): only what roostreborn uses.
package net.minecraft.nbt;

/** Byte (id 1) and int (id 3) values. */
public record NumericTag(byte getId, int value) implements Tag {
    public Tag m_6426_() {
        return this;
    }

    @Override
    public String toString() {
        return getId == 1 ? value + "b" : String.valueOf(value);
    }
}
