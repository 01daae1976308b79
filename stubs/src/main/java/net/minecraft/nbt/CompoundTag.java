// Stand-in for Minecraft 1.20.1 (the real game is not available here): only what roostreborn uses.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;

public class CompoundTag implements Tag {
    private final Map<String, Tag> values = new LinkedHashMap<>();

    public byte getId() {
        return 10;
    }

    public CompoundTag m_6426_() {
        CompoundTag copy = new CompoundTag();
        values.forEach((key, value) -> copy.values.put(key, value.m_6426_()));
        return copy;
    }

    public void m_128359_(String key, String value) {
        values.put(key, new StringTag(value));
    }

    public void m_128405_(String key, int value) {
        values.put(key, new NumericTag((byte) 3, value));
    }

    public void m_128379_(String key, boolean value) {
        values.put(key, new NumericTag((byte) 1, value ? 1 : 0));
    }

    public Tag m_128365_(String key, Tag value) {
        return values.put(key, value);
    }

    public String m_128461_(String key) {
        return values.get(key) instanceof StringTag string ? string.value() : "";
    }

    public int m_128451_(String key) {
        return values.get(key) instanceof NumericTag number ? number.value() : 0;
    }

    public boolean m_128471_(String key) {
        return m_128451_(key) != 0;
    }

    public CompoundTag m_128469_(String key) {
        return values.get(key) instanceof CompoundTag compound ? compound : new CompoundTag();
    }

    /**
     * The game's list getter also takes an element type and gives an empty list when the stored
     * list's type differs; this one returns any list under the key.
     */
    public ListTag getList(String key) {
        return values.get(key) instanceof ListTag list ? list : new ListTag();
    }

    public boolean m_128441_(String key) {
        return values.containsKey(key);
    }

    public boolean m_128425_(String key, int type) {
        Tag value = values.get(key);
        return value != null && (value.getId() == type || type == 99 && value instanceof NumericTag);
    }

    public void m_128473_(String key) {
        values.remove(key);
    }

    public boolean m_128456_() {
        return values.isEmpty();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CompoundTag tag && values.equals(tag.values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        return values.entrySet().stream().map(entry -> entry.getKey() + ":" + entry.getValue())
                .collect(Collectors.joining(",", "{", "}"));
    }
}
