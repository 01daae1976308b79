// Stand-in for Minecraft 1.20.1 (the real game is not available here): only what roostreborn uses.
package net.minecraft.world.entity;

import java.util.function.Function;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class EntityType<T extends Entity> {
    private final float width;
    private final float height;

    public EntityType(float width, float height) {
        this.width = width;
        this.height = height;
    }

    /** Registers the vanilla entity types. */
    public static void bootstrap() {
        register("chicken", 0.4F, 0.7F);
        register("cow", 0.9F, 1.4F);
        register("mooshroom", 0.9F, 1.4F);
        register("pig", 0.9F, 0.9F);
        register("sheep", 0.9F, 1.3F);
        register("rabbit", 0.4F, 0.5F);
    }

    private static void register(String name, float width, float height) {
        ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation(name), new EntityType<>(width, height));
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    /** Builds the entity named by the tag's "id"; null when unknown. */
    @Nullable
    public static Entity m_20645_(CompoundTag tag, Level level, Function<Entity, Entity> function) {
        ResourceLocation id = ResourceLocation.m_135820_(tag.m_128461_("id"));
        EntityType<?> type = id == null ? null : ForgeRegistries.ENTITY_TYPES.getValue(id);
        // Always builds a plain LivingEntity and reads only the id, while Minecraft builds the
        // type's own entity class and loads the whole tag into it.
        return type == null ? null : function.apply(new LivingEntity(type, level));
    }

    @Override
    public String toString() {
        return String.valueOf(ForgeRegistries.ENTITY_TYPES.getKey(this));
    }
}
