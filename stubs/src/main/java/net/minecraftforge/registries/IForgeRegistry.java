// Stand-in for Minecraft Forge 1.20.1 (the real Forge is not available here): only what roostreborn uses.
package net.minecraftforge.registries;

import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.tags.ITagManager;

public interface IForgeRegistry<V> {
    /** The default value (air for items and blocks, else null) for an unknown id. */
    @Nullable
    V getValue(ResourceLocation key);

    @Nullable
    ResourceLocation getKey(V value);

    ITagManager<V> tags();

    ResourceKey<Registry<V>> getRegistryKey();

    void register(ResourceLocation key, V value);

    Map<ResourceLocation, V> getEntries();
}
