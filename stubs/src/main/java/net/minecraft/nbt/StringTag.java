// Stand-in for Minecraft 1.20.1 (the real game is not available here): only what roostreborn uses.
package net.minecraft.nbt;

public record StringTag(String value) implements Tag {
    public byte getId() {
        return 8;
    }

    public Tag m_6426_() {
        return this;
    }

    @Override
    public String toString() {
        return '"' + value.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
    }
}
