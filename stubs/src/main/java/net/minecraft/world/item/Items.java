// Stand-in for Minecraft 1.20.1 (the real game is not available here): only what roostreborn uses.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.ForgeRegistries;

/** The vanilla items the stand-in has; registered when this class loads. */
public final class Items {
    public static final Item AIR = register("air", new Item(new Item.Properties()));
    public static final Item f_42404_ = register("wheat_seeds", new Item(new Item.Properties()));
    public static final Item f_42733_ = register("beetroot_seeds", new Item(new Item.Properties()));
    public static final Item f_42578_ = register("melon_seeds", new Item(new Item.Properties()));
    public static final Item f_42577_ = register("pumpkin_seeds", new Item(new Item.Properties()));
    public static final Item f_271133_ = register("torchflower_seeds", new Item(new Item.Properties()));

    static {
        for (String name : new String[]{"wheat", "carrot", "beef", "porkchop", "white_wool", "rabbit_hide", "feather", "string",
                "bone", "leather", "iron_ingot", "gold_ingot", "diamond", "redstone", "coal"}) {
            register(name, new Item(new Item.Properties()));
        }
        register("egg", new Item(new Item.Properties().stacksTo(16)));
        register("stone", new BlockItem(Blocks.STONE, new Item.Properties()));
        register("cobblestone", new BlockItem(Blocks.COBBLESTONE, new Item.Properties()));
    }

    private Items() {
    }

    /** Loads this class, and with it the vanilla items. */
    public static void bootstrap() {
    }

    private static Item register(String name, Item item) {
        ForgeRegistries.ITEMS.register(new ResourceLocation(name), item);
        return item;
    }
}
