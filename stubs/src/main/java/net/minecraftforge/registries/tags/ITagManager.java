// Stand-in for Minecraft Forge 1.20.1 (the real Forge is not available here): only what roostreborn uses.
package net.minecraftforge.registries.tags;

import net.minecraft.tags.TagKey;

public interface ITagManager<V> {
    boolean isKnownTagName(TagKey<V> name);

    ITag<V> getTag(TagKey<V> name);
}
