// Stand-in for Minecraft Forge 1.20.1 (the real Forge is not available here): only what roostreborn uses.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraftforge.registries.tags.ITag;
import net.minecraftforge.registries.tags.ITagManager;

/** One registry: ids to values in registration order, with the tags that a data pack binds. */
public class ForgeRegistry<V> implements IForgeRegistry<V>, ITagManager<V> {
    private final ResourceKey<Registry<V>> key;
    @Nullable
    private final ResourceLocation defaultKey;
    private final Map<ResourceLocation, V> entries = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> keys = new HashMap<>();
    private final Map<ResourceLocation, List<V>> tags = new HashMap<>();

    public ForgeRegistry(ResourceKey<Registry<V>> key, @Nullable ResourceLocation defaultKey) {
        this.key = key;
        this.defaultKey = defaultKey;
    }

    @Override
    public V getValue(ResourceLocation id) {
        V value = entries.get(id);
        return value != null || defaultKey == null ? value : entries.get(defaultKey);
    }

    @Override
    public ResourceLocation getKey(V value) {
        return keys.get(value);
    }

    @Override
    public ITagManager<V> tags() {
        return this;
    }

    @Override
    public ResourceKey<Registry<V>> getRegistryKey() {
        return key;
    }

    @Override
    public void register(ResourceLocation id, V value) {
        if (entries.containsKey(id)) {
            throw new IllegalStateException("Duplicate registration " + id + " in " + key.location());
        }
        entries.put(id, value);
        keys.put(value, id);
    }

    @Override
    public Map<ResourceLocation, V> getEntries() {
        return Collections.unmodifiableMap(entries);
    }

    /** A data pack's tag: its members in order. */
    public void bindTag(ResourceLocation tag, List<V> members) {
        tags.put(tag, new ArrayList<>(members));
    }

    @Override
    public boolean isKnownTagName(TagKey<V> name) {
        return tags.containsKey(name.location());
    }

    @Override
    public ITag<V> getTag(TagKey<V> name) {
        // The returned tag keeps this list as of the call, so a later bindTag of the same name
        // does not reach it; Forge updates its tag objects in place.
        List<V> members = tags.getOrDefault(name.location(), List.of());
        return new ITag<>() {
            @Override
            public Optional<V> getRandomElement(RandomSource random) {
                return members.isEmpty() ? Optional.empty() : Optional.of(members.get(random.m_188503_(members.size())));
            }

            @Override
            public boolean contains(V value) {
                return members.contains(value);
            }
        };
    }
}
