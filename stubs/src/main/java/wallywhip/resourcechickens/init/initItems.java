// Stand-in for Resource Chickens (the real mod is not available here): only what roostreborn reaches.
package wallywhip.resourcechickens.init;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.ForgeRegistries;

public final class initItems {
    private initItems() {
    }

    /** The carriers: each holds one mob. */
    public static void register() {
        for (String name : new String[]{"animal_net", "catcher_item", "catcher_item_duck"}) {
            ForgeRegistries.ITEMS.register(new ResourceLocation("resourcechickens", name), new Item(new Item.Properties().stacksTo(1)));
        }
    }
}
