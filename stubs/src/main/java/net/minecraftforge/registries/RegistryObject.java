// Stand-in for Minecraft Forge 1.20.1 (the real Forge is not available here): only what roostreborn uses.
package net.minecraftforge.registries;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

public final class RegistryObject<T> implements Supplier<T> {
    private final ResourceLocation id;
    private T value;
    private IForgeRegistry<T> registry;

    RegistryObject(ResourceLocation id) {
        this.id = id;
    }

    /** An object that the registry resolves by id. */
    public static <T> RegistryObject<T> create(ResourceLocation id, IForgeRegistry<T> registry) {
        RegistryObject<T> object = new RegistryObject<>(id);
        object.registry = registry;
        return object;
    }

    @Override
    public T get() {
        if (value == null && registry != null) {
            value = registry.getValue(id);
        }
        if (value == null) {
            throw new IllegalStateException("Registry object not present: " + id);
        }
        return value;
    }

    public ResourceLocation getId() {
        return id;
    }

    void set(T value) {
        this.value = value;
    }
}
