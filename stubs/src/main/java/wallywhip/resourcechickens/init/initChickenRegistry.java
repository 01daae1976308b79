// Stand-in for Resource Chickens (the real mod is not available here): only what roostreborn reaches.
package wallywhip.resourcechickens.init;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import wallywhip.resourcechickens.core.ChickenData;

public final class initChickenRegistry {
    /** Chickens by name. */
    public static final Map<String, ChickenData> DATA = new LinkedHashMap<>();

    private initChickenRegistry() {
    }

    /** Defines a chicken and its entity type resourcechickens:name, chicken size. */
    public static void define(ChickenData data) {
        ResourceLocation id = new ResourceLocation("resourcechickens", data.ID);
        if (ForgeRegistries.ENTITY_TYPES.getValue(id) == null) {
            ForgeRegistries.ENTITY_TYPES.register(id, new EntityType<>(0.4F, 0.7F));
        }
        data.entityType = RegistryObject.create(id, ForgeRegistries.ENTITY_TYPES);
        DATA.put(data.ID, data);
    }

    public static ChickenData getChickenDataFromEntityID(String entityId) {
        return DATA.values().stream().filter(data -> data.entityType.getId().toString().equals(entityId)).findFirst().orElse(null);
    }

    public static ChickenData getChickenDataFromName(String name) {
        return DATA.get(name);
    }
}
