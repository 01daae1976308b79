// Stand-in for Resource Chickens (the real mod is not available here): only what roostreborn reaches.
package wallywhip.resourcechickens.core;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.registries.RegistryObject;

/** One chicken's data; the game's chicken command fills it. */
public class ChickenData {
    public String ID;
    public String dropItem = "";
    public CompoundTag dropItemNBT;
    public String feedItem = "";
    public boolean canBreed = true;
    public int eggLayTime = 6000;
    public String parentA = "";
    public String parentB = "";
    public Component displayName;
    public RegistryObject<EntityType<?>> entityType;
}
