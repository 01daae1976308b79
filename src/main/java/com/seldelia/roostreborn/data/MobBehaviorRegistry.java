/*
 * Supplies fixed default behaviors for six vanilla mobs, keyed by entity id. The static block
 * fills the map once when the class loads. After that resolveGeneric only reads it and returns an
 * empty Optional for any id not listed.
 */
package com.seldelia.roostreborn.data;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;

public final class MobBehaviorRegistry {
    private static final Map<ResourceLocation, MobBehavior> GENERIC_BEHAVIORS = new HashMap<>();

    static {
        // Every entry uses a plain drop id, so drops are never picked from a tag. Production times
        // of 1000 or 1200 ticks sit well above the 40-tick floor that MobBehavior.fromTag applies.
        register("minecraft:cow", true, "minecraft:beef", "minecraft:wheat", 1200);
        register("minecraft:mooshroom", true, "minecraft:beef", "minecraft:wheat", 1200);
        register("minecraft:pig", true, "minecraft:porkchop", "minecraft:carrot", 1200);
        register("minecraft:sheep", true, "minecraft:white_wool", "minecraft:wheat", 1200);
        register("minecraft:rabbit", true, "minecraft:rabbit_hide", "minecraft:carrot", 1000);
        register("minecraft:chicken", true, "minecraft:egg", "minecraft:wheat_seeds", 1000);
    }

    private MobBehaviorRegistry() {
    }

    public static Optional<MobBehavior> resolveGeneric(ResourceLocation entityId) {
        return Optional.ofNullable(GENERIC_BEHAVIORS.get(entityId));
    }

    /**
     * Entries whose entity or drop id fails to parse are skipped silently, and the breeding item
     * is not checked. Each entry gets a null drop tag and chicken set to false, so the chicken
     * entry is fed by its breeding item and not by isChickenSeed.
     */
    private static void register(
            String entityId,
            boolean breedable,
            String primaryDrop,
            String breedingItem,
            int productionTicks
    ) {
        ResourceLocation entityKey = ResourceLocation.m_135820_(entityId);
        ResourceLocation dropKey = ResourceLocation.m_135820_(primaryDrop);
        if (entityKey == null || dropKey == null) {
            return;
        }

        GENERIC_BEHAVIORS.put(entityKey, new MobBehavior(
                breedable,
                primaryDrop,
                null,
                breedingItem,
                productionTicks,
                false
        ));
    }
}
