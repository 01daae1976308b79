// Stand-in for Minecraft 1.20.1 (the real game is not available here): only what roostreborn uses.
package net.minecraft.nbt;

import java.util.ArrayList;
import java.util.List;

public record ListTag(List<Tag> values) implements Tag {
    public ListTag() {
        this(new ArrayList<>());
    }

    public byte getId() {
        return 9;
    }

    public Tag m_6426_() {
        ListTag copy = new ListTag();
        values.forEach(value -> copy.values.add(value.m_6426_()));
        return copy;
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
