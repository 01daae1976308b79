/*
 * Bridges to the Resource Chickens mod entirely by reflection. It reads the public static DATA map
 * of that mod's chicken registry class and the public fields of each entry. decodeCarrier turns a
 * Resource Chickens carrier stack into CapturedMobData plus a remainder stack, and createCarrier
 * writes data back in the same tag layout. Chicken entries are matched by entity type id or by
 * their ID string, which normalizeChickenId places in the mod's namespace when it has none.
 * Reflective lookups that fail are logged at debug level and treated as absent, which gives empty
 * or null results.
 */
package com.seldelia.roostreborn.compat.resourcechickens;

import com.seldelia.roostreborn.RoostRebornMod;
import com.seldelia.roostreborn.capture.CapturedMobData;
import com.seldelia.roostreborn.capture.DecodedCarrier;
import com.seldelia.roostreborn.capture.MobStats;
import com.seldelia.roostreborn.data.MobBehavior;
import com.seldelia.roostreborn.data.MobBehaviorRegistry;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.registries.ForgeRegistries;

public final class ResourceChickensCompat {
    public static final String MOD_ID = "resourcechickens";
    /**
     * Carriers are recognised by this item namespace, and captured mobs are tagged with it as
     * their source.
     */
    public static final String SOURCE_ID = MOD_ID;

    public record ChickenListing(ResourceLocation entityId, String displayName, MobBehavior behavior) {
    }

    /**
     * Pairs the id a chicken was finally matched under with its behavior, so decodeCarrier can
     * store the normalized id.
     */
    private record ResolvedChicken(ResourceLocation entityId, MobBehavior behavior) {
    }

    private static final ResourceLocation ANIMAL_NET_ID = requiredId(MOD_ID + ":animal_net");
    private static final ResourceLocation CATCHER_ITEM_ID = requiredId(MOD_ID + ":catcher_item");
    /**
     * Carrier items chosen by chooseCarrierId; only the animal net gets a remainder and a
     * CustomModelData value.
     */
    private static final ResourceLocation CATCHER_DUCK_ITEM_ID = requiredId(MOD_ID + ":catcher_item_duck");

    private static final String REGISTRY_CLASS = "wallywhip.resourcechickens.init.initChickenRegistry";
    private static final String DATA_FIELD = "DATA";

    private ResourceChickensCompat() {
    }

    public static boolean isLoaded() {
        return ModList.get().isLoaded(MOD_ID);
    }

    public static Optional<DecodedCarrier> decodeCarrier(ItemStack stack) {
        // Checks run in order: mod loaded, non-empty stack, item in the Resource Chickens
        // namespace, then an 'entityCaptured' tag of the required type.
        if (!isLoaded() || stack.m_41619_()) {
            return Optional.empty();
        }

        ResourceLocation itemId = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
        if (itemId == null || !SOURCE_ID.equals(itemId.m_135827_())) {
            return Optional.empty();
        }

        CompoundTag rootTag = stack.m_41783_();
        if (rootTag == null || !rootTag.m_128425_("entityCaptured", 10)) {
            return Optional.empty();
        }

        CompoundTag entityTag = rootTag.m_128469_("entityCaptured").m_6426_();
        String rawEntityId = entityTag.m_128461_("id");
        ResourceLocation parsedEntityId = ResourceLocation.m_135820_(rawEntityId);
        Optional<ResolvedChicken> resolvedChicken = resolveCapturedChicken(rawEntityId, parsedEntityId);
        // The matched chicken id wins over the raw parse; for example, a raw 'iron' parses into
        // the minecraft namespace but resolves to resourcechickens:iron when such a chicken is
        // registered.
        ResourceLocation entityId = resolvedChicken.map(ResolvedChicken::entityId).orElse(parsedEntityId);
        if (entityId == null) {
            return Optional.empty();
        }

        boolean chicken = resolvedChicken.isPresent();
        // Stats are read with the flag true for non-chickens and false for chickens, then written
        // back into the entity tag.
        MobStats stats = MobStats.fromTag(entityTag, !chicken);
        stats.writeTo(entityTag);
        if (chicken) {
            // Chickens get their normalized id stored, so the tag holds the namespaced form.
            entityTag.m_128359_("id", entityId.toString());
        }

        // Chickens use the behavior built from their registry entry, and other mobs fall back to
        // MobBehaviorRegistry; a mob with neither is rejected.
        MobBehavior behavior = chicken
            ? resolvedChicken.map(ResolvedChicken::behavior).orElse(null)
            : MobBehaviorRegistry.resolveGeneric(entityId).orElse(null);
        if (behavior == null) {
            return Optional.empty();
        }

        // The stored description wins, then the chicken's registry name, then the plain id string.
        String description = rootTag.m_128425_("entityDescription", 8)
            ? rootTag.m_128461_("entityDescription")
            : resolveDisplayName(entityId).orElse(entityId.toString());

        CapturedMobData mob = new CapturedMobData(SOURCE_ID, entityId, description, entityTag, behavior).withStats(stats);

        // Only the animal net yields a remainder, a fresh net of the same item. Catcher items
        // yield an empty stack.
        return Optional.of(new DecodedCarrier(mob, createInsertionRemainder(itemId)));
    }

    /**
     * Writes the id, stats, 'entityCaptured' and 'entityDescription' in the layout decodeCarrier
     * reads. Returns an empty stack when the chosen carrier item isn't registered.
     */
    public static ItemStack createCarrier(CapturedMobData mob) {
        ResourceLocation carrierId = chooseCarrierId(mob.entityId());
        Item carrierItem = ForgeRegistries.ITEMS.getValue(carrierId);
        if (carrierItem == null) {
            return ItemStack.f_41583_;
        }

        ItemStack stack = new ItemStack(carrierItem);
        CompoundTag root = stack.m_41784_();
        // The id is rewritten from mob.entityId so the tag agrees with the carrier choice, and the
        // stats overwrite whatever values the entity data held.
        CompoundTag entityTag = mob.entityData().m_6426_();
        entityTag.m_128359_("id", mob.entityId().toString());
        mob.stats().writeTo(entityTag);
        root.m_128365_("entityCaptured", entityTag);
        root.m_128359_("entityDescription", mob.displayName());
        if (carrierId.equals(ANIMAL_NET_ID)) {
            root.m_128405_("CustomModelData", 1);
        }
        return stack;
    }

    public static Optional<MobBehavior> resolveChickenBehavior(ResourceLocation entityId) {
        // Falls through the lookups in findChickenData; a miss in all of them gives an empty
        // result.
        Object data = findChickenData(entityId);
        if (data == null) {
            return Optional.empty();
        }

        return createBehavior(data);
    }

    public static List<ChickenListing> listAllChickenListings() {
        List<ChickenListing> listings = new ArrayList<>();
        Map<?, ?> data = getChickenDataMap();
        if (data == null) {
            return listings;
        }

        for (Object entryValue : data.values()) {
            ResourceLocation entityId = getEntityTypeId(entryValue);
            // Entries whose entityType can't be read fall back to their ID string; for example,
            // 'gold' becomes resourcechickens:gold.
            if (entityId == null) {
                entityId = normalizeChickenId(getStringField(entryValue, "ID"));
            }
            if (entityId == null) {
                continue;
            }

            // Entries with a blank drop item are skipped, because createBehavior gives empty for
            // them.
            Optional<MobBehavior> behavior = createBehavior(entryValue);
            if (behavior.isEmpty()) {
                continue;
            }

            String displayName = getDisplayName(entryValue).orElse(entityId.toString());
            listings.add(new ChickenListing(entityId, displayName, behavior.get()));
        }
        return listings;
    }

    private static Optional<MobBehavior> createBehavior(Object data) {
        String dropItem = getStringField(data, "dropItem");
        // A missing or non-string field reads as blank, so such entries produce no behavior.
        if (dropItem.isBlank()) {
            return Optional.empty();
        }

        CompoundTag dropTag = getCompoundField(data, "dropItemNBT");
        String feedItem = getStringField(data, "feedItem");
        boolean canBreed = getBooleanField(data, "canBreed");
        // Lay time is clamped to at least 40; a missing field reads as 0 and becomes 40, while
        // 6000 stays 6000.
        int eggLayTime = Math.max(40, getIntField(data, "eggLayTime"));
        return Optional.of(new MobBehavior(canBreed, dropItem, dropTag, blankToNull(feedItem), eggLayTime, true));
    }

    public static Optional<String> resolveDisplayName(ResourceLocation entityId) {
        Object data = findChickenData(entityId);
        if (data == null) {
            return Optional.empty();
        }
        return getDisplayName(data);
    }

    private static Optional<String> getDisplayName(Object data) {
        Object component = getFieldValue(data, "displayName");
        // A Component gives its plain text, and any other non-null value uses toString, with a
        // blank result counting as absent.
        if (component instanceof Component minecraftComponent) {
            return Optional.of(minecraftComponent.getString());
        }
        return Optional.ofNullable(component).map(Object::toString).filter(value -> !value.isBlank());
    }

    public static Optional<ResourceLocation> resolveMutation(ResourceLocation left, ResourceLocation right) {
        // Returns the first match in map iteration order, so with several possible children the
        // one picked depends on that order.
        return resolveMutations(left, right).stream().findFirst();
    }

    public static List<ResourceLocation> resolveMutations(ResourceLocation left, ResourceLocation right) {
        List<ResourceLocation> mutationIds = new ArrayList<>();
        Map<?, ?> data = getChickenDataMap();
        if (data == null) {
            return mutationIds;
        }

        for (Object entryValue : data.values()) {
            String parentA = getStringField(entryValue, "parentA");
            String parentB = getStringField(entryValue, "parentB");
            // Entries lacking either parent are skipped.
            if (parentA.isBlank() || parentB.isBlank()) {
                continue;
            }
            // Parent order doesn't matter: left and right may match A and B, or B and A.
            if ((matchesParent(left, parentA) && matchesParent(right, parentB))
                || (matchesParent(left, parentB) && matchesParent(right, parentA))) {
                ResourceLocation mutationId = normalizeChickenId(getStringField(entryValue, "ID"));
                if (mutationId != null) {
                    mutationIds.add(mutationId);
                }
            }
        }
        return mutationIds;
    }

    private static boolean matchesParent(ResourceLocation entityId, String parent) {
        if (parent == null || parent.isBlank()) {
            return false;
        }
        // Parent strings may be bare names, so they are normalized before being compared with the
        // full id.
        ResourceLocation parentId = normalizeChickenId(parent);
        return parentId != null && parentId.equals(entityId);
    }

    @Nullable
    private static ResourceLocation normalizeChickenId(String value) {
        if (value == null || value.isBlank()) {
            return null;
        }
        // A string with a colon keeps its namespace, and 'iron' becomes resourcechickens:iron;
        // callers treat a null result as unparseable.
        return ResourceLocation.m_135820_(value.contains(":") ? value : MOD_ID + ":" + value);
    }

    private static ResourceLocation requiredId(String value) {
        ResourceLocation resourceLocation = ResourceLocation.m_135820_(value);
        if (resourceLocation == null) {
            throw new IllegalStateException("Invalid resource location: " + value);
        }
        return resourceLocation;
    }

    @Nullable
    private static Object findChickenData(ResourceLocation entityId) {
        // Lookups run from most to least exact: entity type id, the registry's own id lookup, the
        // ID field by path, then the registry's name lookup by path and by full id. The first
        // non-null result wins.
        Object data = findChickenDataByEntityId(entityId);
        if (data != null) {
            return data;
        }

        data = invokeLookup("getChickenDataFromEntityID", entityId.toString());
        if (data != null) {
            return data;
        }

        data = findChickenDataByName(entityId.m_135815_());
        if (data != null) {
            return data;
        }

        data = invokeLookup("getChickenDataFromName", entityId.m_135815_());
        if (data != null) {
            return data;
        }

        return invokeLookup("getChickenDataFromName", entityId.toString());
    }

    @Nullable
    private static Object findChickenDataByEntityId(ResourceLocation entityId) {
        Map<?, ?> data = getChickenDataMap();
        if (data == null) {
            return null;
        }

        for (Object entryValue : data.values()) {
            ResourceLocation candidateId = getEntityTypeId(entryValue);
            // Calling equals on entityId lets a null candidateId simply not match.
            if (entityId.equals(candidateId)) {
                return entryValue;
            }
        }
        return null;
    }

    @Nullable
    private static Object findChickenDataByName(String chickenName) {
        if (chickenName == null || chickenName.isBlank()) {
            return null;
        }

        Map<?, ?> data = getChickenDataMap();
        if (data == null) {
            return null;
        }

        for (Object entryValue : data.values()) {
            String candidateName = getStringField(entryValue, "ID");
            // An entry matches when its ID equals the name as written, or when the path or full id
            // of its normalized form does; for example, 'iron' matches an ID of 'iron' or
            // 'resourcechickens:iron'.
            if (chickenName.equals(candidateName)) {
                return entryValue;
            }
            ResourceLocation normalizedCandidateId = normalizeChickenId(candidateName);
            if (normalizedCandidateId != null
                && (chickenName.equals(normalizedCandidateId.m_135815_())
                || chickenName.equals(normalizedCandidateId.toString()))) {
                return entryValue;
            }
        }
        return null;
    }

    private static Optional<ResolvedChicken> resolveCapturedChicken(String rawEntityId, @Nullable ResourceLocation parsedEntityId) {
        // A bare id parses into the minecraft namespace, so only a namespaced id
        // is tried as parsed.
        if (parsedEntityId != null && rawEntityId.contains(":")) {
            Optional<MobBehavior> directBehavior = resolveChickenBehavior(parsedEntityId);
            if (directBehavior.isPresent()) {
                return Optional.of(new ResolvedChicken(parsedEntityId, directBehavior.get()));
            }
        }

        // Next the raw id is normalized, so a bare 'iron' is tried as resourcechickens:iron.
        ResourceLocation normalizedEntityId = normalizeChickenId(rawEntityId);
        if (normalizedEntityId != null) {
            Optional<MobBehavior> normalizedBehavior = resolveChickenBehavior(normalizedEntityId);
            if (normalizedBehavior.isPresent()) {
                return Optional.of(new ResolvedChicken(normalizedEntityId, normalizedBehavior.get()));
            }
        }

        return Optional.empty();
    }

    @Nullable
    private static ResourceLocation getEntityTypeId(Object instance) {
        Object registryObject = getFieldValue(instance, "entityType");
        if (registryObject == null) {
            return null;
        }

        try {
            // entityType is accepted as any object with a public getId, and a result that is not a
            // ResourceLocation counts as none.
            Method getId = registryObject.getClass().getMethod("getId");
            Object value = getId.invoke(registryObject);
            return value instanceof ResourceLocation id ? id : null;
        } catch (ReflectiveOperationException exception) {
            RoostRebornMod.LOGGER.debug("Failed to resolve Resource Chickens entity type id", exception);
            return null;
        }
    }

    private static ItemStack createInsertionRemainder(ResourceLocation itemId) {
        // A registered net comes back as a new single item rather than the inserted stack.
        if (!ANIMAL_NET_ID.equals(itemId)) {
            return ItemStack.f_41583_;
        }

        Item item = ForgeRegistries.ITEMS.getValue(itemId);
        return item == null ? ItemStack.f_41583_ : new ItemStack(item);
    }

    private static ResourceLocation chooseCarrierId(ResourceLocation entityId) {
        // The duck check comes first, so a duck outside the mod's namespace still gets the duck
        // catcher; for example, resourcechickens:iron gets the catcher item and minecraft:cow gets
        // the animal net.
        if (entityId.m_135815_().contains("duck")) {
            return CATCHER_DUCK_ITEM_ID;
        }
        return SOURCE_ID.equals(entityId.m_135827_()) ? CATCHER_ITEM_ID : ANIMAL_NET_ID;
    }

    @Nullable
    private static Object invokeLookup(String methodName, String value) {
        try {
            // The class is looked up on every call, and a missing class or method gives null.
            Class<?> clazz = Class.forName(REGISTRY_CLASS);
            Method method = clazz.getMethod(methodName, String.class);
            return method.invoke(null, value);
        } catch (ReflectiveOperationException exception) {
            RoostRebornMod.LOGGER.debug("Resource Chickens lookup {} failed", methodName, exception);
            return null;
        }
    }

    @Nullable
    private static Map<?, ?> getChickenDataMap() {
        try {
            Class<?> clazz = Class.forName(REGISTRY_CLASS);
            Field field = clazz.getField(DATA_FIELD);
            // The cast assumes DATA is a Map, and callers read only its values.
            return (Map<?, ?>) field.get(null);
        } catch (ReflectiveOperationException exception) {
            RoostRebornMod.LOGGER.debug("Failed to read Resource Chickens data map", exception);
            return null;
        }
    }

    public static List<ResourceLocation> listAllChickens() {
        // Uses the same id fallback as listAllChickenListings but needs no behavior, so entries
        // without a drop still appear.
        List<ResourceLocation> ids = new ArrayList<>();
        Map<?, ?> data = getChickenDataMap();
        if (data == null) {
            return ids;
        }

        for (Object entryValue : data.values()) {
            ResourceLocation id = getEntityTypeId(entryValue);
            if (id == null) {
                id = normalizeChickenId(getStringField(entryValue, "ID"));
            }
            if (id != null) {
                ids.add(id);
            }
        }
        return ids;
    }

    private static String getStringField(Object instance, String fieldName) {
        Object value = getFieldValue(instance, fieldName);
        // Absent or non-string fields read as the empty string, so callers test isBlank instead of
        // null.
        return value instanceof String string ? string : "";
    }

    private static boolean getBooleanField(Object instance, String fieldName) {
        Object value = getFieldValue(instance, fieldName);
        // Missing or non-Boolean fields read as false.
        return value instanceof Boolean bool && bool;
    }

    private static int getIntField(Object instance, String fieldName) {
        Object value = getFieldValue(instance, fieldName);
        // Any Number is truncated to int, and a missing field reads as 0.
        return value instanceof Number number ? number.intValue() : 0;
    }

    @Nullable
    private static CompoundTag getCompoundField(Object instance, String fieldName) {
        Object value = getFieldValue(instance, fieldName);
        // A missing or non-tag field gives null.
        return value instanceof CompoundTag tag ? tag.m_6426_() : null;
    }

    @Nullable
    private static Object getFieldValue(Object instance, String fieldName) {
        try {
            // getField sees only public fields, including inherited ones, so a private field reads
            // as null.
            Field field = instance.getClass().getField(fieldName);
            return field.get(instance);
        } catch (ReflectiveOperationException exception) {
            RoostRebornMod.LOGGER.debug("Failed to read Resource Chickens field {}", fieldName, exception);
            return null;
        }
    }

    @Nullable
    private static String blankToNull(String value) {
        // Maps both null and whitespace-only strings to null.
        return value == null || value.isBlank() ? null : value;
    }
}
